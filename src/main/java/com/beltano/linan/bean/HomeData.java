package com.beltano.linan.bean;

/**
 * 首页数据
 * @ClassName: HomeData
 */
public class HomeData {
	/**
	 * These fields are public, so callers can write them directly. The getters only return the
	 * stored values and add no checks.
	 */
	public int onLineNums;//货源	货在线共多少
	public int myOrders;//我的交易	我的交易共多少
	public int onLineGoods;//挂靠车辆共多少
	public int telOrders;//客户挂靠过来的 个人车和企业车	 车辆电话	审核企业车辆和个人车辆 （已经审核通过、审核状态等于初审和复审如果有一项是失败 那么就算未审核）
	public int pendConfirmatNums;//	待确认挂靠请求共多少
	public int transportNums;//	运输中共多少

	public int getTransportNums(){
              return transportNums;
	}
	public int getOnLineNums() {
		return onLineNums;
	}

	public int getPendConfirmatNums() {
		return pendConfirmatNums;
	}

	public int getOnLineGoods() {
		return onLineGoods;
	}

	public int getTelOrders() {
		return telOrders;
	}

	public int getMyOrders() {
		return myOrders;
	}
}
