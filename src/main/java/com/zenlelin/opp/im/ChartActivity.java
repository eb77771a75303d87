/*
 * Opens a conversation by the username extra and titles the screen with the nickname, or the
 * username if there is none. It then clears the unread count and shows the message total.
 */
package com.zenlelin.opp.im;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;

/**
 * 单聊界面: 显示对方昵称与会话消息数, 打开即清除未读
 */
public class ChartActivity extends Activity {

	public static boolean updateMessage = false; // 会话有变化, 会话列表需刷新

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Missing extras become an empty Bundle, so the lookups return null instead of throwing.
		Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
		String nickname = extras.getString("nickname");
		setTitle(nickname == null ? extras.getString("username") : nickname);
		TextView content = new TextView(this);
		content.setPadding(24, 24, 24, 24);
		EMConversation conversation = EMChatManager.getInstance().getConversation(extras.getString("username"));
		if (conversation != null) {
			conversation.resetUnsetMsgCount();
			content.setText("共 " + conversation.getMsgCount() + " 条消息");
			updateMessage = true;
		}
		setContentView(content);
	}
}
