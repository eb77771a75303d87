/*
 * Holds one contact's string map (read through the "name", "mobile" and "select" keys) together
 * with the letter the contact is sorted and grouped under.
 */
package com.beltano.linan.logic.userInfo.myInvite;

import java.util.HashMap;

/**
 *  这个类用来返回一个hashMap将name的姓名 和 手机号码封装到hashmap中
 */
public class SortModel {
	private HashMap<String, String> map;

	public HashMap<String, String> getData() {
		return map;
	}

	public void setData(HashMap<String, String> map) {
		this.map = map;
	}

	// 存中文name 拼音首字母
	private String sortLetters;

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}
}
