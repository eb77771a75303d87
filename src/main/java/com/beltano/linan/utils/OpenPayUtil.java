/*
 * Plain int constants; callers compare request and result codes against them.
 */
package com.beltano.linan.utils;

/**
 * 充值页的请求码与支付成功的结果码
 */
public class OpenPayUtil {
    public static final int PAYREQUEST = 900;
    public static final int PAYSUCCESS = 901;
}
