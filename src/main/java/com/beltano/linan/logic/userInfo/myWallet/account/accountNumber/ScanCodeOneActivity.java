/*
 * Starts a scan-code transfer for the userId extra: it fetches that user's profile through
 * "mall.getUserInfoById" and shows their head image and name. The response callback sets flag and
 * status, which the next-step validation then reads. Valid input opens
 * AccountNumberMoneyPasswordActivity with flow type 2 and the recipient details. The public static
 * instance lets the result screen finish this activity when the flow ends.
 */
package com.beltano.linan.logic.userInfo.myWallet.account.accountNumber;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.beltano.linan.R;
import com.beltano.linan.logic.userInfo.UserManage;
import com.beltano.linan.logic.userInfo.WjUser;
import com.beltano.linan.network.HttpRequest;
import com.beltano.linan.publics.Constant;
import com.beltano.linan.util.EmojiFilter;
import com.beltano.linan.util.Utils;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.HashMap;

import la.framework.network.JsonResolver;
import la.framework.network.LARequestCallBack;
import la.framework.tools.StringUtils;
import la.framework.widget.dialog.LAProgressBar;
import la.framework.widget.image.CircleImageView;

import org.json.JSONObject;

public class ScanCodeOneActivity extends Activity {
	private CircleImageView mHead = null; // 用户头像
	private TextView mAccountNumber = null; // 用户账号
	private EditText mOutMoney = null; // 转账金额
	private EditText mFeeDescription = null; // 费用说明
	private Button mNextnextStep = null; // 下一步
	private String userId = null; // 对方账户
	private String head = null;
	private String moblieAccount = null;
	private String realName = null;
	/**
	 * True after a profile response that is not status -1; false on network failure or status -1.
	 */
	private boolean flag = false;
	/**
	 * The raw status from the profile response as a string; the next step goes ahead only when it
	 * is "1".
	 */
	private String status = null;

	/**
	 * Set in initView and read by AccountNumberResultActivity to close this screen at the end of
	 * the flow.
	 */
	public static ScanCodeOneActivity instance;
	private LAProgressBar laPro = null;
	private HttpRequest httpRequest = null;
	private UserManage userApp = null;
	private WjUser userInfo = null;
	private Button scanCode_btn_back = null; // 返回

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scancode_one);
		initView();
		// Must run after initView, because it uses httpRequest and the callback fills views
		// created there.
		loadData();
	}

	private void initView() {
		instance = this;
		userId = this.getIntent().getStringExtra("userId"); // 不是自己的账号
		mHead = (CircleImageView) this.findViewById(R.id.ScanCodeOne_head);
		mAccountNumber = (TextView) this
				.findViewById(R.id.ScanCodeOne_accountNumber);
		mOutMoney = (EditText) this.findViewById(R.id.ScanCodeOne_outMoney);
		mFeeDescription = (EditText) this
				.findViewById(R.id.ScanCodeOne_feeDescription);
		mNextnextStep = (Button) this
				.findViewById(R.id.ScanCodeOne_nextStepButton);
		mNextnextStep.setOnClickListener(onClickListener);
		scanCode_btn_back = (Button) findViewById(R.id.scanCode_btn_back);
		scanCode_btn_back.setOnClickListener(onClickListener);

		httpRequest = new HttpRequest(this);
		laPro = new LAProgressBar(this);
		userApp = UserManage.newInstance();
		userInfo = userApp.getWjUser(this);
	}

	private void loadData() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("userId", userId);
		httpRequest.httpPost("mall.getUserInfoById", map, callBack); // 获取某个人信息
	}

	private LARequestCallBack<String> callBack = new LARequestCallBack<String>() {

		@Override
		public void onStart() {
			laPro.show();
			laPro.setTitle(getString(R.string.Toast_UpdateProgress));
		}

		@Override
		public void onSuccess(ResponseInfo<String> arg0, String dataStr,
				JSONObject arg1) {
			laPro.dismiss();
			flag = true;
			JsonResolver jsonResolver = new JsonResolver();
			jsonResolver.autoParse(dataStr);
			HashMap<String, Object> map = jsonResolver.getUnpackMap();
			// String.valueOf turns a missing status into "null", which matches neither branch, so
			// flag stays true while the next step still reports failure.
			status = String.valueOf(map.get("status"));
			if (status.equals("1")) {
				head = String.valueOf(map.get("head"));
				Constant.loadImg(head, mHead, ScanCodeOneActivity.this, 1);
				moblieAccount = String.valueOf(map.get("moblieAccount"));
				realName = String.valueOf(map.get("realName"));
				// E.g. realName "Ann" and moblieAccount "555" display "Ann(555)".
				mAccountNumber.setText(realName + "(" + moblieAccount + ")");
			} else if (status.equals("-1")) {
				flag = false;
				show(String.valueOf(map.get("description")));
			}
		}

		@Override
		public void onFailure(String paramString) {
			laPro.dismiss();
			show(paramString);
			flag = false;
		}
	};

	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.scanCode_btn_back: // 返回
				finish();
				break;
			case R.id.ScanCodeOne_nextStepButton: // 下一步
				String FeeDescription = mFeeDescription.getText().toString()
						.trim();
				// Checks run in order and stop at the first failure; an empty amount gets this
				// message only when flag is true, and otherwise the pattern check below rejects
				// it.
				if (StringUtils.isEmpty(mOutMoney.getText().toString().trim())
						&& flag) {
					show("请输入转账金额");
				} else if (!StringUtils.isEmpty(FeeDescription)
						&& EmojiFilter.containsEmoji(FeeDescription)) {
					show("请正确填写费用说明信息，不支持表情输入");
				} else if (!Utils.FirstNumber("^[1-9]\\d*$", mOutMoney.getText()
						.toString().trim())) {
					show("请不要以0开头，输入转账金额");
				} else if (StringUtils.isEmpty(status)
						|| !(status.equals("1"))) {
					show("获取对方信息失败");
				} else if (mOutMoney.getText().toString().trim().length() > 5
						|| Integer.parseInt(mOutMoney.getText().toString()
						.trim()) < 1
						|| Integer
								.parseInt(mOutMoney.getText().toString().trim()) > 20000) {
					if (mOutMoney.getText().toString().trim().length() <= 5
							&& Integer.parseInt(mOutMoney.getText().toString().trim()) < 1) {
						show("单笔转账不能为0元");
					} else {
						show(getString(R.string.Toast_outMoney));
					}

				} else if (userId.equals(userInfo.getWjId().toString())) {
					show(getString(R.string.Toast_NoMy));
				} else {
					Intent intent = new Intent(ScanCodeOneActivity.this,
							AccountNumberMoneyPasswordActivity.class);
					// Flow type 2 selects the scan-code title, and these extra keys match the ones
					// AccountNumberResultActivity reads.
					intent.putExtra("titleName", 2);
					intent.putExtra("money", mOutMoney.getText().toString()
							.trim());
					intent.putExtra("remark", mFeeDescription.getText()
							.toString().trim());
					intent.putExtra("toUserId", userId);
					intent.putExtra("head", head);
					intent.putExtra("realName", realName);
					intent.putExtra("mobile", moblieAccount);
					startActivity(intent);
				}
				break;
			}

		}
	};

	/**
	 * Shows a message as a long toast for validation and network errors.
	 */
	public void show(String arg) {
		Toast.makeText(this, arg, Toast.LENGTH_LONG).show();
	}
}
