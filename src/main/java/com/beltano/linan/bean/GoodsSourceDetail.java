/*
 * Detail record of one goods source: dates as longs, start and destination as int province, city
 * and area IDs, a weight with a unit code, vehicle requirements, contact and company text,
 * counters and flags. Most fields can only be read; is_vip, amount and hxuid also have setters.
 */
package com.beltano.linan.bean;

/**
 * 货源详情
 * @ClassName: GoodsSourceDetail
 */
public class GoodsSourceDetail {
	private long despatchDate;//开始装车日期
	private int destinationArea;//目的地区ID
	private int destinationCity;//目的地中市ID
	private int destinationProvince;//目的地州省ID
	private int bond;//保证金
	private int id;//货源Id
	private int customerId;//客户Id
	/**
	 * despatchDate and releaseDate are plain longs, and this class does not convert or format
	 * them.
	 */
	private long releaseDate;//发布日期
	private int weightUnit;//重量单位
	private double goodsWeight;//货源重量
	private int vehicleType;//所需车型
	private int vehicleLong;//车长
	private String mobile	;//手机号码
	private String customerName;//联系人	string
	private String companyName;//公司名称	string
	private String companyAddress;//公司地址	string
	private String remark;//说明	string
	private int commentTotal;//总评论数	int
	private int  isAttention;//是否已关注	1是 0否
	private int isEvaluate;//是否已评论	1是 0否
	private int startArea;//所在地 区ID
	private int startCity;//所在地 市ID
	private int startProvince;//所在地 州省ID
	/**
	 * is_vip and amount are Strings, while the similar flags isAttention and isEvaluate are ints,
	 * so code that reads them has to treat the two kinds differently.
	 */
	private String is_vip	;//是否vip	string	1是 0否
	private String amount	;//支付保证金金额/元	string
	private String goodsName;// 货品名称	string
	private String hxuid	;//环信ID	string

	/**
	 * The accessor names form a bean property called hxUuid while the field is named hxuid. Tools
	 * that map by getter and setter names see hxUuid, and tools that map by field name see hxuid.
	 */
	public String getHxUuid() {
		return hxuid;
	}

	public void setHxUuid(String hxUid) {
		this.hxuid = hxUid;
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

	public int getStartProvince() {
		return startProvince;
	}

	public int getStartCity() {
		return startCity;
	}

	public int getStartArea() {
		return startArea;
	}

	public int getWeightUnit() {
		return weightUnit;
	}

	public double getGoodsWeight() {
		return goodsWeight;
	}

	public String getGoodsName(){
		return goodsName;
	}

	public long getDespatchDate() {
		return despatchDate;
	}

	public int getBond() {
		return bond;
	}

	public int getId() {
		return id;
	}

	public int getCustomerId() {
		return customerId;
	}

	public long getReleaseDate() {
		return releaseDate;
	}

	public int getVehicleLong() {
		return vehicleLong;
	}

	public int getVehicleType() {
		return vehicleType;
	}

	public String getMobile() {
		return mobile;
	}

	public String getCustomerName() {
		return customerName;
	}

	public String getCompanyName() {
		return companyName;
	}

	public String getCompanyAddress() {
		return companyAddress;
	}

	public String getRemark() {
		return remark;
	}

	public int getCommentTotal() {
		return commentTotal;
	}

	public int getIsAttention() {
		return isAttention;
	}

	public int getIsEvaluate() {
		return isEvaluate;
	}


	public String getIs_vip() {
		return is_vip;
	}

	public void setIs_vip(String is_vip) {
		this.is_vip = is_vip;
	}

	/**
	 * amount is text, so this class does no number parsing or rounding on it.
	 */
	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}
}
