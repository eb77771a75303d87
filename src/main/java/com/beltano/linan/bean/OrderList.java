/*
 * Holds one page of Order rows with paging counters, read through getters only. Order carries
 * nearly the same fields as OrderDetails.OrderDetail, but it is a separate class. It adds bond and
 * notary, and it lacks orderNO, dispatchPicUrl and the destMult fields, so the two cannot be used
 * interchangeably. Order is a non-static inner class.
 */
package com.beltano.linan.bean;

import java.util.List;

public class OrderList {
    /**
     * The paging counters are independent values. For example, a pageNo of 5 with a totalPage of 3
     * is stored as given, because nothing here checks them against each other or against the list
     * size.
     */
    private int total;
    private int pageNo;
    private int totalPage;
    private int pageSize;
    /**
     * Null until set. getList returns this same reference, not a copy.
     */
    private List<Order> list;

    public int getTotal() {
        return total;
    }

    public List<Order> getList() {
        return list;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * A row whose ids are long, amounts double, and region and vehicle codes long or int. Every
     * member has a getter and none has a setter.
     */
    public class Order {
        private long orderId;
        private String createTime; // 订单生成时间
        private String completeTime; // 订单完成时间
        private long agentId;
        private int gsId;
        private String custName;
        private String hp; // 头像
        private String mobile;
        /**
         * cost, pay and counterFee are double, so summing them can introduce binary rounding
         * error.
         */
        private double cost;
        private double pay;
        private double counterFee; // 保障金
        private int statusId;
        /**
         * The getters keep the lowercase prefix letter, as in getsProvince, getdCity and getgName.
         */
        private long sProvince; // 发货省
        private long sCity; // 发货市
        private long sArea; // 发货地区
        private long dProvince; // 目的省
        private long dCity; // 目的市
        private long dArea; // 目的地区
        private String cAddress;
        private String gName; // 货物名称
        private int gWeight; // 货物重量
        private int gVolume; // 货物体积
        private int vtCode; // 交通工具Code
        private String vlCode; // 车长Code
        private String gRemark; // 货物备注
        private int reexamine; // 复核次数
        /**
         * bond and notary are plain ints read by getBond and getNotary. This class defines no
         * meaning for their values.
         */
        private int bond;
        private int notary;
        private int tradeTotal;
        private boolean rich; // 是否是会员
        private boolean guarantee; // 是否有保障金

        private int sourceTotal; // 发过的货源数量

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

        public String getCompleteTime() {
            return completeTime;
        }

        public int getStatusId() {
            return statusId;
        }

        public String getcAddress() {
            return cAddress;
        }

        public double getPay() {
            return pay;
        }

        public double getCost() {
            return cost;
        }

        public long getOrderId() {
            return orderId;
        }

        public double getCounterFee() {
            return counterFee;
        }

        public int getNotary() {
            return notary;
        }

        public int getBond() {
            return bond;
        }

        public long getAgentId() {
            return agentId;
        }
    }
}
