/*
 * Holds one user's account and profile values as a plain Serializable bean, with a getter and
 * setter per field and no other logic. One constructor leaves every field unset and the other
 * fills only the id, user name and real name, so everything else is set afterwards through
 * setters. Apart from serialVersionUID, every field is an instance field that is not transient, so
 * Java serialization writes all of them.
 */
package com.beltano.linan.logic.userInfo;

import java.io.Serializable;

public class WjUser implements Serializable {

	/**
	 * Declared explicitly so the JVM does not compute a version from the class shape; changing it
	 * makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Boxed, so it stays null until set, and unboxing a null value to int throws
	 * NullPointerException.
	 */
	private Integer wjId;
	private String userName;
	private String realName;
	/**
	 * Also boxed and null by default, unlike rentStatus.
	 */
	private Integer wjType;
	private String idCardNo;
	private String password;
	/**
	 * Used under this name as written; it is a separate field from mobile and bindMobile.
	 */
	private String moblieAccount;
	private String auditStatus;
	private String idAddress;
	private String idHandheldPhoto;
	private String idPhoto;
	private String mobile;
	private String nativePlace;
	private String carAuditStatus;
	private String carAge;
	private String drivingLicenceNumber;
	private String drivingLicencePhoto;
	private String drivingLicenceType;
	private String drivingYears;
	private String mobileDrivingLicenceHeadPhoto;
	private String vehicleLicenseNumber;
	private String vehicleLicensePhoto;
	private String head;
	private String companyName;
	private String bindMobile;
	private String comAuditStatus;
	/**
	 * The three money values are kept as strings, and nothing here parses them or checks their
	 * format.
	 */
	private String freeMoney;
	private String accountBalance;
	private String giveBalance;
	private String userCreditLevel;
	/**
	 * The only primitive field, so it reads 0 rather than null when never set.
	 */
	private int rentStatus;
	private String brandStatus;
	private String walletPsw;
	private String hxUserName;

	/**
	 * Leaves every object field null and rentStatus at 0. Java deserialization does not run this
	 * constructor, because the class's direct superclass is Object.
	 */
	public WjUser() {

	}


	/**
	 * Sets only the three given values; every other field stays null and rentStatus stays 0.
	 */
	public WjUser(Integer wjId, String userName, String realName) {
		super();
		this.wjId = wjId;
		this.userName = userName;
		this.realName = realName;
	}

	public Integer getWjId() {
		return wjId;
	}

	/**
	 * Like every setter here, it assigns the argument directly, including null, with no
	 * validation.
	 */
	public void setWjId(Integer wjId) {
		this.wjId = wjId;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	/**
	 * Returns the boxed value, which may be null.
	 */
	public Integer getWjType() {
		return wjType;
	}

	public void setWjType(Integer wjType) {
		this.wjType = wjType;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getIdCardNo() {
		return idCardNo;
	}

	public void setIdCardNo(String idCardNo) {
		this.idCardNo = idCardNo;
	}

	public String getPassword() {
		return password;
	}

	/**
	 * Stored and returned unchanged, and written out with the rest of the object when it is
	 * serialized.
	 */
	public void setPassword(String password) {
		this.password = password;
	}

	public String getMoblieAccount() {
		return moblieAccount;
	}

	public void setMoblieAccount(String moblieAccount) {
		this.moblieAccount = moblieAccount;
	}

	public String getAuditStatus() {
		return auditStatus;
	}

	public void setAuditStatus(String auditStatus) {
		this.auditStatus = auditStatus;
	}

	public String getIdAddress() {
		return idAddress;
	}


	public void setIdAddress(String idAddress) {
		this.idAddress = idAddress;
	}


	public String getIdHandheldPhoto() {
		return idHandheldPhoto;
	}


	public void setIdHandheldPhoto(String idHandheldPhoto) {
		this.idHandheldPhoto = idHandheldPhoto;
	}


	public String getIdPhoto() {
		return idPhoto;
	}


	public void setIdPhoto(String idPhoto) {
		this.idPhoto = idPhoto;
	}


	public String getMobile() {
		return mobile;
	}


	public void setMobile(String mobile) {
		this.mobile = mobile;
	}


	public String getNativePlace() {
		return nativePlace;
	}


	public void setNativePlace(String nativePlace) {
		this.nativePlace = nativePlace;
	}


	public String getCarAuditStatus() {
		return carAuditStatus;
	}


	public void setCarAuditStatus(String carAuditStatus) {
		this.carAuditStatus = carAuditStatus;
	}


	public String getCarAge() {
		return carAge;
	}


	public void setCarAge(String carAge) {
		this.carAge = carAge;
	}


	public String getDrivingLicenceNumber() {
		return drivingLicenceNumber;
	}


	public void setDrivingLicenceNumber(String drivingLicenceNumber) {
		this.drivingLicenceNumber = drivingLicenceNumber;
	}


	public String getDrivingLicencePhoto() {
		return drivingLicencePhoto;
	}


	public void setDrivingLicencePhoto(String drivingLicencePhoto) {
		this.drivingLicencePhoto = drivingLicencePhoto;
	}


	public String getDrivingYears() {
		return drivingYears;
	}


	public void setDrivingYears(String drivingYears) {
		this.drivingYears = drivingYears;
	}


	public String getMobileDrivingLicenceHeadPhoto() {
		return mobileDrivingLicenceHeadPhoto;
	}


	public void setMobileDrivingLicenceHeadPhoto(
			String mobileDrivingLicenceHeadPhoto) {
		this.mobileDrivingLicenceHeadPhoto = mobileDrivingLicenceHeadPhoto;
	}


	public String getVehicleLicenseNumber() {
		return vehicleLicenseNumber;
	}


	public void setVehicleLicenseNumber(String vehicleLicenseNumber) {
		this.vehicleLicenseNumber = vehicleLicenseNumber;
	}


	public String getVehicleLicensePhoto() {
		return vehicleLicensePhoto;
	}


	public void setVehicleLicensePhoto(String vehicleLicensePhoto) {
		this.vehicleLicensePhoto = vehicleLicensePhoto;
	}


	public String getHead() {
		return head;
	}


	public void setHead(String head) {
		this.head = head;
	}


	public String getCompanyName() {
		return companyName;
	}


	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}


	public String getBindMobile() {
		return bindMobile;
	}


	public void setBindMobile(String bindMobile) {
		this.bindMobile = bindMobile;
	}


	public String getComAuditStatus() {
		return comAuditStatus;
	}


	public void setComAuditStatus(String comAuditStatus) {
		this.comAuditStatus = comAuditStatus;
	}





	public String getDrivingLicenceType() {
		return drivingLicenceType;
	}


	public void setDrivingLicenceType(String drivingLicenceType) {
		this.drivingLicenceType = drivingLicenceType;
	}


	public String getFreeMoney() {
		return freeMoney;
	}


	public void setFreeMoney(String freeMoney) {
		this.freeMoney = freeMoney;
	}


	/**
	 * Returns the string exactly as stored; callers must convert it before doing any arithmetic.
	 */
	public String getAccountBalance() {
		return accountBalance;
	}


	public void setAccountBalance(String accountBalance) {
		this.accountBalance = accountBalance;
	}


	public String getGiveBalance() {
		return giveBalance;
	}


	public void setGiveBalance(String giveBalance) {
		this.giveBalance = giveBalance;
	}


	public String getUserCreditLevel() {
		return userCreditLevel;
	}


	public void setUserCreditLevel(String userCreditLevel) {
		this.userCreditLevel = userCreditLevel;
	}


	/**
	 * Returns 0 for a user whose rent status was never set.
	 */
	public int getRentStatus() {
		return rentStatus;
	}


	public void setRentStatus(int rentStatus) {
		this.rentStatus = rentStatus;
	}


	public String getBrandStatus() {
		return brandStatus;
	}


	public void setBrandStatus(String brandStatus) {
		this.brandStatus = brandStatus;
	}


	public String getWalletPsw() {
		return walletPsw;
	}


	public void setWalletPsw(String walletPsw) {
		// A plain assignment like every other setter; the value is kept as given.
		this.walletPsw = walletPsw;
	}


	public String getHxUserName() {
		return hxUserName;
	}


	public void setHxUserName(String hxUserName) {
		// Accepts null, which getHxUserName then returns as is.
		this.hxUserName = hxUserName;
	}

}
