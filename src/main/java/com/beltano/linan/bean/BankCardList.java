/*
 * Holds one page of bank card entries with paging counters. Each BankCard gives card number,
 * holder, bank name, verification state and time, read through getters only.
 */
package com.beltano.linan.bean;

import java.util.List;

public class BankCardList {
       private int total;//	总记录数	int(32)	
	   private int totalPage;//	总页数	int(32)	
	   private int pageNo ;//	页号	Int(32)
	   private int pageSize ;// 每页数
	   private List<BankCard> data;

	  public class BankCard{
		  private String bankCard;//银行卡号
		  private String customerName;//	姓名	String(64)	
		  private String bankName;//所在银行名称	String(64)	
		  /**
		   * Stored as a plain int, so a value outside the listed 0, 1 and 2 is kept and returned
		   * unchanged. Callers should handle such values explicitly.
		   */
		  private int verificationState;//认证状态	Int(2)	0:认证中
					//1：认证通过
					//2：认证失败	
		  private long verificationTime;//	认证时间	long(64)
		  private int id;//ID
		public int getId() {
			return id;
		}
		public String getCustomerName() {
			return customerName;
		}
		public int getVerificationState() {
			return verificationState;
		}
		public String getBankName() {
			return bankName;
		}
		public long getVerificationTime() {
			return verificationTime;
		}
		public String getBankCard() {
			return bankCard;
		}
		  
	  }
	  
	public List<BankCard> getData() {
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
