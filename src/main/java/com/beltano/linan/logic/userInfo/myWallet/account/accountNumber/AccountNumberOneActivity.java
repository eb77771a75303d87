/*
 * Collects the recipient account, amount and fee note for an account transfer, looks the recipient
 * up on the server, and then opens the password screen. The lookup runs when the account field
 * loses focus or when the InputScrollView reports that it stopped changing. Its result fills
 * status, toUserId, head, realName and description, which the next-step button reads later.
 * VerifyMoblie and the "accountNumber" entry in SharedPreference record whether a lookup has
 * answered and for which number. The next-step button moves on only when the local checks pass and
 * the last lookup returned status 1.
 */
package com.beltano.linan.logic.userInfo.myWallet.account.accountNumber;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.network.HttpRequest;
import com.beltano.linan.util.EmojiFilter;
import com.beltano.linan.util.SharedPreference;
import com.beltano.linan.util.Utils;
import com.beltano.linan.widget.InputScrollView;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.HashMap;

import la.framework.network.JsonResolver;
import la.framework.network.LARequestCallBack;
import la.framework.tools.StringUtils;

import org.json.JSONObject;

/**
 * @category 转账给对方账号--->收款人账号
 */
@SuppressLint("UseValueOf")
public class AccountNumberOneActivity extends BaseActivity{

	public static AccountNumberOneActivity instance = null;
	private TextView mtitle = null;
	private Button mBackButton = null;

	private Button mNextStepButton = null;
	private EditText mOppositeNumber = null;
	private LinearLayout mLayout = null;
	private TextView mAccountNumber = null;
	private EditText mOutMoney = null;
	private EditText mFeeDescription = null;
	private int MAX_LENGTH = 11;
	int Rest_Length = MAX_LENGTH;
	
	private String mobile = "";
	private String outMoney = "";
	private String toUserId = "";
	private String head = "";
	private String realName = "";
	private String moblieAccount = "";
	/**
	 * Status of the last lookup. A value of 1 means the recipient fields are filled.
	 */
	private int status = 0;
	/**
	 * Server text from the last failed lookup, shown when next step is pressed without a found
	 * recipient.
	 */
	private String description = null;
	private InputScrollView input_account = null;
	/**
	 * 0 means the typed number is looked up on the next trigger. 1 means a lookup has answered, so
	 * only a changed number triggers another.
	 */
	private int VerifyMoblie = 0;
	private String accountNumber = null;
	private String  saveAccount = null;
	private String isAlikeAccont = null;
	private char codePoint = 0x0000;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        this.setTitle("账号转账");
		setContentView(R.layout.activity_accountnumber_one);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		initView();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		default:
			break;
		}

		return super.onOptionsItemSelected(item);
	}


	private void initView() {
		instance = this;

		mNextStepButton = (Button) findViewById(R.id.AccountNumberOne_nextStepButton);
		mNextStepButton.setOnClickListener(onClickListener);
		mOppositeNumber = (EditText) findViewById(R.id.AccountNumberOne_oppositeNumber);
		mLayout = (LinearLayout) findViewById(R.id.AccountNumberOne_layout);
		mAccountNumber = (TextView) findViewById(R.id.AccountNumberOne_accountNumber);
		mOutMoney = (EditText)  findViewById(R.id.AccountNumberOne_outMoney);
		mFeeDescription = (EditText) findViewById(R.id.AccountNumberOne_feeDescription);
		input_account = (InputScrollView) findViewById(R.id.input_account);
		getAccount();
	}
	
	/*输入转账账号*/
	private void getAccount() {
		mOppositeNumber.setOnFocusChangeListener(new View.OnFocusChangeListener(){

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(!hasFocus){
					accountNumber = mOppositeNumber.getText().toString().trim();
					isAlikeAccont = SharedPreference.readSPstr(AccountNumberOneActivity.this,"accountNumber");
					// Looks the number up when it is non-empty and either no lookup has answered
					// yet or it differs from the stored one. With VerifyMoblie 0, the stored value
					// is not compared at all. For example, once a lookup has answered, leaving the
					// field again with unchanged text sends nothing.
					if((!StringUtils.isEmpty(accountNumber)&&VerifyMoblie==0)||(!isAlikeAccont.equals(accountNumber)&&!StringUtils.isEmpty(accountNumber))){
						// The number is stored before the request, so it counts as seen even if
						// the request then fails.
						SharedPreference.writeSPstr(AccountNumberOneActivity.this, "accountNumber", accountNumber);
						getVerifyMoblie();
					}
				}
			}
		});
		input_account.setOnChangedListener(new InputScrollView.OnChangedListener(){

			@Override
			public void onChanged(boolean isOnChanged) {
				if(!isOnChanged){
					accountNumber = mOppositeNumber.getText().toString().trim();
					isAlikeAccont = SharedPreference.readSPstr(AccountNumberOneActivity.this,"accountNumber");
					// Same rule as the focus listener, applied when the scroll view reports that
					// the change has ended.
					if((!StringUtils.isEmpty(accountNumber)&&VerifyMoblie==0)||(!isAlikeAccont.equals(accountNumber)&&!StringUtils.isEmpty(accountNumber))){
						SharedPreference.writeSPstr(AccountNumberOneActivity.this, "accountNumber", accountNumber);
						getVerifyMoblie();
					}
				}
			}});
	}
	
	/**对方账号
	 * 
	 */
	private void getVerifyMoblie() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("mobile", mOppositeNumber.getText().toString().trim());
		httpRequest.httpPost(HttpRequest.accountOne, params, requestCallBack);
	}

	
	private View.OnClickListener onClickListener = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.AccountNumberOne_nextStepButton://下一步
				// mobile is re-read from the field here, replacing the value the lookup stored.
				mobile = mOppositeNumber.getText().toString().trim();
				outMoney = mOutMoney.getText().toString().trim();
				String FeeDescription = mFeeDescription.getText().toString();
				if(StringUtils.isEmpty(mobile)){
					show("输入收款人帐号");
				}else if(StringUtils.isEmpty(outMoney)||!outMoney.matches("\\d+")){
					show("请输入转账金额");
				}
				else if(Double.parseDouble(outMoney)<1){
					// Since only whole numbers reach here, the accepted range is 1 to 20000
					// inclusive, and "0" stops at this check.
					show("单笔转账不能为0元");
				}else if(Double.parseDouble(outMoney)>20000){
					show(getString(R.string.Toast_outMoney));
				}
				else if(!StringUtils.isEmpty(FeeDescription)&&EmojiFilter.containsEmoji(FeeDescription)){
					show("请正确填写费用说明信息，不支持表情输入");
				}else if(!Utils.FirstNumber("^[1-9]\\d*$", outMoney)){
					show("请不要以0开头，输入转账金额");
				}
				else {
					// The amount checks run first. With a valid amount but no found recipient, a
					// message appears only if a lookup left a description.
					if(status==1){
						// Compares the looked-up id with the signed-in user's id to block a
						// transfer to the same account.
						if(toUserId.equals(userInfo.getWjId().toString())){
							show("不能给自己账号转账");
						}else {
							//跳转到输入密码页面
							Intent intent = new Intent(AccountNumberOneActivity.this,AccountNumberMoneyPasswordActivity.class);
							// Index 0 selects the account-transfer title and the direct path to
							// the result screen on the password page.
							intent.putExtra("titleName",0);
							intent.putExtra("toUserId", toUserId);
							intent.putExtra("money", outMoney);
							intent.putExtra("remark",mFeeDescription.getText().toString().trim());
							intent.putExtra("head", head);
							intent.putExtra("realName", realName);
							intent.putExtra("mobile", mobile);
							startActivity(intent);
						}
						
					}else {
						if(!StringUtils.isEmpty(description)){
							show(description);
						}
					}

				}
				
				break;

			default:
				break;
			}
			
		}};
		
		/**转账账号验证
		 * 
		 */
	private LARequestCallBack<String> requestCallBack = new LARequestCallBack<String>() {

		@Override
		public void onStart() {
			laPro.setTitle("正在验证......");
			laPro.show();
			super.onStart();
		}

		@Override
		public void onFailure(String msg) {
			laPro.dismiss();
			// A failed request clears status, so the previous recipient cannot be used, and the
			// next focus loss looks the number up again.
			status = 0;
			VerifyMoblie = 0;
			show(getApplication().getString(R.string.SERVER_TOAST));
		}

		@Override
		public void onSuccess(ResponseInfo<String> response, String dataStr,
				JSONObject dataJson) {
			laPro.dismiss();
			JsonResolver jr = new JsonResolver();
			jr.autoParse(dataStr);
			// A missing status falls back to 0, which takes the failure branch.
			status = JsonResolver.getValue(jr.getUnpackMap().get("status"), new Integer(0));
			if(status==1){
				mLayout.setVisibility(View.VISIBLE);
				// Shows the found recipient's real name in the layout that was hidden until now.
				mAccountNumber.setText(JsonResolver.getValue(jr.getUnpackMap().get("realName"),new String()));	
				toUserId  = JsonResolver.getValue(jr.getUnpackMap().get("id"),new String()); 
				head = JsonResolver.getValue(jr.getUnpackMap().get("head"),new String()); 
				realName = JsonResolver.getValue(jr.getUnpackMap().get("realName"),new String()); 
				mobile = JsonResolver.getValue(jr.getUnpackMap().get("moblieAccount"),new String());   
				moblieAccount =  JsonResolver.getValue(jr.getUnpackMap().get("moblieAccount"),new String()); 
				VerifyMoblie = 1;
				
			}else {
				description  = JsonResolver.getValue(jr.getUnpackMap().get("description"),new String()); 
				// A description containing "繁忙" keeps VerifyMoblie at 0, so the same number is
				// looked up again on the next trigger. Any other failure marks the number as
				// answered.
				if(!description.contains("繁忙")){
					VerifyMoblie = 1;
				}
				show(JsonResolver.getValue(jr.getUnpackMap().get("description"),new String()));
			}
		}
	};

}
