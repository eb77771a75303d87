/*
 * Holds one page of agent entries with paging counters. Each IntentionalAgent has contact, company
 * and rating fields, read through getters that return fields unchanged.
 */
package com.beltano.linan.bean;

import java.util.List;

public class IntentionalAgentList {
        /**
         * Returned directly by getData, with no copy; null when nothing was assigned.
         */
        List<IntentionalAgent> data;
        int pageNo;
        int pageSize;
        int total;
        int totalPage;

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

        public List<IntentionalAgent> getData() {
            return data;
        }

    /**
     * Non-static inner class, so each agent holds an implicit reference to an enclosing
     * IntentionalAgentList.
     */
    public class IntentionalAgent{
            private String mobile;
            private int customerId;
            private String customerName;
            private String headPortrait;
            private String companyName;
            private String companyAddress;
            private int isVip;
            /**
             * isMoney appears only on this bean among those here; like isVip and isNotarization it
             * is a raw int flag.
             */
            private int isMoney;
            private int isNotarization;
            /**
             * bond, rich, guarantee and notary share names and int type with the same fields on
             * HomeGoodsList.HomeGood.
             */
            private int bond;
            private int rich;
            private int guarantee;
            private int notary;
            private int reexamine;
            public int getCustomerId(){
                return customerId;
            }
            public String getCustomerName(){
                return customerName;
            }
            public String getHeadPortrait(){
                return headPortrait;
            }
            public String getCompanyName(){
                return companyName;
            }
            public String getCompanyAddress(){
                return companyAddress;
            }

            public int getIsVip(){
                return isVip;
            }
            public int getIsMoney(){
                return isMoney;
            }
            public int getIsNotarization(){
                return isNotarization;
            }

            public String getMobile() {
                return mobile;
            }

            public int getReexamine() {
                return reexamine;
            }

            public int getRich() {
                return rich;
            }

            public int getGuarantee() {
                return guarantee;
            }

            public int getNotary() {
                return notary;
            }

            public int getBond() {
                return bond;
            }
        }


    }
