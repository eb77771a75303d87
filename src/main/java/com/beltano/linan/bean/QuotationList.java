/*
 * Holds one page of goods-source rows, each with quotation data, plus paging counters, all read
 * through getters only. Although its name is plural, GoodsSourceList is a single row type: the
 * goodsSourceList field holds many of them. The row class is non-static, so each row needs an
 * enclosing QuotationList. Nothing here converts dates, codes or units.
 */
package com.beltano.linan.bean;

import java.util.List;

public class QuotationList {
    private int total;
    private int pageNo;
    private int totalPage;
    private int pageSize;
    /**
     * Null until set. The getter returns this same reference, and each element is one inner row.
     */
    private List<GoodsSourceList> goodsSourceList;

    public int getTotal() {
        return total;
    }

    public List<GoodsSourceList> getGoodsSourceList() {
        return goodsSourceList;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public class GoodsSourceList {
        private long goodsSourceId;
        private String goodsSourceNo;
        /**
         * despatchDate, expiryTime and releaseDate are all Strings, so the class does no parsing,
         * and comparing them as text is not a date comparison.
         */
        private String despatchDate;
        private long startProvinceCode;
        private long startCityCode;
        private long startAreaCode;
        private long destProvinceCode;
        private long destCityCode;
        private long destAreaCode;
        private String goodsName;
        private int goodsWeight;
        /**
         * volumeUnit is declared apart from goodsVolume, and weightUnit apart from goodsWeight.
         * Declaration order has no effect here, because each getter reads only its own field.
         */
        private int volumeUnit;
        private int vehicleType;
        private int vehicleLong;
        /**
         * quotedCount and quotedAmount are int, while quotedId is long.
         */
        private int quotedCount;
        private int quotedAmount;
        private long quotedId;
        private String expiryTime;
        private String expiryTip;
        /**
         * A String read through getBottonStatus. This class gives its content no meaning.
         */
        private String bottonStatus;
        private int goodsVolume;
        private int weightUnit;
        private String releaseDate;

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

        public String getGoodsName() {
            return goodsName;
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

        public int getQuotedCount() {
            return quotedCount;
        }

        public int getQuotedAmount() {
            return quotedAmount;
        }

        public long getQuotedId() {
            return quotedId;
        }

        public String getExpiryTime() {
            return expiryTime;
        }

        public String getExpiryTip() {
            return expiryTip;
        }

        public String getBottonStatus() {
            return bottonStatus;
        }

        public int getGoodsVolume() {
            return goodsVolume;
        }

        public int getVolumeUnit() {
            return volumeUnit;
        }

        public String getReleaseDate() {
            return releaseDate;
        }

    }
}
