package com.zenlelin.opp.im.tool;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Response;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.util.HanziToPinyin;
import com.zenlelin.library.http.VolleyUtil;
import com.zenlelin.library.util.CheckUtil;
import com.zenlelin.library.util.LogUtil;
import com.zenlelin.opp.im.dialog.AlertDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A process-wide holder for the contact cache (user name to User), its UserDao and the logged-in
 * user's name, avatar and nick.
 */
public class ChartManager {

	private static ChartManager instance;
	private UserDao dao;
	private Context context;
	private Map<String, User> contactList;

	private String userName;
	private String avatart;
	private String nickName;

	/**
	 * Created lazily on first call, with no locking.
	 */
	public static ChartManager getInstance() {
		if (instance == null) {
			instance = new ChartManager();
		}
		return instance;
	}

	/**
	 * The context is replaced on every call, but the dao is built only once, from the first
	 * context.
	 */
	public void initManager(Context context) {
		this.context = context;
		if (dao == null) {
			dao = new UserDao(context);
		}
	}

	/**
	 * Sums unread counts over all conversations that have unread messages. It also calls
	 * activityResumed on the chat manager.
	 */
	public int updateUnread() {
		int unReadContacts = 0;
		List<String> unRead = EMChatManager.getInstance()
				.getConversationsUnread();
		EMConversation conversation;
		for (String item : unRead) {
			conversation = EMChatManager.getInstance().getConversation(item);
			unReadContacts += conversation.getUnreadMsgCount();
		}
		EMChatManager.getInstance().activityResumed();
		return unReadContacts;
	}

	public void showConflictDialog(Context context) {

		// The session is logged out before the notice is shown. Both dialog callbacks do nothing.
		logout();
		AlertDialog conflict = new AlertDialog(context, "您的账号已经在别处登陆", "");
		conflict.setCallBack(new AlertDialog.CallBack() {

			@Override
			public void cancel() {

			}

			@Override
			public void callBack() {

			}
		});
		conflict.setTitle("下线通知");
		conflict.show();
	}

	public void login(String userName, String passwd, final CallBack callBack) {

		EMChatManager.getInstance().login(userName, passwd, new EMCallBack() {

			@Override
			public void onSuccess() {
				// callBack(true) fires only after the conversations load. If loading throws, the
				// exception is logged and callBack is never called.
				try {
					EMChatManager.getInstance().loadAllConversations();
					callBack.callBack(true);
				} catch (Exception e) {
					LogUtil.i("msg", e.toString());
					e.printStackTrace();
				}
				LogUtil.i("msg", "onSuccess--");
			}

			@Override
			public void onProgress(int progress, String status) {

			}

			@Override
			public void onError(int code, String message) {
				LogUtil.i("msg", "onError--" + code + "----" + message);
				System.out.println("环信返回失败");
				callBack.callBack(false);
			}
		});
	}

	public void logout() {
		EMChatManager.getInstance().logout();
		// Nulling the cache makes the next getContactList or getKey reload it from the dao.
		contactList = null;
		DbOpenHelper.getInstance(context).closeDB();
		contactList = null;
	}

	public void addContacts(String hid) {

	}

	public Map<String, User> getContactList() {
		// The cache is loaded only when a user name is set. Otherwise this can return null.
		if (getUserName() != null && contactList == null) {
			// 获取本地好友列表
			contactList = dao.getContactList();
		}
		return contactList;
	}

	public void removeContactList(String userName) {
		if (!CheckUtil.isNull(userName) && dao != null) {
			dao.deleteContact(userName);
		}
	}

	public void updateInfo(String hid, String nickName, String avatart, Long uid) {
		// Reuses the context from the last initManager call.
		initManager(context);
		if (contactList == null) {
			contactList = dao.getContactList();
		}
		User user = contactList.get(hid);
		if (user == null) {
			user = new User();
		}
		user.setNick(nickName);
		if (!CheckUtil.isNull(nickName)) {
			// Header letter: the first pinyin letter of the nick's first character, upper-cased.
			// For example, a target of "zhang" gives "Z".
			user.setPingYing(HanziToPinyin.getInstance()
					.get(nickName.substring(0, 1)).get(0).target.substring(0, 1)
					.toUpperCase());
		}
		user.setAvatar(avatart);
		user.setUsername(hid);
		user.setUid(uid);
		// The user goes into the cache first and is then persisted.
		getInstance().put(hid, user);
		dao.saveContact(user);
	}

	public void loadUserInfo(final boolean loadAll, String ids,
			final String url, final CallBack callBack) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("hxUuids", ids);
		VolleyUtil.getInstance().doRequest(params, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						LogUtil.i("msg", "loadUserInfo---" + response);
						if (!CheckUtil.isNull(response)) {
							try {
								JSONObject jsonObj = new JSONObject(response);
								if (CheckUtil.checkStatusOk(jsonObj
										.getString("status"))) {
									if (loadAll) {
										// A full load drops every cached contact before the
										// response entries are added.
										contactList.clear();
									}
									JSONArray array = jsonObj.getJSONArray("data");
									JSONObject itemData;
									User user;
									for (int i = 0; i < array.length(); i++) {
										itemData = array.getJSONObject(i);
										user = new User();
										if (itemData.has("customerName")) {
											user.setNick(itemData.getString("customerName"));
										}
										
										if (itemData.has("headPortrait")) {
											user.setAvatar(itemData.getString("headPortrait"));
										}
										
										// "customerId" and "starLevel" are required. A missing one
										// throws JSONException, which reports false. Without
										// "hxuid" the entry is keyed by a null user name.
										if (!CheckUtil.isNull(user.getNick())) {
											user.setPingYing(HanziToPinyin
													.getInstance()
													.get(user.getNick()
															.substring(0, 1))
													.get(0).target
													.substring(0, 1)
													.toUpperCase());
										}
										if (itemData.has("hxuid")) {
											user.setUsername(itemData.getString("hxuid"));
										}
										user.setUid(itemData.getLong("customerId"));
										user.setStarLevel(itemData.getString("starLevel"));
										contactList.put(user.getUsername(),
												user);
									}
									// The whole cache is saved, not only the entries from this
									// response.
									dao.saveContactList(contactList.values());
									callBack.callBack(true);
								} else {
									callBack.callBack(false);
								}
							} catch (JSONException e) {
								e.printStackTrace();
								callBack.callBack(false);
							}
						} else {
							callBack.callBack(false);
						}
					}
				});
	}

	public void addAll(Map<String, User> mapData) {
		// The caller's map becomes the cache itself, so later put calls write into it.
		contactList = mapData;
	}

	public void put(String key, User user) {
		contactList.put(key, user);
	}

	public User getKey(String key) {
		if (contactList == null) {
			contactList = dao.getContactList();
		}
		Log.e("key", key);
		return contactList.get(key);
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String hid) {
		this.userName = hid;
	}

	public String getAvatart() {
		return avatart;
	}

	public void setAvatart(String avatart) {
		this.avatart = avatart;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setUser(String hid, String avatar, String nickName) {
		this.avatart = avatar;
		this.nickName = nickName;
		this.userName = hid;
	}

	public void update(User user) {
		dao.saveContact(user);
	}

	protected void setUserHearder(String username, User user) {
		String headerName = null;
		if (!TextUtils.isEmpty(user.getNick())) {
			headerName = user.getNick();
		} else {
			headerName = user.getUsername();
		}
		// "item_new_friends" gets an empty header. A name starting with a digit gets "#".
		// Otherwise the first pinyin letter is used, and anything outside a–z becomes "#".
		if (username.equals("item_new_friends")) {
			user.setPingYing("");
		} else if (Character.isDigit(headerName.charAt(0))) {
			user.setPingYing("#");
		} else {
			user.setPingYing(HanziToPinyin.getInstance()
					.get(headerName.substring(0, 1)).get(0).target.substring(0,
					1).toUpperCase());
			char header = user.getPingYing().toLowerCase().charAt(0);
			if (header < 'a' || header > 'z') {
				user.setPingYing("#");
			}
		}
	}
	
	public static interface CallBack{
		public void callBack(boolean isOk);
	}
}
