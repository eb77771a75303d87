/*
 * One page of online-garage vehicles with an extra total count. Each row gives owner, vehicle type
 * and length, flow direction, preformatted date and distance text, credit level, address and a
 * member flag. It is read-only and filled by the reply parser.
 */
package com.beltano.linan.bean;

import java.util.List;

/**
 * 在线车库（分页）
 */
public class OnlineGarageList {
    private List<OnlineGarage> data;
    private int pageNo;
    private int totalPage;
    private int total;

    public List<OnlineGarage> getData() {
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

    public class OnlineGarage {
        /**
         * id and customerId are Strings here, whereas most other beans in this package hold ids as
         * numbers.
         */
        private String id;
        private String customerId;
        private String realName;
        private String carType;
        private String carLength;
        private String flowTo;
        private String dateStr;
        private String distanceStr;
        private String creditLevel;
        private String address;
        /**
         * The only int in the row; an absent key reads as 0.
         */
        private int isMember;

        public String getId() {
            return id;
        }

        public String getCustomerId() {
            return customerId;
        }

        public String getRealName() {
            return realName;
        }

        public String getCarType() {
            return carType;
        }

        public String getCarLength() {
            return carLength;
        }

        public String getFlowTo() {
            return flowTo;
        }

        public String getDateStr() {
            return dateStr;
        }

        public String getDistanceStr() {
            return distanceStr;
        }

        public String getCreditLevel() {
            return creditLevel;
        }

        public String getAddress() {
            return address;
        }

        public int getIsMember() {
            return isMember;
        }
    }
}
