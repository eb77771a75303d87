/*
 * One page of subscribed vehicle routes: start and destination region codes as longs, a count
 * sourceNum, and vehicle type and length as text. It is read-only; absent keys stay 0 or null.
 */
package com.beltano.linan.bean;

import java.util.List;

/**
 * 订阅车源路线（分页）
 */
public class ManageRouteList {
    private List<ManageRoute> data;
    private int pageNo;
    private int totalPage;

    public List<ManageRoute> getData() {
        return data;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public class ManageRoute {
        private int id;
        /**
         * Longs here but Strings in GoodsSubscibeRouteList; a code missing from the reply reads as
         * 0, not null.
         */
        private long startProvinceCode;
        private long startCityCode;
        private long startAreaCode;
        private long destProvinceCode;
        private long destCityCode;
        private long destAreaCode;
        private int sourceNum;
        private String vehicleType;
        /**
         * vehicleLong is a String, so the value is kept exactly as sent and never parsed here.
         */
        private String vehicleLong;

        public int getId() {
            return id;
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

        public int getSourceNum() {
            return sourceNum;
        }

        public String getVehicleType() {
            return vehicleType;
        }

        public String getVehicleLong() {
            return vehicleLong;
        }
    }
}
