// Stand-in for the Garvimex ETC SDK's MYRequestCallBack.
package com.garvimex.mobile.etcsdk.interfaces;

public interface MYRequestCallBack {
	void onSuccess(String data);
	void onFailed(String statusCode);
}
