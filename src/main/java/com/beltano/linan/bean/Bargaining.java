/*
 * Wraps a bargaining list response as a status code, a description and a Body holding page, count
 * and a list of Record entries. The fields are package-private with no setters, so code in this
 * package can assign them directly while other code can only read them.
 */
package com.beltano.linan.bean;

import java.util.List;

public class Bargaining {
	int status;
	String description;
	public class Record {
		private int id;
		private String goodsName;// 货物名称
		private float payTotal;// 置顶费
		private String loadPlace;// 发货地
		private String destination;// 收货地
		private String loadDate;// 装货日期
		private String checkedDate;
		private String QTY;
		private String cNo;
		private int cartype;//车型id
		private String CusId;
		private String cartypename;
		private float carlen;
		public String getCusId() {
			return CusId;
		}
		public int getCartype() {
			return cartype;
		}
		public String getCartypename() {
			return cartypename;
		}
		public float getCarlen() {
			return carlen;
		}
		public String getGoodsName() {
			return goodsName;
		}
		public float getPayTotal() {
			return payTotal;
		}
		public String getLoadPlace() {
			return loadPlace;
		}
		public String getDestination() {
			return destination;
		}
		public int getId() {
			return id;
		}
		public String getcNo() {
			return cNo;
		}
		public String getQTY() {
			return QTY;
		}
		public String getCheckedDate() {
			return checkedDate;
		}
		public String getLoadDate() {
			return loadDate;
		}
	}

	/**
	 * count is stored apart from records and is not kept equal to records.size(). A Body may
	 * report count 20 while holding one page of 10 records.
	 */
	public class Body {
		int page;
		int count;
		List<Record> records;

		public int getCount() {
			return count;
		}

		public int getPage() {
			return page;
		}

		public List<Record> getRecords() {
			return records;
		}
	}

	Body body;

	public int getStatus() {
		return status;
	}

	public String getDescription() {
		return description;
	}

	public Body getBody() {
		return body;
	}
}
