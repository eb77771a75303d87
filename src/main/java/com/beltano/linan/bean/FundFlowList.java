/*
 * Paged list of fund flow rows: the outer object holds paging counters and a List of FundFlow.
 * Each row carries a trading name, type, state, target, amount and creation time, plus
 * list-display state. getWithdrawState maps tradingState to a label and sends any value outside 0
 * to 3 to the failure label. position, isFirst and isLast are absent from the sample rows and are
 * written through setters.
 */
package com.beltano.linan.bean;

import java.util.List;

public class FundFlowList {

    /**
     * data : [{"createDate":1489394115000,"name":"升级运费","orderNo":"<a style='font-size: 18px;color: red;font-weight: bold;' href='orderInfoApp.html?sourceOrderId=505'>H170312162152348522<\/a>","tradingType":17,"tradingState":3,"tradingAmount":0.01,"tradingTo":2,"id":771,"createDateStr":"2017年03月10日16时48分19秒","formateCreateDateStr":"2017-03-10 16:48:19"},{"createDate":1480307605000,"name":"转为零担货站","orderNo":"<a style='font-size: 18px;color: red;font-weight: bold;' href='orderInfoApp.html?sourceOrderId=349'>H161128163908428484<\/a>","tradingType":2,"tradingState":3,"tradingAmount":975.45,"tradingTo":2,"id":37,"createDateStr":"2016年11月28日16时46分45秒","formateCreateDateStr":"2016-11-28 16:46:45"},{"createDate":1478665470000,"name":"货站拒绝支付","orderNo":"<a style='font-size: 18px;color: red;font-weight: bold;' href='rejectInfoApp.html?orderId=212205'>J161109154130162621<\/a>","tradingType":6,"tradingState":2,"tradingAmount":1,"tradingTo":1,"id":16,"createDateStr":"2016年11月09日13时31分10秒","formateCreateDateStr":"2016-11-09 13:31:10"},{"createDate":1478665469000,"name":"线下融单","orderNo":"<a style='font-size: 18px;color: red;font-weight: bold;' href='batchListApp.html?mVehicelBatchId=30'>30<\/a>","tradingType":13,"tradingState":2,"tradingAmount":0,"tradingTo":1,"id":15,"createDateStr":"2016年11月09日13时31分09秒","formateCreateDateStr":"2016-11-09 13:31:09"},{"createDate":1478665453000,"name":"取消预约融单","orderNo":"<a style='font-size: 18px;color: red;font-weight: bold;' href='orderInfoApp.html?sourceOrderId=212205'>J161109154130162621<\/a>","tradingType":10,"tradingState":2,"tradingAmount":56,"tradingTo":2,"id":14,"createDateStr":"2016年11月09日13时30分53秒","formateCreateDateStr":"2016-11-09 13:30:53"},{"createDate":1478665430000,"name":"预约融单","orderNo":"<a style='font-size: 18px;color: red;font-weight: bold;' href='orderInfoApp.html?sourceOrderId=212205'>J161109154130162621<\/a>","tradingType":10,"tradingState":2,"tradingAmount":-56,"tradingTo":1,"id":13,"createDateStr":"2016年11月09日13时30分30秒","formateCreateDateStr":"2016-11-09 13:30:30"},{"createDate":1477631107000,"name":"司机认领融单","orderNo":"<a style='font-size: 18px;color: red;font-weight: bold;' href='orderInfoApp.html?sourceOrderId=414242'>S161028144524432363<\/a>","tradingType":10,"tradingState":2,"tradingAmount":28,"tradingTo":2,"id":11,"createDateStr":"2016年10月28日14时45分07秒","formateCreateDateStr":"2016-10-28 14:45:07"}]
     * pageSize : 10
     * pageNo : 1
     * totalPage : 8
     * total : 80
     */

    private int pageSize;
    /**
     * totalPage is stored, not computed. In the sample, a total of 80 at pageSize 10 gives 80 / 10
     * = 8 pages, matching the stored 8, but nothing here checks that match.
     */
    private int pageNo;
    private int totalPage;
    private int total;
    private List<FundFlow> data;

    public List<FundFlow> getData() {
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
     * This is a non-static inner class, so each row needs an enclosing FundFlowList. The sample
     * rows carry orderNo, which has no field here.
     */
    public class FundFlow {
        /**
         * createDate : 1489394115000
         * name : 升级运费
         * orderNo : <a style='font-size: 18px;color: red;font-weight: bold;' href='orderInfoApp.html?sourceOrderId=505'>H170312162152348522</a>
         * tradingType : 17
         * tradingState : 3
         * tradingAmount : 0.01
         * tradingTo : 2
         * id : 771
         * createDateStr : 2017年03月10日16时48分19秒
         * formateCreateDateStr : 2017-03-10 16:48:19
         */

        private long createDate;
        private String name;
        private int position;//新增的position，可以保存item原来的位置，以便删除时用
        private int tradingType;
        private int tradingState;
        /**
         * tradingAmount can be negative, as in one sample row with -56, so the sign must be kept
         * when the value is formatted.
         */
        private double tradingAmount;
        private int tradingTo;
        private int id;
        private String createDateStr;
        private String formateCreateDateStr;
        private String head;//前期头头单号
        private String headRelateOrder;//关联单号
        private String customerName;//目标名字
        private String targetName;

        public String getTargetName() {
            return targetName;
        }

        public String getHead() {
            return head;
        }

        public int getId() {
            return id;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getCreateDateStr() {
            return createDateStr;
        }

        public String getFormateCreateDateStr() {
            return formateCreateDateStr;
        }

        public String getHeadRelateOrder() {
            return headRelateOrder;
        }

        public int getTradingState() {
            return tradingState;
        }

        public String getWithdrawState() {
            // A new four-element array is built on every call. Indexes 0 and 1 hold the same
            // submit label, so states 0 and 1 look identical to the caller.
            String[] withdrawState = {"提交", "提交", "提现失败", "提现成功"};
            // The range check keeps the index within 0 to 3, so the lookup cannot throw
            // ArrayIndexOutOfBoundsException. For example, tradingState 3 returns the success
            // label, while -1 or 5 fall back to index 2.
            if (tradingState < 0 || tradingState > 3) {
                return withdrawState[2];//否则就返回提现失败
            } else {
                return withdrawState[tradingState];
            }
        }

        public int getTradingType() {
            return tradingType;
        }

        public long getCreateDate() {
            return createDate;
        }

        public double getTradingAmount() {
            return tradingAmount;
        }

        public int getTradingTo() {
            return tradingTo;
        }

        public String getName() {
            return name;
        }

        public int getPosition() {
            return position;
        }

        /**
         * Nothing else updates position, so it keeps whatever index was passed in the last call.
         */
        public void setPosition(int position) {
            this.position = position;
        }

        public boolean isFirst() {
            return isFirst;
        }

        public void setIsFirst(boolean isFirst) {
            this.isFirst = isFirst;
        }

        public boolean isLast() {
            return isLast;
        }

        public void setIsLast(boolean isLast) {
            this.isLast = isLast;
        }

        /**
         * Both flags default to false, so a row never passed through setIsFirst, setIsLast or
         * setFirstAndLast reads as neither first nor last.
         */
        private boolean isFirst;
        private boolean isLast;

        /**
         * Writes both flags in one call. For example, (true, true) marks the row as both first and
         * last.
         */
        public void setFirstAndLast(boolean isFirst, boolean isLast) {
            this.isFirst = isFirst;
            this.isLast = isLast;
        }
    }
}
