/*
 * One page of a vehicle's past trips. Each trip has a date string plus start and destination
 * province and city given as names, not codes. It is read-only; absent keys stay null.
 */
package com.beltano.linan.bean;

import java.util.List;

/**
 * 车辆历史轨迹（分页）
 */
public class TransportRouteList {
    private List<CarRoute> data;
    private int pageNo;
    private int totalPage;

    public List<CarRoute> getData() {
        return data;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public class CarRoute {
        /**
         * Preformatted text, so no time parsing happens here.
         */
        private String dateStr;
        private String startProvince;
        private String startCity;
        private String destinationProvince;
        private String destinationCity;

        public String getDateStr() {
            return dateStr;
        }

        public String getStartProvince() {
            return startProvince;
        }

        public String getStartCity() {
            return startCity;
        }

        public String getDestinationProvince() {
            return destinationProvince;
        }

        public String getDestinationCity() {
            return destinationCity;
        }
    }
}
