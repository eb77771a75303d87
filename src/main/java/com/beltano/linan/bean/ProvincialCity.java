/*
 * Province, city and area codes plus a detail address, and the only bean in this package with
 * setters, so it can be changed after creation. It is Serializable, so it can travel in an Intent
 * or Bundle. With no serialVersionUID declared, adding or renaming fields changes the computed id
 * and breaks reading older serialized copies.
 */
package com.beltano.linan.bean;

import java.io.Serializable;

/**
 * 省市区编码与详细地址（发布货源/车源的地点）
 */
public class ProvincialCity implements Serializable {

    private long provinceCode;
    private long cityCode;
    private long areaCode;
    private String destDetailAddress;

    public long getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(long provinceCode) {
        this.provinceCode = provinceCode;
    }

    public long getCityCode() {
        return cityCode;
    }

    public void setCityCode(long cityCode) {
        this.cityCode = cityCode;
    }

    public long getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(long areaCode) {
        this.areaCode = areaCode;
    }

    public String getDestDetailAddress() {
        return destDetailAddress;
    }

    public void setDestDetailAddress(String destDetailAddress) {
        this.destDetailAddress = destDetailAddress;
    }
}
