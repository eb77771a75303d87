// Stand-in for the Easemob IM SDK's EMConversation: a conversation's messages (empty without an IM server).
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
	private final String userName;
	private final List<EMMessage> messages = new ArrayList<EMMessage>();
	private int unread;

	EMConversation(String userName) {
		this.userName = userName;
	}

	public String getUserName() { return userName; }
	public EMMessage getLastMessage() { return messages.isEmpty() ? null : messages.get(messages.size() - 1); }
	public int getMsgCount() { return messages.size(); }
	public int getUnreadMsgCount() { return unread; }
	public void resetUnsetMsgCount() { unread = 0; }
}
