/*
 * Shows the chat conversations that hold at least one message, newest first, and opens a chat
 * screen when one is tapped. Each resume rebuilds the list from the chat SDK's conversations. A
 * resume asks ChartManager for contact info only for users it does not yet know, while
 * pull-to-refresh asks for every listed user. While names are being fetched, a loading dialog
 * stays up until ChartManager's callback attaches the adapter and stops the refresh spinner. The
 * new-message receiver only redraws the current list and stops the broadcast from going further.
 */
package com.zenlelin.opp.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.zenlelin.library.activity.base.BaseActivity;
import com.zenlelin.library.util.CheckUtil;
import com.zenlelin.library.view.DialogLoading;
import com.zenlelin.opp.im.adapter.ThreadAdapter;
import com.zenlelin.opp.im.tool.ChartManager;
import com.zenlelin.opp.im.tool.User;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 会话列表
 *
 */
public class ThreadActivity extends BaseActivity implements
		View.OnClickListener,SwipeRefreshLayout.OnRefreshListener {
	public String url;
	private List<EMConversation> data;
	private ListView listview;
	private ThreadAdapter adapter;
	private DialogLoading loading;
	private SwipeRefreshLayout mSwipeLayout;
	/**
	 * Comma-joined user names whose contact info must be fetched, for example "a,b"; empty means
	 * nothing to fetch.
	 */
	private String freshData="";
	private boolean isCreate = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_thread_list);
		initViews();
	}

	private void initViews() {
		// The launching intent must carry extras, or getExtras() returns null and this throws; the
		// url is later passed to loadUserInfo.
		url=getIntent().getExtras().getString("url");
		data=new ArrayList<EMConversation>();
		// The adapter shares this list, so clearing and refilling data changes what it shows.
		adapter=new ThreadAdapter(this, data);
		loading=new DialogLoading(this);
		// A failed fetch never calls back, so back must still close the dialog.
		loading.setCancelable(true);
		isCreate = false;
		initActivity();
	}

	private  void initActivity(){
		listview=(ListView)findViewById(R.id.list);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {// 点击会话记录项
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int position, long arg3) {
						// 获取点击位置
						EMConversation conversation = data.get(position);
						User item = ChartManager.getInstance().getKey(
								conversation.getUserName());
						// 联系人信息尚未加载时无法打开会话
						if (item == null) {
							// An unknown contact makes the tap do nothing, and the unread count is
							// kept.
							return;
						}
						conversation.resetUnsetMsgCount();
						// 跳转会话界面
						Intent inte = new Intent(ThreadActivity.this, ChartActivity.class);
						Bundle bundle = new Bundle();
						bundle.putLong("uid", item.getUid());
						bundle.putString("username", item.getUsername());
						bundle.putString("nickname", item.getNick());
						bundle.putString("avatar", item.getAvatar());
						bundle.putBoolean("fromThread",true);
						bundle.putInt("chartType", 1);
						Log.i("chat", "avatar--"+item.getAvatar());
						if (bundle != null) {
							inte.putExtras(bundle);
						}
						startActivity(inte);
					}
				});

		initDropDown();

		setToolbar((Toolbar) findViewById(R.id.toolbar));
		IntentFilter intentFilter = new IntentFilter(EMChatManager
				.getInstance().getNewMessageBroadcastAction());
		// With priority 5, this receiver gets the ordered broadcast before lower-priority
		// receivers, and abortBroadcast in onReceive stops it from reaching them.
		intentFilter.setPriority(5);
		registerReceiver(receiver, intentFilter);
	}

	private void initDropDown() {
		mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
		mSwipeLayout.setOnRefreshListener(this);
		mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright);
		mSwipeLayout.setDistanceToTriggerSync(300);
		mSwipeLayout.setProgressBackgroundColor(R.color.white);
		mSwipeLayout.setSize(SwipeRefreshLayout.LARGE);
	}

	private BroadcastReceiver receiver=new BroadcastReceiver(){

		@Override
		public void onReceive(Context context, Intent intent) {
				// Only redraws the existing data; the conversation list itself is rebuilt on
				// resume or refresh.
				adapter.notifyDataSetChanged();
				abortBroadcast();
			}
	};

	@Override
	public void onResume() {
		super.onResume();
		loadUsersWithRecentChat(false,false);
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * loadAll chooses whether every listed user is fetched or only unknown ones; OnReflash says
	 * whether the pull-to-refresh spinner must be stopped afterwards.
	 */
	private void loadUsersWithRecentChat(final boolean loadAll,final boolean OnReflash) {
		data.clear();
		freshData="";
		Collection<EMConversation> conversionList = EMChatManager.getInstance()
				.getAllConversations().values();
		for (EMConversation item: conversionList) {
			// Empty conversations are skipped, so every listed one has a last message for the
			// sort.
			if (item.getMsgCount() > 0) {
				User user = ChartManager.getInstance().getKey(item.getUserName());
				// With a known user "a" and an unknown user "b", loadAll gives "a,b" and a resume
				// gives "b".
				if (loadAll){
					if (CheckUtil.isNull(freshData)) {
						freshData=item.getUserName();
					}else{
						freshData+=","+item.getUserName();
					}
				}else{
					if (user == null) {
						if (CheckUtil.isNull(freshData)) {
							freshData=item.getUserName();
						}else{
							freshData+=","+item.getUserName();
						}
					}
				}
				// A conversation is listed even when its user is still unknown.
				data.add(item);
			}
		}
		sortUserByLastChatTime(data);
		// When there is nothing to fetch, the list is shown at once without the dialog.
		if (CheckUtil.isNull(freshData)) {
			listview.setAdapter(adapter);
			if (OnReflash)
				mSwipeLayout.setRefreshing(false);
		}else{
			showLoadingDialog();
			// On success the adapter is set and ChartActivity.updateMessage is cleared; on failure
			// a toast is shown. Both paths stop the spinner and hide the dialog.
			ChartManager.getInstance().loadUserInfo(loadAll,freshData,url,new ChartManager.CallBack() {
				@Override
				public void callBack(boolean state) {
					if (state) {
						listview.setAdapter(adapter);
						ChartActivity.updateMessage=false;
						adapter.notifyDataSetChanged();
					}else{
						Toast.makeText(ThreadActivity.this,"联系人加载失败", Toast.LENGTH_SHORT).show();
					}
					if (OnReflash)
						mSwipeLayout.setRefreshing(false);
					hideLoadingDialog();
				}
			});

		}
	}



	protected void sortUserByLastChatTime(List<EMConversation> contactList) {
		Collections.sort(contactList,new Comparator<EMConversation>() {
			@Override
			public int compare(EMConversation con1, EMConversation con2) {
				EMMessage conLastMsg=con2.getLastMessage();
				EMMessage userLastMsg=con1.getLastMessage();
				// Sorts by descending last-message time: if con1 is at 100 and con2 is at 200, it
				// returns 1, so con1 goes after con2. Comparing the times avoids overflow from
				// casting a long difference to int.
				return conLastMsg.getMsgTime()==userLastMsg.getMsgTime()?0:conLastMsg.getMsgTime()>userLastMsg.getMsgTime()?1:-1;
			}
		});
	}

	@Override
	protected void setToolbar(Toolbar toolbar) {
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeAsUpIndicator(R.drawable.title_back_img);
	}

	@Override
	public void onRefresh() {
		//刷新数据
		loadUsersWithRecentChat(true,true);
	}


	@Override
	public void onDestroy(){
		// Dismisses any dialog still showing so it does not outlive the activity.
		hideLoadingDialog();
		super.onDestroy();
		// unregisterReceiver throws if the receiver is not registered, so that error is swallowed
		// here.
		try{
			unregisterReceiver(receiver);
			receiver = null;
		}catch(Exception e){}
	}

	public void showLoadingDialog() {
		// Recreates the dialog if it is missing, so showing it never hits a null.
		if (loading == null) {
			loading = new DialogLoading(this);
		}
		loading.show();
	}

	public void hideLoadingDialog() {
		if (loading != null) {
			loading.dismiss();
		}
	}
}
