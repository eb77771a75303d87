/*
 * Paged list of failed-order rows: the outer object holds four paging counters and a List of
 * FaileOrder. Each row carries six region codes, a goods name, weight, volume and remark, vehicle
 * codes, counts, flags and ids. Every field has a getter and none has a setter, so unfilled fields
 * read 0, false or null. Getter names keep the field's lowercase first letter, as in getsProvince
 * for sProvince.
 */
package com.beltano.linan.bean;

import java.util.List;

public class FailOrderList {

    /**
     * pageSize : 10
     * pageNo : 1
     * totalPage : 1
     * list : [{"vlCode":"VL0002","dArea":221503,"sourceTotal":0,"sArea":220703,"dCity":221500,"sProvince":220000,"tradeTotal":0,"gWeight":1,"sCity":220700,"dProvince":220000,"createTime":"2017-03-14 17:04:46","gRemark":"","hp":"","gName":"快速货","notary":0,"gVolume":1,"reexamine":1,"rich":false,"applyId":5,"gsId":8,"vtCode":1,"bond":0,"guarantee":false}]
     * total : 1
     */

    private int pageSize;
    private int pageNo;
    private int totalPage;
    private int total;
    private List<FaileOrder> list;

    /**
     * Returns the stored list reference itself, or null if the field was never filled.
     */
    public List<FaileOrder> getList() {
        return list;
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
     * This is a non-static inner class, so each row needs an enclosing FailOrderList instance.
     */
    public class FaileOrder {
        /**
         * vlCode : VL0002
         * dArea : 221503
         * sourceTotal : 0
         * sArea : 220703
         * dCity : 221500
         * sProvince : 220000
         * tradeTotal : 0
         * gWeight : 1
         * sCity : 220700
         * dProvince : 220000
         * createTime : 2017-03-14 17:04:46
         * gRemark :
         * hp :
         * gName : 快速货
         * notary : 0
         * gVolume : 1
         * reexamine : 1
         * rich : false
         * applyId : 5
         * gsId : 8
         * vtCode : 1
         * bond : 0
         * guarantee : false
         */

        private String vlCode;
        /**
         * The six region fields are independent longs, and no link between them is enforced here.
         */
        private long dArea;
        private int sourceTotal;
        private long sArea;
        private long dCity;
        private long sProvince;
        private int tradeTotal;
        private String mobile;
        /**
         * gWeight and gVolume are ints, so fractional amounts cannot be stored. The sample shows 1
         * for each.
         */
        private int gWeight;
        private long sCity;
        private long dProvince;
        private String createTime;
        private String custName;
        /**
         * The sample has gRemark and hp as empty strings, so display code must treat empty the
         * same as null.
         */
        private String gRemark;
        private String hp;
        private String gName;
        private int notary;
        private int gVolume;
        private int reexamine;
        /**
         * rich and guarantee are booleans here, read through isRich and isGuarantee, whereas
         * DriverProfile holds rich as an int.
         */
        private boolean rich;
        private long applyId;
        private int gsId;
        /**
         * vtCode is an int, while vlCode is text, as the sample value VL0002 shows.
         */
        private int vtCode;
        private int bond;
        private boolean guarantee;

        public String getMobile() {
            return mobile;
        }

        public long getsProvince() {
            return sProvince;
        }

        public long getsCity() {
            return sCity;
        }

        public long getsArea() {
            return sArea;
        }

        public long getdProvince() {
            return dProvince;
        }

        public long getdCity() {
            return dCity;
        }

        public long getdArea() {
            return dArea;
        }

        public String getgName() {
            return gName;
        }

        public int getgWeight() {
            return gWeight;
        }

        public int getgVolume() {
            return gVolume;
        }

        public int getVtCode() {
            return vtCode;
        }

        public String getVlCode() {
            return vlCode;
        }

        public String getgRemark() {
            return gRemark;
        }

        public int getTradeTotal() {
            return tradeTotal;
        }

        public boolean isRich() {
            return rich;
        }

        public boolean isGuarantee() {
            return guarantee;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCustName() {
            return custName;
        }

        public String getHp() {
            return hp;
        }

        public int getReexamine() {
            return reexamine;
        }

        public int getSourceTotal() {
            return sourceTotal;
        }

        public int getGsId() {
            return gsId;
        }

        public long getApplyId() {
            return applyId;
        }

        public int getNotary() {
            return notary;
        }

        public int getBond() {
            return bond;
        }
    }
}
