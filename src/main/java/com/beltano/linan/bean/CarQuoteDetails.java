package com.beltano.linan.bean;

public class CarQuoteDetails {
     private String headPortrait;
     private String mobile	;//手机号
     private String customerId	;//客户id
     private String customerName;	//	客户名称
     /**
      * 0 means no role has been set yet, so do not treat 0 as either owner.
      */
     private int customerRole	;//	客户角色	int(32)	1：车主 2：货主 0：未设置
     private long quotedId;	//	议价ID	Long	
     private String remark	;//	描述信息
     private String quotedNo;	//	议价编号	String
     /**
      * Whole yuan as an int, so amounts below one yuan cannot be held.
      */
     private int quotedAmount	;//	议价金额	int(32)	单位：元
     /**
      * Kept as text in yyyy-MM-dd HH:mm:ss. Parse with that exact pattern before comparing times.
      */
     private String updateTime	;//	修改时间	dateTime	yyyy-MM-dd HH:mm:ss
     private String expiryTime	;//	过期时间	dateTime	yyyy-MM-dd HH:mm:ss
     private String expiryTip;	//	过期提示
     /**
      * 0 hides the button; no other value is documented.
      */
     private int bottonStatus	;//	按钮状态	Int(2)	0：不显示
     private int starLevel;//	星级
     private int decrementCount;
	public int getDecrementCount() {
		return decrementCount;
	}
	public String getCustomerId() {
		return customerId;
	}
	public String getHeadPortrait() {
		return headPortrait;
	}
	public String getMobile() {
		return mobile;
	}
	public String getCustomerName() {
		return customerName;
	}
	public int getCustomerRole() {
		return customerRole;
	}
	public long getQuotedId() {
		return quotedId;
	}
	public String getRemark() {
		return remark;
	}
	public String getQuotedNo() {
		return quotedNo;
	}
	public int getQuotedAmount() {
		return quotedAmount;
	}
	public String getUpdateTime() {
		return updateTime;
	}
	public String getExpiryTime() {
		return expiryTime;
	}
	public String getExpiryTip() {
		return expiryTip;
	}
	public int getBottonStatus() {
		return bottonStatus;
	}
	public int getStarLevel() {
		return starLevel;
	}
}
