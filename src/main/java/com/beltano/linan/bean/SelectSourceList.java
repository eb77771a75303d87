/*
 * Holds a page of SelectSource rows plus paging counters. Each row mixes private fields, reachable
 * only through getters, with package-private fields that other classes in the package can read and
 * write directly. Several values appear in two forms, such as the dispatch and release dates as
 * both String and long, and vehicle type and length as both int code and String. The class keeps
 * each form separate and converts nothing between them.
 */
package com.beltano.linan.bean;

import java.util.List;

/**
 * @Description: 司机推的货源
 */
public class SelectSourceList {
    /**
     * Null until set. getData returns this same reference.
     */
    private List<SelectSource> data;
    private int pageSize;
    private int pageNo;
    private int totalPage;
    private int total;

    public List<SelectSource> getData() {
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

    public class SelectSource{
        /**
         * 货源id
         */
        long id;
        /**
         * 发货地:省、市、县
         */
        long startProvince;
        /**
         * startProvince and startCity are long, but startArea and the three destination codes are
         * int. Comparing a start code with a destination code therefore widens the int to long.
         */
        long startCity;
        int startArea;
        /**
         * 目的地:省、市、县
         */
        int destinationProvince;
        int destinationCity;
        int destinationArea;
        /**
         * 车辆类型:依据车辆类型字典表确定
         */
        private int vehicleType;
        /**
         * 要求车长:依据车长字典表确定
         */
        private int vehicleLong;
        /**
         * 货物名称:填写物品名称:如钢材、面粉、电器等
         */
        String goodsName;
        /**
         * 货物重量:填写货物重量:指货物的实重
         */
        double goodsWeight;
        /**
         * 重量单位:依据重量单位字典表确定
         */
        int weightUnit;

        /**
         * 发货时间:为发货日字符串格式
         */
        private String despatchDateStr;
        /**
         * 发货时间:毫秒加客户端能正确的转成正确的日期
         */
        long despatchDateString;
        /**
         * 发货时间:毫秒加客户端能正确的转成正确的日期
         */
        private long despatchDate;
        /**
         * 有效期至:为发货日字符串格式
         */
        private String releaseDateStr;
        /**
         * 有效期至:毫秒加客户端能正确的转成正确的日期
         */
        long releaseDateString;
        /**
         * 有效期至:毫秒加客户端能正确的转成正确的日期
         */
        long releaseDate;
        /**
         * 发布订单次数
         */
        private int sourceTotal;
        /**
         * 等级 0～5：0星-5星
         */
        private String startLevel;
        /**
         * 是否在订单中
         */
        private int isInOrder;
        /**
         * 车辆载重
         */
        private int vehicleLoad;
        /**
         * 车牌号
         */
        private String licensePlate;
        /**
         * 车辆类型字符串
         */
        private String vehicleTypeStr;
        /**
         * 车辆长度字符串
         */
        private String vehicleLongStr;
        /**
         *车主id
         */
        private int vehOwnerId;

        /**
         * vehOwnerId is int, while id is long, so it cannot hold a value above 2147483647.
         */
        public int getVehOwnerId() {
            return vehOwnerId;
        }

        public String getVehicleTypeStr() {
            return vehicleTypeStr;
        }

        /**
         * Returned as a String, so the 0 to 5 range in its field comment is not enforced. Callers
         * that parse it must handle null or non-numeric text.
         */
        public String getStartLevel() {
            return startLevel;
        }

        public String getVehicleLongStr() {
            return vehicleLongStr;
        }

        public String getDespatchDateStr() {
            return despatchDateStr;
        }

        public String getReleaseDateStr() {
            return releaseDateStr;
        }

        public int getSourceTotal() {
            return sourceTotal;
        }

        public int getVehicleLoad() {
            return vehicleLoad;
        }

        /**
         * despatchDateString and despatchDate are two long fields read independently, and nothing
         * checks that they agree. The same holds for releaseDateString and releaseDate.
         */
        public long getDespatchDateString() {
            return despatchDateString;
        }

        public long getReleaseDate() {
            return releaseDate;
        }

        public long getDespatchDate() {
            return despatchDate;
        }

        public long getId() {
            return id;
        }

        public long getStartProvince() {
            return startProvince;
        }

        public long getStartCity() {
            return startCity;
        }

        public int getStartArea() {
            return startArea;
        }

        public int getDestinationProvince() {
            return destinationProvince;
        }

        public int getDestinationCity() {
            return destinationCity;
        }

        public int getDestinationArea() {
            return destinationArea;
        }
        public int getVehicleType() {
            return vehicleType;
        }

        public int getVehicleLong() {
            return vehicleLong;
        }

        public String getGoodsName() {
            return goodsName;
        }

        /**
         * goodsWeight is a double here, while the other beans in this package store weight as int.
         */
        public double getGoodsWeight() {
            return goodsWeight;
        }

        public int getWeightUnit() {
            return weightUnit;
        }

        public long getReleaseDateString() {
            return releaseDateString;
        }

        public String getLicensePlate() {
            return licensePlate;
        }

        /**
         * isInOrder is an int, not a boolean, so callers compare numeric values.
         */
        public int getIsInOrder() {
            return isInOrder;
        }
    }
}
