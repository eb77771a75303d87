/*
 * One page of stations the user added: input type, review state, name, address, phone and up to
 * three image URLs. It is read-only and filled by the reply parser.
 */
package com.beltano.linan.bean;

import java.util.List;

/**
 * 我添加的配货站/信息部（分页）；inputType 1 文字 2 照片，examine 1-3
 */
public class MyStationInformationList {
    private List<MyStationInformation> data;
    private int pageNo;
    private int totalPage;

    public List<MyStationInformation> getData() {
        return data;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public class MyStationInformation {
        /**
         * An int, so a missing key reads as 0, which is none of the documented values.
         */
        private int inputType;
        private int examine;
        private String stationName;
        private String stationAddress;
        private String stationTel;
        /**
         * Three fixed fields rather than a list, so a fourth image needs a new field and getter.
         */
        private String url1;
        private String url2;
        private String url3;

        public int getInputType() {
            return inputType;
        }

        public int getExamine() {
            return examine;
        }

        public String getStationName() {
            return stationName;
        }

        public String getStationAddress() {
            return stationAddress;
        }

        public String getStationTel() {
            return stationTel;
        }

        public String getUrl1() {
            return url1;
        }

        public String getUrl2() {
            return url2;
        }

        public String getUrl3() {
            return url3;
        }
    }
}
