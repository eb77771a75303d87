/*
 * Paged list of vehicle sources: the outer object holds four paging counters and a List of
 * CarSource rows. Each row holds one listing with owner data, a location report, route region
 * codes, vehicle codes, a credibility level and a deal count. Every member is a plain getter or
 * setter with no validation or derived value, so paging numbers stay exactly as stored. CarSource
 * is a non-static inner class, so each row is bound to an enclosing CarSourceList instance.
 */
package com.beltano.linan.bean;

import java.util.List;

public class CarSourceList {

    /**
     * data : [{"startProvince":3,"destinationProvince":2,"guaranteeFlag":0,"startCity":11,"destinationCity":33,"vehicleLoad":2,"modifyDate":1457422039000,"id":8,"startArea":66,"destinationArea":22,"despatchDate":1457424600000,"vehicleType":1,"createDate":1457422039000,"vehicleLong":2,"status":0}]
     * pageSize : 10
     * pageNo : 1
     * totalPage : 1
     * total : 1
     */

    private List<CarSource> data;
    /**
     * totalPage is not derived from total and pageSize here. In the sample, a total of 1 at
     * pageSize 10 gives one page, which matches the stored totalPage 1, but nothing enforces that
     * match.
     */
    private int pageSize;
    private int pageNo;
    private int totalPage;
    private int total;

    /**
     * Returns the stored list itself, not a copy, so edits made through it change this object. It
     * is null until setData runs or the field is filled by other means.
     */
    public List<CarSource> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here too.
     */
    public void setData(List<CarSource> data) {
        this.data = data;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Because this class is not static, each instance holds a hidden reference to its
     * CarSourceList, and outside code must build one with outer.new CarSource(). The sample keys
     * modifyDate, createDate and status have no field in this class.
     */
    public class CarSource {

        /**
         * 车主id
         */
        private long vehOwnerId;

        /**
         * 详细地点
         */
        private String locationAddress;

        /**
         * 定位信息上传时间
         */
        private long locationTime;

        /**
         * 车主姓名
         */
        private String customerName;

        /**
         * startProvince : 3
         * destinationProvince : 2
         * guaranteeFlag : 0
         * startCity : 11
         * destinationCity : 33
         * vehicleLoad : 2
         * modifyDate : 1457422039000
         * id : 8
         * startArea : 66
         * destinationArea : 22
         * despatchDate : 1457424600000
         * vehicleType : 1
         * createDate : 1457422039000
         * vehicleLong : 2
         * status : 0
         */

        /**
         * 出发地-省
         */
        private long startProvince;

        /**
         * 目的地-省
         */
        private long destinationProvince;

        /**
         * 是否保证金（0否，1是），默认为0
         */
        private int guaranteeFlag;

        /**
         * 城市：关联areaCode
         */
        private long startCity;

        /**
         * 城市：关联areaCode
         */
        private long destinationCity;

        /**
         * 车重
         */
        private int vehicleLoad;

        /**
         * 电话
         */
        private String mobile;

        /**
         * 车牌号码
         */
        private String licensePlate;

        /**
         * id
         */
        private int id;

        /**
         * 区域：关联areaCode
         */
        private long startArea;

        /**
         * 区域：关联areaCode
         */
        private long destinationArea;

        /**
         * 发车时间
         */
        private long despatchDate;

        /**
         * 厢型
         */
        private int vehicleLong;
        /**
         * 车主信誉
         */
        private int startLevel;
        /**
         * 成交数
         */
        private int tradeTotal;

        /**
         * 车辆类型
         */
        private int vehicleType;

        /**
         * 预约返程
         */
        private int returnReservation;

        /**
         * This is a long, whereas CarSourceDetail stores vehOwnerId as an int, so moving the value
         * there needs a narrowing cast.
         */
        public long getVehOwnerId() {
            return vehOwnerId;
        }

        public void setVehOwnerId(long vehOwnerId) {
            this.vehOwnerId = vehOwnerId;
        }

        public String getLocationAddress() {
            return locationAddress;
        }

        public void setLocationAddress(String locationAddress) {
            this.locationAddress = locationAddress;
        }

        /**
         * locationTime and locationAddress are independent fields, so a row can carry an address
         * with a time of 0, or the reverse.
         */
        public long getLocationTime() {
            return locationTime;
        }

        public void setLocationTime(long locationTime) {
            this.locationTime = locationTime;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        /**
         * The field comments tie city and area to areaCode. No setter checks that a city belongs
         * to the stored province or that an area belongs to the city.
         */
        public long getStartCity() {
            return startCity;
        }

        public void setStartCity(long startCity) {
            this.startCity = startCity;
        }

        public long getDestinationProvince() {
            return destinationProvince;
        }

        public void setDestinationProvince(long destinationProvince) {
            this.destinationProvince = destinationProvince;
        }

        public long getStartArea() {
            return startArea;
        }

        public void setStartArea(long startArea) {
            this.startArea = startArea;
        }

        /**
         * An unset row reads 0 here, the same as the documented default.
         */
        public int getGuaranteeFlag() {
            return guaranteeFlag;
        }

        public void setGuaranteeFlag(int guaranteeFlag) {
            this.guaranteeFlag = guaranteeFlag;
        }

        public long getStartProvince() {
            return startProvince;
        }

        public void setStartProvince(long startProvince) {
            this.startProvince = startProvince;
        }

        public int getVehicleLoad() {
            return vehicleLoad;
        }

        public void setVehicleLoad(int vehicleLoad) {
            this.vehicleLoad = vehicleLoad;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        /**
         * startLevel is stored as a plain int with no range check, so any value the caller passes
         * is kept unchanged.
         */
        public int getStartLevel() {
            return startLevel;
        }

        public void setStartLevel(int startLevel) {
            this.startLevel = startLevel;
        }

        /**
         * This is the deal count that CarSourceDetail keeps under the name commentTotal. Values
         * have to be copied by hand between the two classes.
         */
        public int getTradeTotal() {
            return tradeTotal;
        }

        public void setTradeTotal(int tradeTotal) {
            this.tradeTotal = tradeTotal;
        }

        public long getDestinationCity() {
            return destinationCity;
        }

        public void setDestinationCity(long destinationCity) {
            this.destinationCity = destinationCity;
        }

        public long getDestinationArea() {
            return destinationArea;
        }

        public void setDestinationArea(long destinationArea) {
            this.destinationArea = destinationArea;
        }


        public String getLicensePlate() {
            return licensePlate;
        }

        public void setLicensePlate(String licensePlate) {
            this.licensePlate = licensePlate;
        }


        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getReturnReservation() {
            return returnReservation;
        }

        public void setReturnReservation(int returnReservation) {
            this.returnReservation = returnReservation;
        }

        /**
         * vehicleLong, vehicleType and returnReservation are int codes taken as given, with no
         * lookup or validation.
         */
        public int getVehicleLong() {
            return vehicleLong;
        }

        public void setVehicleLong(int vehicleLong) {
            this.vehicleLong = vehicleLong;
        }

        public int getVehicleType() {
            return vehicleType;
        }

        public void setVehicleType(int vehicleType) {
            this.vehicleType = vehicleType;
        }

        public long getDespatchDate() {
            return despatchDate;
        }

        public void setDespatchDate(long despatchDate) {
            this.despatchDate = despatchDate;
        }
    }
}
