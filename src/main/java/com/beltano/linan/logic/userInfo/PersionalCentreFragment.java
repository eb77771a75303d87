/*
 * Builds the personal-centre tab. It shows the cached user's avatar, display name, role label and
 * credit rating, and sends taps on a header row and on grid cells 0 to 8 to other screens or
 * actions. initUI looks up the views in onActivityCreated, and updateInfor refreshes them on every
 * onResume from the locally stored user; it also logs in to chat when a chat user name is stored.
 * The click listeners read the userInfo field that updateInfor loads, so taps depend on onResume
 * having run. A new-message receiver registered in onActivityCreated records the unread count and
 * is unregistered in onDestroy.
 */
package com.beltano.linan.logic.userInfo;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.base.BaseApplication;
import com.beltano.linan.chat.ChatAllHistoryActivity;
import com.beltano.linan.logic.order.comment.EvaluateList;
import com.beltano.linan.logic.userInfo.MyCollect.CollectCarSource;
import com.beltano.linan.logic.userInfo.MyCollect.CollectGoodsSource;
import com.beltano.linan.logic.userInfo.adapter.GridAdapter;
import com.beltano.linan.logic.userInfo.credit.activity.DriverCreditDetailsActivity;
import com.beltano.linan.logic.userInfo.credit.activity.GoodsCreditDetailsActivity;
import com.beltano.linan.logic.userInfo.information.GoodsInformation;
import com.beltano.linan.logic.userInfo.information.NotAuditInfromationActicity;
import com.beltano.linan.logic.userInfo.information.OwnersInformation;
import com.beltano.linan.logic.userInfo.myInsure.MyInsureActivity;
import com.beltano.linan.logic.userInfo.myWallet.MywalletActivity;
import com.beltano.linan.logic.userInfo.myWallet.receipt.ReceiptMoneyQrcodeActivity;
import com.beltano.linan.logic.userInfo.setting.SettingActivity;
import com.beltano.linan.util.BitmapManager;
import com.beltano.linan.util.SharedPreference;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.HashMap;

import la.framework.network.LARequestCallBack;
import la.framework.tools.StringUtils;

import org.json.JSONObject;

@TargetApi(9)
public class PersionalCentreFragment extends Fragment {
	
	private RelativeLayout PersonalCenter_InfoManage = null;
	private TextView PersonalCenter_UserName_Text = null;
	private TextView tv_tabTitle = null;
	private GridView Persion_gridView = null;
	private GridAdapter adapter = null;
	private RatingBar creditLevel = null;
	private UserManage userApp = null;
	private WjUser userInfo = null;
	private ImageView user_photo = null;
	private TextView PersonalCenter_UserType = null;
	public BitmapUtils bitmapUtils = null;
	/**
	 * Static reference to the hosting activity, reassigned on each updateInfor call.
	 */
	public static FragmentActivity instance = null;
	/**
	 * Read from the "first_pref" preferences in initUI, defaulting to true when the key is absent.
	 */
	private boolean myShow = true;
	private SharedPreferences preferences = null;
	/**
	 * Written by NewMessageBroadcastReceiver with the chat SDK's total unread count.
	 */
	public int unreadMsgCountTotal = 0;
	private String hxUsername = null;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.activity_personal_center, container, false);
	}
	
	public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
		super.onInflate(activity, attrs, savedInstanceState);
	}
	
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Views are found through the activity's hierarchy, so the lookup must wait until the
		// activity exists. initUI runs before initReceiver, and both run before the first
		// onResume.
		initUI();
		initReceiver();
	}
	
	public void onResume(){
		// Runs before super.onResume. It relies on initUI having already set creditLevel,
		// user_photo and the text views.
		updateInfor();
		super.onResume();
	}
	
	/**
	 * 初始化UI
	 */
	private void initUI() {
		// The tab title belongs to the activity layout, not the fragment's own layout.
		tv_tabTitle = (TextView) getActivity().findViewById(R.id.tv_tabTitle);
		tv_tabTitle.setText("我的");
		Persion_gridView = (GridView) getActivity().findViewById(R.id.Persion_gridView);
		adapter = new GridAdapter(this);
		Persion_gridView.setAdapter(adapter);
		Persion_gridView.setOnItemClickListener(onItemClickListener);
		
		PersonalCenter_InfoManage = (RelativeLayout) getActivity().findViewById(R.id.PersonalCenter_InfoManage);
		PersonalCenter_InfoManage.setOnClickListener(onClickListener);
		
		user_photo = (ImageView) getActivity().findViewById(R.id.user_photo);
		PersonalCenter_UserName_Text = (TextView) getActivity().findViewById(R.id.PersonalCenter_UserName_Text);
		PersonalCenter_UserType = (TextView) getActivity().findViewById(R.id.PersonalCenter_UserType);
		creditLevel = (RatingBar) getActivity().findViewById(R.id.rating);
		
		bitmapUtils = new BitmapUtils(getActivity());
		// Preference file used only for the myShow flag. It is separate from the "userInfo" file
		// that UserManage reads.
		preferences = getActivity().getSharedPreferences("first_pref", Context.MODE_PRIVATE);
		myShow = preferences.getBoolean("myShow", true);
	}
	
	/**
	 * 更新数据
	 */
	private void updateInfor() {
		// The chat login is attempted only when a non-empty chat user name is stored, so
		// logged-out users skip it.
		hxUsername = SharedPreference.readSPstr(getActivity(),"hxUsername");
		if (!StringUtils.isEmpty(hxUsername)) {
			BaseApplication.chatHelper.chatLogin(hxUsername, "CHAT_PASSWORD");
		}
		instance = getActivity();
		userApp = UserManage.newInstance();
		// Builds the user from the "userInfo" preferences through UserManage.getWjUser. The rating
		// shown below is the length of the credit-level string, so a five-character value gives
		// five stars and an empty value gives zero.
		userInfo = userApp.getWjUser(getActivity());
		
		// 信用等级
		creditLevel.setRating(userInfo.getUserCreditLevel().length());
		
		// An empty head value shows the status_bg placeholder. A value with a comma loads its
		// second element, so "x,y" loads "y". Any other value is loaded as given, with status_bg
		// as the fallback bitmap.
		String pi = userInfo.getHead();
		// 个人标头
		if (StringUtils.isEmpty(pi)) {
			user_photo.setImageResource(R.drawable.status_bg);
		} else if (userInfo.getHead().contains(",")) {
			String iconImg[] = userInfo.getHead().split(",");
			new BitmapManager().loadBitmap(iconImg[1], user_photo, BitmapManager
					.drawableToBitmap(this.getActivity().getResources().getDrawable(R.drawable.status_bg)));
		}else{
			new BitmapManager().loadBitmap(pi, user_photo, BitmapManager
					.drawableToBitmap(this.getActivity().getResources().getDrawable(R.drawable.status_bg)));
		}
		// 用户名
		if (!userInfo.getRealName().isEmpty()) {
			// realName is preferred over userName. If both are empty, the text view keeps whatever
			// it showed before.
			PersonalCenter_UserName_Text.setText(userInfo.getRealName());
		} else if (!userInfo.getUserName().isEmpty()) {
			PersonalCenter_UserName_Text.setText(userInfo.getUserName());
		}
		
		// 用户类型
		PersonalCenter_UserType.setText((userInfo.getWjType() == 1) ? "车主" : "货主");
	}

	/**
	 * 登出
	 */
	protected void loginOutLog() {
		// Posts the "logout" request with the user id as a string. Both callbacks are empty, so
		// the server's reply does not change local state.
		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		hashMap.put("userId", String.valueOf(userInfo.getWjId()));
		((BaseActivity)getActivity()).httpRequest.httpPost("logout", hashMap, new LARequestCallBack<String>() {

			@Override
			public void onFailure(String error) {

			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo,
					String dataStr, JSONObject dataJson) {
				
			}
			
			// Only delegates to the base callback's onStart.
			public void onStart() {
				super.onStart();
			};

		});
	}
	
	/**
	 * Handles the header row. The switch has a single case, so other view ids do nothing.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.PersonalCenter_InfoManage:		//用户信息页面	
				// Opens the not-audited screen unless either the cached auditStatus or the
				// separately stored baseInfoAuditStatus equals "1". UserManage.upDateUserInfo
				// writes both values from the same server field.
				if (!userInfo.getAuditStatus().equals("1")&& !SharedPreference.readSPstr(getActivity(),"baseInfoAuditStatus").equals("1")) {
					 startActivity(new Intent(PersionalCentreFragment.this.getActivity(),NotAuditInfromationActicity.class));
					return;
				}
				// Type 1 opens the owner-information screen and type 2 the goods-information
				// screen. Any other type opens nothing.
				switch (userInfo.getWjType()) {

				case 1:// 车主

					startActivity(new Intent(PersionalCentreFragment.this.getActivity(),OwnersInformation.class));
					break;

				case 2:// 货主

					startActivity(new Intent(PersionalCentreFragment.this.getActivity(),GoodsInformation.class));
					break;

				}
				break;
			
			}
		}
		
	};
	
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The holder is used only by position 6, to hide its unread badge.
			GridAdapter.ViewHolder holder = (GridAdapter.ViewHolder)view.getTag();
			// Positions follow the cell order of GridAdapter. An unlisted position does nothing.
			switch(position){
			case 0:		//钱包
				startActivity(new Intent(PersionalCentreFragment.this.getActivity(), MywalletActivity.class));
				break;
			case 1:		//保险
				startActivity(new Intent(PersionalCentreFragment.this.getActivity(), MyInsureActivity.class));
				break;
			case 2:		//收藏
				// A type-1 user sees saved goods sources. Every other type sees saved car sources.
				if(userInfo.getWjType() == 1){
					startActivity(new Intent(PersionalCentreFragment.this.getActivity(), CollectGoodsSource.class));
				}else{
					startActivity(new Intent(PersionalCentreFragment.this.getActivity(), CollectCarSource.class));
				}
				break;
			case 3:		//信用
				// Both branches need auditStatus "1". Otherwise a toast is shown and the
				// not-audited screen opens. A type other than 1 or 2 does nothing.
				switch(userInfo.getWjType()){
					case 1:
						//车主信用
						if(userInfo.getAuditStatus().equals("1")){
							Intent intent = new Intent(getActivity(),DriverCreditDetailsActivity.class);
							intent.putExtra("myCredit", 1);//用于区分改界面是我的信用还是查看别人的信用用
							// getWjType returns an object, so toString passes "1" or "2" as a
							// string extra.
							intent.putExtra("userType", userInfo.getWjType().toString());
							startActivity(intent);
						} else {
							Toast.makeText(getActivity(), "使用此功能,请先完善资料，且审核通过", Toast.LENGTH_SHORT).show();
							startActivity(new Intent(PersionalCentreFragment.this.getActivity(),NotAuditInfromationActicity.class));
						}
						break;
					case 2:
						//货主信用
						if(userInfo.getAuditStatus().equals("1")){
							Intent intent = new Intent(getActivity(),GoodsCreditDetailsActivity.class);
							intent.putExtra("myCredit", 1);//用于区分改界面是我的信用还是查看别人的信用用
							intent.putExtra("userType", userInfo.getWjType().toString());
							startActivity(intent);
						} else {
							Toast.makeText(getActivity(), "使用此功能,请先完善资料，且审核通过", Toast.LENGTH_SHORT).show();
							startActivity(new Intent(PersionalCentreFragment.this.getActivity(),NotAuditInfromationActicity.class));
						}
						break;
				}
				
				break;
			case 4:		//二维码
				startActivity(new Intent(PersionalCentreFragment.this.getActivity(), ReceiptMoneyQrcodeActivity.class));
				break;
			case 5:		//我的评论
				startActivity(new Intent(PersionalCentreFragment.this.getActivity(), EvaluateList.class));
				break;
			case 6:		//消息
				// The badge is hidden before the audit check, so it disappears even when the toast
				// blocks the chat list.
				holder.tv_hxtotal.setVisibility(View.GONE);
				if(userInfo.getAuditStatus().equals("1")){
					startActivity(new Intent(PersionalCentreFragment.this.getActivity(), ChatAllHistoryActivity.class));
				}else{
					Toast.makeText(getActivity(), "使用此功能,请先完善资料，且审核通过", Toast.LENGTH_LONG).show();
				}
				
				break;
			case 7:		//客服
				// The customer-service number comes from string resources.
				callPhone(getResources().getString(R.string.CustomerService_Tel1));
				break;
			case 8:		//设置
				startActivity(new Intent(PersionalCentreFragment.this.getActivity(), SettingActivity.class));
				break;
			}
		}
		
	};
	
	/**
	 * 打电话
	 */
	private void callPhone(String num) {
		// ACTION_CALL places the call directly rather than opening the dialer. It needs the
		// CALL_PHONE permission, and startActivity throws a SecurityException without it.
		Intent intentPhone = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
				+ num));
		startActivity(intentPhone);
	}
	
	/**
	 * Null until initReceiver runs, which is why onDestroy checks it before unregistering.
	 */
	private NewMessageBroadcastReceiver msgReceiver = null;
	/**
	 * 注册一个环信广播接收者
	 */
	private void initReceiver() {
		msgReceiver = new NewMessageBroadcastReceiver();
		IntentFilter intentFilter = new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction());
		// Priority matters because onReceive aborts the broadcast. Ordered-broadcast receivers
		// with a lower priority will not get the new-message action.
		intentFilter.setPriority(3);
		getActivity().registerReceiver(msgReceiver, intentFilter);
	}
	
	/**
	 * 注销环信广播接收者
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (msgReceiver != null) {
			// Unregisters through the same activity that registered the receiver in initReceiver.
			getActivity().unregisterReceiver(msgReceiver);
		}
	}
	
	/**
	 * 环信消息接收者
	 */
	private class NewMessageBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// abortBroadcast takes effect only when the chat SDK sends the action as an ordered
			// broadcast.
			abortBroadcast();
			// Stores the SDK's current total unread count in the public field.
			unreadMsgCountTotal = EMChatManager.getInstance().getUnreadMsgsCount();
			Log.i("lina", "111111");
		}
	}
	
}
