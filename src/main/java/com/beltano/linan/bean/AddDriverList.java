/*
 * Holds one page of vehicles with their drivers. The outer object carries the paging counters, and
 * each nested AddDriver describes one vehicle and its driver. Neither class has a constructor or
 * setter, so fields keep Java defaults (0 or null) until something outside the class writes them.
 */
package com.beltano.linan.bean;

import java.util.List;

public class AddDriverList {
	   
	   private int total;//	总记录数	int(32)	
	   private int totalPage;//	总页数	int(32)	
	   /**
	    * No counter is derived from or checked against another, so a page with total 45 and
	    * pageSize 10 is not forced to report totalPage 5.
	    */
	   private int pageNo ;//	页号	Int(32)
	   private int pageSize ;// 每页数
	   private List<AddDriver> vehicleList;

	   public class AddDriver{
		   
		 	private int isAuth;//认证标志	Int(2)	0：未认证
   			//1：已认证
		    private int vehicleId; //车辆id	int(32)
		    private String licensePlate; //车牌号
		    private int vehicleType; //车辆类型
		    /**
		     * Length is in millimetres while width and height are in metres. A 4200 mm vehicle is
		     * therefore 4.2 m long when set beside a width of 2.1.
		     */
		    private int vehicleLong;//车辆长度	Int(32)	单位：mm
		    private double vehicleWidth;//	车辆宽度	double 单位米 
		    private double vehicleHeight;//	车辆高度	double 单位米
		    private double vehicleLoad;//车辆载重	double 单位吨
		    private double squareNumber;//	车辆面数	double 
		    private int isload;//	是否空闲状态	Int(2)	0：空闲
			private long driverCustomerId;  //司机用户Id
			private String driverMobile;  //司机手机号
			private String driverCustomerName; //司机姓名
			private String driverHeadPortrait;//司机头像
			public long getDriverCustomerId() {
				return driverCustomerId;
			}
			public String getDriverMobile() {
				return driverMobile;
			}
			public int getVehicleId() {
				return vehicleId;
			}
			public String getLicensePlate() {
				return licensePlate;
			}
			public int getVehicleType() {
				return vehicleType;
			}
			public int getVehicleLong() {
				return vehicleLong;
			}
			public double getVehicleWidth() {
				return vehicleWidth;
			}
			public double getVehicleHeight() {
				return vehicleHeight;
			}
			public double getVehicleLoad() {
				return vehicleLoad;
			}
			public double getSquareNumber() {
				return squareNumber;
			}
			public int getIsAuth() {
				return isAuth;
			}
			public int getIsload() {
				return isload;
			}
			public String getDriverHeadPortrait() {
				return driverHeadPortrait;
			}
			public String getDriverCustomerName() {
				return driverCustomerName;
			}
	   }
	   
	   public List<AddDriver> getVehicleList() {
		   return vehicleList;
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
