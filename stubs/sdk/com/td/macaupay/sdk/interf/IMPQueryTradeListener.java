// Stand-in for the MacauPay SDK's IMPQueryTradeListener.
package com.td.macaupay.sdk.interf;

import java.util.HashMap;

public interface IMPQueryTradeListener {
	void onQuerySuccess(int code, String message, HashMap<String, String> params);
	void onQueryFailed(int code, String message);
}
