/*
 * Loads one blacklist record by the id received in the launching Intent and fills the text fields
 * and a picture from the response. initUI binds the views and then starts the request through
 * initData. The shared callback shows a progress dialog, fills the views when status is "1", and
 * otherwise shows the server's description. Tapping the picture opens a photo dialog for the image
 * path stored by the last successful response.
 */
package com.beltano.linan.logic.find.credit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.network.HttpRequest;
import com.beltano.linan.util.LoadPicUtil;
import com.beltano.linan.widget.CreatePhotoDialog;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.HashMap;

import la.framework.network.JsonResolver;
import la.framework.network.LARequestCallBack;

import net.tsz.afinal.FinalBitmap;

import org.json.JSONObject;

/**
 * 信息部黑名单列表--详情界面
 *
 */
public class BlackSeatDetailsActivity extends BaseActivity {
    private TextView company_name = null, company_address = null, site_username = null,
            site_mobile = null, site_cardno = null, reason_detail = null, input_reason = null,
            add_date = null, main_line = null;
    private ImageView siteno_thumbnail_pic_path = null;
    /**
     * 网络加载图片
     */
    private FinalBitmap fb;
    /**
     * Null until a successful response; afterwards it holds the full picture path, or the
     * thumbnail path when the full path is empty. onClickListener reads it.
     */
    private String url_path = null;
    /**
     * Set only from the response; initData reads the id into a local of the same name instead.
     */
    private String blacklist_id = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("货主黑名单详情");
        setContentView(R.layout.activity_black_seat_details);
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
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 初始化UI
     */
    private void initUI() {
        company_name = (TextView) findViewById(R.id.company_name_tv);
        site_username = (TextView) findViewById(R.id.site_username_tv);
        company_address = (TextView) findViewById(R.id.company_address_tv);
        site_cardno = (TextView) findViewById(R.id.site_cardno_tv);
        reason_detail = (TextView) findViewById(R.id.reason_detail_tv);
        input_reason = (TextView) findViewById(R.id.input_reason_tv);
        add_date = (TextView) findViewById(R.id.add_date_tv);
        main_line = (TextView) findViewById(R.id.main_line_tv);
        site_mobile = (TextView) findViewById(R.id.site_mobile_tv);
        siteno_thumbnail_pic_path = (ImageView) findViewById(R.id.siteno_thumbnail_pic_path_iv);
        initData();
    }

    /**
     * 获取信息部黑名单详情数据
     */
    private void initData() {
        Intent intent = getIntent();
        // Reads the id put into the Intent by the list screen; this local, not the field, is what
        // the request sends.
        String blacklist_id = intent.getStringExtra("blacklist_id");
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("id", blacklist_id);// 条目id值
        // Sent with the id; the value "siteno" is fixed here, so this screen always asks for that
        // record type.
        param.put("tableType", "siteno");// 黑名单类型标识
        httpRequest.httpPost(HttpRequest.getShipperCreditBlackById, param,
                requestCallBack);
    }

    private LARequestCallBack<String> requestCallBack = new LARequestCallBack<String>() {
        @Override
        public void onStart() {
            laPro.setTitle("正在查询数据......");
            laPro.show();
        }

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo, String dataStr, JSONObject dataJson) {
            JsonResolver jsonResolver = new JsonResolver();
            jsonResolver.autoParse(dataStr);
            HashMap<String, Object> map = jsonResolver.getUnpackMap();
            // String.valueOf turns a missing status into the text "null", which fails the
            // comparison and goes to the else branch instead of throwing.
            if (String.valueOf(map.get("status")).equals("1")) {
                String siteCardno = JsonResolver.getValue(map.get("site_cardno"), new String());
                site_cardno.setText(siteCardno);
                // Lets a long reason scroll inside its TextView.
                reason_detail.setMovementMethod(ScrollingMovementMethod.getInstance());
                reason_detail.setText(JsonResolver.getValue(map.get("reason_detail"), new String()));
                input_reason.setText(JsonResolver.getValue(map.get("input_reason"), new String()));
                // For example, a 19-character value such as a date followed by a time keeps its
                // first 10 characters, while a value of 10 characters or fewer is shown unchanged.
                String addDate = JsonResolver.getValue(map.get("add_date"), new String());
                // 只显示日期部分
                add_date.setText(addDate.length() > 10 ? addDate.substring(0, 10) : addDate);
                main_line.setText(JsonResolver.getValue(map.get("main_line"), new String()));
                company_name.setText(JsonResolver.getValue(map.get("company_name"), new String()));
                site_username.setText(JsonResolver.getValue(map.get("site_username"), new String()));
                company_address.setText(JsonResolver.getValue(map.get("company_address"), new String()));
                blacklist_id = JsonResolver.getValue(map.get("blacklist_id"), new String());
                String sPhone = JsonResolver.getValue(map.get("site_mobile"), new String());
                site_mobile.setText(sPhone);
                // A new loader is created on each successful response, and fb is replaced with it.
                LoadPicUtil loadPicUtil = new LoadPicUtil(BlackSeatDetailsActivity.this);
                fb = loadPicUtil.finalBitmap();
                url_path = JsonResolver.getValue(map.get("siteno_pic_path"), new String());
                // Falls back to the thumbnail path when the full picture path is empty.
                if ("".equals(url_path) || url_path == null) {
                    url_path = JsonResolver.getValue(map.get("siteno_thumbnail_pic_path"), new String());
                }
                // Loads the chosen path into the image view; url_path keeps the same value for the
                // click handler.
                fb.display(siteno_thumbnail_pic_path, url_path);
            } else {
                show(JsonResolver.getValue(map.get("description"), new String()));
            }
            // Runs after both branches, so the dialog shown in onStart closes on any parsed
            // response.
            laPro.dismiss();
        }

        @Override
        public void onFailure(String error) {
            laPro.dismiss();
            show(error);
        }
    };

    /**
     * Opens the photo dialog with url_path, which is still null if no successful response has
     * arrived yet.
     */
    public void onClickListener(View v) {
        switch (v.getId()) {
            case R.id.siteno_thumbnail_pic_path_iv:
                CreatePhotoDialog dialog = new CreatePhotoDialog(this);
                dialog.createPhotoDialog(1, url_path);
                break;
        }
    }

}
