/*
 * Wraps a goods-detail response made of a message string, a status string and one DataEntity with
 * the details. DataEntity holds the goods name and number, weight and volume with their units,
 * start and destination as province, city, area and detail text, dates, vehicle length and type
 * both as text and as int codes, payment method, a remark and several flag strings. Every value is
 * stored as given with no parsing or validation, so number-like values such as goodsWeight stay
 * text.
 */
package com.beltano.linan.bean;

import java.io.Serializable;

public class GoodsDetails {
    private String message;
    private String status;
    /**
     * Null until setData is called, so a chained call such as getData().getGoodsName() needs the
     * data to be present first.
     */
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * status is a String, and this class does no comparison or mapping of its values.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Static nested, so it can be created without a GoodsDetails instance. It implements
     * Serializable but GoodsDetails does not, so Java serialization of the whole wrapper fails
     * with NotSerializableException while a DataEntity alone can be serialized. No
     * serialVersionUID is declared, so the JVM derives one from the class structure. Adding or
     * removing fields changes that value, and earlier serialized forms can then no longer be read.
     */
    public static class DataEntity implements Serializable {
        private String goodsName;
        private String goodsSourceNo;
        private String isReceipt;

        /**
         * despatchDate, startDetailAdress and destDetailAddress have getters but no setter in this
         * class, so they read as null unless the private fields are written directly, for example
         * through reflection.
         */
        private String despatchDate;
        private String weightUnit;
        private String goodsWeight;
        private String startDetail;
        private String startCity;
        private String startArea;
        private String startProvince;
        private String destinationCity;
        private String volumeUnit;
        private String goodsVolume;
        private String remark;
        private String destDetail;
        private String finishOnwayTime;
        private String vehicleLong;
        private String vehicleType;
        /**
         * goodsWeightVolume is stored apart from goodsWeight and goodsVolume. Nothing here
         * combines them, so setting one leaves the others unchanged.
         */
        private String goodsWeightVolume;
        private String payMethod;
        /**
         * payMethodInt is kept as a String beside payMethod, and this class does not keep the two
         * in step.
         */
        private String payMethodInt;
        private String isView;
        private String isCall;
        /**
         * These int codes default to 0, so a code that was never set looks the same as an explicit
         * 0. They are separate from the vehicleLong and vehicleType strings and are not derived
         * from them.
         */
        private int vehicleLongCode;
        private int vehicleTypeCode;
        private String startDetailAdress;
        private String destDetailAddress;

        public String getDespatchDate() {
            return despatchDate;
        }

        public String getStartDetailAdress() {
            return startDetailAdress;
        }

        public String getDestDetailAddress() {
            return destDetailAddress;
        }

        public String getCanDriver() {
            return canDriver;
        }

        /**
         * Java allows a field to be declared anywhere in the class body, and since these fields
         * have no initializers their position has no effect. canDriver, canEnterprise, canTeam,
         * canBroker, isView and isCall have getters only.
         */
        private String  canDriver;

        public String getIsView() {
            return isView;
        }

        public String getIsCall() {
            return isCall;
        }

        public String getCanEnterprise() {
            return canEnterprise;
        }

        public String getCanTeam() {
            return canTeam;
        }

        public String getCanBroker() {
            return canBroker;
        }


        private String canEnterprise;
        private String canTeam;
        private String canBroker ;
        public int getVehicleLongCode() {
            return vehicleLongCode;
        }

        public void setVehicleLongCode(int vehicleLongCode) {
            this.vehicleLongCode = vehicleLongCode;
        }

        public int getVehicleTypeCode() {
            return vehicleTypeCode;
        }

        public void setVehicleTypeCode(int vehicleTypeCode) {
            this.vehicleTypeCode = vehicleTypeCode;
        }

        public String getIsReceipt() { return isReceipt; }

        public void setIsReceipt(String isReceipt) {
            this.isReceipt = isReceipt;
        }
        public String getGoodsSourceNo() {
            return goodsSourceNo;
        }

        public void setGoodsSourceNo(String goodsSourceNo) {
            this.goodsSourceNo = goodsSourceNo;
        }


        public String getStartDetail() {
            return startDetail;
        }

        public void setStartDetail(String startDetail) {
            this.startDetail = startDetail;
        }

        public String getDestDetail() {
            return destDetail;
        }

        public void setDestDetail(String destDetail) {
            this.destDetail = destDetail;
        }

        public String getFinishOnwayTime() {
            return finishOnwayTime;
        }

        public void setFinishOnwayTime(String finishOnwayTime) {
            this.finishOnwayTime = finishOnwayTime;
        }

        public String getVehicleType() {
            return vehicleType;
        }

        public void setVehicleType(String vehicleType) {
            this.vehicleType = vehicleType;
        }

        public String getVehicleLong() {
            return vehicleLong;
        }

        public void setVehicleLong(String vehicleLong) {
            this.vehicleLong = vehicleLong;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getGoodsWeightVolume() {
            return goodsWeightVolume;
        }

        public void setGoodsWeightVolume(String goodsWeightVolume) {
            this.goodsWeightVolume = goodsWeightVolume;
        }

        public String getPayMethod() {
            return payMethod;
        }

        public void setPayMethod(String payMethod) {
            this.payMethod = payMethod;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getStartProvince() {
            return startProvince;
        }

        public void setStartProvince(String startProvince) {
            this.startProvince = startProvince;
        }

        public String getStartCity() {
            return startCity;
        }

        public void setStartCity(String startCity) {
            this.startCity = startCity;
        }

        public String getStartArea() {
            return startArea;
        }

        public void setStartArea(String startArea) {
            this.startArea = startArea;
        }

        public String getDestinationProvince() {
            return destinationProvince;
        }

        public void setDestinationProvince(String destinationProvince) {
            this.destinationProvince = destinationProvince;
        }

        public String getDestinationCity() {
            return destinationCity;
        }

        public void setDestinationCity(String destinationCity) {
            this.destinationCity = destinationCity;
        }

        public String getDestinationArea() {
            return destinationArea;
        }

        public void setDestinationArea(String destinationArea) {
            this.destinationArea = destinationArea;
        }

        /**
         * These fields back the accessors above them. Declaring them after those methods is legal
         * Java and does not change behaviour.
         */
        private String destinationProvince;
        private String destinationArea;

        public String getGoodsWeight() {
            return goodsWeight;
        }

        public void setGoodsWeight(String goodsWeight) {
            this.goodsWeight = goodsWeight;
        }

        public String getWeightUnit() {
            return weightUnit;
        }

        public void setWeightUnit(String weightUnit) {
            this.weightUnit = weightUnit;
        }

        public String getGoodsVolume() {
            return goodsVolume;
        }

        public void setGoodsVolume(String goodsVolume) {
            this.goodsVolume = goodsVolume;
        }

        public String getVolumeUnit() {
            return volumeUnit;
        }

        public void setVolumeUnit(String volumeUnit) {
            this.volumeUnit = volumeUnit;
        }

        public String getPayMethodInt() {
            return payMethodInt;
        }

        public void setPayMethodInt(String payMethodInt) {
            this.payMethodInt = payMethodInt;
        }
    }
}
