/*
 * Combines paging counters with two independent lists: text track entries (TransTrack) and
 * positioned location records (LocHistotry). Nothing links a track entry to a location record.
 * Both inner classes are non-static, so their instances need an enclosing TransList.
 */
package com.beltano.linan.bean;

import java.util.List;

/**
 * 线下干线详情
 */
public class TransList {
	private int total;
	private int pageNo;
	private int totalPage;
	private int pageSize;
	private List<TransTrack> trackList;
	private List<LocHistotry> locationList;
	
	public int getTotal() {
		return total;
	}
	public int getPageNo() {
		return pageNo;
	}
	public int getTotalPage() {
		return totalPage;
	}
	public int getPageSize() {
		return pageSize;
	}
	public List<TransTrack> getTrackList() {
		return trackList;
	}
	public List<LocHistotry> getLocationList() {
		return locationList;
	}
	
	
	//轨迹列表
	public class TransTrack{
		private long id;
		private String trackInfo;
		/**
		 * Timestamp kept as a string, not parsed.
		 */
		private String createTime;
		
		public long getId() {
			return id;
		}
		public String getTrackInfo() {
			return trackInfo;
		}
		public String getCreateTime() {
			return createTime;
		}
		
	}
	
	//定位列表
	public class LocHistotry{
		private int locationId;
		private String locationAddress;
		private String locationTime;
		/**
		 * Latitude and longitude are separate doubles; locationTime beside them is text.
		 */
		private double latitude;
		private double longitude;
		
		public int getLocationId() {
			return locationId;
		}
		public String getLocationAddress() {
			return locationAddress;
		}
		public String getLocationTime() {
			return locationTime;
		}
		public double getLatitude() {
			return latitude;
		}
		public double getLongitude() {
			return longitude;
		}
		
	}
}
