/*
 * Shows the outcome of a money transfer for one of three flows, chosen by the integer "titleName"
 * extra: 0 account, 1 bank card, 2 scan code. initView reads the recipient and amount from the
 * intent and fills the header, and for flows 0 and 2 posts the transfer once; the callback then
 * writes success or failure into mResult. The result text is saved in instance state, so a
 * recreated screen shows it again without posting a second time. Leaving through the back key or
 * the back button opens MainTabActivity and finishes the earlier screens of the flow through their
 * static instance fields.
 */
package com.beltano.linan.logic.userInfo.myWallet.account.accountNumber;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.beltano.linan.R;
import com.beltano.linan.logic.home.MainTabActivity;
import com.beltano.linan.logic.userInfo.UserManage;
import com.beltano.linan.logic.userInfo.WjUser;
import com.beltano.linan.logic.userInfo.myWallet.account.bankCard.BankCardOneActivity;
import com.beltano.linan.network.HttpRequest;
import com.beltano.linan.publics.Constant;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.HashMap;

import la.framework.network.JsonResolver;
import la.framework.network.LARequestCallBack;
import la.framework.tools.StringUtils;
import la.framework.widget.dialog.LAProgressBar;
import la.framework.widget.image.CircleImageView;

import org.json.JSONObject;

/**
 * 转账结果界面
 */
public class AccountNumberResultActivity extends Activity implements
		View.OnClickListener {
	private CircleImageView mHead = null; // 用户头像
	private TextView mAccontNumber = null; // 用户名称，手机号
	private TextView mOutMoney = null; // 转账成功金额
	private TextView mResult = null; // 转账结果
	private TextView tv_accountTitle = null;
	private Button accountBtn_back = null; // 返回
	private String money = "";
	private String remark = "";
	private String toUserId = "";
	private String head = "";
	private String realName = "";
	private String mobile = "";
	private LAProgressBar laPro = null;
	private HttpRequest httpRequest = null;
	private UserManage userApp = null;
	private WjUser userInfo = null;
	/**
	 * Indexes titleName directly, so only 0 to 2 are valid; any other extra value would throw when
	 * the title is set.
	 */
	private int type = 0; // 界面类型0账号转账，1银行卡转账，2扫码转账
	/**
	 * Set before initView runs, so initView can skip the network request when the system rebuilds
	 * the screen.
	 */
	private boolean restored = false; // 界面是否由系统重建
	private String[] titleName = { "账号转账", "银行卡转账", "扫码转账" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_accountnumber_result);
		restored = savedInstanceState != null;
		initView();
		if (restored) {
			// Runs after initView, so the saved text replaces any text set there, including the
			// bank card "processing" text.
			mResult.setText(savedInstanceState.getCharSequence("result"));
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (mResult != null) {
			// Keeps the outcome across recreation, because a restored screen does not request the
			// transfer again.
			outState.putCharSequence("result", mResult.getText());
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		return super.onOptionsItemSelected(item);
	}

	private void initView() {
		type = getIntent().getIntExtra("titleName", 0);
		tv_accountTitle = (TextView) findViewById(R.id.tv_accountTitle);
		tv_accountTitle.setText(titleName[type]); // 设置标题名
		money = getIntent().getStringExtra("money");
		remark = getIntent().getStringExtra("remark");
		toUserId = getIntent().getStringExtra("toUserId");
		head = getIntent().getStringExtra("head");
		realName = getIntent().getStringExtra("realName");
		mobile = getIntent().getStringExtra("mobile");
		mHead = (CircleImageView) findViewById(R.id.AccountNumberResult_head);
		accountBtn_back = (Button) findViewById(R.id.accountBtn_back);
		accountBtn_back.setOnClickListener(this);
		Constant.loadImg(head, mHead, this, 1);
		mAccontNumber = (TextView) findViewById(R.id.AccountNumberResult_accountNumber);
		// The bank card flow shows only the name; the others add the mobile in parentheses, e.g.
		// name "Ann" and mobile "555" give "Ann(555)", and an empty mobile gives just "Ann".
		if (type == 1) {
			mAccontNumber.setText(StringUtils.isEmpty(realName) ? "" : realName);
		} else {
			mAccontNumber.setText((StringUtils.isEmpty(realName) ? "" : realName)
					+ (StringUtils.isEmpty(mobile) ? "" : "(" + mobile + ")"));
		}
		mOutMoney = (TextView) findViewById(R.id.AccountNumberResult_money);
		// The amount string is shown as passed, with the yuan unit appended, e.g. "100" shows
		// "100元".
		mOutMoney.setText(money + "元");
		mResult = (TextView) findViewById(R.id.AccountNumberResult_result);

		httpRequest = new HttpRequest(this);
		laPro = new LAProgressBar(this);
		userApp = UserManage.newInstance();
		userInfo = userApp.getWjUser(this);

		// The bank card flow sends no request from this screen and only shows the processing text.
		if (type == 1) {
			mResult.setText("转账处理中");
		}
		// Only flows 0 and 2 post the transfer, and only on first creation, so rotation or process
		// recreation does not submit it twice.
		if (((type == 0) || (type == 2)) && !restored) {
			getAccountResult();
		}

	}

	/*
	 * 账号/扫码转账
	 */
	private void getAccountResult() {
		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		// The sender id comes from the locally stored user, so a logged-in user with an id is
		// required here.
		hashMap.put("userId", userInfo.getWjId().toString());
		hashMap.put("toUserId", toUserId);
		hashMap.put("money", money);
		hashMap.put("Remark", remark);
		hashMap.put("fromSystem", "android_app");
		// The server code is the reverse of the screen type: scan (2) sends "1" and account (0)
		// sends "2".
		hashMap.put("type", type == 2 ? "1" : "2");
		httpRequest.httpPost(HttpRequest.accountThree, hashMap, callBack);
	}

	/*
	 * 转账回调接口
	 */
	private LARequestCallBack<String> callBack = new LARequestCallBack<String>() {
		@Override
		public void onFailure(String arg1) {
			laPro.dismiss();
			show(arg1);
		}

		@SuppressLint("UseValueOf")
		@Override
		public void onSuccess(ResponseInfo<String> arg0, String paramString,
				JSONObject arg1) {
			laPro.dismiss();
			JsonResolver json = new JsonResolver();
			json.autoParse(paramString);
			// Only status 1 counts as success; a missing status falls back to 0 and takes the
			// failure branch, which toasts the server description.
			if (JsonResolver.getValue(json.getUnpackMap().get("status"),
					new Integer(0)).intValue() == 1) {
				mResult.setText("转账成功");
				mOutMoney.setText(money + "元");
			} else {
				show(JsonResolver.getValue(json.getUnpackMap().get(
						"description"), new String()));
				mResult.setText("转账失败");
			}
		}

		@Override
		public void onStart() {
			// The dialog is shown before the request starts; both onSuccess and onFailure dismiss
			// it.
			laPro.setTitle("正在验证......");
			laPro.show();
			super.onStart();
		}
	};

	/*
	 * 点击返回按键回到首页
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns to MainTabActivity with accountResult 1 and finishes the flow's first
		// screen, the password screen and this one; each static instance used here must still be
		// set, or the call throws.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(this, MainTabActivity.class);
			intent.putExtra("accountResult", 1);
			startActivity(intent);
			if (type == 0) {
				AccountNumberOneActivity.instance.finish();
			} else if (type == 1) {
				BankCardOneActivity.instance.finish();
			} else if (type == 2) {
				ScanCodeOneActivity.instance.finish();
			}
			AccountNumberMoneyPasswordActivity.instance.finish();
			finish();
			return true;
		}
		// Every key other than back is reported as not handled.
		return false;
	}

	/*
	 * 监听返回按钮点击事件
	 */
	@Override
	public void onClick(View arg0) {
		// The back button runs the same close-out sequence as the back key.
		switch (arg0.getId()) {
		case R.id.accountBtn_back:
			Intent intent = new Intent(this, MainTabActivity.class);
			intent.putExtra("accountResult", 1);
			startActivity(intent);
			if (type == 0) {
				AccountNumberOneActivity.instance.finish();
			} else if (type == 1) {
				BankCardOneActivity.instance.finish();
			} else if (type == 2) {
				ScanCodeOneActivity.instance.finish();
			}
			AccountNumberMoneyPasswordActivity.instance.finish();
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Shows a message as a long toast; used for network errors and server descriptions.
	 */
	public void show(String arg) {
		Toast.makeText(this, arg, Toast.LENGTH_LONG).show();
	}

}
