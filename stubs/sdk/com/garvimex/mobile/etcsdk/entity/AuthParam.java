// Stand-in for the Garvimex ETC SDK's AuthParam: app key and account.
package com.garvimex.mobile.etcsdk.entity;

public class AuthParam {
	public AuthParam(String appKey, String account) {
	}
}
