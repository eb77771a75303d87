// Stand-in for the Easemob IM SDK's EMChatManager: there is no IM server, so login fails, nothing connects and there are no conversations.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import android.os.Handler;
import android.os.Looper;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;

/**
 * Login always reports onError -1001 on the main thread, and isConnected is always false; the
 * Easemob SDK's login connects to its IM server instead.
 */
public class EMChatManager {
	private static final EMChatManager INSTANCE = new EMChatManager();
	private final EMChatOptions options = new EMChatOptions();
	private final Hashtable<String, EMConversation> conversations = new Hashtable<String, EMConversation>();

	public static EMChatManager getInstance() {
		return INSTANCE;
	}

	public void login(String userName, String password, final EMCallBack callBack) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callBack.onError(-1001, "no IM server");
			}
		});
	}

	public void logout() {}
	public boolean isConnected() { return false; }
	public void addConnectionListener(EMConnectionListener listener) {}
	public EMChatOptions getChatOptions() { return options; }
	public void loadAllConversations() {}
	public Hashtable<String, EMConversation> getAllConversations() { return conversations; }

	public EMConversation getConversation(String userName) {
		EMConversation c = conversations.get(userName);
		return c != null ? c : new EMConversation(userName);
	}

	public List<String> getConversationsUnread() {
		List<String> names = new ArrayList<String>();
		for (EMConversation c : conversations.values()) if (c.getUnreadMsgCount() > 0) names.add(c.getUserName());
		return names;
	}

	public int getUnreadMsgsCount() {
		int n = 0;
		for (EMConversation c : conversations.values()) n += c.getUnreadMsgCount();
		return n;
	}

	public String getNewMessageBroadcastAction() {
		return "easemob.newmsg";
	}

	public void activityResumed() {}
}
