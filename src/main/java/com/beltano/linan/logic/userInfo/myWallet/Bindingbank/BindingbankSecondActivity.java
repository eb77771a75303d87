/*
 * Collects a bank name and card number for the logged-in user and binds the card in two server
 * calls. The bank name comes from a single-choice dialog and is written into the button's text,
 * which later serves as the value sent. The card number field is grouped in fours with spaces as
 * the user types. On next, the spaces are stripped and the number is checked for 16 to 19 digits;
 * getAgreed then posts a verification request with the user's real name and ID number. Only a
 * status of 1 from that call leads to bindBank, whose success opens a new BindBankCardList
 * carrying the withdraw flag and closes this screen.
 */
package com.beltano.linan.logic.userInfo.myWallet.Bindingbank;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.network.HttpRequest;
import com.beltano.linan.widget.MuSingleSelectedDialog;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.HashMap;

import la.framework.network.JsonResolver;
import la.framework.network.LARequestCallBack;
import la.framework.tools.StringUtils;

import org.json.JSONObject;

@SuppressLint("UseValueOf")
public class BindingbankSecondActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView tv_userName = null;
	private Button bank_type_But = null;
	private EditText ed_bankNumber = null;
	private Button btn_next = null;
	private HttpUtils httpUtils = null;
	/**
	 * Read from the starting intent and only passed on to the card list opened after a successful
	 * bind.
	 */
	private int withdraw = 0;
	private String URL = "http://payment.example/UPOnlineMPI/servlet/bindingBankCard?";
	private TextView cardRealName = null;
	/**
	 * Card number with spaces removed; set on next and reused by both getAgreed and bindBank.
	 */
	private String bankNumber = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("绑定银行卡");
		setContentView(R.layout.activity_biddingback_second);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		initView();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	private void initView() {
		withdraw = getIntent().getIntExtra("withdraw", 0);
		httpUtils = new HttpUtils();
		tv_userName = (TextView) findViewById(R.id.tv_userName);
		bank_type_But = (Button) findViewById(R.id.bank_type_But);
		ed_bankNumber = (EditText) findViewById(R.id.ed_bankNumber);
		ed_bankNumber.addTextChangedListener(watcher);
		bank_type_But.setOnClickListener(this);
		tv_userName.setText(userInfo.getRealName());
		btn_next = (Button) findViewById(R.id.biddingback_second_next);
		btn_next.setOnClickListener(this);
		cardRealName = (TextView) findViewById(R.id.tv_card_realName);
		cardRealName.setText(new StringBuilder(getString(R.string.bind_card_hint)).append("(").append(userInfo.getRealName()).append(")").append(getString(R.string.bind_card_hint1)).toString());
	}

	/*
	 * 鉴权
	 */
	private void getAgreed() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("userId", String.valueOf(userInfo.getWjId()));
		map.put("cardholders", userInfo.getRealName());
		map.put("bankCard", bankNumber);
		// The bank name is whatever text the button shows, as set from the dialog choice.
		map.put("bankName", bank_type_But.getText().toString().trim());
		map.put("idNo", userInfo.getIdCardNo());
		map.put("md5", "MD5_SIGN_PLACEHOLDER");
		httpRequest.httpPost("cardverify!bankCardTransfer.jf", map,
				agreedCallBack);
	}

	private LARequestCallBack<String> agreedCallBack = new LARequestCallBack<String>() {

		@Override
		public void onFailure(String error) {
			laPro.dismiss();
			show(error);
		}

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo, String result,
				JSONObject jsonObject) {
			laPro.dismiss();
			JsonResolver json = new JsonResolver();// 解析数据类
			json.autoParse(result);
			// A missing status falls back to 0, so it counts as a failed verification instead of
			// throwing.
			int status = JsonResolver.getValue(json.getUnpackMap()
					.get("status"), new Integer(0));
			if (status == 1) {
				// The card is saved only after verification succeeds; every other status shows the
				// not-verified message.
				bindBank();
			} else {
				show("审核不通过，资料不属实");
			}
		}

		@Override
		public void onStart() {
			laPro.setTitle("正在验证......");
			laPro.show();
			super.onStart();
		}

	};

	/**
	 * 绑定银行卡
	 */
	private void bindBank() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("user_id", userInfo.getWjId().toString());
		// Card kind and card type are both sent as a fixed debit card value.
		params.put("cardKind", "借记卡");
		params.put("bankCardType", "借记卡");// 自定义
		params.put("bankCardNumber", bankNumber);
		params.put("bankCardName", bank_type_But.getText().toString().trim());
		httpRequest.httpPost(HttpRequest.addBandCard, params,
				new LARequestCallBack<String>() {

					@Override
					public void onFailure(String error) {
						laPro.dismiss();
						show(error);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo,
							String result, JSONObject jsonObject) {
						laPro.dismiss();// 取消代表框
						JsonResolver json = new JsonResolver();// 解析数据类
						json.autoParse(result);
						if (Integer.parseInt(json.getUnpackMap().get("status")
								.toString()) == 1) {
							show("绑定银行卡成功");
							Intent intent = new Intent(
									BindingbankSecondActivity.this,
									BindBankCardList.class);
							// The previous list closed itself before this flow began, so a new one
							// is started, in picker mode if withdraw is 1.
							intent.putExtra("withdraw", withdraw);
							startActivity(intent);
							finish();
						} else {
							show(json.getUnpackMap().get("description")
									.toString());
						}

					}
				});

	}

	private StringBuffer buffer = new StringBuffer();// 账户

	/**
	 * 账户加空格
	 */
	private TextWatcher watcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// before is 0 only for pure insertions, so deleting never adds spaces and backspacing
			// over a space simply removes it.
			if (before == 0) {
				// Lengths 4, 9, 14 and 19 are the points right after each full group of four
				// digits plus earlier separators. Typing the fourth digit of 6222 gives 6222 plus
				// a space, length 5; the ninth character completes the second group, and so on.
				switch (s.length()) {
				case 4:
					// setText fires this listener again, but the new length is one past a listed
					// case, so no second space is added.
					ed_bankNumber.setText(s + " ");
					Editable etable1 = ed_bankNumber.getText();
					// Moves the cursor past the added space so typing continues at the end.
					Selection.setSelection(etable1, s.length() + 1);
					break;
				case 9:
					ed_bankNumber.setText(s + " ");
					Editable etable2 = ed_bankNumber.getText();
					Selection.setSelection(etable2, s.length() + 1);
					break;
				case 14:
					ed_bankNumber.setText(s + " ");
					Editable etable3 = ed_bankNumber.getText();
					Selection.setSelection(etable3, s.length() + 1);
					break;
				case 19:
					ed_bankNumber.setText(s + " ");
					Editable etable4 = ed_bankNumber.getText();
					Selection.setSelection(etable4, s.length() + 1);
					break;
				default:
					break;
				}

			}

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {

		}

	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bank_type_But:
			// The choice comes back through dialogCallback, which writes it into the button.
			MuSingleSelectedDialog.show(this, "请选择银行名称",
					R.array.Bank_name, null, dialogCallback);
			break;
		case R.id.biddingback_second_next:
			bankNumber = ed_bankNumber.getText().toString()
					.replace(" ", "");
			if (!StringUtils.isEmpty(bankNumber)
					&& !StringUtils.isEmpty(bank_type_But.getText().toString()
							.trim())) {
				// 16 to 19 digits are accepted; for example 6222 1234 5678 9012 strips to 16
				// digits and passes.
				if (bankNumber.length() >= 16 && bankNumber.trim().length() <= 19) {
				getAgreed();
				} else {
					show("请输入的正确银行卡号");
				}
			} else {
				show("银行卡号或银行卡名称不能为空");
			}
			break;
		default:
			break;
		}

	}

	private MuSingleSelectedDialog.MuSingleSelectedDialogCallback dialogCallback = new MuSingleSelectedDialog.MuSingleSelectedDialogCallback() {

		@Override
		public void cancel(View layout) {

		}

		@Override
		public void listItemClick(String data, int position) {
			bank_type_But.setText(data);
		}
	};
}
