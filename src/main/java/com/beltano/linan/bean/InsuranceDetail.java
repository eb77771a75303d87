/*
 * Holds the full record of one insurance order: customer contact, goods, packaging, currency,
 * cover amounts, route, vehicle plate and policy fields. It is read-only through getters with no
 * setters or constructor, so values exist only where something assigned the fields directly. A
 * nested StartTime object carries the start time as a long.
 */
package com.beltano.linan.bean;

public class InsuranceDetail {

    private int id;
    private String customerName;
    private int customerId;
    private String linkAddress;
    private String linkMobile;
    private String insuranceNo;
    private int goodsId;
    private int packageType;
    private String packageValue;
    /**
     * Weight is a float, and its unit is a separate int code exposed by getGoodsWeightUnit; the
     * number alone does not say which unit applies.
     */
    private float goodsWeight;
    private int goodsWeightUnit;
    private String mainInsurance;
    private String addInsurance;
    private int currencyType;
    private String currency;
    /**
     * An int here, while insuranceQuota and insuranceCost are doubles and insuranceAmount is a
     * String.
     */
    private int goodsValue;
    private String goodsName;
    private String goodsType;
    private double insuranceQuota;
    private double insuranceCost;
    private int insuranceState;
    private int transferType;
    private String transferTypeValue;
    private String transferUtil;
    private String startDestination;
    private String endDestination;
    private String licensePlate; // 车牌号码
    /**
     * Kept apart from the readable startDestination and endDestination text; each pair has its own
     * getters.
     */
    private String startDestinationIds;
    private String endDestinationIds;
    private String transferDestination;
    private int transportLine;// 运输路线
    /**
     * A nested object rather than a plain number, so callers reach the long value through
     * getStartTime().getTime() and must expect getStartTime() to return null when it was never
     * set.
     */
    private StartTime startTime;
    private String createTimeStr;
    /**
     * Boxed Double, unlike the other numeric fields, so it can be null. Unboxing it into a double
     * without a null check throws NullPointerException.
     */
    private Double insuranceRate;
    private String insuranceName;
    private String insurantIdNumber;
    private String insuranceAmount;
    private String packCode;
    private String goodsUnit;
    private String insurantLicence;
    private String policyNoLong;
    /**
     * The int policyType and the text policyTypeStr are stored separately, and nothing here keeps
     * them in step.
     */
    private int policyType;
    private String policyTypeStr;


    public String getInsuranceName() {
        return insuranceName;
    }

    public String getInsurantIdNumber() {
        return insurantIdNumber;
    }

    /**
     * Returns the boxed value, so null passes straight through to the caller.
     */
    public Double getInsuranceRate() {
        return insuranceRate;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public int getId() {
        return id;
    }

    public String getCustomerName() {
        return customerName;
    }

    public int getCustomerId() {
        return customerId;
    }

    public String getLinkAddress() {
        return linkAddress;
    }

    public String getLinkMobile() {
        return linkMobile;
    }

    public String getInsuranceNo() {
        return insuranceNo;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public int getPackageType() {
        return packageType;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public float getGoodsWeight() {
        return goodsWeight;
    }

    public int getGoodsWeightUnit() {
        return goodsWeightUnit;
    }

    public String getMainInsurance() {
        return mainInsurance;
    }

    public String getAddInsurance() {
        return addInsurance;
    }

    public int getCurrencyType() {
        return currencyType;
    }

    public String getCurrency() {
        return currency;
    }

    public int getGoodsValue() {
        return goodsValue;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public double getInsuranceQuota() {
        return insuranceQuota;
    }

    public double getInsuranceCost() {
        return insuranceCost;
    }

    public int getInsuranceState() {
        return insuranceState;
    }

    public int getTransferType() {
        return transferType;
    }

    public String getTransferTypeValue() {
        return transferTypeValue;
    }

    public String getTransferUtil() {
        return transferUtil;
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

    public InsuranceDetail.StartTime getStartTime() {
        return startTime;
    }

    public String getInsuranceAmount() {
        return insuranceAmount;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public String getPackCode() {
        return packCode;
    }

    public String getGoodsUnit() {
        return goodsUnit;
    }

    public String getInsurantLicence() {
        return insurantLicence;
    }

    public String getPolicyNoLong() {
        return policyNoLong;
    }

    public int getPolicyType() {
        return policyType;
    }

    public String getPolicyTypeStr() {
        return policyTypeStr;
    }

    public String getTransferDestination() {
        return transferDestination;
    }

    public int getTransportLine() {
        return transportLine;
    }

    /**
     * Non-static inner class wrapping a single long; its package-private field can be assigned by
     * code in the same package, and no setter exists.
     */
    public class StartTime {
        long time;

        public long getTime() {
            return time;
        }
    }
}
