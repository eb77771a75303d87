/*
 * Lets a signed-in user change their password. initUI wires the submit button to onClick, which
 * checks the three trimmed inputs locally and only then calls execute to post them. execute uses
 * inherited members (userInfo, httpRequest, laPro, show) and shows a progress dialog while the
 * request runs. When the reply comes back, it closes the screen on status 1 and otherwise shows
 * the server's description.
 */
package com.beltano.linan.logic.userInfo.setting;

import android.annotation.TargetApi;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.network.HttpRequest;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.HashMap;

import la.framework.network.JsonResolver;
import la.framework.network.LARequestCallBack;
import la.framework.tools.RegexUtil;

import org.json.JSONObject;

/**
 * Sets the lint API level for this class to Gingerbread, which covers calls such as String.isEmpty
 * in onClick.
 */
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {
    private TextView title;
    private String oldPsw, newPsw, againPwd;
    private EditText ed_oldPsw, ed_newPsw, ed_user_againpwd;
    private Button bt_submit;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("修改密码");
        setContentView(R.layout.change_password);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        initUI();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow just closes this screen and returns to the activity that started it.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void initUI() {
        ed_oldPsw = (EditText) findViewById(R.id.ed_oldPsw);
        ed_newPsw = (EditText) findViewById(R.id.ed_newPsw);
        ed_user_againpwd = (EditText) findViewById(R.id.ed_user_againpwd);
        bt_submit = (Button) findViewById(R.id.bt_submit);
        bt_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_submit:
                // Inputs are trimmed, so surrounding spaces are never part of a password and a
                // field of only spaces counts as empty.
                oldPsw = ed_oldPsw.getText().toString().trim();
                newPsw = ed_newPsw.getText().toString().trim();
                againPwd = ed_user_againpwd.getText().toString().trim();
                // 密码格式%=[数字和字母8-18位]
                boolean password = RegexUtil.Validate("^(?=.*?[a-zA-Z])(?=.*?[0-9])[a-zA-Z0-9]{8,18}$", newPsw);
                // Checks stop at the first failure, each with its own toast: an empty field, then
                // new equal to old, then a confirmation mismatch, then format. So "abc" typed into
                // all three fields gets the same-as-old message, not the format one.
                if (oldPsw.isEmpty() || newPsw.isEmpty() || againPwd.isEmpty()) {
                    Toast.makeText(ChangePasswordActivity.this, R.string.psw_isNull, Toast.LENGTH_LONG).show();
                } else {
                    if (newPsw.equals(oldPsw)) {
                        Toast.makeText(ChangePasswordActivity.this, R.string.newPsw_and_oldPsw_common, Toast.LENGTH_LONG).show();
                    } else {
                        if (newPsw.equals(againPwd)) { // 新密码前后一致
                            // The pattern needs 8 to 18 ASCII letters or digits with at least one
                            // of each. "abc12345" passes, while "12345678", "abcdefgh" and
                            // "abc_1234" fail.
                            if (password) {
                                execute();
                            } else {
                                Toast.makeText(ChangePasswordActivity.this, R.string.psw_number_format, Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(ChangePasswordActivity.this, R.string.entered_psw_differ,
                                Toast.LENGTH_LONG).show();
                        }
                    }
                }
                break;
        }

    }

    /**
     * 提交用户数据
     */
    private void execute() {
        // The fields are read again with the same trimming as onClick, so the server gets the
        // values that were validated, with newpwd1 carrying the confirmation.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("userId", userInfo.getWjId().toString());
        params.put("oldpwd", ed_oldPsw.getText().toString().trim());// 旧密码
        params.put("newpwd", ed_newPsw.getText().toString().trim());// 新密码
        params.put("newpwd1", ed_user_againpwd.getText().toString().trim());// 重复密码

        httpRequest.httpPost(HttpRequest.revisePassword, params, new LARequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> response, String dataStr, JSONObject dataJson) {
                laPro.dismiss();
                JsonResolver json = new JsonResolver();
                json.autoParse(dataStr);
                // status is turned into text and parsed as an int, and only 1 counts as success.
                // Any other value shows the server's description and keeps the entered fields for
                // another try.
                if (Integer.parseInt(json.getUnpackMap().get("status").toString()) == 1) {
                    show("修改密码成功");
                    finish();
                } else {
                    show(json.getUnpackMap().get("description").toString());
                }
            }

            public void onStart() {
                laPro.setTitle("正在提交数据......");
                laPro.show();
                super.onStart();
            };

            public void onFailure(String error) {
                laPro.dismiss();
                // Failure removes the progress dialog, shows the callback's error text and leaves
                // the screen open.
                show(error);
            }
        });
    }

}
