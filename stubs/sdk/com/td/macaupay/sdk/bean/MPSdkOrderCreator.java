// Stand-in for the MacauPay SDK's MPSdkOrderCreator: the order as JSON ("data") with its MD5 ("sign"), the pair as JSON in Base64.
package com.td.macaupay.sdk.bean;

import org.json.JSONException;
import org.json.JSONObject;

import android.util.Base64;

import com.td.macaupay.sdk.util.MD5Util;

public class MPSdkOrderCreator {
	public String data;
	public String sign;

	public String createOrderJson(MPOrder o) {
		try {
			data = new JSONObject().put("ORDERID", o.prdOrdNo).put("BIZTYPE", o.bizType).put("ORDERAMOUNT", o.ordAmt)
					.put("ORDERDATE", o.orderDate).put("MERCHANTID", o.merno).put("PRODCODE", o.prodCode)
					.put("RETURL", o.RETURL).put("RETURNURL", o.RETURNURL).put("PRDDESC", o.PRDDESC)
					.put("PRDNAME", o.PRDNAME).put("PRDORDTYPE", o.prdOrdType).put("SIGNATURE", o.SIGNATURE)
					.put("SIGNTYPE", o.SIGNTYPE).toString();
			sign = MD5Util.getMD5Str2(data);
			String json = new JSONObject().put("data", data).put("sign", sign).toString();
			return Base64.encodeToString(json.getBytes("UTF-8"), Base64.NO_WRAP);
		} catch (JSONException | java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
