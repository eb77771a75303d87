/*
 * One page of the car-owner blacklist as parsed from a server reply: data holds the rows, and
 * pageNo and totalPage give this page's position. Nothing in code sets these fields, so they keep
 * what the parser writes, and keys absent from the reply leave Java defaults (null or 0).
 */
package com.beltano.linan.bean;

import java.util.List;

/**
 * 车主黑名单（分页）
 */
public class CarBlackListList {
    private List<CarBlackList> data;
    private int pageNo;
    private int totalPage;

    public List<CarBlackList> getData() {
        return data;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getTotalPage() {
        return totalPage;
    }

    /**
     * Non-static inner class, so each row instance is tied to an enclosing CarBlackListList.
     */
    public class CarBlackList {
        private long id;
        private long customerId;
        private String licensePlate;
        private String customerName;
        private String placeOrigin;
        private String ownedCompany;
        private String mobile;
        private String idNumber;
        private String cause;
        /**
         * A raw long, not formatted text; no formatting happens in this class.
         */
        private long blackTime;

        public long getId() {
            return id;
        }

        public long getCustomerId() {
            return customerId;
        }

        public String getLicensePlate() {
            return licensePlate;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getPlaceOrigin() {
            return placeOrigin;
        }

        public String getOwnedCompany() {
            return ownedCompany;
        }

        public String getMobile() {
            return mobile;
        }

        public String getIdNumber() {
            return idNumber;
        }

        public String getCause() {
            return cause;
        }

        public long getBlackTime() {
            return blackTime;
        }
    }
}
