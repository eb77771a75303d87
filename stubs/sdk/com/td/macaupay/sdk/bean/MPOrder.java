// Stand-in for the MacauPay SDK's MPOrder: the order fields a trade is made from.
package com.td.macaupay.sdk.bean;

public class MPOrder {
	String prdOrdNo, bizType, ordAmt, orderDate, merno, prodCode, RETURL, RETURNURL, PRDDESC, PRDNAME, prdOrdType, SIGNATURE, SIGNTYPE;

	public void setPrdOrdNo(String v) { prdOrdNo = v; }
	public void setBizType(String v) { bizType = v; }
	public void setOrdAmt(String v) { ordAmt = v; }
	public void setOrderDate(String v) { orderDate = v; }
	public void setMerchantId(String v) { merno = v; }
	public void setProdCode(String v) { prodCode = v; }
	public void setRETURL(String v) { RETURL = v; }
	public void setRETURNURL(String v) { RETURNURL = v; }
	public void setPRDDESC(String v) { PRDDESC = v; }
	public void setPRDNAME(String v) { PRDNAME = v; }
	public void setPrdOrdType(String v) { prdOrdType = v; }
	public void setSIGNATURE(String v) { SIGNATURE = v; }
	public void setSIGNTYPE(String v) { SIGNTYPE = v; }

	public String getPrdOrdNo() { return prdOrdNo; }
	public String getBizType() { return bizType; }
	public String getOrdAmt() { return ordAmt; }
	public String getOrderDate() { return orderDate; }
	public String getMerno() { return merno; }
	public String getProdCode() { return prodCode; }
	public String getRETURL() { return RETURL; }
	public String getRETURNURL() { return RETURNURL; }
	public String getPRDDESC() { return PRDDESC; }
	public String getPRDNAME() { return PRDNAME; }
	public String getSIGNTYPE() { return SIGNTYPE; }
}
