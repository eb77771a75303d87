/*
 * Lists app download entries, each pairing an apptype code with a URL. The public field and its
 * getter give the same list.
 */
package com.beltano.linan.bean;

import java.util.List;

public class AppDownload {
	public List<AppUrlInfo> appurlinfo;
	
	public class AppUrlInfo{
		private int apptype;//	App类型	int(32)	1：松哥松客
		//2：松哥车主
		//3：货主专业版
		//4：车主专业版
		private String appurl;
		public int getApptype() {
			return apptype;
		}
		public String getAppurl() {
			return appurl;
		}
	} 
	
	public List<AppUrlInfo> getAppurlinfo() {
		return appurlinfo;
	}
}
