/*
 * Read-only paged list of Distribution entries, each an id with a name, an address and two phone
 * texts. There are only getters, so unfilled fields read 0 or null.
 */
package com.beltano.linan.bean;

import java.util.List;

public class DistributeList {


    /**
     * data : [{"contactMobile":"","address":"","id":37}]
     * pageSize : 10
     * pageNo : 1
     * totalPage : 1
     * total : 1
     */

    private List<Distribution> data;
    private int pageSize;
    private int pageNo;
    private int totalPage;
    private int total;

    public List<Distribution> getData() {
        return data;
    }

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

    /**
     * This is a non-static inner class, so each entry needs an enclosing DistributeList instance
     * to exist.
     */
    public class Distribution {
        /**
         * contactMobile : 
         * address : 
         * id : 37
         */

        private String contactMobile;
        /**
         * The sample shows contactMobile and address as empty strings, so display code must check
         * for empty as well as null.
         */
        private String address;
        private String mobilePhone;
        private String name;
        private int id;

        public int getId() {
            return id;
        }

        public String getContactMobile() {
            return contactMobile;
        }

        public String getAddress() {
            return address;
        }

        public String getMobilePhone() {
            return mobilePhone;
        }

        public String getName() {
            return name;
        }
    }
}
