/*
 * Collects a new six-digit wallet password and submits it together with the SMS code verified on
 * the previous screen. receiveDataFromPreActivity keeps the incoming extras, and resetWalletPwd
 * reads the smsCode entry from them. Tapping OK runs checkRequire, which calls resetWalletPwd only
 * once the input passes its checks. Tapping the phone label records an analytics event and then
 * starts a call to customer service.
 */
package com.beltano.linan.function.mine.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.CheckUtil;
import com.beltano.linan.R;
import com.beltano.linan.api.MineAPI;
import com.beltano.linan.function.base.FrameActivity;
import com.jungly.gridpasswordview.GridPasswordView;
import com.umeng.analytics.MobclickAgent;

/**
 * desc   :重置钱包密码
 */
public class MineWalletFindPwd3Activity extends FrameActivity implements View.OnClickListener {

	@BindView(R.id.toolbar)
	Toolbar mToolbar;
	@BindView(R.id.new_pwd)
	GridPasswordView mPassword;
	@BindView(R.id.ok)
	Button mOkBtn;
	/**
	 * Extras from MineWalletFindPwd1Activity; they are read only when the password is submitted.
	 */
	private Bundle bundle;
	@BindView(R.id.phone)
	TextView clientPhone;

	@Override
	protected void receiveDataFromPreActivity() {
		bundle = getIntent().getExtras();
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initComponent() {
		setContentView(R.layout.activity_mine_wallet_password);
		setToolbar(mToolbar);
	}

	@Override
	protected void initListener() {
		mOkBtn.setOnClickListener(this);
		clientPhone.setOnClickListener(this);
	}

	private void checkRequire() {
		// The trimmed input must be non-empty and exactly 6 characters: for example, 12345 has
		// length 5 and only shows a toast, while 123456 goes on to the request.
		String password = mPassword.getPassWord().trim();
		if (CheckUtil.isNull(password)) {
			showToast(R.string.password_is_null);
		} else if (password.length() != 6) {
			showToast("请输入6位密码");

		} else {
			resetWalletPwd(password);
		}
	}

	private void resetWalletPwd(final String password) {
		String smsCode = bundle.getString("smsCode");
		showLoadingDialog();
		MineAPI.getInstance().resetWalletPwd(smsCode, password,
				new GsonRequest.GsonListener<JsonResponse>() {
					@Override
					public void onSuccessResponse(JsonResponse jsonResponse) {
						hideLoadingDialog();
						// The screen closes only on success. On failure it stays open and shows a
						// message.
						finish();
					}

					@Override
					public void onFailResponse(JsonResponse jsonResponse) {
						hideLoadingDialog();
						showRequestToast(jsonResponse.getStatus(), jsonResponse.getMessage());
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.phone:
				// Records an analytics event before handing the customer service number to
				// telPhone.
				MobclickAgent.onEvent(this, "27");
				telPhone(getString(R.string.customer_service_phone));
				break;
			case R.id.ok:
				checkRequire();
				break;
			default:
				break;
		}

	}
}
