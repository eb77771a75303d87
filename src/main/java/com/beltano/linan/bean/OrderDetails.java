/*
 * Groups an order's detail records with the start and destination region codes of its goods. Two
 * fields, data and orderInfo, share the OrderDetail type but are read independently, so the caller
 * chooses which one to use and handles null for whichever was not filled. All classes here have
 * getters only, so unset fields keep Java defaults (0, 0.0, false, null). Both inner classes are
 * non-static.
 */
package com.beltano.linan.bean;

public class OrderDetails {
    /**
     * data and orderInfo are separate references that may point to the same object, to different
     * objects, or be null. Nothing in this class relates them.
     */
    private OrderDetail data;
    private OrderDetail orderInfo;
    private GoodsInfo goodsInfo;

    public OrderDetail getData() {
        return data;
    }

    public OrderDetail getOrderInfo() {
        return orderInfo;
    }

    public GoodsInfo getGoodsInfo() {
        return goodsInfo;
    }

    /**
     * 订单的货源起止地编码
     */
    public class GoodsInfo {
        /**
         * These six long codes sit beside the sProvince to dArea fields of OrderDetail but are
         * separate values, and nothing here keeps the two sets in step.
         */
        private long startProvince;
        private long startCity;
        private long startArea;
        private long destinationProvince;
        private long destinationCity;
        private long destinationArea;

        public long getStartProvince() {
            return startProvince;
        }

        public long getStartCity() {
            return startCity;
        }

        public long getStartArea() {
            return startArea;
        }

        public long getDestinationProvince() {
            return destinationProvince;
        }

        public long getDestinationCity() {
            return destinationCity;
        }

        public long getDestinationArea() {
            return destinationArea;
        }
    }

    public class OrderDetail{
        private long orderId;
        /**
         * Both times are plain Strings, so this class does no parsing or ordering. completeTime
         * reads null until it is set.
         */
        private String createTime; // 订单生成时间
        private String completeTime; // 订单完成时间
        private long agentId;
        private String orderNO;
        private String dispatchPicUrl;
        private int gsId;
        private String custName;
        private String hp; // 头像
        private String mobile;
        /**
         * cost, pay and counterFee are double, so arithmetic on them can carry binary rounding
         * error, e.g. 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double cost;
        private double pay;
        private double counterFee; // 保障金
        private int statusId;
        /**
         * The getters keep the field's lowercase first letter, as in getsProvince and getdArea, so
         * search for those exact names rather than getSProvince.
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
        /**
         * The destMult values are Strings, while the single destination codes above are long. The
         * class does not link the two forms.
         */
        private String destMultProvince;
        private String destMultCity;
        private String destMultArea;
        private int reexamine;
        private int tradeTotal;
        /**
         * These boolean fields are read through isRich and isGuarantee, not get-prefixed methods.
         */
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

        public String getDispatchPicUrl() {
            return dispatchPicUrl;
        }

        public double getCounterFee() {
            return counterFee;
        }

        public String getDestMultProvince() {
            return destMultProvince;
        }

        public String getDestMultCity() {
            return destMultCity;
        }

        public String getDestMultArea() {
            return destMultArea;
        }

        public String getOrderNO() {
            return orderNO;
        }

        public long getAgentId() {
            return agentId;
        }
    }
}
