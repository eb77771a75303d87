/*
 * Bundles a title, picture and detail URLs with a set of independent integer counters. No counter
 * is derived from another here, and the class declares only getters, so unset counters read as 0
 * and unset strings as null.
 */
package com.beltano.linan.bean;

public class TypeStatistics {
	private int count;
	private String title;
	private String pictureUrl;
	private String detailUrl;

	/**
	 * A separate field from count, and getCount and getCounts each return their own value.
	 */
	private int counts;
	private int tplGoodsSourceCount;
	private int tplCompleteCount;

	private int tplQuotedCount;
	private int tplPssingCount;
	private int tplRequestCount;
	private int reqNotaryOrderCount;
	private int ladingOrderCount;
	private int notaryOrderCount;
	/**
	 * Independent of title; each has its own getter.
	 */
	private String indexTitle;

	public String getIndexTitle() {
		return indexTitle;
	}

	public int getLadingOrderCount() {
		return ladingOrderCount;
	}

	public int getReqNotaryOrderCount() {
		return reqNotaryOrderCount;
	}

	public int getTplQuotedCount() {
		return tplQuotedCount;
	}

	public int getTplPssingCount() {
		return tplPssingCount;
	}

	public int getTplRequestCount() {
		return tplRequestCount;
	}

	public int getTplCompleteCount() {
		return tplCompleteCount;
	}

	public int getTplGoodsSourceCount() {
		return tplGoodsSourceCount;
	}

	public String getTitle() {
		return title;
	}

	public String getPictureUrl() {
		return pictureUrl;
	}

	public String getDetailUrl() {
		return detailUrl;
	}

	public int getNotaryOrderCount() {
		return notaryOrderCount;
	}

	public int getCount() {
		return count;
	}

	public int getCounts() {
		return counts;
	}


}
