/*
 * Holds one push event that PushMessageInfo posts on EventBus for push codes 3 and 4. Fields are
 * set only through the three constructors and read through getters, so any field a constructor
 * does not take stays null.
 */
package com.beltano.linan.bean;

/**
 * 推送消息Bean
 */
public class PushMessage {
    private String orderId;//货源ID
    /**
     * Holds the push "code" value from the incoming JSON, which is 3 or 4 wherever PushMessageInfo
     * builds this object.
     */
    private int keyId;//推送类型
    private String applyId;//请款ID
    private String content;//推送消息
    private String routeLine;

    public PushMessage(String orderId, int keyId) {
        this.orderId = orderId;
        this.keyId = keyId;
    }

    public PushMessage(String orderId, int keyId, String content) {
        this.orderId = orderId;
        this.keyId = keyId;
        this.content = content;
    }

    public PushMessage(String orderId, int keyId, String applyId, String content, String routeLine) {
        this.orderId = orderId;
        this.keyId = keyId;
        this.applyId = applyId;
        this.content = content;
        this.routeLine = routeLine;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getKeyId() {
        return keyId;
    }

    public String getApplyId() {
        return applyId;
    }

    public String getContent() {
        return content;
    }

    public String getRouteLine() {
        return routeLine;
    }
}
