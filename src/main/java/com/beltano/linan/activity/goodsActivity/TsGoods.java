/*
 * Shows the complaints filed against one goods listing, pages through them as the user scrolls,
 * and lets the logged-in user file a new complaint against it. A list load runs as a task on
 * executorService, and its JSON reply reaches getListDataHandler, which appends rows to listData
 * and advances page. Filing is a three-step chain on plain threads: SendHandler receives the
 * insert reply and calls updateComplainCount, and if that count update fails, the inserted
 * complaint is removed through deleteComplainInfo. Each network reply is posted back through a
 * Handler, so views and the shared list are only touched on the main thread.
 */
package com.beltano.linan.activity.goodsActivity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.beltano.linan.R;
import com.beltano.linan.activity.BaseActivity;
import com.beltano.linan.activity.MainMenuActivity;
import com.beltano.linan.activity.goodsActivity.adapter.TsGoodsAdapter;
import com.beltano.linan.http.HTTPUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 货源投诉
 */
public class TsGoods extends BaseActivity implements OnScrollListener {
    private Spinner ts_type;
    private EditText ts_content;
    private Button ts_send;
    private ProgressDialog progressDialog;
    private ListView ts_listView;
    /**
     * Receives the insert reply; it is built in a field initializer, so, like the other handlers
     * here, it is bound to the looper of the thread that constructs the activity, the main thread.
     */
    private Handler sendHandler = new SendHandler();
    /**
     * This pool runs the list loading. The insert, the count update and the complaint deletion
     * each use their own new Thread.
     */
    private ExecutorService executorService = Executors.newFixedThreadPool(8);
    /**
     * The 1-based page index to request next; it starts at 1, rises by one after each non-empty
     * page and is reset to 1 after a successful complaint, so page - 1 is the number of pages
     * already loaded.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Backs tsGoodsAdapter; it is only changed inside handlers, so both the appends and the clear
     * happen on the main thread.
     */
    protected List<Map<String, Object>> listData = new ArrayList<Map<String, Object>>();
    /**
     * Copied from the edit box on each send so that the worker thread can read it.
     */
    protected String tsContent = "";
    private TsGoodsAdapter tsGoodsAdapter;
    // 投诉类型
    protected String tsTypeId;
    private String goodsId;
    private String goodsUserId;
    private String goodsUserName;
    private String tsUserId;
    private String tsUser;
    private TextView tellWhat;
    private TextView title;
    private Button homeBt;
    private Button backBt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The custom title feature must be requested before setContentView and its layout set
        // after it; the title views can only be found once that layout is in place.
        Window win = this.getWindow();
        win.requestFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.ts_goods);
        win.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.button_title_normal);
        title = (TextView) findViewById(R.id.title_tv1);
        homeBt = (Button) findViewById(R.id.title_btn);
        backBt = (Button) findViewById(R.id.title_back);
        title.setText("投诉货源");
        homeBt.setText("主页");
        backBt.setText("返回");
        initialize();
        progressDialog.setMessage("正在加载投诉列表");
        progressDialog.show();
        // The load is queued before the adapter is set below; this order holds because the reply
        // is handled on the main thread, which cannot take the message until onCreate has
        // returned.
        executorService.execute(new requestListView());
        tsGoodsAdapter = new TsGoodsAdapter(TsGoods.this, listData);
        ts_listView.setAdapter(tsGoodsAdapter);
        ts_listView.setOnScrollListener(this);
        ts_send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String tsType = ts_type.getSelectedItem().toString();
                tsContent = ts_content.getText().toString().trim();
                // Maps the spinner text to the server's type id; text that matches none of the
                // four keeps the previous tsTypeId, which is null before any match.
                if (tsType.equals("货已走")) {
                    tsTypeId = "1";
                }
                if (tsType.equals("错误的联系方式")) {
                    tsTypeId = "2";
                }
                if (tsType.equals("发假货")) {
                    tsTypeId = "3";
                }
                if (tsType.equals("其它")) {
                    tsTypeId = "4";
                }
                // Content over 200 characters is refused; empty content is not checked here and is
                // sent as is.
                if (tsContent.length() > 200) {
                    Toast.makeText(TsGoods.this, "输入内容过长", Toast.LENGTH_SHORT).show();
                    ts_content.requestFocus();
                } else if (tsUser.equals(goodsUserName)) {
                    Toast.makeText(TsGoods.this, "您不能投诉自己", Toast.LENGTH_SHORT).show();
                    ts_content.requestFocus();
                } else {
                    progressDialog.setMessage("正在提交数据");
                    progressDialog.show();
                    if (HTTPUtil.checkNetWorkStatus2(TsGoods.this)) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Builds the query: the method comes first, then each field
                                // through HTTPUtil.addParams; KindsId 2 is the same kind used when
                                // loading this list, and StatusId is fixed at 1.
                                StringBuffer sb = new StringBuffer();
                                sb.append("method=AddComplaint");
                                sb.append(HTTPUtil.addParams("ComplainantId", tsUserId));
                                sb.append(HTTPUtil.addParams("ResourcesId", goodsId));
                                sb.append(HTTPUtil.addParams("RespondentId", goodsUserId));
                                sb.append(HTTPUtil.addParams("Content", tsContent));
                                sb.append(HTTPUtil.addParams("KindsId", "2"));
                                sb.append(HTTPUtil.addParams("RespondentName", goodsUserName));
                                sb.append(HTTPUtil.addParams("ComplainantName", tsUser));
                                sb.append(HTTPUtil.addParams("StatusId", "1"));
                                sb.append(HTTPUtil.addParams("TypeId", tsTypeId));
                                // Every occurrence of the text null is stripped from the reply, so
                                // a bare null body arrives as an empty string, which SendHandler
                                // treats as a timeout.
                                String returnStr = HTTPUtil.visitURL2(getText(R.string.server_url2) + "/Open/Complaint/Insert.aspx?"
                                        + sb.toString()).replace("null", "");
                                Log.d("发送投诉反馈", returnStr);
                                Message message = Message.obtain();
                                message.obj = returnStr;
                                sendHandler.sendMessage(message);
                            }
                        }).start();

                    } else {
                        Toast.makeText(TsGoods.this, "请检查您的网络连接状况", Toast.LENGTH_LONG).show();
                        progressDialog.dismiss();
                    }
                }
            }
        });
        backBt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Returns to the goods details, passing the id under the Id key, and finishes this
                // screen; the home button below starts the menu without finishing it.
                Intent intent = new Intent(TsGoods.this, GoodsInfo.class);
                intent.putExtra("Id", goodsId);
                startActivity(intent);
                TsGoods.this.finish();
            }
        });
        homeBt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(TsGoods.this, MainMenuActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdown lets list loads that were already submitted run to the end but refuses new
        // ones, which is why the refresh after a complaint checks isShutdown first.
        executorService.shutdown();
    }

    private void initialize() {
        ts_listView = (ListView) findViewById(R.id.ts_list);
        ts_listView.setCacheColorHint(android.R.color.transparent);
        ts_type = (Spinner) findViewById(R.id.sp_ts_type);
        ts_content = (EditText) findViewById(R.id.ed_ts_content);
        ts_send = (Button) findViewById(R.id.bt_ts_comit);
        tellWhat = (TextView) findViewById(R.id.tellWhat);
        progressDialog = new ProgressDialog(this);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item,
                getResources().getStringArray(R.array.ts_goods_reason));
        ts_type.setAdapter(adapter);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        Intent intent = getIntent();
        // The goods id and the respondent's id and name come from the caller's extras; the
        // complainant's id and name come from the login preferences, with an empty string as the
        // default.
        goodsId = intent.getStringExtra("goods_ID");
        goodsUserId = intent.getStringExtra("goodsUserId");
        goodsUserName = intent.getStringExtra("goodsUserName");
        SharedPreferences sp = getSharedPreferences("login", Context.MODE_PRIVATE);
        tsUserId = sp.getString("user_ID", "");
        tsUser = sp.getString("UserName", "");
    }

    /**
     * Handles the insert reply, the first step of the complaint chain, and owns the later steps so
     * that they can share the inserted complaint's id.
     */
    class SendHandler extends Handler {
        /**
         * Id of the most recently inserted complaint, taken from Model.Message; each new insert
         * replaces it.
         */
        private String insertComplainInfoId;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String returnString = msg.obj.toString();
            if (returnString.equals("")) {
                Toast.makeText(TsGoods.this, "请求网络超时，请检查你的网络状况或稍后再试！", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            } else {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(returnString);
                    // Success 1 with a non-empty Model.Message is the only path to the count
                    // update; Success 0 shows the server's own message and clears the input, and
                    // any other value is reported as a network problem.
                    if (jsonObject.getString("Success").equals("1")) {
                        if (!jsonObject.getJSONObject("Model").getString("Message").equals("")) {
                            insertComplainInfoId = jsonObject.getJSONObject("Model").getString("Message");
                            //更新a88库中货源被投诉次数
                            updateComplainCount();
                        } else {
                            Toast.makeText(TsGoods.this, "投诉失败！", Toast.LENGTH_SHORT).show();
                            progressDialog.dismiss();
                        }
                    } else {
                        if (jsonObject.getString("Success").equals("0")) {
                            Toast.makeText(TsGoods.this, jsonObject.getJSONObject("Model").getString("Message"), Toast.LENGTH_LONG).show();
                            ts_content.setText("");
                        } else {
                            Toast.makeText(TsGoods.this, "请检查你的网络状况，或稍后再试", Toast.LENGTH_LONG).show();
                        }
                        progressDialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(TsGoods.this, "请检查你的网络状况，或稍后再试", Toast.LENGTH_LONG).show();
                    progressDialog.dismiss();
                }
            }
        }

        /**
         * 投诉后更新a88数据库中货源被投诉次数
         */
        private void updateComplainCount() {
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    List<NameValuePair> params = new ArrayList<NameValuePair>();
                    // Posts form data to server_url rather than server_url2, keyed by the goods
                    // id; unlike the insert reply, this reply is not stripped of null text.
                    params.add(new BasicNameValuePair("resources_id", goodsId));
                    String returnStr = HTTPUtil.postData(getText(R.string.server_url)
                            + "/Goods/UpdateComplaint_count", params);
                    Log.d("更新a88库中货源被投诉次数", returnStr);
                    Message msg = Message.obtain();
                    msg.obj = returnStr;
                    updateComplainCountHandler.sendMessage(msg);
                }
            }.start();
        }

        /**
         * Second step: a reply of Success 1 with Model.Message ok completes the complaint; every
         * other outcome, including an empty reply or JSON that cannot be parsed, leads to
         * deleteComplainInfo.
         */
        private Handler updateComplainCountHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                String returnString = msg.obj.toString();
                if (returnString.equals("")) {
                    Toast.makeText(TsGoods.this, "请求网络超时，请检查你的网络状况或稍后再试！", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                    //投诉失败后删除插入的投诉信息
                    deleteComplainInfo();
                } else {
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(returnString);
                        if (jsonObject.getString("Success").equals("1")) {
                            // When Success is 1 but Message is not ok, the dialog stays up until
                            // the delete reply dismisses it.
                            if (!jsonObject.getJSONObject("Model").getString("Message").equals("ok")) {
                                //投诉失败后删除插入的投诉信息
                                deleteComplainInfo();
                            } else {
                                Toast.makeText(TsGoods.this, "投诉成功！", Toast.LENGTH_SHORT).show();
                                progressDialog.dismiss();
                                ts_content.setText("");
                                // Clearing the rows and resetting page to 1 makes the reload fetch
                                // the list from its first page; while page is 1, scroll paging is
                                // also held off.
                                listData.clear();
                                tsGoodsAdapter.notifyDataSetChanged();
                                page = 1;
                                // The pool is already shut down if the activity was destroyed
                                // while the chain ran, and execute would then be refused.
                                if (!executorService.isShutdown()) {
                                    executorService.execute(new requestListView());
                                    progressDialog.setMessage("正在刷新投诉列表");
                                    progressDialog.show();
                                }
                            }
                        } else {
                            Toast.makeText(TsGoods.this, "请求网络超时，请检查你的网络状况或稍后再试！", Toast.LENGTH_SHORT).show();
                            progressDialog.dismiss();
                            //投诉失败后删除插入的投诉信息
                            deleteComplainInfo();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        //投诉失败后删除插入的投诉信息
                        deleteComplainInfo();
                    }
                }

            }

            private void deleteComplainInfo() {
                // A thread of its own, so the complaint is removed even after onDestroy has shut
                // the pool down.
                new Thread(new Runnable() {
                    public void run() {
                        StringBuffer sb = new StringBuffer();
                        sb.append("method=DelComplaint");
                        // Sends the id saved by SendHandler; as with the insert, the reply has its
                        // null text stripped.
                        sb.append(HTTPUtil.addParams("id", insertComplainInfoId));
                        String returnStr = HTTPUtil.visitURL2(getText(R.string.server_url2) + "/Open/Complaint/Delete.aspx?"
                                + sb.toString()).replace("null", "");
                        Log.d("更新投诉总数失败后删除插入的投诉信息的反馈", returnStr);
                        Message msg = Message.obtain();
                        msg.obj = returnStr;
                        deleteComplainInfoHandler.sendMessage(msg);
                    }
                }).start();
            }

            // Final step: an ok Message means the inserted complaint was removed, which is
            // reported as the server being busy; every other outcome shows the timeout message,
            // and each branch dismisses the dialog.
            private Handler deleteComplainInfoHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    String returnString = msg.obj.toString();
                    if (returnString.equals("")) {
                        Toast.makeText(TsGoods.this, "请求网络超时，请检查你的网络状况或稍后再试！", Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                        return;
                    }
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(returnString);
                        if (jsonObject.getString("Success").equals("1")) {
                            if (jsonObject.getJSONObject("Model").getString("Message").equals("ok")) {
                                Toast.makeText(TsGoods.this, "服务器繁忙，投诉失败！", Toast.LENGTH_SHORT).show();
                                progressDialog.dismiss();
                            } else {
                                Toast.makeText(TsGoods.this, "请求网络超时，请检查你的网络状况或稍后再试！", Toast.LENGTH_SHORT).show();
                                progressDialog.dismiss();
                            }
                        } else {
                            Toast.makeText(TsGoods.this, "请求网络超时，请检查你的网络状况或稍后再试！", Toast.LENGTH_SHORT).show();
                            progressDialog.dismiss();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(TsGoods.this, "请求网络超时，请检查你的网络状况或稍后再试！", Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    }

                }
            };

        };

    }


    /**
     * Loads one page, using the page and pageSize values read when it runs; although it extends
     * Thread, it is run as a task on executorService, and its reply is not stripped of null text.
     */
    class requestListView extends Thread {
        @Override
        public void run() {
            super.run();
            StringBuffer sb = new StringBuffer();
            sb.append("method=ComplaintListByKindAndResources_id");
            sb.append(HTTPUtil.addParams("resourcesId", goodsId));
            sb.append(HTTPUtil.addParams("kindsId", "2"));
            sb.append(HTTPUtil.addParams("pageSize", String.valueOf(pageSize)));
            sb.append(HTTPUtil.addParams("pageIndex", String.valueOf(page)));
            String returnStr = HTTPUtil.visitURL2(getText(R.string.server_url2) + "/Open/Complaint/Select.aspx?"
                    + sb.toString());

            Log.d("货源投诉列表显示", returnStr);
            Message msg = Message.obtain();
            msg.obj = returnStr;
            getListDataHandler.sendMessage(msg);
        }
    }

    /**
     * Total complaint count, taken from the Params field of the last non-empty reply;
     * onScrollStateChanged compares it with the rows already loaded.
     */
    private int totalItem;
    private Handler getListDataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Cleared first, so the scroll listener may ask for another page whatever this reply
            // holds.
            isLoadingPage = false;
            String returnStr = msg.obj.toString();
            if (returnStr != null && !returnStr.equals("")) {
                JSONObject returStrJsonObject;
                try {
                    returStrJsonObject = new JSONObject(returnStr);
                    if (returStrJsonObject.getString("Success").equals("1")) {
                        if (returStrJsonObject.getJSONArray("Model").length() > 0) {
                            tellWhat.setVisibility(View.GONE);
                            // Params is parsed as the total number of complaints for these goods.
                            totalItem = Integer.parseInt(returStrJsonObject.getString("Params"));
                            for (int i = 0; i < returStrJsonObject.getJSONArray("Model").length(); i++) {
                                Map<String, Object> data = new HashMap<String, Object>();
                                String complainant = returStrJsonObject.getJSONArray("Model").getJSONObject(i).getString("complainant_name").replace("null", "");
                                String tsContent = returStrJsonObject.getJSONArray("Model").getJSONObject(i).getString("content").replace("null", "");
                                String tsTime = returStrJsonObject.getJSONArray("Model").getJSONObject(i).getString("timestamp").replace("null", "");
                                String type;
                                // type_id values 1 to 3 map to named reasons; any other id is
                                // shown with the catch-all label.
                                int typeId = returStrJsonObject.getJSONArray("Model").getJSONObject(i).getInt("type_id");
                                if (typeId == 1) {
                                    type = "货已走";
                                } else if (typeId == 2) {
                                    type = "错误的联系方式";
                                } else if (typeId == 3) {
                                    type = "发假货";
                                } else {
                                    type = "其他";
                                }
                                data.put("complainant", "投诉人：" + complainant);
                                // The reason label is stored under the respondent key.
                                data.put("respondent", "投诉原因：" + type);
                                data.put("tsContent", "投诉内容：" + tsContent);
                                data.put("tsTime", "投诉时间：" + tsTime);
                                listData.add(data);
                                tsGoodsAdapter.notifyDataSetChanged();
                                progressDialog.dismiss();
                            }
                            // page advances only after a non-empty page, so an empty reply leaves
                            // the same index for the next request.
                            page += 1;

                        } else {
                            // An empty Model array shows the no-complaints text, and page is not
                            // advanced.
                            progressDialog.dismiss();
                            tellWhat.setText("没有投诉内容");
                            tellWhat.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Toast.makeText(TsGoods.this, "请检查你的网络状况，或稍后再试", Toast.LENGTH_LONG).show();
                        progressDialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                    tellWhat.setText("没有投诉内容");
                    tellWhat.setVisibility(View.VISIBLE);
                }
            } else {
                Toast.makeText(TsGoods.this, "请检查你的网络连接状况或稍后再试！", Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
                // An empty reply turns the message text into a retry control that queues the same
                // page again, since page was not advanced.
                tellWhat.setText("点击刷新");
                tellWhat.setVisibility(View.VISIBLE);
                tellWhat.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        progressDialog.show();
                        executorService.execute(new requestListView());
                    }
                });
            }
        }
    };
    /**
     * Limits the last-page toast to one per activity instance; it is never reset.
     */
    private int toastTimes = 0;
    /**
     * True from a scroll-triggered request until its reply reaches getListDataHandler, so repeated
     * scroll events do not queue duplicate pages.
     */
    private boolean isLoadingPage = false;

    /**
     * Required by OnScrollListener; paging is decided only when the scroll state changes.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // lastIndex equal to viewCount means the last row is on screen.
        int lastIndex = view.getLastVisiblePosition();
        int viewCount = view.getCount() - 1;
        // page 1 means no non-empty page has loaded yet, or that a reload after a complaint is
        // pending, so nothing is triggered.
        if (page == 1) {
            // 在这里什么也不做
        } else {
            // All rows are loaded once the pages loaded times pageSize reaches totalItem: with
            // totalItem 25 and pageSize 10, after three pages page is 4 and 3 * 10 = 30 >= 25, so
            // the end toast shows; after two pages, 20 < 25 and the next scroll loads page 3.
            if ((page - 1) * pageSize >= totalItem) {
                // 如果是最后一页出现吐司提醒
                if (lastIndex == viewCount
                        && (scrollState == OnScrollListener.SCROLL_STATE_IDLE || scrollState == OnScrollListener.SCROLL_STATE_IDLE || scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL)
                        && toastTimes == 0) {
                    Toast.makeText(TsGoods.this, "已经是最后一页！", Toast.LENGTH_SHORT).show();
                    toastTimes++;
                }
            } else {
                // Requests the next page only when the last row is visible, scrolling is idle or
                // under touch rather than flinging, and no page request is outstanding.
                if ((lastIndex == viewCount && (scrollState == OnScrollListener.SCROLL_STATE_IDLE || scrollState == OnScrollListener.SCROLL_STATE_IDLE || scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL)) && !isLoadingPage) {
                    progressDialog.setMessage("正在刷新投诉列表");
                    progressDialog.show();
                    isLoadingPage = true;
                    executorService.submit(new requestListView());
                }
            }
        }
    }

}
