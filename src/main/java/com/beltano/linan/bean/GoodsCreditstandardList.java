/*
 * Carries one page of credit-rating list results: the item list plus page size, page number, page
 * count and total count, each stored as given. Items are instances of the inner
 * GoodsCreditstandard class, a summary row with name, company, place, star level, total score,
 * trade count and a guarantee flag.
 */
package com.beltano.linan.bean;

import java.util.List;

public class GoodsCreditstandardList {
	/**
	 * Stores and returns the caller's list reference without copying it, and it is null until
	 * setData is called.
	 */
	private List<GoodsCreditstandard> data;
	/**
	 * pageSize, pageNo, totalPage and total are not checked against each other or against
	 * data.size(). For example, total 45 with pageSize 10 is not turned into totalPage 5 here.
	 */
	private int pageSize;
	private int pageNo;
	private int totalPage;
	private int total;
	public List<GoodsCreditstandard> getData() {
		return data;
	}
	public void setData(List<GoodsCreditstandard> data) {
		this.data = data;
	}
	public int getPageSize() {
		return pageSize;
	}
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	public int getPageNo() {
		return pageNo;
	}
	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}
	public int getTotalPage() {
		return totalPage;
	}
	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}
	public int getTotal() {
		return total;
	}
	public void setTotal(int total) {
		this.total = total;
	}
	/**
	 * Non-static inner class, so an instance needs an enclosing GoodsCreditstandardList and is
	 * created as outer.new GoodsCreditstandard().
	 */
	public class GoodsCreditstandard{
		private int customerId;
		private String customerName;
		private int startLevel;
		private String companyName;
		private String companyAddress;
		private String placeOrigin;
		private int sumScore;
		private int tradeTotal;
		private int guaranteeFlag;
		public void setGuaranteeFlag(int guaranteeFlag){
			this.guaranteeFlag=guaranteeFlag;
		}
		public void setPlaceOrigin(String placeOrigin){
			this.placeOrigin=placeOrigin;
		}
		public void setCompanyName(String companyName){
			this.companyName=companyName;
		}
		public void setCompanyAddress(String companyAddress){
			this.companyAddress=companyAddress;
		}
		public void setSumScore(int sumScore){
			this.sumScore=sumScore;
		}
		public void setCustomerId(int customerId){
			this.customerId=customerId;
		}
		public void setStartLevel(int startLevel){
			this.startLevel=startLevel;
		}
		public void setCustomerName(String customerName){
			this.customerName=customerName;
		}
		public void setTradeTotal(int tradeTotal){
			this.tradeTotal=tradeTotal;
		}
		public int getGuaranteeFlag(){
			return guaranteeFlag;
		}
		public String getPlaceOrigin(){
			return placeOrigin;
		}
		public String getCompanyName(){
			return companyName;
		}
		public String getCompanyAddress(){
			return companyAddress;
		}
		public int getSumScore(){
			return sumScore;
		}
		public int getCustomerId(){
			return customerId;
		}
		public int getStartLevel(){
			return startLevel;
		}
		public String getCustomerName(){
			return customerName;
		}
		public int getTradeTotal(){
			return tradeTotal;
		}
	}

}
