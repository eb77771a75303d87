/*
 * Collects incoming push messages into a local greenDAO table and lists them on a screen that can
 * turn the display on and appear over the lock screen. onCreate opens the database, stores the
 * launching intent's fields as a row and reloads the list. onNewIntent wakes the screen if needed
 * and does the same for each later intent, so rows pile up while the activity lives. Tapping a row
 * opens a page chosen by its keyId and finishes. The table is emptied when the user unlocks the
 * device, on Back or Home, and on destroy.
 */
package com.beltano.linan.receiver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenlelin.library.activity.WebViewActivity;
import com.beltano.linan.R;
import com.beltano.linan.function.MainActivity;
import com.beltano.linan.function.order.activity.MyNotarizationOrderActivity;
import com.beltano.linan.function.order.activity.OrderDetailsActivity;
import com.beltano.linan.receiver.adapter.AlarmAdapter;
import com.beltano.linan.receiver.database.DaoMaster;
import com.beltano.linan.receiver.database.DaoSession;
import com.beltano.linan.receiver.database.PushInfo;
import com.beltano.linan.receiver.database.PushInfoDao;

import java.util.List;

import org.greenrobot.greendao.query.Query;

/**
 * 启动Alarm弹出对话框的Activity
 */
public class AlarmHandlerActivity extends Activity implements AdapterView.OnItemClickListener {

    @BindView(R.id.list)
    ListView listView;

    /**
     * Holds only the launching intent, because later intents go straight to getParam.
     */
    private Intent intent;
    private int keyId;
    private String message, title, url;
    private long orderId;
    private Unbinder unbinder;
    private AlarmAdapter adapter;
    private PushInfoDao pushInfoDao;
    private DaoMaster daoMaster;
    private DaoSession daoSession;
    private SQLiteDatabase sqLiteDatabase;
    private Window win;
    private ScreenListener screenListener;
    private List<PushInfo> data = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //点亮屏幕
        win = getWindow();
        // These flags keep the screen on, let the window show above the keyguard and turn the
        // screen on when it is shown.
        win.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        setContentView(R.layout.activity_alarm_handler);
        unbinder = ButterKnife.bind(this);
        // Runs after binding because it sets a listener on the bound listView.
        getMethod();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getPowerManager();
        getParam(intent);
        insertData();
    }

    /**
     * 初始化
     */
    private void getMethod() {
        intent = getIntent();
        screenListener = new ScreenListener(this);
        listView.setOnItemClickListener(this);
        // The database has to be opened before insertData, which writes through pushInfoDao.
        openDb();
        getParam(intent);
        insertData();
        getUserPresent();

    }

    /**
     * 获取参数
     * @param intent
     */
    private void getParam(Intent intent) {
        // Missing extras become 0 for keyId and id and null for the strings, and such rows are
        // still inserted.
        keyId = intent.getIntExtra("keyId", 0);
        message = intent.getStringExtra("message");
        orderId = intent.getLongExtra("id", 0);
        title = intent.getStringExtra("title");
        url = intent.getStringExtra("url");
    }

    /**
     * 打开数据库
     */
    private void openDb() {
        // Each instance opens its own helper on "pushInfo.db", and the connection is closed in
        // onDestroy.
        sqLiteDatabase = new DaoMaster.DevOpenHelper(this, "pushInfo.db", null).getWritableDatabase();
        daoMaster = new DaoMaster(sqLiteDatabase);
        daoSession = daoMaster.newSession();
        pushInfoDao = daoSession.getPushInfoDao();
    }

    /**
     * 插入
     */
    private void insertData() {

        PushInfo pushInfo = new PushInfo();
        pushInfo.setKeyId(keyId);
        pushInfo.setContent(message);
        pushInfo.setOrderId(orderId);
        pushInfo.setUrl(url);
        pushInfo.setTitle(title);
        // No id is set, so every call adds a new row, even for a repeated message.
        pushInfoDao.insert(pushInfo);
        queryData();
    }

    /**
     * 查询
     */
    private void queryData() {
        // With no conditions, the query returns every stored row, not only the latest one.
        Query<PushInfo> query = pushInfoDao.queryBuilder().build();
        data = query.forCurrentThread().list();
        // A fresh adapter is built after every insert and replaces the previous one on the list.
        adapter = new AlarmAdapter(this, data);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // Clearing happens before sqLiteDatabase.close, since deleteAll needs the database still
        // open, so the next launch starts with an empty list.
        pushInfoDao.deleteAll();
        screenListener.unregisterListener();
        sqLiteDatabase.close();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row data comes from the ViewHolder stored as the view's tag by AlarmAdapter, not from
        // the data list.
        AlarmAdapter.ViewHolder holder = (AlarmAdapter.ViewHolder) view.getTag();
        // Example: keyId 2 opens OrderDetailsActivity with orderId. 1 and 3 open
        // MyNotarizationOrderActivity, and only 3 passes orderId. 4 opens MainActivity. 666666 and
        // 8 open WebViewActivity with title and url. Any other value opens nothing.
        switch (holder.keyId) {
            case 666666://Url
                Intent urlIntent = new Intent(AlarmHandlerActivity.this, WebViewActivity.class);
                Bundle urlBundle = new Bundle();
                urlBundle.putString("title", holder.title);
                urlBundle.putString("url", holder.url);
                urlIntent.putExtras(urlBundle);
                startActivity(urlIntent);
                break;
            case 8:
                Intent t_9_Intent = new Intent(AlarmHandlerActivity.this, WebViewActivity.class);
                Bundle t_9_Bundle = new Bundle();
                t_9_Bundle.putString("title", holder.title);
                t_9_Bundle.putString("url", holder.url);
                t_9_Intent.putExtras(t_9_Bundle);
                startActivity(t_9_Intent);
                break;
            case 1:
                Intent t_1_Intent = new Intent(AlarmHandlerActivity.this, MyNotarizationOrderActivity.class);
                Bundle t_1_Bundle = new Bundle();
                t_1_Bundle.putInt("keyId", holder.keyId);
                t_1_Bundle.putString("content", holder.content);
                t_1_Intent.putExtras(t_1_Bundle);
                startActivity(t_1_Intent);
                break;
            case 2:
                Intent t_2_Intent = new Intent(AlarmHandlerActivity.this, OrderDetailsActivity.class);
                Bundle t_2_Bundle = new Bundle();
                t_2_Bundle.putInt("keyId", holder.keyId);
                t_2_Bundle.putLong("orderId", holder.orderId);
                t_2_Bundle.putString("content", holder.content);
                t_2_Intent.putExtras(t_2_Bundle);
                startActivity(t_2_Intent);
                break;
            case 3:
                Intent t_3_Intent = new Intent(AlarmHandlerActivity.this, MyNotarizationOrderActivity.class);
                Bundle t_3_Bundle = new Bundle();
                t_3_Bundle.putInt("keyId", holder.keyId);
                t_3_Bundle.putLong("orderId", holder.orderId);
                t_3_Bundle.putString("content", holder.content);
                t_3_Intent.putExtras(t_3_Bundle);
                startActivity(t_3_Intent);
                break;
            case 4:
                Intent t_4_Intent = new Intent(AlarmHandlerActivity.this, MainActivity.class);
                Bundle t_4_Bundle = new Bundle();
                t_4_Bundle.putInt("keyId", holder.keyId);
                t_4_Intent.putExtras(t_4_Bundle);
                startActivity(t_4_Intent);
                break;
            default:
                break;
        }
        // Finishes after every tap, including keyIds that matched no case.
        finish();
    }

    private void getPowerManager() {
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        boolean isScreenOn = pm.isScreenOn();
        if (!isScreenOn) {
            // The lock is acquired and released at once, and ACQUIRE_CAUSES_WAKEUP makes the
            // acquire itself turn the screen on.
            PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "bright");
            wl.acquire(); //点亮屏幕
            wl.release(); //任务结束后释放
        }
    }

    /**
     * 用户解锁时，删除所有数据库记录
     */
    private void getUserPresent() {
        // This registration is removed in onDestroy through unregisterListener.
        screenListener.begin(new ScreenListener.ScreenStateListener() {

            @Override
            public void onUserPresent() {
                pushInfoDao.deleteAll();
            }

        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back counts only on its first, non-repeated down event, while Home matches on key code
        // alone.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getRepeatCount() == 0)
                || (event.getKeyCode() == KeyEvent.KEYCODE_HOME)) {
            pushInfoDao.deleteAll();
        }
        // The event still goes to the default handling after the rows are deleted, so Back keeps
        // its normal behaviour.
        return super.onKeyDown(keyCode, event);
    }
}
