/*
 * Orders SortModel entries by sort letter: "@" comes before every other letter, "#" comes after
 * every other letter, and the rest follow String.compareTo.
 */
package com.beltano.linan.logic.userInfo.myInvite;

import java.util.Comparator;

/**
 * 
 * 
 * 用来对比@和#
 * 在输入的姓名中比较差别
 */
public class PinyinComparator implements Comparator<SortModel> {

	public int compare(SortModel o1, SortModel o2) {
		if (o1.getSortLetters().equals(o2.getSortLetters())) {
			return 0;
		}
		// Example: with o1 "#" and o2 "B", this test passes and the next one returns 1, so "#"
		// sorts last.
		if (!o1.getSortLetters().equals("@")  && !o2.getSortLetters().equals("#")) {
			if (!o1.getSortLetters().equals("#") && !o2.getSortLetters().equals("@")) {
				return o1.getSortLetters().compareTo(o2.getSortLetters());
			} else {
				return 1;
			}
		} else {
			return -1;
		}

	}

}
