/*
 * Describes a single transaction's details: the goods source identity, load date, start and
 * destination as long region codes plus free-text detail addresses, goods weight and volume with
 * separate unit codes, vehicle codes, order id, receipt flag, cost figures, pay type and a loading
 * phone number. Each field is private and exposed only through a getter. Nothing here assigns a
 * value, so each field keeps its Java default (0 or null) until written directly.
 */
package com.beltano.linan.bean;

/**
 * 交易详情
 */
public class TransDetails {
	private long goodsSourceId;
	private String goodsSourceNo;
	/**
	 * Kept as text; nothing in this class parses it into a date.
	 */
	private String loadDate;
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
	 * Whole-number weight interpreted through weightUnit; the int type cannot hold fractional
	 * weights.
	 */
	private int goodsWeight;
	private int weightUnit;
	private int goodsVolume;
	private int volumeUnit;
	private int vehicleType;
	private int vehicleLong;
	private long orderId;
	/**
	 * An int flag rather than a boolean; getIsReceipt returns the raw number.
	 */
	private int isReceipt;
	/**
	 * totalTreight and informationCost are plain ints, and no currency or scale is applied to them
	 * here.
	 */
	private int totalTreight;
	private int informationCost;
	private String remark;
	private int payType;
	private String loadMobile;
	
	public long getGoodsSourceId() {
		return goodsSourceId;
	}
	public String getGoodsSourceNo() {
		return goodsSourceNo;
	}
	public String getLoadDate() {
		return loadDate;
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
	public int getIsReceipt() {
		return isReceipt;
	}
	public int getTotalTreight() {
		return totalTreight;
	}
	public int getInformationCost() {
		return informationCost;
	}
	public String getRemark() {
		return remark;
	}
	public int getPayType() {
		return payType;
	}
	public String getLoadMobile() {
		return loadMobile;
	}
	
}
