/*
 * Holds one page of trading records with the usual paging counters. Each TradingRecord stores
 * start and destination as integer region codes only, with no display names, alongside vehicle,
 * owner and goods details. Apart from the data list, fields are private with getters only, so they
 * keep Java defaults unless written directly.
 */
package com.beltano.linan.bean;

import java.util.List;

public class TradingRecordList {
	/**
	 * Package-private, unlike the paging fields, so code in com.beltano.linan.bean can read or
	 * replace the list directly, bypassing the getter.
	 */
	List<TradingRecord> data;
	
	private int pageSize;
	private int pageNo;
	private int totalPage;
	private int total;
	
	public List<TradingRecord> getData() {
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
	 * Non-static inner class, so an instance needs an enclosing TradingRecordList. Location fields
	 * hold codes, not names; getStartProvince, for example, returns an int.
	 */
	public class TradingRecord{
		private int id;                    //        Integer
		private String licensePlate;        //        车牌号	String
		private String vehOwnerName;       //       车主姓名	String
		/**
		 * Integer unit code that applies to goodsWeight; this class never maps the code to a unit
		 * name.
		 */
		private int weightUnit;              //      货物单位	Integer
		private String goodsName;            //      货物名称
		private double goodsWeight;       //         货物重量
		/**
		 * Held as a long; getDespatchDate returns it as stored, with no conversion to a date type.
		 */
		private long despatchDate;            //     发车时间
		private int startProvince;          //       起运省
		private int startCity;              //      起运市
		private int startArea;            //      区起运区
		private int destinationProvince;    //      目的省
		private int destinationCity;        //      目的市
		private int destinationArea;
		/**
		 * Read through getGooOwnerName, which uses the same spelling as the field.
		 */
		private String gooOwnerName;         //       货主姓名
		public String getGooOwnerName() {
			return gooOwnerName;
		}
		public String getVehOwnerName() {
			return vehOwnerName;
		}
		public int getId() {
			return id;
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
		public long getDespatchDate() {
			return despatchDate;
		}
		public String getGoodsName() {
			return goodsName;
		}
		public double getGoodsWeight() {
			return goodsWeight;
		}
		public int getWeightUnit() {
			return weightUnit;
		}
		public String getLicensePlate() {
			return licensePlate;
		}

	}
}
