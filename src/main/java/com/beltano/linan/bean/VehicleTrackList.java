/*
 * One page of located points with a total count. Each point has an address and a locationTime kept
 * as a raw long. It is read-only and filled by the reply parser.
 */
package com.beltano.linan.bean;

import java.util.List;

/**
 * 车辆轨迹（分页）
 */
public class VehicleTrackList {
    private List<VehicleTrack> data;
    private int pageNo;
    private int totalPage;
    private int total;

    public List<VehicleTrack> getData() {
        return data;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getTotal() {
        return total;
    }

    public class VehicleTrack {
        private String locationAddress;
        private long locationTime;

        public String getLocationAddress() {
            return locationAddress;
        }

        public long getLocationTime() {
            return locationTime;
        }
    }
}
