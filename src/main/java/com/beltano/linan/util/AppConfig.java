/*
 * Holds one process-wide static map from phone number to a called-or-not flag, read and replaced
 * through static accessors; it stays null until the setter runs.
 */
package com.beltano.linan.util;

import java.util.Map;

/**
 * 全局信息类
 */
public class AppConfig {
	public static Map<String, String> haveCalledGoodsUser;

	/**
	 * 获取已拨打过电话的用户列表信息，用map保存，（手机号码，是否拨打过电话判断字段）
	 * 
	 * @return
	 */
	public static Map<String, String> getHaveCalledGoodsUser() {
		return haveCalledGoodsUser;
	}

	/**
	 * 设置拨打过电话的用户列表信息
	 * 
	 * @param haveCalledGoodsUser
	 */
	public static void setHaveCalledGoodsUser(
			Map<String, String> haveCalledGoodsUser) {
		AppConfig.haveCalledGoodsUser = haveCalledGoodsUser;
	}
}
