/*
 * Shows a paged list of seat credit records fetched from a server and lets the user filter them
 * through a slide-down search panel. Each fetch is a SetAdapterThread submitted to a thread pool:
 * it calls requestJsonString on a pool thread and posts the reply to SetAdapterHandler on the UI
 * thread. The handler passes the reply to refreshList, which appends records to listData and
 * advances page, then attaches or refreshes the adapter. Scrolling to the footer fetches the next
 * page while totalItem says more remain. A search resets page and listData first, so page,
 * totalItem, listData and pageLoading are the state every fetch reads and updates.
 */
package com.beltano.linan.activity.creditLevel;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beltano.linan.R;
import com.beltano.linan.activity.BaseActivityForMap;
import com.beltano.linan.activity.creditLevel.adapter.CreditlevelAdapterSeat;
import com.beltano.linan.http.HTTPUtil;
import com.beltano.linan.util.DialogHelp;
import com.beltano.linan.util.RegexUtil;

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

public class Creditlevel_Seat extends BaseActivityForMap implements AbsListView.OnScrollListener {
    /**
     * Compared with scrollState in onScrollStateChanged, next to the idle and touch-scroll states.
     */
    public static int SCROLL_STATE_FLING = 2;
    /**
     * Static handle to the live instance, set in initializeWidget and cleared in onDestroy only
     * while it still points at that instance.
     */
    public static Activity creditlevel_Seat;
    private SharedPreferences sp;
    private TextView title;
    /**
     * True while the search panel is shown; the title button flips it and a search resets it to
     * false.
     */
    private boolean dialog_showed;

    private TextView listCarText;

    private Button title_btn;

    private Button title_back;

    private RelativeLayout search_credit_seat_dialog;

    private LinearLayout credit_seat_layout;

    private EditText ed_username, ed_xwh;

    private EditText ed_phone_num, ed_gsm;

    private Button btn_search;

    /**
     * Filled from the server's Params value alongside totalItem and zeroed on each search; the
     * paging checks read totalItem instead.
     */
    private int total_item;

    private Animation hideaction, showaction;

    /* 各种对象定义区 */

    private ListView listView;

    /**
     * One map per record with keys wj_id, xwh, creditlevel_num, mainLine and link; the adapter
     * displays this same list, so it must be cleared and refilled rather than replaced.
     */
    private List<Map<String, Object>> listData;

    private CreditlevelAdapterSeat lvAdapter;

    /**
     * Built on the main thread in onCreate, so messages sent from pool threads are handled on the
     * UI thread.
     */
    private Handler handler;

    /**
     * Fixed pool of eight threads created in initializeWidget and shut down in onDestroy.
     */
    private ExecutorService executorService;

    private ProgressDialog progressDialog;

    private LinearLayout list_footer;

    /* 网络数据获取的各个参数 */
    private int totalItem = 0;

    /**
     * Next page index to request, starting at 1. refreshList increments it only after a non-empty
     * page, so page 2 means exactly one page has loaded.
     */
    private int page = 1;

    /**
     * Used only in the end-of-data test (page - 1) * pageSize >= totalItem and never sent to the
     * server. With totalItem 23, pages 1 to 3 load, page becomes 4, and 3 * 10 = 30 >= 23 stops
     * paging.
     */
    private int pageSize = 10;

    private String wj_id;

    private LinearLayout loading;
    /**
     * Set when a scroll triggers a fetch and cleared in handleMessage, so repeated scroll events
     * cannot queue the same page twice.
     */
    private boolean pageLoading;
    /**
     * Limits the last-page toast to once per activity instance.
     */
    int toastTimes = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window win = getWindow();
        // The custom title feature must be requested before setContentView, and its layout can
        // only be set after it.
        win.requestFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.creditlevel_seat);
        win.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.button_title_creditleve);
        title = (TextView) findViewById(R.id.title);
        title_btn = (Button) findViewById(R.id.title_btn);
        title_btn.setTextColor(Color.WHITE);
        title_back = (Button) findViewById(R.id.title_back);
        title_btn.setText("搜索");
        title.setText("席位信用标普");
        // Must run before the submit below, because it creates executorService, listData and
        // progressDialog.
        initializeWidget();
        HTTPUtil.checkNetWorkStatus(this);
        // Assigned before the first task is submitted, since SetAdapterThread.run reads handler.
        handler = new SetAdapterHandler();
        executorService.submit(new SetAdapterThread());
        progressDialog.show();
        // showaction slides the panel down from one own-height above into place, and hideaction
        // slides it back up; each lasts 500 ms.
        showaction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1,
                Animation.RELATIVE_TO_SELF, 0);
        showaction.setDuration(500);
        hideaction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1);
        hideaction.setDuration(500);
        search_credit_seat_dialog.setVisibility(View.GONE);
        dialog_showed = false;
        title_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listCarText.setVisibility(View.GONE);
                // The title button toggles the panel and swaps its label between search and
                // collapse.
                if (dialog_showed) {
                    dialog_showed = false;
                    search_credit_seat_dialog.startAnimation(hideaction);
                    listView.setClickable(true);
                    search_credit_seat_dialog.setVisibility(View.GONE);
                    title_btn.setText("搜索");
                } else {
                    dialog_showed = true;
                    search_credit_seat_dialog.startAnimation(showaction);
                    // List clicks are disabled while the panel covers the list.
                    listView.setClickable(false);
                    search_credit_seat_dialog.setVisibility(View.VISIBLE);
                    title_btn.setText("收起");
                }
            }
        });
        title_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_search.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // An empty phone field is accepted; a non-empty one must match the mobile-number
                // pattern, otherwise a toast is shown and nothing is fetched.
                if (!ed_phone_num.getText().toString().trim().equals("")) {
                    if (!RegexUtil.Validate("^((13[0-9])|(14[5,7])|(15[0-9])|(18[0-9]))\\d{8}$",
                            ed_phone_num.getText().toString().trim())) {
                        Toast.makeText(Creditlevel_Seat.this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                    } else {
                        // Resetting page to 1 and clearing listData makes the handler build and
                        // attach a fresh adapter once the first page of the new query arrives.
                        total_item = 0;
                        dialog_showed = false;
                        search_credit_seat_dialog.startAnimation(hideaction);
                        search_credit_seat_dialog.setVisibility(View.GONE);
                        title_btn.setText("搜索");
                        page = 1;
                        if (listData.size() > 0) {
                            listData.clear();
                            lvAdapter.notifyDataSetChanged();
                        }
                        executorService.submit(new SetAdapterThread());
                        progressDialog.show();
                    }
                } else {
                    total_item = 0;
                    dialog_showed = false;
                    search_credit_seat_dialog.startAnimation(hideaction);
                    search_credit_seat_dialog.setVisibility(View.GONE);
                    title_btn.setText("搜索");
                    page = 1;
                    if (listData.size() > 0) {
                        listData.clear();
                        lvAdapter.notifyDataSetChanged();
                    }
                    executorService.submit(new SetAdapterThread());
                    progressDialog.show();
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The footer view sits at position listData.size(), so taps on it are ignored.
                if (position >= listData.size()) {
                    return;
                }
                Intent intent = new Intent();
                // Passes the record's siteno_id, stored under wj_id, to the detail screen.
                intent.putExtra("wj_id", listData.get(position).get("wj_id").toString());
                intent.setClass(Creditlevel_Seat.this, LevelDetails_Seat.class);
                startActivity(intent);
            }
        });

        credit_seat_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(Creditlevel_Seat.this, Creditlevel_SeatBlack.class);
                // REORDER_TO_FRONT brings an existing instance of the target forward instead of
                // stacking a new one.
                i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(i);
            }
        });
    }

    private void initializeWidget() {
        listCarText = (TextView) findViewById(R.id.listCarText);
        ed_username = (EditText) findViewById(R.id.ed_username);
        ed_username.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping the field opens a list dialog filled from R.array.Creditlevel to pick
                // the credit level.
                DialogHelp.getDialogHelp().ListDialogShow(Creditlevel_Seat.this,
                        ed_username, R.array.Creditlevel);
            }
        });
        ed_xwh = (EditText) findViewById(R.id.ed_xwh);
        ed_phone_num = (EditText) findViewById(R.id.ed_phone_num);
        ed_gsm = (EditText) findViewById(R.id.ed_gsm);
        btn_search = (Button) findViewById(R.id.btn_search);

        search_credit_seat_dialog = (RelativeLayout) findViewById(R.id.search_cars_dialog);

        credit_seat_layout = (LinearLayout) findViewById(R.id.neighbor_layout);

        creditlevel_Seat = this;

        // The footer is added here, before the handler sets the adapter, and holds the loading
        // indicator.
        list_footer = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.list_footer, null);
        loading = (LinearLayout) list_footer.findViewById(R.id.loading);
        listView = (ListView) findViewById(R.id.result);
        listView.setBackgroundColor(Color.BLACK);
        listView.setDividerHeight(-4);
        listView.setCacheColorHint(0);
        listView.addFooterView(list_footer);

        listData = new ArrayList<Map<String, Object>>();
        progressDialog = new ProgressDialog(Creditlevel_Seat.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle("请稍等");
        progressDialog.setMessage("正在读取数据中!");
        // Shown here and again in onCreate; the handler dismisses it after each reply.
        progressDialog.show();
        executorService = Executors.newFixedThreadPool(8);
        listView.setOnScrollListener(this);
    }

    /**
     * Description:封装请求参数
     */
    public String requestJsonString() {
        String jsonString;
        // Requests when on the first page or when loaded items are fewer than totalItem; otherwise
        // it returns "" without a network call. With totalItem 15 and page 3, 2 * 10 = 20 >= 15,
        // so it returns "".
        if (this.page == 1 || !((this.page - 1) * this.pageSize >= this.totalItem)) {

            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("operation", "SiteNoCredit"));
            // siteNo comes from ed_xwh, userName from ed_phone_num and creditLevel from
            // ed_username.
            params.add(new BasicNameValuePair("siteNo", ed_xwh.getText().toString().trim()));
            params.add(new BasicNameValuePair("userName", ed_phone_num.getText().toString().trim()));
            params.add(new BasicNameValuePair("creditLevel", ed_username.getText().toString().trim()));
            params.add(new BasicNameValuePair("pageIndex", Integer.toString(this.page)));

            // Blocking POST that runs on a pool thread; the reply string is returned as is.
            jsonString = HTTPUtil.postData(getText(R.string.server_url2) + "/Open/Credit/Credit.aspx", params);
        } else {
            jsonString = "";
        }
        return jsonString;

    }

    public void refreshList(String jsonString) {
        // An empty reply means either no request was made or the call failed; only on the first
        // page does it show the refresh prompt.
        if (jsonString.equals("")) {
            if (this.page == 1) {
                Toast.makeText(Creditlevel_Seat.this, "请求服务器超时，请检查网络状态", Toast.LENGTH_SHORT).show();
                listCarText.setVisibility(View.VISIBLE);
                listCarText.setText("找不到相应的诚信席位，点击这里刷新");
                listCarText.setOnClickListener(new ListCarTextListener());

            }
        } else {
            progressDialog.dismiss();
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                // Records are appended only when Success is "1" and Model is non-empty; Params is
                // taken as the total count across all pages.
                if (jsonObject.getString("Success").equals("1")) {
                    if (jsonObject.getJSONArray("Model").length() > 0) {
                        this.totalItem = Integer.parseInt(jsonObject.getString("Params"));
                        this.total_item = Integer.parseInt(jsonObject.getString("Params"));
                        for (int i = 0; i < jsonObject.getJSONArray("Model").length(); i++) {
                            String wj_id = jsonObject.getJSONArray("Model").getJSONObject(i)
                                    .getString("siteno_id");
                            String xwh = jsonObject.getJSONArray("Model").getJSONObject(i)
                                    .getString("site_number").replace("null", "");
                            String creditlevel_num = jsonObject.getJSONArray("Model")
                                    .getJSONObject(i).getString("creadit_level")
                                    .replace("null", "");
                            String mainLine = jsonObject.getJSONArray("Model").getJSONObject(i)
                                    .getString("main_line").replace("null", "");
                            String link = jsonObject.getJSONArray("Model").getJSONObject(i)
                                    .getString("site_username").replace("null", "");
                            Map<String, Object> map = new HashMap<String, Object>();
                            map.put("wj_id", wj_id);
                            map.put("xwh", "席位号：" + xwh);
                            map.put("creditlevel_num", "诚信指数：" + creditlevel_num);
                            map.put("mainLine", "经营区域：" + mainLine);
                            map.put("link", "联系人：" + link);
                            this.listData.add(map);
                        }
                        // Advanced only after a non-empty page, so an empty or failed reply leaves
                        // page as it was.
                        this.page++;
                    } else {
                        Toast.makeText(Creditlevel_Seat.this, "找不到相应的诚信席位，请重新选择查询条件",
                                Toast.LENGTH_SHORT).show();
                        if (this.page == 1) {
                            listCarText.setVisibility(View.VISIBLE);
                            listCarText.setText("找不到相应的诚信席位，点击这里刷新");
                            listCarText.setOnClickListener(new ListCarTextListener());
                        }
                    }
                } else {
                    Toast.makeText(Creditlevel_Seat.this, "网络请求数据出错，请检查您的网络情况，稍后再试！",
                            Toast.LENGTH_SHORT).show();
                    // Past the first page the prompt is hidden, so already loaded rows stay
                    // visible.
                    if (this.page == 1) {
                        listCarText.setVisibility(View.VISIBLE);
                        listCarText.setText("找不到相应的诚信席位，点击这里刷新");
                        listCarText.setOnClickListener(new ListCarTextListener());
                    } else
                        listCarText.setVisibility(View.GONE);
                }
                progressDialog.dismiss();
            } catch (JSONException e) {
                progressDialog.dismiss();
                e.printStackTrace();
                Toast.makeText(Creditlevel_Seat.this, "网络请求数据出错，请检查您的网络情况，稍后再试！",
                        Toast.LENGTH_SHORT).show();
                if (this.page == 1) {
                    listCarText.setVisibility(View.VISIBLE);
                    listCarText.setText("找不到相应的诚信席位，点击这里刷新");
                    listCarText.setOnClickListener(new ListCarTextListener());
                }
            }
        }
    }

    class ListCarTextListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            listCarText.setTextColor(Color.BLUE);
            // Restarts the screen with its own intent and no transition, which reloads from page 1
            // with an empty search.
            Intent intent = getIntent();
            // 没有动画的跳转
            Creditlevel_Seat.this.overridePendingTransition(0, 0);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            Creditlevel_Seat.this.finish();
            Creditlevel_Seat.this.overridePendingTransition(0, 0);
            startActivity(intent);

        }

    }

    /**
     * Description：更新adapter 进行显示
     */
    class SetAdapterHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // msg.obj is the string from SetAdapterThread, possibly "".
            String jsonString = msg.obj.toString();
            pageLoading = false;
            refreshList(jsonString);
            // After refreshList, page 1 means nothing loaded, 2 means the first page just arrived
            // and >2 means a later page. A new adapter is built for 1 or 2 but attached only at 2;
            // later pages only notify it.
            if (page <= 2) {
                lvAdapter = new CreditlevelAdapterSeat(Creditlevel_Seat.this, listData);
            }
            if (page > 2) {
                // The list is hidden around notifyDataSetChanged and shown again with a white
                // background.
                listView.setVisibility(View.GONE);
                lvAdapter.notifyDataSetChanged();
                listView.setVisibility(View.VISIBLE);
                listView.setBackgroundColor(Color.WHITE);
                listView.setCacheColorHint(0);
            }
            if (page == 2) {
                listView.setAdapter(lvAdapter);
                listView.setBackgroundColor(Color.WHITE);
                listView.setCacheColorHint(0);
            }

            progressDialog.dismiss();
            loading.setVisibility(View.GONE);
        }

    }

    /**
     * Description：可以获取jsonString 方便在handler中用
     */
    class SetAdapterThread implements Runnable {

        @Override
        public void run() {
            // Runs on a pool thread, so the blocking request stays off the UI thread.
            String jsonString = requestJsonString();
            // obtainMessage binds the message to handler, so sendToTarget delivers it on the UI
            // thread.
            Message msg = handler.obtainMessage();
            msg.obj = jsonString;
            msg.sendToTarget();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        // getCount includes the footer, so viewCount is the footer's position, and lastIndex equal
        // to it means the footer is on screen.
        int lastIndex = view.getLastVisiblePosition();
        int viewCount = view.getCount() - 1;
        // While page is 1 nothing has loaded yet, so scrolling never triggers paging.
        if (this.page != 1) {
            if (!((this.page - 1) * this.pageSize >= this.totalItem)) {
                loading.setVisibility(View.GONE);
                // All three scroll states are accepted, so reaching the footer in any state
                // fetches the next page unless one is already loading.
                if (lastIndex == viewCount
                        && (scrollState == SCROLL_STATE_FLING || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                                || scrollState == SCROLL_STATE_TOUCH_SCROLL) && !pageLoading) {
                    pageLoading = true;
                    executorService.submit(new SetAdapterThread());
                    progressDialog.show();
                }
            } else {
                loading.setVisibility(View.GONE);
                // With no pages left, reaching the footer shows the last-page toast once.
                if (lastIndex == viewCount
                        && (scrollState == SCROLL_STATE_FLING || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                                || scrollState == SCROLL_STATE_TOUCH_SCROLL)) {
                    if (toastTimes == 0) {
                        Toast.makeText(Creditlevel_Seat.this, "已经是最后一页！", Toast.LENGTH_SHORT).show();
                        toastTimes++;
                    }
                }
            }
        }

    }

    @Override
    protected boolean isRouteDisplayed() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Interrupts running fetches and drops queued ones before the activity goes away.
        executorService.shutdownNow();
        if (creditlevel_Seat == this) {
            creditlevel_Seat = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }
}
