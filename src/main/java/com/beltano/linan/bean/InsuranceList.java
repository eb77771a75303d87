/*
 * Holds one page of insurance summaries for a list view, with the same paging counters as the
 * other list beans; each Insurance keeps a few fields of an order.
 */
package com.beltano.linan.bean;

import java.util.List;

public class InsuranceList {

    List<Insurance> data;
    int pageNo;
    int pageSize;
    int total;
    int totalPage;

    public List<Insurance> getData() {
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

    public class Insurance {

        private int id;
        private String customerName;
        private String startDestination;
        private String endDestination;
        private String createTimeStr;
        private String insuranceNo;
        /**
         * int here, whereas InsuranceDetail declares insuranceQuota as double, so the same
         * quantity has two different types across these beans.
         */
        private int insuranceQuota;
        private int insuranceState;
        private double insuranceCost;

        /**
         * getStartPlace and getEndPlace return startDestination and endDestination under different
         * names.
         */
        public String getStartPlace() {
            return startDestination;
        }

        public String getEndPlace() {
            return endDestination;
        }

        /**
         * Returns createTimeStr as stored text.
         */
        public String getReateTime() {
            return createTimeStr;
        }

        public String getCustomerName() {
            return customerName;
        }

        public int getId() {
            return id;
        }

        public int getInsuranceQuota() {
            return insuranceQuota;
        }

        public String getInsuranceNo() {
            return insuranceNo;
        }

        public int getInsuranceState() {
            return insuranceState;
        }

        public double getInsuranceCost() {
            return insuranceCost;
        }
    }
}
