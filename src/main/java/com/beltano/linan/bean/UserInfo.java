/*
 * Response wrapper: public message and status strings plus a public list of User records. User
 * fields are private with getters only.
 */
package com.beltano.linan.bean;

import java.util.List;

public class UserInfo {
	public String message;
	public String status;
	public List<User> data;
	
	public class User{
		private long customerId;
		private String headPortrait;
		private String customerName;
		/**
		 * Held as a long and returned unchanged by getStarLevel.
		 */
		private long starLevel;
		private String hxuid;
		public long getCustomerId() {
			return customerId;
		}
		public String getHeadPortrait() {
			return headPortrait;
		}
		public String getCustomerName() {
			return customerName;
		}
		public long getStarLevel() {
			return starLevel;
		}
		public String getHxuid() {
			return hxuid;
		}
	}
	
}
