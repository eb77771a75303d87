/*
 * Turns an ID-card query return code into display text through one shared instance; any code other
 * than SUCC is reported as a failure that includes the code.
 */
package com.beltano.linan.http;

/**
 * 身份证查询返回码 → 提示文字
 */
public class StatusCode {

	public static final int SUCC = 11010; // 查询成功

	private static final StatusCode instance = new StatusCode();

	public static StatusCode getInstance() {
		return instance;
	}

	public String getStatusMsg(int code) {
		return code == SUCC ? "查询成功" : "查询失败,错误代码:" + code;
	}
}
