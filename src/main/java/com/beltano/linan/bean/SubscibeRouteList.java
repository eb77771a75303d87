/*
 * Holds one page of route subscriptions: the SubscibeRoute entries plus the counters that place
 * this page within the full result. The class declares only getters, so each field keeps its Java
 * default (null list, zero counters) unless something writes the private fields directly.
 * SubscibeRoute is a non-static inner class, so every route instance belongs to an enclosing
 * SubscibeRouteList.
 */
package com.beltano.linan.bean;

import java.util.List;

/*
 * 我的线路订阅
 */
public class SubscibeRouteList {
	/**
	 * May be null as well as empty, so callers check it before iterating.
	 */
	private List<SubscibeRoute> data;
	private int pageSize;
	private int pageNo;
	private int totalPage;
	private int total;
	public List<SubscibeRoute> getData() {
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
	 * Each route carries both numeric codes and display names for its start and destination at
	 * province, city and area level. The codes are read through ...Code getters and the names
	 * through ...Name getters.
	 */
	public class SubscibeRoute{
		private int id;                  					//id
		private int startProvinceCode;                      //	起运省编码
		private int startCityCode;                       //	起运市编码
		private int startAreaCode;                       //	起运区编码
		private int destProvinceCode;                   // 目的省编码
		private int destCityCode  ;                   //	目的市编码
		private int destAreaCode    ;                 //	目的区编码
		private String startProvince ;                  //  起运省
		private String startCity  ;                    //	起运市
		private String startArea ;                      //起运区
		private String destArea  ;                      //目的区
		private String destPovince  ;                     // 目的省
		private String destCity   ;                    //	目的市
		private int sourceNum;

		public int getStartAreaCode() {
			return startAreaCode;
		}
		/**
		 * Getter names do not match field names here: getStartAreaName returns startArea, and the
		 * getDestination... getters return the dest... fields.
		 */
		public String getStartAreaName() {
			return startArea;
		}
		public int getDestinationAreaCode() {
			return destAreaCode;
		}
		public String getDestinationAreaName() {
			return destArea;
		}
		public int getId() {
			return id;
		}
		public int getStartProvinceCode() {
			return startProvinceCode;
		}
		public int getStartCityCode() {
			return startCityCode;
		}
		public int getDestinationProvinceCode() {
			return destProvinceCode;
		}
		public int getDestinationCityCode() {
			return destCityCode;
		}
		public String getDestinationPovinceName() {
			return destPovince;
		}
		public String getDestinationCityName() {
			return destCity;
		}
		public String getStartProvinceName() {
			return startProvince;
		}
		public String getStartCityName() {
			return startCity;
		}
		public int getSourceNum() {
			return sourceNum;
		}
	}
	
}
