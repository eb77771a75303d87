/*
 * Mutable holder of four String fields with paired getters and setters. Every value, including
 * emptyCarMoney and order_id, is kept as text, so callers must parse them themselves and handle
 * null or non-numeric content.
 */
package com.beltano.linan.bean;

public class OrderDisposal {
    private String applyTime;
    private String emptyCarMoney;
    private String gooderMobile;
    private String order_id;

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getEmptyCarMoney() {
        return emptyCarMoney;
    }

    public void setEmptyCarMoney(String emptyCarMoney) {
        this.emptyCarMoney = emptyCarMoney;
    }

    public String getGooderMobile() {
        return gooderMobile;
    }

    public void setGooderMobile(String gooderMobile) {
        this.gooderMobile = gooderMobile;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
