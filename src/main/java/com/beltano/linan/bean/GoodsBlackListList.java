/*
 * One page of cargo-owner blacklist rows. Compared with GoodsBlackListDetails, each row lacks the
 * photo, company name, main content and cause detail, and adds id and placeOrigin. It is read-only
 * and filled by the reply parser.
 */
package com.beltano.linan.bean;

import java.util.List;

/**
 * 货主黑名单（分页）
 */
public class GoodsBlackListList {
    private List<GoodsBlackList> data;
    private int pageNo;
    private int totalPage;

    public List<GoodsBlackList> getData() {
        return data;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public class GoodsBlackList {
        /**
         * The row's own id; GoodsBlackListDetails declares none.
         */
        private long id;
        private String customerName;
        private String placeOrigin;
        private String mobile;
        private String idNumber;
        private String companyAddress;
        private String cause;
        private long blackTime;

        public long getId() {
            return id;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getPlaceOrigin() {
            return placeOrigin;
        }

        public String getMobile() {
            return mobile;
        }

        public String getIdNumber() {
            return idNumber;
        }

        public String getCompanyAddress() {
            return companyAddress;
        }

        public String getCause() {
            return cause;
        }

        public long getBlackTime() {
            return blackTime;
        }
    }
}
