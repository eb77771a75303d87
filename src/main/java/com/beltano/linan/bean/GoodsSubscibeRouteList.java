/*
 * One page of subscribed cargo routes, each with start and destination province, city and area
 * codes plus a sourceNum. It is read-only and filled by the reply parser; absent keys stay null or
 * 0.
 */
package com.beltano.linan.bean;

import java.util.List;

/**
 * 订阅货源路线（分页）
 */
public class GoodsSubscibeRouteList {
    private List<SubscibeRoute> data;
    private int pageNo;
    private int totalPage;

    public List<SubscibeRoute> getData() {
        return data;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public class SubscibeRoute {
        private int id;
        /**
         * Region codes here are Strings, while ManageRouteList and ProvincialCity hold them as
         * longs, so comparing across them needs a conversion.
         */
        private String startProvinceCode;
        private String startCityCode;
        private String startAreaCode;
        private String destProvinceCode;
        private String destCityCode;
        private String destAreaCode;
        /**
         * sourceNum is a String here but an int in ManageRouteList.
         */
        private String sourceNum;

        public int getId() {
            return id;
        }

        public String getStartProvinceCode() {
            return startProvinceCode;
        }

        public String getStartCityCode() {
            return startCityCode;
        }

        public String getStartAreaCode() {
            return startAreaCode;
        }

        public String getDestProvinceCode() {
            return destProvinceCode;
        }

        public String getDestCityCode() {
            return destCityCode;
        }

        public String getDestAreaCode() {
            return destAreaCode;
        }

        public String getSourceNum() {
            return sourceNum;
        }
    }
}
