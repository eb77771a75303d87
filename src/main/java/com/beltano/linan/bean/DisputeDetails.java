/*
 * Read-only record of one dispute on an order: ids, numbers, reasons, urgency and fee flags, plus
 * the handling status and result text. There are only getters and nothing here writes a field, so
 * each field reads 0 or null until filled from outside the class.
 */
package com.beltano.linan.bean;

public class DisputeDetails {

    /**
     * orderId : 1279
     * createTime : 2017-04-11 14:56:13
     * isUrgent : 0
     * applyCancelOrderId : 1279
     * applyDisputeOrderId : 1279
     * applyNo : SBU05170704227465
     * isFee : 0
     * disputeReason : 其它
     * disputeNo : TSU-20170411-1279-01
     * applyReason : 其它
     * handlerResult : 经过申诉仲裁小组判断决定超出范围亏损金额为1元其中我方支付货主(货)0.5元，我方支付司机(运)0.5元
     * handlerStatus : 2
     */
    private long orderId;//orderId
    /**
     * createTime is kept as formatted text, unlike the long timestamps in other beans, so it must
     * be parsed before any time arithmetic.
     */
    private String createTime;//createTime
    private int isUrgent;//isUrgent 0
    /**
     * In the sample, orderId, applyCancelOrderId and applyDisputeOrderId are all 1279. They are
     * separate longs, and nothing here keeps them equal.
     */
    private long applyCancelOrderId;//applyCancelOrderId
    private String mobile;//mobile
    private long applyDisputeOrderId;//applyDisputeOrderId
    private String applyNo;//applyNo
    private int isFee;//isFee 0
    private String disputeReason;//disputeReason
    private String disputeNo;//disputeNo
    private String applyReason;//applyReason
    private String handlerResult;//handlerResult
    private int handlerStatus;//handlerStatus
 //待处理0， 处理中1， 成功2， 失败3，

    public long getApplyDisputeOrderId() {
        return applyDisputeOrderId;
    }

    public String getDisputeNo() {
        return disputeNo;
    }

    public long getOrderId() {
        return orderId;
    }

    public String getDisputeReason() {
        return disputeReason;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getHandlerStatus() {
        return handlerStatus;
    }

    public int getIsUrgent() {
        return isUrgent;
    }

    public long getApplyCancelOrderId() {
        return applyCancelOrderId;
    }

    public String getApplyNo() {
        return applyNo;
    }

    public int getIsFee() {
        return isFee;
    }

    public String getApplyReason() {
        return applyReason;
    }

    public String getHandlerResult() {
        return handlerResult;
    }

    public String getMobile() {
        return mobile;
    }
}
