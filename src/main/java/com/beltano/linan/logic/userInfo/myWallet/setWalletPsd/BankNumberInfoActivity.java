/*
 * Second step of recovering the wallet password: it collects a bank card number and an ID card
 * number and checks them locally. It then posts them with the stored wallet id to the
 * walletprotect endpoint. The post starts only from the button's onClick after every check passes.
 * A response with status 1 opens FindWalletPswActivity and closes this screen; any other status
 * shows the server's description text.
 */
package com.beltano.linan.logic.userInfo.myWallet.setWalletPsd;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.network.HttpRequest;
import com.beltano.linan.util.SharedPreference;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.HashMap;

import la.framework.network.JsonResolver;
import la.framework.network.LARequestCallBack;
import la.framework.tools.CheckIdCard;
import la.framework.tools.StringUtils;

import org.json.JSONObject;

public class BankNumberInfoActivity extends BaseActivity implements View.OnClickListener {
    /** 银行卡号 **/
    private EditText ed_bankCarNumber = null;
    /** 身份证号码 **/
    private EditText ed_Cardholder = null;
    private Button btn_ok = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("找回钱包密码");
        setContentView(R.layout.activity_find_wallet_psw);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        initUI();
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

    private void initUI() {
        ed_bankCarNumber = (EditText) findViewById(R.id.ed_bankCarNumber);
        ed_Cardholder = (EditText) findViewById(R.id.ed_Cardholder);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_ok:
            String bankCarNumber = ed_bankCarNumber.getText().toString().trim();
            String cardHolder = ed_Cardholder.getText().toString().trim();
            // The checker is built before the emptiness checks, even from an empty string.
            // validate is only called once the ID text is known to be non-empty.
            CheckIdCard checkIdCard = new CheckIdCard(cardHolder);
            if (StringUtils.isEmpty(bankCarNumber)) {
                show("请输入银行卡号");
            } else if (StringUtils.isEmpty(cardHolder)) {
                show("请输入身份证号码");
            } else {
                if (!StringUtils.isEmpty(cardHolder)) {
                    if (!checkIdCard.validate()) {
                        show(getApplication().getString(R.string.id_format_error));// 验证身份证信息
                        return;
                    }
                }
                // Only the length of the card number is checked here, and 16 to 19 characters
                // inclusive pass. For example, 15 characters are rejected and 19 are accepted.
                if (bankCarNumber.length() < 16 || bankCarNumber.length() > 19) {
                    show("请输入的正确银行卡号");
                    return;
                }
                // Reached only when both fields are filled, the ID number validates and the card
                // length is in range.
                walletProtect();
            }
            break;

        default:
            break;
        }

    }

    /** 向后台传递用户找回密码需要提供的信息 **/
    public void walletProtect() {
        // Wallet id comes from shared preferences under "walletId" and is sent as read, without a
        // check here.
        String wallet_id = SharedPreference.readSPstr(BankNumberInfoActivity.this, "walletId");
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("wallet_id", wallet_id);
        // Both fields are read and trimmed again rather than passed in from onClick, so they must
        // not change between the check and this call.
        paramsMap.put("bankCardNumber", ed_bankCarNumber.getText().toString().trim());
        paramsMap.put("idCardNo", ed_Cardholder.getText().toString().trim());
        // The shared progress dialog laPro is shown in onStart. Both the failure path and every
        // branch of the success path dismiss it, so it never stays on screen.
        httpRequest.httpPost(HttpRequest.walletprotect, paramsMap, new LARequestCallBack<String>() {

            @Override
            public void onFailure(String messag1) {
                laPro.dismiss();
                show(messag1);
            }

            @Override
            public void onSuccess(ResponseInfo<String> response, String dataStr, JSONObject dataJson) {
                JsonResolver jsonResolver = new JsonResolver();
                jsonResolver.autoParse(dataStr);
                // The reply is unpacked into a map, and "status" is parsed as an integer. Only 1
                // counts as success.
                if (Integer.parseInt(jsonResolver.getUnpackMap().get("status").toString()) == 1) {
                    laPro.dismiss();
                    startActivity(new Intent(BankNumberInfoActivity.this, FindWalletPswActivity.class));
                    // Closing this screen after starting the next one takes it out of the back
                    // stack, so Back does not return to the card form.
                    finish();
                } else {
                    laPro.dismiss();
                    show(jsonResolver.getUnpackMap().get("description").toString());
                }
            }

            @Override
            public void onStart() {
                laPro.setTitle("正在提交数据......");
                laPro.show();

                super.onStart();
            }

        });
    }
}
