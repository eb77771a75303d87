/*
 * Holds one page of released goods rows with paging counters, read through getters only.
 * ReleaseGoods is a non-static inner class, so each row belongs to an outer instance.
 */
package com.beltano.linan.bean;

import java.util.List;

/**
 * Fields are package-private, so any class in com.beltano.linan.bean can read and write them
 * directly, bypassing the getters.
 */
public class ReleaseGoodsList {
    int pageSize;
    int pageNo;
    int totalPage;
    int total;
    /**
     * Null until set. getData returns this same reference, not a copy.
     */
    List<ReleaseGoods> data;

    public int getPageSize() {
        return pageSize;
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

    public List<ReleaseGoods> getData() {
        return data;
    }

    /**
     * The row's fields are package-private too. Its six region codes are int here, while similar
     * codes in other beans of this package are long.
     */
    public class ReleaseGoods {
        //货源ID
        long id;
        String goodsName;
        //发货地省份ID
        int startProvince;
        //发货地市ID
        int startCity;
        //发货地地区ID
        int startArea;
        //收货地省份ID
        int destinationProvince;
        //收货地市ID
        int destinationCity;
        //收货地地区ID
        int destinationArea;
        //发货时间
        long despatchDateString;
        //发布时间
        long releaseDateString;

        public long getId() {
            return id;
        }

        /**
         * Despite its name, this getter returns a long, as does getDespatchDateString. Neither
         * value is text.
         */
        public long getReleaseDateString() {
            return releaseDateString;
        }

        public long getDespatchDateString() {
            return despatchDateString;
        }

        public int getStartProvince() {
            return startProvince;
        }

        public int getStartCity() {
            return startCity;
        }

        public int getStartArea() {
            return startArea;
        }

        public int getDestinationProvince() {
            return destinationProvince;
        }

        public int getDestinationCity() {
            return destinationCity;
        }

        public int getDestinationArea() {
            return destinationArea;
        }

        public String getGoodsName() {
            return goodsName;
        }
    }
}
