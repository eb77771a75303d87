/*
 * Holds one goods source's details: identifiers, a text dispatch date, six region codes, cargo
 * weight and volume with units, vehicle and payment settings, and wallet and amount values. There
 * is no constructor or setter, so values stay at Java defaults unless the private fields are
 * written directly, for example through reflection.
 */
package com.beltano.linan.bean;

public class OrderGoodsInfo {
    private long goodsSourceId;
    private String goodsSourceNo;
    /**
     * The dispatch date is a String here, so the class does no date parsing or comparison.
     */
    private String despatchDate;
    private long startProvinceCode;
    private long startCityCode;
    private long startAreaCode;
    private long destProvinceCode;
    private long destCityCode;
    private long destAreaCode;
    /**
     * Weight and volume sit beside separate int unit fields. Nothing here converts between units
     * or combines a value with its unit.
     */
    private int goodsWeight;
    private int weightUnit;
    private int vehicleType;
    private int vehicleLong;
    private int payMethod;
    /**
     * isReceipt and isVip are int rather than boolean, so callers test numeric values. No mapping
     * is defined in this class.
     */
    private int isReceipt;
    private String remark;
    private int isVip;
    private String walletPwd;
    private String goodsName;
    private int goodsVolume;
    private int volumeUnit;
    /**
     * quotedAmount, walletBalanceAmount and guaranteeAmount are int, so they hold whole numbers
     * only.
     */
    private int quotedAmount;
    private int walletBalanceAmount;
    private int guaranteeAmount;
    private String startDetailAddress;
    private String destDetailAddress;

    public long getGoodsSourceId() {
        return goodsSourceId;
    }

    public String getGoodsSourceNo() {
        return goodsSourceNo;
    }

    public String getDespatchDate() {
        return despatchDate;
    }

    public long getStartProvinceCode() {
        return startProvinceCode;
    }

    public long getStartCityCode() {
        return startCityCode;
    }

    public long getStartAreaCode() {
        return startAreaCode;
    }

    public long getDestProvinceCode() {
        return destProvinceCode;
    }

    public long getDestCityCode() {
        return destCityCode;
    }

    public long getDestAreaCode() {
        return destAreaCode;
    }

    public int getGoodsWeight() {
        return goodsWeight;
    }

    public int getWeightUnit() {
        return weightUnit;
    }

    public int getVehicleType() {
        return vehicleType;
    }

    public int getVehicleLong() {
        return vehicleLong;
    }

    public int getPayMethod() {
        return payMethod;
    }

    public int getIsReceipt() {
        return isReceipt;
    }

    public String getRemark() {
        return remark;
    }

    public int getIsVip() {
        return isVip;
    }

    public int getGuaranteeAmount() {
        return guaranteeAmount;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getGoodsVolume() {
        return goodsVolume;
    }

    public int getVolumeUnit() {
        return volumeUnit;
    }

    public int getQuotedAmount() {
        return quotedAmount;
    }

    public int getWalletBalanceAmount() {
        return walletBalanceAmount;
    }

    public String getWalletPwd() {
        return walletPwd;
    }

    public String getStartDetailAddress() {
        return startDetailAddress;
    }

    public String getDestDetailAddress() {
        return destDetailAddress;
    }
}
