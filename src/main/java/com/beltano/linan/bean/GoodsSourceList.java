package com.beltano.linan.bean;

import java.util.List;

/**
 * These fields are package-private, so any class in com.beltano.linan.bean can read or write them
 * directly without going through the getters.
 */
public class GoodsSourceList {
	 int pageSize;//每页数量
	 int pageNo;//第几页
	 int totalPage;//总的页数
	int total;//总数
	List<GoodsSource> data;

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

	public List<GoodsSource> getData() {
		return data;
	}

	/**
	 * This is an inner class, not a static one. Every GoodsSource holds a reference to its
	 * GoodsSourceList, and outside code builds one as list.new GoodsSource().
	 */
	public class GoodsSource {
		 /**
		  * id is a long here but an int in GoodsSourceDetail, so narrowing it to int loses any
		  * value above 2,147,483,647.
		  */
		 long id;//主键Id
		long despatchDate;//开始装车日期
		int destinationArea;//目的地区ID
		int destinationCity;//目的地中市ID
		int destinationProvince;//目的地州省ID
		private int bond;//保证金

		/**
		 * startLevel is a float here but an int in the credit-standard beans. Casting it to int
		 * drops the fraction, so 4.5 becomes 4.
		 */
		float startLevel;
		int tradeTotal;
		int weightUnit;//重量单位
		double goodsWeight;//货源重量
		/**
		 * Despite its name, this field holds a long, not text.
		 */
		long releaseDateString;//发布日期
		int vehicleType;//所需车型
		int vehicleLong;//车长
		String mobile	;//手机号码
		String customerName;//姓名	string
		long customerId;//会员ID
		String goodsName;// 货品名称	string
		int startArea;//所在地 区ID
		int startCity;//所在地 市ID
		int startProvince;//所在地 州省ID
		private String is_vip	;//是否vip	string	1是 0否
		private String amount	;//支付保证金金额/元	string
		public long getDespatchDate() {
			return despatchDate;
		}

		public long getId() {
			return id;
		}

		public long getReleaseDateString() {
			return releaseDateString;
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

		public int getDestinationProvince() {
			return destinationProvince;
		}

		public int getDestinationCity() {
			return destinationCity;
		}

		public int getDestinationArea() {
			return destinationArea;
		}

		public String getGoodsName(){
			return goodsName;
		}

		public double getGoodsWeight() {
			return goodsWeight;
		}

		public int getWeightUnit() {
			return weightUnit;
		}

		public int getVehicleType() {
			return vehicleType;
		}

		public int getVehicleLong() {
			return vehicleLong;
		}

		public String getCustomerName() {
			return customerName;
		}

		public long getCustomerId() {
			return customerId;
		}

		public String getMobile() {
			return mobile;
		}

		public int getBond() {
			return bond;
		}

		public String getAmount() {
			return amount;
		}

		public void setAmount(String amount) {
			this.amount = amount;
		}

		public String getIs_vip() {
			return is_vip;
		}

		public void setIs_vip(String is_vip) {
			this.is_vip = is_vip;
		}

		public float getStartLevel() {
			return startLevel;
		}

		public int getTradeTotal() {
			return tradeTotal;
		}
	}
}
