/*
 * Carries the values of an insurance order form in one object. The constructor sets every field
 * except password, and setPassword is the only mutator, so password stays null until it is called.
 * The existing comment on type tells create (0) apart from modify (1); orderId is stored in either
 * case, and nothing here checks it against type.
 */
package com.beltano.linan.bean;

public class InsuranceUpdataDataEven {
    String insuranceName;
    String linkMobile;
    String startDestination;
    String endDestination;
    String startDestinationIds;//保险起始地区ids，由省份、城市、地区组成 eg:14-1-1
    String endDestinationIds;//保险目的地区ids，由省份、城市、地区组成 eg:14-1-1
    String licensePlate;
    /**
     * Two forms of start time are kept independently: tempStartTime as a long and startTime as a
     * string; nothing converts one into the other.
     */
    long tempStartTime;
    String goodsName;
    /**
     * goodsValue and insuranceCost are kept as strings, while insuranceRate is a double; callers
     * do any numeric parsing.
     */
    String goodsValue;
    String insuranceCost;
    /**
     * Not set by the constructor; null until setPassword is called.
     */
    String password;
    int type;//0+创建订单 1-修改订单跳转
    double insuranceRate;
    String startTime;//第三方保险起保时间
    String insurantIdNumber;//第三方保险被保人身份证号码
    int orderId;
    String goodsUnit;
    String packCode;
    String insurantLicence;//被保车牌照

    public String getInsurantIdNumber() {
        return insurantIdNumber;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public double getInsuranceRate() {
        return insuranceRate;
    }

    /**
     * In this parameter list insuranceRate comes before insuranceCost, and type, orderId and
     * startTime follow, which differs from the field order. Callers passing positional arguments
     * must follow this order, not the field order.
     */
    public InsuranceUpdataDataEven(String insuranceName, String linkMobile, String startDestination,
                                   String endDestination, String startDestinationIds, String endDestinationIds,
                                   String licensePlate, long tempStartTime, String goodsName, String goodsValue,
                                   double insuranceRate, String insuranceCost, int type, int orderId, String startTime,
                                   String insurantIdNumber, String goodsUnit, String packCode, String insurantLicence) {
        this.insuranceName = insuranceName;
        this.linkMobile = linkMobile;
        this.startDestination = startDestination;
        this.endDestination = endDestination;
        this.startDestinationIds = startDestinationIds;
        this.endDestinationIds = endDestinationIds;
        this.licensePlate = licensePlate;
        this.tempStartTime = tempStartTime;
        this.goodsName = goodsName;
        this.goodsValue = goodsValue;
        this.insuranceCost = insuranceCost;
        this.type = type;
        this.insuranceRate = insuranceRate;
        this.startTime = startTime;
        this.insurantIdNumber = insurantIdNumber;
        this.orderId = orderId;
        this.goodsUnit = goodsUnit;
        this.packCode = packCode;
        this.insurantLicence = insurantLicence;
    }

    public String getInsuranceName() {
        return insuranceName;
    }

    public String getLinkMobile() {
        return linkMobile;
    }

    public String getStartDestination() {
        return startDestination;
    }

    public String getEndDestination() {
        return endDestination;
    }

    public String getStartDestinationIds() {
        return startDestinationIds;
    }

    public String getEndDestinationIds() {
        return endDestinationIds;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public long getTempStartTime() {
        return tempStartTime;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsValue() {
        return goodsValue;
    }

    public String getInsuranceCost() {
        return insuranceCost;
    }

    public String getPassword() {
        return password;
    }

    public int getType() {
        return type;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getGoodsUnit() {
        return goodsUnit;
    }

    public String getPackCode() {
        return packCode;
    }

    public String getInsurantLicence() {
        return insurantLicence;
    }
}
