/*
 * One page of nearby stations: name, address, phone, distance as preformatted text, and
 * coordinates. It is read-only and filled by the reply parser.
 */
package com.beltano.linan.bean;

import java.util.List;

/**
 * 附近配货站/信息部（分页）
 */
public class StationInformationList {
    private List<StationInformation> data;
    private int pageNo;
    private int totalPage;

    public List<StationInformation> getData() {
        return data;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public class StationInformation {
        private String stationName;
        private String stationAddress;
        private String stationTel;
        private String distanceStr;
        /**
         * Doubles default to 0.0 when absent, which is a real point on the map rather than a
         * missing marker, so check before plotting.
         */
        private double latitude;
        private double longitude;

        public String getStationName() {
            return stationName;
        }

        public String getStationAddress() {
            return stationAddress;
        }

        public String getStationTel() {
            return stationTel;
        }

        public String getDistanceStr() {
            return distanceStr;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }
}
