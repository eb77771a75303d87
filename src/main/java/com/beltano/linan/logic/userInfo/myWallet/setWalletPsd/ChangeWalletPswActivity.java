/*
 * Changes the wallet password in two chained requests. On a valid button press, the old password
 * is posted to the getMd5 endpoint, and the hash it returns in "body" is compared with the value
 * stored in shared preferences under "password". Only when they match is the new password posted
 * with the user id to updateMyWallet. A success there shows a message and closes the screen. The
 * local checks in onClick must all pass before getMd5 is called, and getUpdataWallet is only
 * reached from getMd5's success path.
 */
package com.beltano.linan.logic.userInfo.myWallet.setWalletPsd;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.network.HttpRequest;
import com.beltano.linan.util.SharedPreference;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.HashMap;

import la.framework.network.JsonResolver;
import la.framework.network.LARequestCallBack;
import la.framework.tools.RegexUtil;

import org.json.JSONObject;

/**
 * 修改钱包密码界面
 */
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class ChangeWalletPswActivity extends BaseActivity implements View.OnClickListener {

    private EditText ed_wallet_olderPsw = null;
    private EditText ed_wallet_newPsw = null;
    private EditText ed_psw_isOk = null;
    private Button bind_but = null;
    /**
     * Holds the hash from the most recent getMd5 reply. It is set only when that reply has status
     * 1.
     */
    private String md5Psw = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("修改钱包密码");
        setContentView(R.layout.change_wallet_psw);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        initUI();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds no menu items and just keeps the base behaviour.
        return super.onCreateOptionsMenu(menu);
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

    /** 控件加载 *******/
    private void initUI() {
        ed_wallet_olderPsw = (EditText) findViewById(R.id.ed_wallet_olderPsw);
        ed_wallet_newPsw = (EditText) findViewById(R.id.ed_wallet_newPsw);
        ed_psw_isOk = (EditText) findViewById(R.id.ed_psw_isOk);
        bind_but = (Button) findViewById(R.id.bind_but);
        bind_but.setOnClickListener(this);

    }

    /** 获取md5加密后密码 ****/
    private void getMd5() {

        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        // Only the trimmed old password is sent here. The new one is sent later by
        // getUpdataWallet.
        paramsMap.put("data", ed_wallet_olderPsw.getText().toString().trim());
        httpRequest.httpPost(HttpRequest.getMd5, paramsMap, new LARequestCallBack<String>() {
            @Override
            public void onFailure(String message) {
                laPro.dismiss();
                show(message);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo, String dataStr, JSONObject dataJson) {
                laPro.dismiss();
                JsonResolver jsonRe = new JsonResolver();
                jsonRe.autoParse(dataStr);

                // Status 1 means the hash was returned; any other status shows the server's
                // description and stops the chain.
                if (Integer.parseInt(jsonRe.getUnpackMap().get("status").toString()) == 1) {
                    md5Psw = jsonRe.getUnpackMap().get("body").toString();
                    // If the stored value is missing and read as null, String.equals returns
                    // false, so the old password is reported as incorrect.
                    if (md5Psw.equals(SharedPreference.readSPstr(ChangeWalletPswActivity.this,
                            "password"))) {
                        // The progress dialog is already dismissed at this point, and the next
                        // request's onStart does not show it again.
                        getUpdataWallet();
                    } else {
                        Toast.makeText(ChangeWalletPswActivity.this, R.string.old_incorrect_psw, Toast.LENGTH_LONG).show();
                    }

                } else {
                    show(jsonRe.getUnpackMap().get("description").toString());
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

    /** 修改钱包密码 ***/
    private void getUpdataWallet() {
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("user_id", userInfo.getWjId());
        // The new password is sent as the trimmed text the user typed.
        paramsMap.put("password", ed_wallet_newPsw.getText().toString().trim());
        httpRequest.httpPost(HttpRequest.updateMyWallet, paramsMap, new LARequestCallBack<String>() {

            @Override
            public void onFailure(String message) {
                laPro.dismiss();
                show(message);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo, String dataStr, JSONObject dataJson) {
                laPro.dismiss();
                JsonResolver jsonRe = new JsonResolver();
                jsonRe.autoParse(dataStr);

                if (Integer.parseInt(jsonRe.getUnpackMap().get("status").toString()) == 1) {
                    show("钱包密码修改成功");
                    // Closing here returns to the previous screen once the server confirms the
                    // change.
                    finish();
                } else {
                    show(jsonRe.getUnpackMap().get("description").toString());
                }
            }

            @Override
            public void onStart() {
                super.onStart();
            }

        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.bind_but:
            String oldPsw = this.ed_wallet_olderPsw.getText().toString().trim();
            String newPsw = this.ed_wallet_newPsw.getText().toString().trim();
            String againPwd = ed_psw_isOk.getText().toString().trim();
            // The two lookaheads require at least one letter and at least one digit. The body
            // allows only ASCII letters and digits, 8 to 18 of them. "abc12345" passes, "abcdefgh"
            // fails for lack of a digit, and "abc1234" fails at 7 characters.
            String number_regex = "^(?=.*?[a-zA-Z])(?=.*?[0-9])[a-zA-Z0-9]{8,18}$";// 密码数字和字母
            // Computed before the emptiness check, but only used once all three fields are known
            // to be filled.
            boolean password = RegexUtil.Validate(number_regex, newPsw);
            // Checks run in this order: any empty field, then new equal to old, then confirmation
            // mismatch, then format. A mismatch is therefore reported before a bad format.
            if (oldPsw.isEmpty() || newPsw.isEmpty() || againPwd.isEmpty()) {
                Toast.makeText(ChangeWalletPswActivity.this, R.string.psw_isNull, Toast.LENGTH_LONG).show();

            } else {
                // The comparison uses the trimmed plain texts, so passwords that differ only in
                // outer spaces count as equal.
                if (oldPsw.equals(newPsw)) {
                    show(getString(R.string.newPsw_and_oldPsw_common));
                    return;
                }

                if (newPsw.equals(againPwd)) {
                    if (!password) {
                        Toast.makeText(ChangeWalletPswActivity.this, R.string.psw_number_format, Toast.LENGTH_LONG)
                                .show();

                    } else {

                        // Reached only when all local checks pass. From here the rest of the
                        // change runs through the getMd5 callback.
                        getMd5();
                    }

                } else {
                    Toast.makeText(ChangeWalletPswActivity.this, R.string.entered_psw_differ, Toast.LENGTH_LONG).show();
                }
            }

            break;

        default:
            break;
        }
    }

}
