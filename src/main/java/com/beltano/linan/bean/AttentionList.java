/*
 * Holds one page of followed users: paging counters plus Attention entries. Each entry gives a
 * user's source and trade counts, level, guarantee flag and location text.
 */
package com.beltano.linan.bean;

import java.util.List;

public class AttentionList {
       
	   private int total;//	总记录数	int(32)	
	   private int totalPage;//	总页数	int(32)	
	   private int pageNo ;//	页号	Int(32)
	   private int pageSize ;// 每页数
	   /**
	    * Package-private with no setter, so only getData() or classes in the same package can
	    * reach this list. It stays null until assigned.
	    */
	   List<Attention> data;
	 
	 
	
	public class Attention{
		private int customerId;
		private String customerName;
		private int sourceTotal;
		private int tradeTotal;
		private String attentionSource;
		private int startLevel;
		private int guaranteeFlag;
		private String locationAddress;
		public String getCustomerName() {
			return customerName;
		}
		public int getGuaranteeFlag() {
			return guaranteeFlag;
		}
		public int getStartLevel() {
			return startLevel;
		}
		public String getAttentionSource() {
			return attentionSource;
		}
		public int getCustomerId() {
			return customerId;
		}
		public int getSourceTotal() {
			return sourceTotal;
		}
		public int getTradeTotal() {
			return tradeTotal;
		}
		public String getLocationAddress() {
			return locationAddress;
		}
	}
	
	public List<Attention> getData() {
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
