/*
 * One page of car-owner credit ratings as parsed from a server reply. Besides pageNo and
 * totalPage, it carries an extra total count. Fields have no setters, so keys missing from the
 * reply leave null or 0.
 */
package com.beltano.linan.bean;

import java.util.List;

/**
 * 车主信用标普（分页）
 */
public class CarCreditstandardList {
    private List<CarCreditstandard> data;
    private int pageNo;
    private int totalPage;
    private int total;

    public List<CarCreditstandard> getData() {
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

    public class CarCreditstandard {
        private String licensePlate;
        private long customerId;
        private String placeOrigin;
        private String customerName;
        /**
         * A float, so fractional values survive parsing; no rounding happens here.
         */
        private float startLevel;
        private String idNumber;
        /**
         * tradeTotal and sumScore are ints and hold no fractional part.
         */
        private int tradeTotal;
        private int sumScore;

        public String getLicensePlate() {
            return licensePlate;
        }

        public long getCustomerId() {
            return customerId;
        }

        public String getPlaceOrigin() {
            return placeOrigin;
        }

        public String getCustomerName() {
            return customerName;
        }

        public float getStartLevel() {
            return startLevel;
        }

        public String getIdNumber() {
            return idNumber;
        }

        public int getTradeTotal() {
            return tradeTotal;
        }

        public int getSumScore() {
            return sumScore;
        }
    }
}
