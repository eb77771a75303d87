/*
 * Saves a receipt address for the user. onClick rejects a blank entry with a prompt; otherwise
 * receiptAddr posts the trimmed text with the user's ID and closes the screen once the server
 * reports status 1.
 */
package com.beltano.linan.logic.userInfo.setting;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.network.HttpRequest;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.HashMap;

import la.framework.network.JsonResolver;
import la.framework.network.LARequestCallBack;
import la.framework.tools.StringUtils;

import org.json.JSONObject;

/**
 * 回单地址
 *
 */
@SuppressLint("UseValueOf")
public class ReceiptAddrActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Both views are bound in initUI during onCreate, and onClick relies on that having run.
     */
    private EditText ed_receiptAddr = null;
    private Button btn_save = null;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("回单地址");
        setContentView(R.layout.activity_receipt_address);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        initUI();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void initUI() {
        ed_receiptAddr = (EditText) findViewById(R.id.ed_receiptAddr);
        btn_save = (Button) findViewById(R.id.btn_save);
        btn_save.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                // Trimming first means an entry of only spaces is treated as blank and never sent.
                if (StringUtils.isEmpty(ed_receiptAddr.getText().toString().trim())) {
                    show("请输入回单地址");
                } else {
                    receiptAddr();
                }
                break;

            default:
                break;
        }
    }

    /**
     * 提交用户修改回单地址
     */
    public void receiptAddr() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // userId comes from the inherited userInfo, and receiptAdr is the same trimmed text that
        // passed the blank check.
        params.put("userId", userInfo.getWjId().toString());
        params.put("receiptAdr", ed_receiptAddr.getText().toString().trim());

        httpRequest.httpPost(HttpRequest.receiptAdr, params, new LARequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> response, String dataStr, JSONObject dataJson) {
                laPro.dismiss();
                JsonResolver json = new JsonResolver();
                json.autoParse(dataStr);
                // status is read through JsonResolver.getValue with 0 as the fallback argument;
                // the new Integer here is what the class-level SuppressLint covers. Only 1 counts
                // as success.
                int status = JsonResolver.getValue(json.getUnpackMap().get("status"), new Integer(0)).intValue();
                if (status == 1) {
                    // Success closes the screen with no message.
                    finish();
                } else {
                    show(json.getUnpackMap().get("description").toString());
                }
            }

            // The progress dialog appears when the request starts, and onSuccess and onFailure
            // each dismiss it before acting.
            public void onStart() {
                laPro.setTitle("正在提交数据......");
                laPro.show();
                super.onStart();
            };

            public void onFailure(String error) {
                laPro.dismiss();
                show(error);
            }
        });
    }

}
