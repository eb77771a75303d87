/*
 * Puts a default profile-lookup address into the intent's url extra when the caller gave none,
 * then runs the inherited onCreate; a url supplied by the caller is kept.
 */
package com.beltano.linan.chat;

import android.os.Bundle;

import com.zenlelin.opp.im.ThreadActivity;

/**
 * 全部会话 (环信会话列表, 联系人资料取自 getCustomerBaseByHx)
 */
public class ChatAllHistoryActivity extends ThreadActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Done before super.onCreate, so the extra is already present when the parent sets up.
		if (getIntent().getStringExtra("url") == null) {
			getIntent().putExtra("url", "http://shop.logistics.example:8086/front/cust/getCustomerBaseByHx.mvc");
		}
		super.onCreate(savedInstanceState);
	}
}
