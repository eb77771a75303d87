/*
 * Detail record for one vehicle in the online garage: location, plate, type, flow direction,
 * contact and names. Every field is a String, including customerId and examine, so numeric checks
 * need parsing first; absent keys stay null.
 */
package com.beltano.linan.bean;

/**
 * 在线车库详情
 */
public class OnlineGarageDetails {

    private String address;
    private String carNumber;
    private String carType;
    private String customerId;
    private String examine;
    private String flowTo;
    private String huanxi;
    private String mobile;
    private String realName;

    public String getAddress() {
        return address;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public String getCarType() {
        return carType;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getExamine() {
        return examine;
    }

    public String getFlowTo() {
        return flowTo;
    }

    public String getHuanxi() {
        return huanxi;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRealName() {
        return realName;
    }
}
