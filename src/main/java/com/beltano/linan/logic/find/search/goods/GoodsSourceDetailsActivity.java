/*
 * Shows the details of one goods listing inside a host activity that must be a BaseActivity, since
 * every network call, dialog and toast goes through casts to it. When the host activity is
 * created, initUI reads the intent extras, logs into chat, binds the views and click handlers, and
 * getData then posts "goods/look". requestCallBack fills the views and stores the owner id, phone,
 * origin and destination that the click handlers read later. The chat button posts
 * "searchhuanxin", and searchCallBack opens ChatActivity with the owner's chat account.
 */
package com.beltano.linan.logic.find.search.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.easemob.chatuidemo.activity.ChatActivity;
import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.base.BaseApplication;
import com.beltano.linan.logic.find.logistcsHelper.RangingActivity;
import com.beltano.linan.util.SharedPreference;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.HashMap;

import la.framework.network.JsonResolver;
import la.framework.network.LARequestCallBack;
import la.framework.tools.StringUtils;

import org.json.JSONObject;

/** 找货-货源的详情 */
public class GoodsSourceDetailsActivity extends Fragment {

	private TextView tv_address = null;// 货源地址
	private TextView tv_publishGoodsTime = null;// 发布货源时间
	private TextView tv_goodsName = null;// 货名
	private TextView tv_goodsWeight = null;// 货物重量
	private TextView tv_carType = null;// 车型
	private TextView tv_carLen = null;// 车长
	private TextView tv_contact = null;// 联系人
	private TextView tv_companyName = null;// 公司名
	private TextView tv_companyAddress = null;// 公司地址
	private TextView tv_remark = null;// 备注
	private Button btn_phone = null;// 电话
	private Button btn_ranging = null;// 测距
	private String goodsId = null;// 货源Id
	private boolean hideState = false; // 隐藏状态
	public String userId;
	private Intent intent = null;
	private String goodId = null;
	private int type = 0; // 进入这个页面的方式

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is inflated without attaching it, and initUI then looks views up through the
		// host activity rather than this view, so those lookups rely on the layout already being
		// in the activity's hierarchy.
		return inflater.inflate(
				R.layout.activity_goods_source_details,
				container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initUI must run first: getData reads type, goodId, isPush and resourId set there, and
		// the response callback writes into the views bound there.
		initUI();
		getData();
	}

	public int userCreditLevel = 0;
	private String userTypeName = null;
	private String telePhone = null;

	/** 初始化控件 */
	private void initUI() {
		intent = getActivity().getIntent();
		goodsId = intent.getStringExtra("goodsId");
		hideState = intent.getBooleanExtra("hideState", false);
		resourId = intent.getStringExtra("resourId");
		// When this "getui" flag is true and type is not 1, getData sends resourId instead of
		// goodsId.
		isPush = intent.getBooleanExtra("getui", false);
		Log.i("Push", resourId + " " + isPush);
		goodId = intent.getStringExtra("goodsId");
		type = intent.getIntExtra("type", 0);
		// 如果本地保存的Username不为空,就去登录聊天服务器
		hxUsername = SharedPreference.readSPstr(getActivity(), "hxUsername");
		// Chat login happens only when a chat username was saved locally; the same saved value
		// gates the chat lookup in onClick.
		if (!StringUtils.isEmpty(hxUsername)) {
			BaseApplication.chatHelper.chatLogin(hxUsername, "CHAT_PASSWORD_PLACEHOLDER");
		}

		tv_address = (TextView) getActivity().findViewById(
				R.id.GoodsDetails_Address);
		tv_publishGoodsTime = (TextView) getActivity().findViewById(
				R.id.GoodsDetails_fromDate);
		tv_goodsName = (TextView) getActivity().findViewById(
				R.id.GoodsDetails_goodsName);
		tv_goodsWeight = (TextView) getActivity().findViewById(
				R.id.GoodsDetails_goodsWeight);
		tv_carType = (TextView) getActivity().findViewById(
				R.id.GoodsDetails_carType);
		tv_carLen = (TextView) getActivity().findViewById(
				R.id.GoodsDetails_carLenght);
		tv_companyName = (TextView) getActivity().findViewById(
				R.id.GoodsDetails_companyName);
		tv_companyAddress = (TextView) getActivity().findViewById(
				R.id.GoodsDetails_companyAddress);
		tv_contact = (TextView) getActivity().findViewById(
				R.id.GoodsDetails_contact);
		tv_remark = (TextView) getActivity().findViewById(
				R.id.GoodsDetails_remark);
		btn_phone = (Button) getActivity().findViewById(R.id.GoodsDetails_phone);
		// All three buttons share one listener that dispatches on the view id.
		btn_phone.setOnClickListener(onClickListener);
		btn_ranging = (Button) getActivity().findViewById(
				R.id.GoodsDetails_ranging);
		btn_ranging.setOnClickListener(onClickListener);
		GoodsDetails_chat = (Button) getActivity().findViewById(
				R.id.GoodsDetails_chat);
		GoodsDetails_chat.setOnClickListener(onClickListener);
	}

	private String origin = null;// 出发地
	private String destination = null;// 目的地
	private String resourId = null;// 传过来的货源Id
	private boolean isPush = false;
	private Button GoodsDetails_chat = null;// 跟货主聊天

	/**
	 * 各种控件的点击事件
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.GoodsDetails_chat:// 聊天
				// userId holds the listing owner's id only after the details response arrives;
				// before that it is null, so the comparison is false and the check passes.
				if (String.valueOf(
						((BaseActivity) getActivity()).userInfo.getWjId())
						.equals(userId))
					((BaseActivity) getActivity()).show("请不要和自己聊天");
				else {
					// Chat needs an audit status of "1". If no chat username is stored, the click
					// does nothing and shows no message.
					if (((BaseActivity) getActivity()).userInfo.getAuditStatus()
							.equals("1")) {
						if (!StringUtils.isEmpty(SharedPreference.readSPstr(
								getActivity(), "hxUsername")))
							searchHuanXinUserName();
					} else {
						((BaseActivity) getActivity())
								.show("使用此功能,请先完善资料，且审核通过!");
					}
				}
				break;
			case R.id.GoodsDetails_phone: // 电话
				((BaseActivity) getActivity()).callPhone(telePhone);
				break;
			case R.id.GoodsDetails_ranging:// 测距
				// origin and destination are set by requestCallBack; before the response they are
				// still null when handed to RangingActivity.
				Intent intent = new Intent(getActivity(),
						RangingActivity.class);
				intent.putExtra("origin", origin);
				intent.putExtra("destination", destination);
				startActivity(intent);
				break;
			}
		}
	};
	private String UserId = null;
	private String Username = null;

	/** 查询货主的环信账号 */
	private void searchHuanXinUserName() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// Looks up the chat account of the owner whose id came from the details response.
		params.put("Id", userId);
		((BaseActivity) getActivity()).httpRequest.httpPost("searchhuanxin",
				params, searchCallBack);
	}

	private String hxUsername = null;// 环信账号
	/**
	 * 聊天服务器回调
	 */
	private LARequestCallBack<String> searchCallBack = new LARequestCallBack<String>() {

		@Override
		public void onStart() {
		}

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo, String dataStr,
				JSONObject dataJson) {
			JsonResolver resolver = new JsonResolver();
			resolver.autoParse(dataStr);
			HashMap<String, Object> mapMain = resolver.getUnpackMap();
			ArrayList<HashMap<String, Object>> mapSun = resolver.getUnpackList();
			System.out.println("--dataStr--" + dataStr.toString());
			// Any status other than "1" is ignored, with no message to the user.
			if (String.valueOf(mapMain.get("status")).equals("1")) {
				// Each entry overwrites the previous one, so only the last entry counts. With an
				// empty list, UserId and Username keep their earlier values.
				for (HashMap<String, Object> map : mapSun) {
					// String.valueOf turns a missing key into the text "null", which is not empty,
					// so it passes the check below.
					UserId = String.valueOf(map.get("UserId"));
					Username = String.valueOf(map.get("Username"));
				}

				if (!StringUtils.isEmpty(UserId)
						&& !StringUtils.isEmpty(Username)) {
					Intent intent = new Intent(getActivity(), ChatActivity.class);
					// The chat screen is given the owner's chat account name, not the numeric
					// UserId, under the "userId" extra.
					intent.putExtra("userId", Username);
					startActivity(intent);
				} else
					((BaseActivity) getActivity()).show("不能跟该货主聊天");
			}
		}

		@Override
		public void onFailure(String paramString) {
			((BaseActivity) getActivity()).show(paramString);
		}
	};

	/** 获取数据 */
	private void getData() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// Type 1 always uses goodId. Otherwise a push opening (isPush true) uses resourId and any
		// other opening uses goodsId.
		if (type == 1)
			params.put("goodsId", goodId);
		else
			params.put("goodsId", isPush ? resourId : goodsId);
		((BaseActivity) getActivity()).httpRequest.httpPost("goods/look",
				params, requestCallBack);
	}

	private LARequestCallBack<String> requestCallBack = new LARequestCallBack<String>() {

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo, String dataStr,
				JSONObject dataJson) {
			// The fragment may already be detached when the response arrives, and every later step
			// needs the host activity.
			if (getActivity() == null)
				return;
			((BaseActivity) getActivity()).laPro.dismiss();
			JsonResolver resolver = new JsonResolver();
			resolver.autoParse(dataStr);
			HashMap<String, Object> mapMain = resolver.getUnpackMap();
			if (String.valueOf(mapMain.get("status")).equals("1")) {
				// The owner id is kept for the self-chat check and the chat account lookup.
				userId = JsonResolver.getValue(mapMain.get("userId"),
						new String());// 发布货源的UserId
				userTypeName = JsonResolver.getValue(
						mapMain.get("userTypeName"), new String());
				// These use String.valueOf, so a missing value is stored as "null", while the
				// display lines below call toString and need each key to be present.
				origin = String.valueOf(mapMain.get("origin"));
				destination = String.valueOf(mapMain.get("destination"));
				tv_address.setText(mapMain.get("origin").toString() + "-->"
						+ mapMain.get("destination").toString());
				tv_goodsName.setText(mapMain.get("goodsName").toString());
				tv_goodsWeight.setText(mapMain.get("goodsWeight").toString()
						+ mapMain.get("goodsWeightUnit").toString());
				tv_carType.setText(mapMain.get("carTypeName").toString());
				tv_carLen.setText(mapMain.get("carLength").toString()
						.concat("米"));
				tv_contact.setText(mapMain.get("realName").toString());
				telePhone = String.valueOf(mapMain.get("mobile"));

				// The level is the length of the returned text, so a five-character value gives 5
				// and an empty or missing one gives 0.
				String UserCreditLevel = JsonResolver.getValue(
						mapMain.get("userCreditLevel"), new String());
				if (!StringUtils.isEmpty(UserCreditLevel))
					userCreditLevel = UserCreditLevel.length();
				else
					userCreditLevel = 0;
				// If the remark is empty or the literal "(null)", the view is left unchanged
				// rather than cleared.
				String remark = mapMain.get("remark") == null ? ""
						: String.valueOf(mapMain.get("remark"));
				if (!StringUtils.isEmpty(remark) && !remark.equals("(null)")) {
					tv_remark.setText(remark);
				}
				if (!StringUtils.isEmpty(String.valueOf(mapMain
						.get("companyName")))) {
					tv_companyName.setText(String.valueOf(mapMain
							.get("companyName")));
				} else
					tv_companyName.setText("");
				// The delivery date is shown in the publish-time view.
				String deliveryDate = mapMain.get("deliveryDate") == null ? ""
						: String.valueOf(mapMain.get("deliveryDate"));
				if (!StringUtils.isEmpty(deliveryDate)) {
					// This keeps only the text before the last space, so "D T" shows as "D".
					// Text without a space is shown whole.
					int space = deliveryDate.lastIndexOf(" ");
					tv_publishGoodsTime.setText(space < 0 ? deliveryDate
							: deliveryDate.substring(0, space));
				} else
					tv_publishGoodsTime.setText(deliveryDate);
				tv_companyAddress.setText(String.valueOf(mapMain
						.get("companyAddress")));
			} else {
				((BaseActivity) getActivity()).show(mapMain.get("description")
						.toString());
			}
		}

		// The progress dialog opened here is closed in onSuccess or onFailure.
		public void onStart() {
			((BaseActivity) getActivity()).laPro.setTitle("正在查询数据......");
			((BaseActivity) getActivity()).laPro.show();
			super.onStart();
		};

		@Override
		public void onFailure(String paramString) {
			((BaseActivity) getActivity()).show(paramString);
			((BaseActivity) getActivity()).laPro.dismiss();
		}
	};
	
}
