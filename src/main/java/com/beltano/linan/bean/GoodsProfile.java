/*
 * Read-only profile of a user with identity, contact, company, tax and licence fields plus role,
 * star level and review flags. Every field has a getter, and there is no setter or constructor.
 * Code outside the class can therefore fill an instance only by writing the private fields
 * directly, for example through reflection; otherwise each String reads null and each int reads 0.
 */
package com.beltano.linan.bean;

/**
 * 个人信息
 * 
 */
public class GoodsProfile {
	private String reasonFront;
	private int userRole;
	private int startLevel;
	private int reexamine;
	private String idPhoto;
	private String taxLicense;
	private String placeOrigin;
	/**
	 * registeredCapital is an int, so it cannot hold values above 2147483647, and no unit is
	 * applied to it here.
	 */
	private int registeredCapital;
	private String taxNo;
	/**
	 * gexamine, examine and reexamine are three separate ints, and nothing here links them.
	 */
	private int gexamine;
	private int examine;
	private String customerName;
	private String idAddress;
	private String headPortrait;
	private String idNumber;
	private String companyAddress;
	private String businessLicense;
	private String mobile;
	private String idCardOpposite;
	private String companyName;
	private String businessNo;
	public String getReasonFront() {
		return reasonFront;
	}

	public int getUserRole() {
		return userRole;
	}

	public String getCompanyAddress(){
		return companyAddress;
	}

	public int getExamine() {
		return examine;
	}

	public String getIdPhoto() {
		return idPhoto;
	}

	public String getTaxLicense() {
		return taxLicense;
	}

	public String getPlaceOrigin() {
		return placeOrigin;
	}

	public String getCompanyName() {
		return companyName;
	}

	public int getRegisteredCapital() {
		return registeredCapital;
	}

	public String getTaxNo() {
		return taxNo;
	}

	public int getGexamine() {
		return gexamine;
	}

	public String getBusinessLicense() {
		return businessLicense;
	}

	public String getBusinessNo() {
		return businessNo;
	}

	public String getCustomerName() {
		return customerName;
	}

	public String getHeadPortrait() {
		return headPortrait;
	}

	public String getIdAddress() {
		return idAddress;
	}

	public String getIdNumber() {
		return idNumber;
	}

	public String getMobile() {
		return mobile;
	}

	public int getStartLevel(){ return startLevel; }

	public String getIdCardOpposite(){ return  idCardOpposite;}

	public int getReexamine(){
		return  reexamine;
	}
}
