/*
 * Read-only page of quotes made of page counters and a list of QuoteList entries. Each entry holds
 * the quoting customer's details, the quote number and amount, times as text, a tip, a button
 * status and a star level. Only getters exist, so the contents come from direct field writes.
 */
package com.beltano.linan.bean;

import java.util.List;

public class GoodsQuoteList {
	private int pageSize ;
	private int pageNo ;
	private int totalPage ;
	private int total ;
	/**
	 * getQuotedList returns this reference itself, which stays null unless the field is written.
	 */
	private List<QuoteList> quotedList;
	public List<QuoteList> getQuotedList() {
		return quotedList;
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
	 * Non-static inner class, so each instance holds a reference to its enclosing GoodsQuoteList
	 * and is created as outer.new QuoteList().
	 */
	public class QuoteList{
		private long customerId;
		private String headPortrait;
		private String mobile;
		private String customerName;
		private int customerRole;
		private long quotedId;
		private String remark;
		private String quotedNo;
		private int quotedAmount;
		private String updateTime;
		private String expiryTime;
		private String expiryTip;
		private int bottonStatus;
		private int starLevel;
		public long getCustomerId() {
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
	
}
