/*
 * One page of distribution-station routes. Each row gives a station name, start and end address, a
 * contact number and an image URL. Fields are set only by the reply parser, and missing keys leave
 * null or 0.
 */
package com.beltano.linan.bean;

import java.util.List;

/**
 * 配货站线路（分页）
 */
public class DistributionList {
    private List<DisList> data;
    private int pageNo;
    private int totalPage;

    public List<DisList> getData() {
        return data;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getTotalPage() {
        return totalPage;
    }

    /**
     * All row fields are Strings, so addresses arrive as text rather than region codes.
     */
    public class DisList {
        private String name;
        private String startAddress;
        private String endAddress;
        private String contactMobile;
        private String imgUrl;

        public String getName() {
            return name;
        }

        public String getStartAddress() {
            return startAddress;
        }

        public String getEndAddress() {
            return endAddress;
        }

        public String getContactMobile() {
            return contactMobile;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
