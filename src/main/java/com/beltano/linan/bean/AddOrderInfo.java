/*
 * Groups the three parts of an order: vehicle owner, goods owner and goods. Each part is a nested
 * class reached through a getter and setter pair on the outer object. The outer object only stores
 * references, so a setter replaces the part and a getter returns that same instance; changes made
 * through it show up in the order. All three nested classes are inner, not static, so their
 * instances must be created from an existing AddOrderInfo, for example order.new GoodsEntity().
 */
package com.beltano.linan.bean;

public class AddOrderInfo {
	private VehicleOwnerEntity vehicleOwner;// 车主信息
	private GoodOwnerEntity goodOwner; //货主信息
	private GoodsEntity goods;//货物信息
	public void setGoodOwner(GoodOwnerEntity goodOwner) {
		this.goodOwner = goodOwner;
	}

	public void setGoods(GoodsEntity goods) {
		this.goods = goods;
	}

	public GoodOwnerEntity getGoodOwner() {
		return goodOwner;
	}

	public GoodsEntity getGoods() {
		return goods;
	}

	/**
	 * Origin and destination are each three int codes, for province, city and area. They are
	 * stored as passed, with no range check and no check that a city lies in the given province.
	 */
	public class GoodsEntity {
		private int customerId;
		private String goodsName; // 货物名称	String(64)
		/**
		 * Read this together with weightUnit. Per the field comment, goodsWeight 3 with weightUnit
		 * 2 means 3 tonnes (3000 kg), while the same 3 with unit 1 means 3 kg. No other unit code
		 * is rejected.
		 */
		private int goodsWeight; // 总计货物重量	int(32)	
		private int weightUnit; // 重量单位	int(32)	1：KG 2：吨
		private int startProvince; // 发货省
		private int startCity; //发货市
		private int startArea;//	发货区
		private int destinationProvince; // 收货省
		private int destinationCity; //收货市
		private int destinationArea; // 收货区
		public void setStartCity(int startCity) {
			this.startCity = startCity;
		}
		public void setDestinationProvince(int destinationProvince) {
			this.destinationProvince = destinationProvince;
		}
		public void setDestinationCity(int destinationCity) {
			this.destinationCity = destinationCity;
		}
		public void setStartArea(int startArea) {
			this.startArea = startArea;
		}
		public void setDestinationArea(int destinationArea) {
			this.destinationArea = destinationArea;
		}
		public void setStartProvince(int startProvince) {
			this.startProvince = startProvince;
		}
		public void setCustomerId(int customerId) {
			this.customerId = customerId;
		}
		public void setGoodsName(String goodsName) {
			this.goodsName = goodsName;
		}
		public void setGoodsWeight(int goodsWeight) {
			this.goodsWeight = goodsWeight;
		}
		public void setWeightUnit(int weightUnit) {
			this.weightUnit = weightUnit;
		}
		public int getStartCity() {
			return startCity;
		}
		public int getDestinationProvince() {
			return destinationProvince;
		}
		public int getDestinationCity() {
			return destinationCity;
		}
		public int getStartArea() {
			return startArea;
		}
		public int getDestinationArea() {
			return destinationArea;
		}
		public int getStartProvince() {
			return startProvince;
		}
		public int getCustomerId() {
			return customerId;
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
	}

	public class GoodOwnerEntity {
		private String customerName; // 货主名称	String(64)
		private int starLevel;   //货主星级
		private String idNumber; // 身份证	String(64)
		private String headPortrait;// 用户头像
		public void setStarLevel(int starLevel) {
			this.starLevel = starLevel;
		}
		public void setIdNumber(String idNumber) {
			this.idNumber = idNumber;
		}
		public void setHeadPortrait(String headPortrait) {
			this.headPortrait = headPortrait;
		}
		public String getCustomerName() {
			return customerName;
		}
		public int getStarLevel() {
			return starLevel;
		}
		public String getIdNumber() {
			return idNumber;
		}
		public String getHeadPortrait() {
			return headPortrait;
		}
	}
	
	public void setVehicleOwner(VehicleOwnerEntity vehicleOwner) {
		this.vehicleOwner = vehicleOwner;
	}

	public VehicleOwnerEntity getVehicleOwner() {
		return vehicleOwner;
	}

	public class VehicleOwnerEntity{
		 private String customerName;      // 车主名称	String(64)
		 /**
		  * The vehicle owner's level and customerId are held as double. An id read through
		  * getCustomerId() must be converted before it is compared with the int customerId of
		  * GoodsEntity.
		  */
		 private double startLevel;    // 车主星级
		 private String idNumber;   // 身份证	String(64)
		 private String headPortrait;  // 用户头像		    
		 private double customerId;    //用户id
		 
		 
		public String getCustomerName() {
			return customerName;
		}
		public void setCustomerId(double customerId) {
			this.customerId = customerId;
		}
		public void setStartLevel(double startLevel) {
			this.startLevel = startLevel;
		}
		public void setHeadPortrait(String headPortrait) {
			this.headPortrait = headPortrait;
		}
		public void setIdNumber(String idNumber) {
			this.idNumber = idNumber;
		}
		public double getCustomerId() {
			return customerId;
		}
		public double getStartLevel() {
			return startLevel;
		}
		public String getHeadPortrait() {
			return headPortrait;
		}
		public String getIdNumber() {
			return idNumber;
		}
	 }

}
