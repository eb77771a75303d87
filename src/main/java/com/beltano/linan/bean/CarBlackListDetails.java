/*
 * Describes one blacklist entry for a vehicle owner: when and why the owner was blacklisted,
 * identity and contact details, and the vehicle's type, length and plate. Most fields have a
 * getter and a setter that store the value as given, with no checks. blackTime and headPortrait
 * have getters only, so this class cannot set them.
 */
package com.beltano.linan.bean;

public class CarBlackListDetails {
   private long blackTime;	//	拉入黑名单时间	Long	
   private int id;	//	id	int(32)	
   private int customerId	;//	用户id	int(32)	
   /**
    * Any int is kept, so a value other than the listed 1 and 2 passes through the setter and
    * getter unchanged. Display code must handle it.
    */
   private int vehicleType;	//	车辆类别	int(32)	1:面包车  2：箱货车
   private String customerName;	//	车主名称	String(64)	
   private String mobile	;//手机号
   private String placeOrigin	;//籍贯
   private String licensePlate	;//车牌号
   private int vehicleLong	;//车长
   /**
    * The length limits for cause, causeDetail and mainContent are notes only. The setters accept
    * longer strings and null alike.
    */
   private String cause;	//	原因	String(64)	
   private String causeDetail	;//	详细原因	String(128)	
   private String mainContent	;//	主要内容	String(255)	
   private String idNumber;	 //	身份证	String(64)	
   private String headPortrait;	// 头像

   
	public String getHeadPortrait() {
		return headPortrait;
	}
	public int getVehicleType() {
		return vehicleType;
	}
	public void setVehicleType(int vehicleType) {
		this.vehicleType = vehicleType;
	}
	public int getVehicleLong() {
		return vehicleLong;
	}
	public void setVehicleLong(int vehicleLong) {
		this.vehicleLong = vehicleLong;
	}
	public void setLicensePlate(String licensePlate) {
		this.licensePlate = licensePlate;
	}
	public long getBlackTime() {
		return blackTime;
	}
	public void setPlaceOrigin(String placeOrigin) {
		this.placeOrigin = placeOrigin;
	}
	public void setMainContent(String mainContent) {
		this.mainContent = mainContent;
	}
	public void setCustomerId(int customerId) {
		this.customerId = customerId;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setCause(String cause) {
		this.cause = cause;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setIdNumber(String idNumber) {
		this.idNumber = idNumber;
	}
	public void setCauseDetail(String causeDetail) {
		this.causeDetail = causeDetail;
	}
	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}
	public String getLicensePlate() {
		return licensePlate;
	}
	public String getPlaceOrigin() {
		return placeOrigin;
	}
	public String getMainContent() {
		return mainContent;
	}
	public int getCustomerId() {
		return customerId;
	}
	public String getMobile() {
		return mobile;
	}
	public String getCause() {
		return cause;
	}
	public int getId() {
		return id;
	}
	public String getIdNumber() {
		return idNumber;
	}
	public String getCauseDetail() {
		return causeDetail;
	}
	public String getCustomerName() {
		return customerName;
	}
}
