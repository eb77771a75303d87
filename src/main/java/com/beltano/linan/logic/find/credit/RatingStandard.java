/*
 * Shows one subject's credit rating. The fragment reads the subject from the host activity's
 * intent extras, picks one identifier to query, and posts it to the credit-level endpoint through
 * the host BaseActivity's httpRequest. On a successful reply it marks the info rows with icons,
 * reveals level images for each score that is present, and fills the count labels.
 * onActivityCreated calls getIntentView before initUI because initUI reads userType, and initUI
 * ends by sending the request.
 */
package com.beltano.linan.logic.find.credit;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.logic.userInfo.UserManage;
import com.beltano.linan.logic.userInfo.WjUser;
import com.beltano.linan.network.HttpRequest;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.HashMap;

import la.framework.network.JsonResolver;
import la.framework.network.LARequestCallBack;
import la.framework.tools.StringUtils;
import la.framework.widget.dialog.LAAlertDialog;
import la.framework.widget.dialog.LAProgressBar;
import la.framework.widget.dialog.LAProgressDialog;

import org.json.JSONObject;

/**
 * 信用标普评级标准
 *
 * @Package com.beltano.linan.logic.find.credit
 */

@SuppressLint("UseValueOf")
public class RatingStandard extends Fragment {

	/**
	 * These five labels receive server values with a unit suffix appended on success.
	 */
	private TextView credit_gpsCount = null;// gps
	private TextView complainCount = null;// 投诉次数
	private TextView tootalScore = null;// 总分
	private TextView tradeCount = null;// 交易次数
	private TextView badCommentCount = null;// 差评次数

	private TextView tv_baseInformation = null;// 基本信息
	private TextView tv_enterpriseInformation = null;// 公司信息
	private TextView tv_loc_date = null;// gps信息
	private TextView tv_card = null;// 征信信息
	private TextView tv_tradeCount = null;// 交易信息
	/**
	 * Like the other rows, this one is only changed when the reply has no credit level, and then
	 * it gets the wrong icon.
	 */
	private TextView tv_access = null;
	private TextView tv_complainCount = null;// 投诉信息
	private TextView tv_total = null;// 总分
	private TextView tv_carInformation = null;// 车辆信息

	/**
	 * Created in initUI; only laPro is used during the request.
	 */
	public LAProgressDialog lAProgressDialo = null;
	public LAAlertDialog laAlertDialog = null;
	public LAProgressBar laPro = null;
	public UserManage userApp = null;
	public WjUser userInfo = null;

	// 图片对象
	private ImageView creditLevel = null, creditLevel1 = null, creditLevel2 = null, creditLevel3 = null,
			creditLevel4 = null;
	// 接收intent 值
	private int driver = 0, company = 0;
	private String carNumber = null, site_username = null, username = null;
	/**
	 * When set to 1 and neither driver nor company is 1, the query uses the logged-in user's own
	 * id.
	 */
	private int myCredit = 0;
	private String userId = null;
	/**
	 * Compared with "1", "2" and "3" in initUI, which calls equals on it, so the "userType" extra
	 * must be present.
	 */
	private String userType = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.credit_rating_standard, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// The intent must be read first, because initUI branches on userType and then sends the
		// request using the extras.
		getIntentView();
		initUI();
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * 初始化UI
	 */
	private void initUI() {
		// userInfo is needed only when myCredit is 1.
		userApp = UserManage.newInstance();
		userInfo = userApp.getWjUser(getActivity());

		credit_gpsCount = (TextView) getActivity().findViewById(R.id.credit_gpsCount);
		tootalScore = (TextView) getActivity().findViewById(R.id.tootalScore);
		tradeCount = (TextView) getActivity().findViewById(R.id.tradeCount);
		badCommentCount = (TextView) getActivity().findViewById(R.id.badCommentCount);
		complainCount = (TextView) getActivity().findViewById(R.id.complainCount);

		// 评级结果
		creditLevel = (ImageView) getActivity().findViewById(R.id.creditLevel);
		creditLevel1 = (ImageView) getActivity().findViewById(R.id.creditLevel1);
		creditLevel2 = (ImageView) getActivity().findViewById(R.id.creditLevel2);
		creditLevel3 = (ImageView) getActivity().findViewById(R.id.creditLevel3);
		creditLevel4 = (ImageView) getActivity().findViewById(R.id.creditLevel4);

		// 基本信息
		tv_baseInformation = (TextView) getActivity().findViewById(R.id.tv_baseInformation);
		// 公司信息
		tv_enterpriseInformation = (TextView) getActivity().findViewById(R.id.tv_enterpriseInformation);
		// Type "1" gets hint11 and shows the vehicle row; every other type gets hint1 with the
		// vehicle row hidden.
		tv_enterpriseInformation.setText(userType.equals("1")
				? this.getString(R.string.credit_standard_hint11) : this.getString(R.string.credit_standard_hint1));
		// 车辆信息
		tv_carInformation = (TextView) getActivity().findViewById(R.id.tv_carInformation);
		tv_carInformation.setVisibility(userType.equals("1") ? View.VISIBLE : View.GONE);
		//gps信息
		tv_loc_date = (TextView) getActivity().findViewById(R.id.tv_loc_date);
		//征信信息
		tv_card = (TextView) getActivity().findViewById(R.id.tv_card);
		// 交易信息
		tv_tradeCount = (TextView) getActivity().findViewById(R.id.tv_tradeCount);
		tv_access = (TextView) getActivity().findViewById(R.id.tv_access);
		//投诉信息
		tv_complainCount = (TextView) getActivity().findViewById(R.id.tv_complainCount);
		//总分
		tv_total = (TextView) getActivity().findViewById(R.id.tv_total);
		
		// Any type other than 1, 2 or 3 keeps whatever text the layout gives tv_card.
		if (userType.equals("1")) {
			tv_card.setText(getActivity().getString(R.string.credit_standard_hint10));
		} else if (userType.equals("2")) {
			tv_card.setText(getActivity().getString(R.string.credit_standard_hint9));
		} else if (userType.equals("3")) {
			tv_card.setText(getActivity().getString(R.string.credit_standard_hint4));
		}

		lAProgressDialo = new LAProgressDialog(getActivity());
		laAlertDialog = new LAAlertDialog(getActivity());
		laPro = new LAProgressBar(getActivity());

		// The request goes out as soon as all views are bound, so the callback can use them.
		getCreditLevel();
	}

	// 获取Intent　的值
	private void getIntentView() {
		// Missing int extras default to 0 and missing string extras to null.
		driver = getActivity().getIntent().getIntExtra("driver", 0);
		company = getActivity().getIntent().getIntExtra("company", 0);
		myCredit = getActivity().getIntent().getIntExtra("myCredit", 0);
		carNumber = getActivity().getIntent().getStringExtra("carNumber");
		site_username = getActivity().getIntent().getStringExtra("site_username");
		username = getActivity().getIntent().getStringExtra("username");
		userId = getActivity().getIntent().getStringExtra("userId");// 用户Id
		userType = getActivity().getIntent().getStringExtra("userType");// 类型
	}

	/**
	 * 获取评级结果
	 */
	@SuppressWarnings("null")
	public void getCreditLevel() {

		// The first matching flag picks the key: driver 1 sends carNumber, else company 1 sends
		// userName, else myCredit 1 sends the own id, else the userId extra. For example, driver=1
		// with myCredit=1 queries by carNumber only.
		HashMap<String, Object> param = new HashMap<String, Object>();
		if (driver == 1) {
			param.put("carNumber", carNumber);
		} else if (company == 1) {
			param.put("userName", username);
		} else if (myCredit == 1) {
			param.put("userId", String.valueOf(userInfo.getWjId()));
		} else {
			param.put("userId", userId);
		}

		((BaseActivity) getActivity()).httpRequest.httpPost(HttpRequest.getCreditLevel, param,
				new LARequestCallBack<String>() {

					@Override
					public void onStart() {
						// The progress bar appears before the request runs and is dismissed on
						// every path of both callbacks.
						laPro.setTitle("正在查询数据......");
						laPro.show();

						super.onStart();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo, String dataStr, JSONObject dataJson) {
						// If the fragment is no longer attached, the reply is dropped after the
						// bar is dismissed, because getResources and Toast need the activity.
						if (getActivity() == null) {
							laPro.dismiss();
							return;
						}
						System.out.println(responseInfo.result.toString());
						JsonResolver m = new JsonResolver();
						m.autoParse(dataStr);
						// A status of 1 counts as success; any other value goes to the toast
						// branch.
						if (JsonResolver.getValue(m.getUnpackMap().get("status"), new Integer(0)) == 1) {
							// 成功
							laPro.dismiss();

							// An empty credit level marks all nine rows with the wrong icon and
							// hides all five level images.
							String i = JsonResolver.getValue(m.getUnpackMap().get("creditLevel"), new String());
							if (StringUtils.isEmpty(i)) {
								Drawable drawableRight = getResources().getDrawable(R.drawable.wrong);
								// setCompoundDrawables draws using the drawable's current bounds,
								// so the bounds must be set to its size first. One instance is
								// shared by all nine rows.
								drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(),
										drawableRight.getMinimumHeight());
								tv_baseInformation.setCompoundDrawables(drawableRight, null, null, null);
								tv_enterpriseInformation.setCompoundDrawables(drawableRight, null, null, null);
								tv_loc_date.setCompoundDrawables(drawableRight, null, null, null);
								tv_card.setCompoundDrawables(drawableRight, null, null, null);
								tv_tradeCount.setCompoundDrawables(drawableRight, null, null, null);
								tv_access.setCompoundDrawables(drawableRight, null, null, null);
								tv_complainCount.setCompoundDrawables(drawableRight, null, null, null);
								tv_total.setCompoundDrawables(drawableRight, null, null, null);
								tv_carInformation.setCompoundDrawables(drawableRight, null, null, null);
								creditLevel.setVisibility(View.GONE);
								creditLevel1.setVisibility(View.GONE);
								creditLevel2.setVisibility(View.GONE);
								creditLevel3.setVisibility(View.GONE);
								creditLevel4.setVisibility(View.GONE);
							} else {
								String credit_auditScor = JsonResolver.getValue(m.getUnpackMap().get("credit_auditScore"),
										new String());
								String credit_gpsScor = JsonResolver.getValue(m.getUnpackMap().get("credit_gpsScore"),
										new String());
								String credit_tradeScore = JsonResolver
										.getValue(m.getUnpackMap().get("credit_tradeScore"), new String());
								String credit_cardScore = JsonResolver.getValue(m.getUnpackMap().get("credit_cardScore"),
										new String());
								// Each non-empty score reveals its own level image; only the GPS
								// score also switches its row to the right icon.
								if (!StringUtils.isEmpty(credit_auditScor)) {
									creditLevel.setVisibility(View.VISIBLE);
								}
								if (!StringUtils.isEmpty(credit_gpsScor)) {
									creditLevel1.setVisibility(View.VISIBLE);
									Drawable drawableRight = getResources().getDrawable(R.drawable.right);
									drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(),
											drawableRight.getMinimumHeight());
									tv_loc_date.setCompoundDrawables(drawableRight, null, null, null);
								}
								if (!StringUtils.isEmpty(credit_cardScore)) {
									creditLevel2.setVisibility(View.VISIBLE);
								}
								if (!StringUtils.isEmpty(credit_tradeScore)) {
									// A trade score longer than one character shows two images:
									// "12" reveals creditLevel3 and creditLevel4, while "5"
									// reveals creditLevel3 alone.
									if (credit_tradeScore.length() > 1) {
										creditLevel3.setVisibility(View.VISIBLE);
										creditLevel4.setVisibility(View.VISIBLE);
									} else {
										creditLevel3.setVisibility(View.VISIBLE);
									}
								}
								// Each count is shown with a unit appended; for example,
								// credit_gps "30" is displayed as "30天".
								credit_gpsCount.setText(
										JsonResolver.getValue(m.getUnpackMap().get("credit_gps"), new String())
												.concat("天"));
								complainCount.setText(
										JsonResolver.getValue(m.getUnpackMap().get("complainCount"), new String())
												.concat("次"));
								tootalScore.setText(
										JsonResolver.getValue(m.getUnpackMap().get("tootalScore"), new String())
												.concat("分"));
								tradeCount.setText(
										JsonResolver.getValue(m.getUnpackMap().get("tradeCount"), new String())
												.concat("次"));
								badCommentCount.setText(
										JsonResolver.getValue(m.getUnpackMap().get("badCommentCount"), new String())
												.concat("次"));
							}
						} else {
							// 失败
							laPro.dismiss();
							// On a non-success status, the server's description text is shown as a
							// short toast.
							Toast.makeText(getActivity(),
									JsonResolver.getValue(m.getUnpackMap().get("description"), new String()),
									Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onFailure(String msg) {
						// On a transport failure the bar is dismissed, and a generic server
						// message is shown only while the fragment is still attached.
						laPro.dismiss();
						if ((BaseActivity) getActivity() != null) {
							((BaseActivity) getActivity()).show(getString(R.string.SERVER_TOAST));
						}
					}
				});

	}
}
