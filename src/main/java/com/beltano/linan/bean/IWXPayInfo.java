/*
 * Prepay values for WeChat Pay: prepay id, partner id, nonce, timestamp and signature, all as
 * Strings, plus an int isStart. It is read-only and filled by the reply parser.
 */
package com.beltano.linan.bean;

/**
 * 微信支付预下单
 */
public class IWXPayInfo {

    private String prepayid;
    private String partnerid;
    private String noncestr;
    private String timestamp;
    private String sign;
    private int isStart;

    public String getPrepayid() {
        return prepayid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    public int getIsStart() {
        return isStart;
    }
}
