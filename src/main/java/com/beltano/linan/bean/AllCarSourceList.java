/*
 * Carries one page of vehicle-source listings: paging counters plus a list of CarSource entries.
 * Each entry is a read-only set of text fields describing a source, its route and its owner. There
 * is no constructor or setter, so values stay null or 0 until filled from outside the class.
 */
package com.beltano.linan.bean;

import java.util.List;

public class AllCarSourceList {
   
	 private int total;//	总记录数	int(32)	
	   private int totalPage;//	总页数	int(32)	
	   private int pageNo ;//	页号	Int(32)
	   private int pageSize ;// 每页数
	   /**
	    * Null until filled. getData() returns this list itself, so callers should check for null
	    * and should know that edits to the returned list change the list held here.
	    */
	   private List<CarSource> data;
	public class CarSource{
		private String customerName; //车源名称
		private int id;//车源id
		/**
		 * Every CarSource field except id is a String, even those holding lengths, distances,
		 * counts and ids. Callers must parse them and handle null or unparseable text before any
		 * arithmetic.
		 */
		private String vehicleType; //车类型描述
		private String vehicleLong; //车长度
		private String tradeTotal;
		private String mobile;
		private String destinationArea;
		private String destinationCity;
		private String startArea;
		private String startCity;
		private String destinationProvince;
		private String startProvince;
		private String hx;
		private String distance;
		private String squareNumber;
		private String dateStr; 
		private String sourceTotal;
		private String head;
		private String level;
		private String userRole;
		private String destination;
		private String start;
		private String customerId;
		public String getStart() {
			return start;
		}
		public String getDestination() {
			return destination;
		}
		public String getUserRole() {
			return userRole;
		}
		public String getLevel() {
			return level;
		}
		public String getHead() {
			return head;
		}
		public String getSourceTotal() {
			return sourceTotal;
		}
		public String getDateStr() {
			return dateStr;
		}
		public String getSquareNumber() {
			return squareNumber;
		}
		public String getDistance() {
			return distance;
		}
		public String getHx() {
			return hx;
		}
		public String getStartCity() {
			return startCity;
		}
		public String getDestinationProvince() {
			return destinationProvince;
		}
		public String getStartArea() {
			return startArea;
		}
		public String getStartProvince() {
			return startProvince;
		}
		public String getMobile() {
			return mobile;
		}
		public String getTradeTotal() {
			return tradeTotal;
		}
		public String getDestinationCity() {
			return destinationCity;
		}
		public String getDestinationArea() {
			return destinationArea;
		}
		public int getId() {
			return id;
		}
		public String getVehicleLong() {
			return vehicleLong;
		}
		public String getVehicleType() {
			return vehicleType;
		}
		public String getCustomerName() {
			return customerName;
		}
		public String getCustomerId() {
			return customerId;
		}
		
	}
	public List<CarSource> getData() {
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
}
