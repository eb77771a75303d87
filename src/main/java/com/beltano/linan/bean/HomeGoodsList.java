/*
 * Holds one page of goods-source listings: the outer object carries the paging counters and the
 * list, and each HomeGood carries one listing's route, goods, vehicle, publisher and rating
 * fields. Nothing in either class computes or checks a value. Every getter returns its field as
 * stored, so an unset field reads as null, 0 or 0.0. Most place data comes in pairs: a code field
 * read through a get…Code method, and a display-text field (the …Str name) read through a get…Name
 * method.
 */
package com.beltano.linan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Paging wrapper with no setters or constructor, so its fields hold only what is assigned to them
 * directly.
 */
public class HomeGoodsList {

    /**
     * Returned by getData as the same list reference, not a copy, so callers that change it change
     * this object; it is null when nothing was assigned.
     */
    List<HomeGood> data;
    int pageNo;
    int pageSize;
    /**
     * total and totalPage are stored independently; no code here checks that totalPage agrees with
     * total and pageSize.
     */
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

    public List<HomeGood> getData() {
        return data;
    }

    /**
     * Non-static inner class, so every HomeGood holds an implicit reference to an enclosing
     * HomeGoodsList and can only be created through one.
     */
    public class HomeGood implements Serializable {
        private int id;
        // 用户头像
        private String headPortrait;
        /**
         * Kept apart from headPortrait; getCustomerPhoto and getHeadPortrait return different
         * fields.
         */
        private String customerPhoto;
        // 起始地区
        private String startArea;
        // 起始地区名称
        private String startAreaStr;
        // 起始城市
        private String startCity;
        // 起始城市名称
        private String startCityStr;
        // 目的地区
        private String destinationArea;
        // 目的地区名称
        private String destinationAreaStr;
        // 目的地城市名称
        private String destinationCityStr;
        // 目的地城市
        private String destinationCity;
        // 起始地址省编码
        private String startProvince;
        // 起始地址省编码文字
        private String startProvinceStr;
        // 目的地址省编码
        private String destinationProvince;
        // 目的地址省编码文字
        private String destinationProvinceStr;
        // 货源Id
        private int gooSourceId;
        // 用户id
        private long customerId;
        // 用户角色id
        private int userRole;
        // vip标识
        private int isVip;
        // 诚信标识
        private int reputation;
        /**
         * Same field name and type as Login.CustomerInfo.hxUuid.
         */
        private String hxUuid;
        // 交易总数
        private int tradeTotal;
        // 手机号码
        private String mobile;
        // 是否接听电话
        private String isCall;
        // 发布货源总数
        private int sourceTotal;
        // 投诉抱怨总数
        private int complaintNum;
        // 货物名称
        private String goodsName;
        // 货车类型
        private String vehicleTypeName;
        // 货车长度
        private String vehicleLongName;
        // 拨打次数
        private int sumPageViews;
        // 可以发该货源的货主端类型
        private String canEnterprise;
        /**
         * Like canEnterprise, these are kept as raw strings; no method here parses them into
         * booleans.
         */
        private String canTeam;
        private String canBroker;
        private String canDriver;
        // 货物重量
        private int goodsWeight;
        // 货车类型id
        private int vehicleType;
        // 货车长度id
        private int vehicleLong;
        // 包车
        private int isInsurance;
        // 认证
        private int isAuthentication;
        /**
         * Integer flags exposed unchanged by getIsCompany and getIsBrandCompany.
         */
        private int isCompany;
        private int isBrandCompany;

        /**
         * Stored as text; nothing in this class parses it into a date.
         */
        private String packagingGoodsTime;
        private String customerName;

        /**
         * rich, guarantee, notary and bond also appear, with the same names and int type, on
         * IntentionalAgentList.IntentionalAgent.
         */
        private int rich;
        private int guarantee;
        private int notary;
        //保证金
        private int bond;

        /**
         * Text field kept alongside the numeric goodsWeight and goodsVolume; no code here derives
         * one from the others.
         */
        private String weightVolume;
        /**
         * releaseTime and releaseDateStr are separate strings with separate getters, and nothing
         * keeps them consistent.
         */
        private String releaseTime;
        // 交易双方距离
        private double distance;
        // 货物体积
        private int goodsVolume;
        // 发布时间
        private String releaseDateStr;
        /**
         * Text form stored next to the int reexamine; the two are read independently and are not
         * synchronized here.
         */
        private String reexamineStr;
        // 交易金额
        private double amount;

        private int reexamine;

        private int isNotarization;

        /**
         * The …Name getters return the …Str text fields, so getStartAreaName returns startAreaStr,
         * not the area code held in startArea.
         */
        public String getStartAreaName() {
            return startAreaStr;
        }

        public String getDestinationAreaName() {
            return destinationAreaStr;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        /**
         * Whether the publisher takes calls ("1" = yes).
         */
        public String getIsCall() {
            return isCall;
        }

        public String getHxUuid() {
            return hxUuid;
        }

        public String getCanDriver() {
            return canDriver;
        }

        public String getCanBroker() {
            return canBroker;
        }

        public String getCanTeam() {
            return canTeam;
        }

        public String getCanEnterprise() {
            return canEnterprise;
        }

        public String getDestinationProvinceName() {
            return destinationProvinceStr;
        }

        public String getWeightVolume() {
            return weightVolume;
        }

        public String getReleaseTime() {
            return releaseTime;
        }

        public String getVehicleTypeName() {
            return vehicleTypeName;
        }

        public String getVehicleLongName() {
            return vehicleLongName;
        }

        public String getCustomerName() {
            return customerName;
        }

        public double getDistance() {
            return distance;
        }

        public int getUserRole() {
            return userRole;
        }

        public String getPackagingGoodsTime() {
            return packagingGoodsTime;
        }

        public String getStartProvinceName() {
            return startProvinceStr;
        }

        public String getStartCityName() {
            return startCityStr;
        }

        /**
         * Returns the same destinationProvinceStr as getDestinationProvinceName, so the two
         * methods are interchangeable.
         */
        public String getDestinationPovinceName() {
            return destinationProvinceStr;
        }

        public String getDestinationCityName() {
            return destinationCityStr;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public int getGoodsWeight() {
            return goodsWeight;
        }

        public int getVehicleType() {
            return vehicleType;
        }

        public int getVehicleLong() {
            return vehicleLong;
        }

        public int getIsInsurance() {
            return isInsurance;
        }

        public int getIsNotarization() {
            return isNotarization;
        }

        public int getIsAuthentication() {
            return isAuthentication;
        }

        public int getIsCompany() {
            return isCompany;
        }

        public int getIsBrandCompany() {
            return isBrandCompany;
        }

        /**
         * Reads gooSourceId, the goods-source id, which is a different field from id returned by
         * getId.
         */
        public int getGoodSourceId() {
            return gooSourceId;
        }

        public int getReputation() {
            return reputation;
        }

        /**
         * getTransactionNum and getTradeTotal both return tradeTotal.
         */
        public int getTransactionNum() {
            return tradeTotal;
        }

        public String getMobile() {
            return mobile;
        }

        /**
         * Returns sourceTotal under a different name.
         */
        public int getReleaseNum() {
            return sourceTotal;
        }

        public String getCustomerPhoto() {
            return customerPhoto;
        }

        public int getComplaintNum() {
            return complaintNum;
        }

        public String getReleaseDateStr() {
            return releaseDateStr;
        }

        public String getReexamineStr() {
            return reexamineStr;
        }

        /**
         * The …Code getters return the raw area, city and province fields, the counterparts of the
         * …Name getters above.
         */
        public String getDestAreaCode() {
            return destinationArea;
        }

        public String getDestCityCode() {
            return destinationCity;
        }

        public String getDestProvinceCode() {
            return destinationProvince;
        }

        public String getStartAreaCode() {
            return startArea;
        }

        public String getStartCityCode() {
            return startCity;
        }

        public String getStartProvinceCode() {
            return startProvince;
        }

        public int getId() {
            return id;
        }

        public int getGoodsVolume() {
            return goodsVolume;
        }

        public long getCustomerId() {
            return customerId;
        }

        public int getIsVip() {
            return isVip;
        }

        public double getAmount() {
            return amount;
        }

        public int getReexamine() {
            return reexamine;
        }

        public int getTradeTotal() {
            return tradeTotal;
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

        public int getSumPageViews() {
            return sumPageViews;
        }
    }
}
