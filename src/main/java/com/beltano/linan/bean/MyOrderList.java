/*
 * Holds one page of order rows together with paging counters, wallet values and two system time
 * values. There is no constructor and no setter, so the private fields only change when code
 * writes them directly, for example through reflection. Until then every int reads 0 and every
 * reference reads null. Each row is an instance of the non-static inner OrderList, so no row can
 * exist without an enclosing MyOrderList.
 */
package com.beltano.linan.bean;

import java.util.List;

public class MyOrderList {
    /**
     * total, pageNo, totalPage and pageSize are stored independently, and nothing checks that they
     * agree. For example, total 25 with pageSize 10 implies 3 pages, but any totalPage value is
     * kept as given.
     */
    private int total;
    private int pageNo;
    private int totalPage;
    private int pageSize;
    /**
     * Null until set. getOrderList hands back this same reference without copying, so a caller
     * that modifies the list modifies the one held here.
     */
    private List<OrderList> orderList;
    private String walletPwd;
    /**
     * walletBalanceAmount, systemReceiptTime and systemConfirmTime are int, so they hold whole
     * numbers within the 32-bit range only. No unit conversion is done in this class.
     */
    private int walletBalanceAmount;
    private int systemReceiptTime;
    private int systemConfirmTime;

    public int getTotal() {
        return total;
    }

    /**
     * Callers should null-check the result before iterating, because the field is null when
     * nothing has filled it.
     */
    public List<OrderList> getOrderList() {
        return orderList;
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

    public String getWalletPwd() {
        return walletPwd;
    }

    public int getWalletBalanceAmount() {
        return walletBalanceAmount;
    }

    public int getSystemReceiptTime() {
        return systemReceiptTime;
    }

    public int getSystemConfirmTime() {
        return systemConfirmTime;
    }

    /**
     * Inside MyOrderList this name hides the top-level com.beltano.linan.bean.OrderList, so refer
     * to that class by its full name here. Because this is a non-static inner class, each instance
     * needs an enclosing MyOrderList, e.g. outer.new OrderList().
     */
    public class OrderList {
        /**
         * customerId, goodsSourceId and orderId are long, while most counters and codes below are
         * int. Keep that difference in mind when comparing or copying ids between fields.
         */
        private long customerId;
        private String headPortrait;
        private String customerName;
        private int customerRole;
        private int startLevel;
        /**
         * isAuth and the other is-prefixed members of this row are int, not boolean, so callers
         * test numeric values. This class defines no mapping for those values.
         */
        private int isAuth;
        private String mobile;
        private long goodsSourceId;
        private String goodsSourceNo;
        /**
         * Each end of the route has three long region codes (province, city, area) plus a
         * free-text detail address. The codes and the text are separate fields, and nothing here
         * keeps them consistent.
         */
        private long startProvinceCode;
        private long startCityCode;
        private long startAreaCode;
        private String startDetailAddress;
        private long destProvinceCode;
        private long destCityCode;
        private long destAreaCode;
        private String destDetailAddress;
        private String goodsName;
        /**
         * Weight and volume are stored next to their unit fields as separate ints. Nothing here
         * combines a value with its unit or converts between units.
         */
        private int goodsWeight;
        private int weightUnit;
        private int goodsVolume;
        private int volumeUnit;
        private int vehicleType;
        private int vehicleLong;
        private long orderId;
        private String orderNo;
        private int isDispute;
        private int isInsurance;
        private int isReceipt;
        private String receiptUrl;
        private int isComment;
        private int completeStatus;
        private int isCancel;
        private int isBrokerOrder;
        private int hasDriver;
        /**
         * informationCost, totalTreight and payAmount are int, so they cannot hold a fractional
         * part.
         */
        private int informationCost;
        private int totalTreight;
        /**
         * status and driverOrderStatus are independent ints, with no consistency check between
         * them.
         */
        private int status;
        private int driverOrderStatus;
        private int insuranceId;
        private int payType;
        private int payAmount;

        public long getCustomerId() {
            return customerId;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public String getCustomerName() {
            return customerName;
        }

        public int getCustomerRole() {
            return customerRole;
        }

        public int getStartLevel() {
            return startLevel;
        }

        public int getIsAuth() {
            return isAuth;
        }

        public String getMobile() {
            return mobile;
        }

        public long getGoodsSourceId() {
            return goodsSourceId;
        }

        public String getGoodsSourceNo() {
            return goodsSourceNo;
        }

        public long getStartProvinceCode() {
            return startProvinceCode;
        }

        public long getStartCityCode() {
            return startCityCode;
        }

        public long getStartAreaCode() {
            return startAreaCode;
        }

        public String getStartDetailAddress() {
            return startDetailAddress;
        }

        public long getDestProvinceCode() {
            return destProvinceCode;
        }

        public long getDestCityCode() {
            return destCityCode;
        }

        public long getDestAreaCode() {
            return destAreaCode;
        }

        public String getDestDetailAddress() {
            return destDetailAddress;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public int getGoodsWeight() {
            return goodsWeight;
        }

        public int getWeightUnit() {
            return weightUnit;
        }

        public int getGoodsVolume() {
            return goodsVolume;
        }

        public int getVolumeUnit() {
            return volumeUnit;
        }

        public int getVehicleType() {
            return vehicleType;
        }

        public int getVehicleLong() {
            return vehicleLong;
        }

        public long getOrderId() {
            return orderId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public int getIsDispute() {
            return isDispute;
        }

        public int getIsInsurance() {
            return isInsurance;
        }

        public int getIsReceipt() {
            return isReceipt;
        }

        public String getReceiptUrl() {
            return receiptUrl;
        }

        public int getIsComment() {
            return isComment;
        }

        public int getCompleteStatus() {
            return completeStatus;
        }

        public int getIsCancel() {
            return isCancel;
        }

        public int getIsBrokerOrder() {
            return isBrokerOrder;
        }

        public int getHasDriver() {
            return hasDriver;
        }

        public int getInformationCost() {
            return informationCost;
        }

        public int getTotalTreight() {
            return totalTreight;
        }

        public int getStatus() {
            return status;
        }

        public int getDriverOrderStatus() {
            return driverOrderStatus;
        }

        public int getInsuranceId() {
            return insuranceId;
        }

        public int getPayType() {
            return payType;
        }

        public int getPayAmount() {
            return payAmount;
        }
    }
}
