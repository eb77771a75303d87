/*
 * Collects the strings for one verification record: ID card, vehicle and driving licenses, vehicle
 * photo, plate type and main line. Every field is a String with a getter and no setter.
 */
package com.beltano.linan.bean;

public class VerifyIdcard {

	private String idcardHP;
	private String vehicleLicense;//行驶证
	private String vehicleType;//车牌类型
	private String mainLine;//主营专线
	private String vehiclePhoto;//车辆照片
	private String drivingLicense;//驾驶证
	private String idcardPositive;//身份证
	
	public String getIdcardHP() {
		return idcardHP;
	}
	public String getVehicleLicense() {
		return vehicleLicense;
	}
	public String getVehicleType() {
		return vehicleType;
	}
	public String getMainLine() {
		return mainLine;
	}
	public String getVehiclePhoto() {
		return vehiclePhoto;
	}
	public String getDrivingLicense() {
		return drivingLicense;
	}
	public String getIdcardPositive() {
		return idcardPositive;
	}
	
	

}
