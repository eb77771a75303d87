/*
 * Shows the user's wallet: each time the screen resumes it posts a wallet query, writes the
 * returned amounts into four labels, and keeps the returned password, mobile number, withdrawable
 * amount and frozen amount in fields. onClick reads those fields to decide which screen each
 * button opens, so its choices reflect the last successful response, and until one arrives
 * password and bindingMobile hold null. The reset-password button first asks the server for bank
 * cards through selectBandCardList and only moves on if at least one page of cards exists. The
 * progress dialog laPro is shown in each request's onStart and dismissed in each result callback.
 */
package com.beltano.linan.logic.userInfo.myWallet;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.logic.userInfo.UserManage;
import com.beltano.linan.logic.userInfo.myWallet.Bindingbank.BindBankCardList;
import com.beltano.linan.logic.userInfo.myWallet.account.accountNumber.AccountNumberOneActivity;
import com.beltano.linan.logic.userInfo.myWallet.account.bankCard.BankCardOneActivity;
import com.beltano.linan.logic.userInfo.myWallet.bingMobile.BindingMobileActivity;
import com.beltano.linan.logic.userInfo.myWallet.bingMobile.ChangBindMobileActivity;
import com.beltano.linan.logic.userInfo.myWallet.expense.ExpenseDetailGroup;
import com.beltano.linan.logic.userInfo.myWallet.receipt.ReceiptMoneyQrcodeActivity;
import com.beltano.linan.logic.userInfo.myWallet.setWalletPsd.CellPhoneCertificationActivity;
import com.beltano.linan.logic.userInfo.myWallet.setWalletPsd.ChangeWalletPswActivity;
import com.beltano.linan.logic.userInfo.myWallet.setWalletPsd.SettingWalletPswActivity;
import com.beltano.linan.logic.userInfo.myWallet.withDraw.WithdrawDepositActivity;
import com.beltano.linan.logic.userInfo.pay.Pay;
import com.beltano.linan.network.HttpRequest;
import com.beltano.linan.util.SharedPreference;
import com.beltano.linan.widget.DialogStyle;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.HashMap;

import la.framework.network.JsonResolver;
import la.framework.network.LARequestCallBack;
import la.framework.tools.StringUtils;

import org.json.JSONObject;

/**
 * @Description: 我的钱包
 * 
 */
@SuppressLint({ "NewApi", "UseValueOf" })
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class MywalletActivity extends BaseActivity implements OnClickListener {
	private Button Binding_phone_number_But, Set_wallet_password_But;
	private Button find_walletPsd_But = null, Consumer_details_But = null,
			accountCode_But = null, accountNumber_But = null,
			accountBankCar_But = null, Binding_bankCard_But;
	// 账户总余额、冻结金额、可提现余额
	private TextView tv_account = null, tv_security_deposit = null,
			tv_available_balance = null;
	// 手机号码
	private String bindingMobile = null,password=null;

	private Editor editor = null;

	private Button bt_recharge = null; // 充值

	private TextView tv_give_balance = null; // 赠送金额

	private Button bt_details = null; // 赠送金额明细

	private Button bt_withdraw_deposit = null; // 提现
	// Frozen amount string from the "tootalFreeAmount" key, passed unchanged to the detail screen.
	private String freeMoney = null;

	// Integer part of the withdrawable balance, set in getSelectWallet (for example "128.75"
	// becomes 128) and sent to the withdraw screen.
	private int account = 0; // 提现金额
	// Reset to 0 and pre-incremented before each bank card query, so the request always asks for
	// page 1 and the page check compares against 1.
	private int pageNo = 0;
	// Read from "first_pref" with a default of true when the key has never been written.
	private boolean walletShow = false;
	private String walletId = "";
	// User-info preferences where the withdrawable balance string is cached under
	// UserManage.ACCOUNT_BALANCE.
	private SharedPreferences sp;
	private SharedPreferences preferences;
	// Shared by both dialogs; their listeners dismiss through this field, so it must point to the
	// dialog being shown.
	private DialogStyle dialogStyle=null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("我的钱包");
		setContentView(R.layout.my_wallet);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);// 显示左角图标可以点击
		getSupportActionBar().setDisplayShowHomeEnabled(false);// 隐藏应用图标
		initUI();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the action-bar home arrow is handled here, and it closes the screen; every item
		// still reaches the superclass, whose result is returned.
		switch (item.getItemId()) {
		case android.R.id.home:
			this.finish();
		}
		return super.onOptionsItemSelected(item);
	}

	/*
	 * 初始化UI及事件监听
	 */
	private void initUI() {

		tv_account = (TextView) findViewById(R.id.tv_account);
		tv_security_deposit = (TextView) findViewById(R.id.tv_security_deposit);
		tv_available_balance = (TextView) findViewById(R.id.tv_available_balance);
		tv_give_balance = (TextView) findViewById(R.id.tv_give_balance);

		Binding_phone_number_But = (Button) findViewById(R.id.Binding_phone_number_But);
		Binding_phone_number_But.setOnClickListener(this);

		Binding_bankCard_But = (Button) findViewById(R.id.Binding_bankCard_But);
		Binding_bankCard_But.setOnClickListener(this);

		Set_wallet_password_But = (Button) findViewById(R.id.Set_wallet_password_But);
		Set_wallet_password_But.setOnClickListener(this);

		Consumer_details_But = (Button) findViewById(R.id.Consumer_details_But);
		Consumer_details_But.setOnClickListener(this);

		bt_recharge = (Button) findViewById(R.id.bt_recharge); // 充值
		bt_recharge.setOnClickListener(this);

		bt_details = (Button) findViewById(R.id.bt_details); // 赠送金额明细
		bt_details.setOnClickListener(this);

		bt_withdraw_deposit = (Button) findViewById(R.id.bt_withdraw_deposit);
		bt_withdraw_deposit.setOnClickListener(this);

		find_walletPsd_But = (Button) findViewById(R.id.find_walletPsd_But);
		find_walletPsd_But.setOnClickListener(this);

		accountCode_But = (Button) findViewById(R.id.accountCode_But);
		accountCode_But.setOnClickListener(this);

		accountNumber_But = (Button) findViewById(R.id.accountNumber_But);
		accountNumber_But.setOnClickListener(this);

		accountBankCar_But = (Button) findViewById(R.id.accountBankCar_But);
		accountBankCar_But.setOnClickListener(this);
		// Both preference files are opened here, after all views are bound, so the callbacks in
		// getSelectWallet can use sp.
		sp = getSharedPreferences(UserManage.USER_INFO, MODE_PRIVATE);
		preferences = getSharedPreferences("first_pref", MODE_PRIVATE);
		walletShow = preferences.getBoolean("walletShow", true);
	}

	// The wallet is re-queried on every resume, so coming back from the password, mobile or card
	// screens refreshes both the labels and the fields that gate the buttons.
	@Override
	protected void onResume() {
		// 获取钱包信息
		getSelectWallet();
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_recharge: // 充值
			Intent recharge_intent = new Intent(this, Pay.class);
			startActivity(recharge_intent);
			break;

		case R.id.bt_withdraw_deposit: // 提现
			// Withdrawal needs a wallet password from the last response; the password and the
			// integer balance travel as extras.
			if (!StringUtils.isEmpty(password)) {
				Intent money_intent = new Intent(this,WithdrawDepositActivity.class);
				money_intent.putExtra("password", password);
				money_intent.putExtra("account", account);
				startActivity(money_intent);
			}else {
				show("请先设置钱包密码");
			}
			
			break;
		case R.id.bt_details: // 明细
			Intent details_Intent = new Intent(this, CooperationActivity.class);
			details_Intent.putExtra("freeMoney", freeMoney);
			startActivity(details_Intent);
			break;
		case R.id.Binding_phone_number_But:
			// Three cases: no mobile number opens binding; a number equal to the cached
			// "bindingMobile" preference (which getSelectWallet writes whenever the number is
			// non-empty) opens the change screen; a number that differs from the cache falls back
			// to binding.
			if (StringUtils.isEmpty(bindingMobile)) {
				// 未绑定手机号
				Intent binding_phone_intent = new Intent(this,
						BindingMobileActivity.class);
				startActivity(binding_phone_intent);
				// 已绑定手机号码，进行手机号码修改操作
			} else if (bindingMobile.equals(SharedPreference.readSPstr(
					this, "bindingMobile"))) {
				Intent changBind_phone_intent = new Intent(this,
						ChangBindMobileActivity.class);
				startActivity(changBind_phone_intent);
			} else {
				Intent binding_phone_intent = new Intent(this,
						BindingMobileActivity.class);
				startActivity(binding_phone_intent);
			}

			break;

		case R.id.Binding_bankCard_But:
			// 绑定银行卡
			if (StringUtils.isEmpty(password)) {
				show("请先设置钱包密码");
				startActivity(new Intent(MywalletActivity.this,SettingWalletPswActivity.class));
			}else {
				Intent binding_bankCard_intent = new Intent(this,
						BindBankCardList.class);
				binding_bankCard_intent.putExtra("password", password);
				startActivity(binding_bankCard_intent);
			}
			
			break;

		case R.id.Consumer_details_But:
			// 消费明细
			Intent ConsumerDetails = new Intent(this,
					ExpenseDetailGroup.class);
			startActivity(ConsumerDetails);

			break;

		case R.id.Set_wallet_password_But:
			// 设置或修改钱包密码
			if (StringUtils.isEmpty(password)) {
				Intent set_wallet_password_intent = new Intent(this,
						SettingWalletPswActivity.class);
				startActivity(set_wallet_password_intent);
			} else {
				Intent set_wallet_password_intent = new Intent(this,
						ChangeWalletPswActivity.class);
				startActivity(set_wallet_password_intent);
			}

			break;

		case R.id.find_walletPsd_But:
			// 重设钱包密码
			if (StringUtils.isEmpty(bindingMobile)) {
				dialogStyle = new DialogStyle(MywalletActivity.this,
						R.style.EvaluationDialog, "提示",getString(R.string.bindMobile_hint),"确定", false,
						new DialogStyle.DialogStyleListener() {
							@Override
							public void onClick(View whichView) {
								switch (whichView.getId()) {
								case R.id.dialog_sumbit:
									startActivity(new Intent(MywalletActivity.this
											,BindingMobileActivity.class));
									dialogStyle.dismiss();
									break;
								default:
									break;
								}
							}
						});
				dialogStyle.show();
			} else {
				// 查询银行卡列表 银行卡列表存在进入重设钱包密码
				selectBandCardList();
			}

			break;

		case R.id.accountCode_But:
			// 账户收款码
			Intent QR_code_intent = new Intent(this,
					ReceiptMoneyQrcodeActivity.class);
			startActivity(QR_code_intent);

			break;

		case R.id.accountNumber_But:
			// 账户账号
			if (!StringUtils.isEmpty(password)) {
				Intent accountNumber_intent = new Intent(this,
						AccountNumberOneActivity.class);
				startActivity(accountNumber_intent);
			}else {
				show("请先设置钱包密码");
			}
			
			break;

		case R.id.accountBankCar_But:
			// 银行卡
			if (!StringUtils.isEmpty(password)) {
				Intent accountBankCar_intent = new Intent(this,
						BankCardOneActivity.class);
				startActivity(accountBankCar_intent);
			}else {
				show("请先设置钱包密码");
			}
			
			break;

		default:
			break;
		}

	}

	/*
	 * 查询银行卡列表
	 */
	public void selectBandCardList() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		// user_id is sent as a string here, while getSelectWallet sends the raw value.
		map.put("user_id", String.valueOf(userInfo.getWjId()));
		pageNo = 0;
		map.put("currentPage", String.valueOf(++pageNo));
		map.put("pageSize", "10");
		httpRequest.httpPost(HttpRequest.bandCardList, map,
				new LARequestCallBack<String>() {

					@Override
					public void onFailure(String msg) {
						laPro.dismiss();
						show(msg);
					}

					@Override
					public void onSuccess(ResponseInfo<String> response,
							String json, JSONObject body) {
						JsonResolver jResolver = new JsonResolver();
						jResolver.autoParse(json);
						// A status of 1 means success; anything else shows the server's
						// "description" text.
						if (Integer.parseInt(jResolver.getUnpackMap()
								.get("status").toString()) == 1) {
							laPro.dismiss();
							// "page" is read as the total number of card pages for a page size of
							// 10.
							int TotalPage = Integer.parseInt(jResolver
									.getUnpackMap().get("page").toString());
							// With pageNo at 1, any total of 1 or more counts as having a card:
							// the certification screen opens and this activity finishes, so the
							// next visit runs onCreate again.
							if (TotalPage > 0 && pageNo <= TotalPage) {
								Intent intent = new Intent(MywalletActivity.this,
										CellPhoneCertificationActivity.class);
								startActivity(intent);
								finish();
							} else if (TotalPage == 0) {
								dialogStyle = new DialogStyle(MywalletActivity.this,
										R.style.EvaluationDialog, "提示",getString(R.string.bindCard_hint),"确定", true,
										new DialogStyle.DialogStyleListener() {
											@Override
											public void onClick(View whichView) {
												switch (whichView.getId()) {
												case R.id.dialog_sumbit:
													// ACTION_DIAL only opens the dialer with the number
													// filled in; it places no call.
													Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:".concat(getString(R.string.CustomerService_Tel1))));
													dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
													startActivity(dialIntent);
													dialogStyle.dismiss();
													break;
												case R.id.dialog_ancle:
													dialogStyle.dismiss();
													break;
												default:
													break;
												}
											}
										});
								dialogStyle.show();
							}
						} else {
							laPro.dismiss();
							show(jResolver.getUnpackMap().get("description")
									.toString());
						}
					}

					@Override
					public void onStart() {
						laPro.setTitle("正在查询数据......");
						laPro.show();
						super.onStart();
					}
				});

	}

	/*
	 * 获取我的钱包信息
	 */
	private void getSelectWallet() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		// The whole response is handled in this callback; fields used by onClick change only when
		// status is 1.
		map.put("user_id", userInfo.getWjId());
		httpRequest.httpPost(HttpRequest.getMyWallet, map,
				new LARequestCallBack<String>() {

					@Override
					public void onFailure(String msg) {
						laPro.dismiss();
						show(msg);
					}

					@Override
					public void onSuccess(ResponseInfo<String> response,
							String json, JSONObject body) {
						// The progress dialog is dismissed before parsing, so it closes on both
						// the success and the error branch.
						laPro.dismiss();
						JsonResolver jResolver = new JsonResolver();
						jResolver.autoParse(json);
						HashMap<String, Object> map = jResolver.getUnpackMap();
						// A missing status falls back to the default 0 and is treated as failure.
						if (JsonResolver.getValue(
								map.get("status"), new Integer(0))
								.intValue() == 1) {
						
							// 赠送余额
							String giveBalance = JsonResolver.getValue(
									map.get("giveBalance"), new String());
							// Each empty amount is shown as "0元" instead of an empty label.
							if (StringUtils.isEmpty(giveBalance)) {
								tv_give_balance.setText("0元");
							} else {
								tv_give_balance.setText(giveBalance + "元");
							}
							// 账户总余额
							String tootalAmount = JsonResolver.getValue(
									map.get("tootalAmount"), new String());
							if (StringUtils.isEmpty(tootalAmount)) {
								tv_account.setText("0元");
							} else {
								tv_account.setText(tootalAmount + "元");
							}
							// 最终可提现金额
							String accountBalance = JsonResolver.getValue(
									map.get("accountBalance"), new String());
							// The balance string is cached before the empty check, so an empty
							// value is stored as-is.
							editor = sp.edit();
							editor.putString(UserManage.ACCOUNT_BALANCE, accountBalance);
							editor.commit();
							if (StringUtils.isEmpty(accountBalance)) {
								tv_available_balance.setText("0元");
							} else {
								// Cuts at the last dot and keeps the whole-number part: "128.75"
								// gives substring(0, 3) = "128", then 128.
								if(accountBalance.contains(".")){
									account = Integer.parseInt(accountBalance.substring(0, accountBalance.lastIndexOf(".")));
								}else {
									account = Integer.parseInt(accountBalance);
								}
								tv_available_balance.setText(accountBalance + "元");
							}
							// 冻结金额
							freeMoney = JsonResolver.getValue(
									map.get("tootalFreeAmount"), new String());
							if (StringUtils.isEmpty(freeMoney)) {
								tv_security_deposit.setText("0元");
							} else {
								tv_security_deposit.setText(freeMoney + "元");
							}
							// 密码
							password = JsonResolver.getValue(
									map.get("password"), new String());
							// 手机号码
							bindingMobile = JsonResolver.getValue(
									map.get("bindingMobile"), new String());
							// The preference and button text change only when the value is
							// non-empty; an empty value leaves the earlier label and cached value
							// in place.
							if (!StringUtils.isEmpty(bindingMobile)) {
								SharedPreference.writeSPstr(
										MywalletActivity.this, "bindingMobile",
										bindingMobile);
								Binding_phone_number_But.setText("修改手机号码");
							}
							// 密码不为空，按钮改为修改钱包密码
							if (!StringUtils.isEmpty(password)) {
								SharedPreference.writeSPstr(
										MywalletActivity.this, "password",
										password);
								Set_wallet_password_But.setText("修改钱包密码");
							}
							// 钱包id
							walletId = JsonResolver.getValue(map.get("id"),
									new String());
							if (!StringUtils.isEmpty(walletId)) {
								SharedPreference.writeSPstr(
										MywalletActivity.this, "walletId",
										walletId);
							}
							
						} else {
							// On a non-1 status, the server's "description" text is shown and none
							// of the labels or fields are changed.
							show(jResolver.getUnpackMap().get("description")
									.toString());
						}
					}

					@Override
					public void onStart() {
						laPro.setTitle("正在查询......");
						laPro.show();
						super.onStart();
					}
				});

	}

}
