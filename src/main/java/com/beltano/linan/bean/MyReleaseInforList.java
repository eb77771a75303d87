/*
 * Holds one page of release rows with paging counters. Unlike the getter-only beans beside it,
 * both the outer class and its inner class have a setter for every field, so code can build or
 * change a page in place. MyReleaseInfor is a non-static inner class, so creating a row needs an
 * existing page, e.g. page.new MyReleaseInfor().
 */
package com.beltano.linan.bean;

import java.util.List;

public class MyReleaseInforList {
    /**
     * 分页当前页的数据
     */
    private List<MyReleaseInfor> data;
    /**
     * 每页行数
     */
    private int pageSize;
    /**
     * 当前页
     */
    private int pageNo;
    /**
     * 总页数
     */
    private int totalPage;
    /**
     * 总行数
     */
    private int total;

    /**
     * Returns the stored reference itself, which is null if setData was never called or was given
     * null.
     */
    public List<MyReleaseInfor> getData() {
        return data;
    }

    /**
     * Stores the list reference as given, without copying, and accepts null. Later changes to the
     * caller's list show through getData.
     */
    public void setData(List<MyReleaseInfor> data) {
        this.data = data;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * Accepts any int, including 0 or negative values. The other paging fields are not
     * recalculated, so after setPageSize(0) total and totalPage keep their old values.
     */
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
     * A row with a long id, an int returnReservation, six long region codes (start and destination
     * at province, city and area level) and two long date values. Every field has a plain getter
     * and setter with no validation.
     */
    public class MyReleaseInfor {
        /**
         * 货源id
         */
        private long id;
        /**
         * 返程预约
         */
        private int returnReservation;
        /**
         * 发货地:省
         */
        private long startProvince;
        /**
         * 发货地:市
         */
        private long startCity;
        /**
         * 发货地:区
         */
        private long startArea;
        /**
         * 目的地:省
         */
        private long destinationProvince;
        /**
         * 目的地:市
         */
        private long destinationCity;
        /**
         * 目的地:地区
         */
        private long destinationArea;
        /**
         * 发货日
         */
        private long despatchDate;
        /**
         * 发布日期
         */
        private long releaseDate;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public int getReturnReservation() {
            return returnReservation;
        }

        public void setReturnReservation(int returnReservation) {
            this.returnReservation = returnReservation;
        }

        public long getStartProvince() {
            return startProvince;
        }

        public void setStartProvince(long startProvince) {
            this.startProvince = startProvince;
        }

        public long getStartCity() {
            return startCity;
        }

        public void setStartCity(long startCity) {
            this.startCity = startCity;
        }

        public long getStartArea() {
            return startArea;
        }

        public void setStartArea(long startArea) {
            this.startArea = startArea;
        }

        public long getDestinationProvince() {
            return destinationProvince;
        }

        public void setDestinationProvince(long destinationProvince) {
            this.destinationProvince = destinationProvince;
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

        /**
         * Returns the raw long. This class does no date parsing or formatting, so conversion for
         * display is left to the caller.
         */
        public long getDespatchDate() {
            return despatchDate;
        }

        public void setDespatchDate(long despatchDate) {
            this.despatchDate = despatchDate;
        }

        public long getReleaseDate() {
            return releaseDate;
        }

        public void setReleaseDate(long releaseDate) {
            this.releaseDate = releaseDate;
        }
    }

}
