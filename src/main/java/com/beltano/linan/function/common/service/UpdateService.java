/*
 * Downloads an APK from the URL passed in the start intent and reports progress in a notification
 * with id 0. onStartCommand picks the display name, target file and icon from the customerInfo
 * extra, posts the first notification and starts a worker thread. The worker streams the file
 * through downloadUpdateFile, which refreshes the notification whenever the whole percentage
 * changes. The result comes back to updateHandler as a message. On success the notification
 * becomes an install shortcut, the service stops and the package installer is launched; on failure
 * the notification shows a failure text and the service stops.
 */
package com.beltano.linan.function.common.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;

import com.zenlelin.library.util.Preference;
import com.zenlelin.library.util.SdCardUtil;
import com.zenlelin.library.util.StringUtil;
import com.beltano.linan.R;
import com.beltano.linan.function.MainActivity;
import com.beltano.linan.function.auth.activity.LoginActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateService extends Service {
    private Preference preference;
    private final int DOWNLOAD_COMPLETE = 0;
    private final int DOWNLOAD_FAIL = 1;
    private File updateFile = null;
    private NotificationManager updateNotificationManager = null;
    private NotificationCompat.Builder updateNotification = null;
    private Intent updateIntent = null;
    private PendingIntent updatePendingIntent = null;
    private String appName = ""; // 应用名称
    /**
     * Notification title shown while the download runs, set by getAppName together with appName.
     */
    private String content ; // 通知下载app
    /**
     * Read from the start intent, and 0 when the extra is absent; it chooses the name and the
     * small icon.
     */
    private int customerInfo;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        preference = Preference.getInstance();
        appName= getResources().getString(R.string.app_name);
        super.onCreate();
    }

    private String url = "";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A null intent gives no URL to download, so the service stops at once without being
        // restarted.
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        this.url = intent.getStringExtra("url");
        this.customerInfo = intent.getIntExtra("customerInfo",0);
        // Must run before updateFile is built, since the file name is appName plus .apk.
        getAppName();
        this.updateFile = new File(SdCardUtil.getExternalCacheDir(this),
                this.appName + ".apk");

        this.updateNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

        // Tapping the notification opens MainActivity only when account, password and sessionId
        // are all stored and non-empty; otherwise it opens LoginActivity.
        if (!StringUtil.isEmpty(preference.getString("account"))
                && !StringUtil.isEmpty(preference.getString("password"))
                && !StringUtil.isEmpty(preference.getString("sessionId"))) {
            this.updateIntent  = new Intent(this, MainActivity.class);
        }else {
            this.updateIntent  = new Intent(this, LoginActivity.class);
        }
        this.updateNotification = new NotificationCompat.Builder(this);
        this.updatePendingIntent = PendingIntent.getActivity(this, 0,
                this.updateIntent, 0);
        this.updateNotification.setSmallIcon(customerInfo>0?R.drawable.share_code_logo:R.mipmap.app_icon)
                .setTicker("开始下载").setContentTitle(this.appName).setContentText("下载进度0%")
                .setContentIntent(this.updatePendingIntent);
        this.updateNotificationManager.notify(0, updateNotification.build());

        new Thread(new updateRunnable()).start();

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Created on the thread that constructs the service, so messages sent from the worker thread
     * are handled there, where notifications and startActivity are called.
     */
    private Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOAD_COMPLETE:
                    Uri uri = Uri.fromFile(updateFile);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(uri, "application/vnd.android.package-archive");
                    updatePendingIntent = PendingIntent.getActivity(UpdateService.this, 0, intent, 0);
                    updateNotification.setContentTitle(appName).setContentText("下载完成,点击安装")
                            .setContentIntent(updatePendingIntent);
                    updateNotificationManager.notify(0, updateNotification.build());
                    // The service is stopped before install runs; install still uses this context
                    // to start the installer activity.
                    stopSelf();

                    install();
                    break;
                case DOWNLOAD_FAIL:
                    updateNotification.setContentTitle(appName).setContentText("下载失败。")
                            .setContentIntent(updatePendingIntent);
                    updateNotificationManager.notify(0, updateNotification.build());
                    stopSelf();
                    break;
                default:
                    stopSelf();
                    break;
            }
        }

    };

    class updateRunnable implements Runnable {
        /**
         * Obtained once when the runnable is built, and run sets what before sending it, so each
         * download sends at most one message.
         */
        Message message = updateHandler.obtainMessage();

        public void run() {
            message.what = DOWNLOAD_COMPLETE;
            try {

                if (!updateFile.exists()) {
                    updateFile.createNewFile();
                }
                // 下载函数
                long downloadSize = downloadUpdateFile(url, updateFile);
                // downloadUpdateFile returns 1 or throws, so this branch sends the completion
                // message; any exception, including I/O errors and timeouts, sends DOWNLOAD_FAIL
                // instead.
                if (downloadSize > 0) {
                    // 下载成功
                    updateHandler.sendMessage(message);
                }
            } catch (Exception e) {
                e.printStackTrace();
                message.what = DOWNLOAD_FAIL;
                // 下载失败
                updateHandler.sendMessage(message);
            }
        }
    }

    public long downloadUpdateFile(String downloadUrl, File saveFile) throws Exception {
        InputStream is = null;
        FileOutputStream fos = null;
        HttpURLConnection con = null;
        try {
            URL url = new URL(downloadUrl);
            con = (HttpURLConnection) url.openConnection();
            con.setRequestMethod("GET");
            con.setDoOutput(false);

            // When either ten-second timeout expires, the exception reaches run and ends as
            // DOWNLOAD_FAIL.
            con.setConnectTimeout(10 * 1000);
            con.setReadTimeout(10 * 1000);
            con.setRequestProperty("Connection", "Keep-Alive");
            con.setRequestProperty("Charset", "UTF-8");
            // Asks for an uncompressed body so that Content-Length counts the same bytes the read
            // loop adds up.
            con.setRequestProperty("Accept-Encoding", "identity");

            con.connect();
            // 获取文件大小
            int fileSize = con.getContentLength();

            is = con.getInputStream();

            fos = new FileOutputStream(updateFile);
            byte[] buffer = new byte[10240];

            // 循环读取
            int iFileProgress = 0;
            int progress;
            int byteread = 0;
            long bytesum = 0;
            while ((byteread = is.read(buffer)) != -1) {
                fos.write(buffer, 0, byteread);
                bytesum += byteread;

                fileSize = con.getContentLength();
                // The content length is -1 when unknown, so progress keeps its previous value and
                // no update is posted. Example: fileSize 2,000,000 and bytesum 1,030,000 give
                // 1,030,000 * 100 / 2,000,000 = 51. The long multiply avoids int overflow on files
                // above about 21 MB.
                progress = fileSize > 0 ? (int) (bytesum * 100L / fileSize) : iFileProgress;
                // Notifying only on a change limits updates to about one per percent rather than
                // one per 10 KB buffer.
                if (progress != iFileProgress) {
                    updateProgress(progress);
                }
                iFileProgress = progress;
            }

            return 1;
        } finally {
            // Runs on both success and failure; an exception thrown while closing also reaches run
            // as a failure.
            if (con != null) {
                con.disconnect();
            }
            if (is != null) {
                is.close();
            }
            if (fos != null) {
                fos.close();
            }
        }
    }

    //更新进度
    private void updateProgress(int progress) {
        // The title switches to content while downloading; the completion and failure cases set it
        // back to appName.
        this.updateNotification.setContentTitle(this.content).setContentText("下载进度" + progress + "%")
                .setContentIntent(this.updatePendingIntent);
        this.updateNotificationManager.notify(0, this.updateNotification.build());
    }

    //安装APP
    public void install() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(this.updateFile), "application/vnd.android.package-archive");
        // Needed because the activity is started from a Service context rather than from an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    //获取app名称
    private void getAppName() {
        // Example: 250 falls in the first range, 350 in the second, and 0 (extra missing) or 150
        // goes to the default branch.
        if (this.customerInfo >= 200 && this.customerInfo < 300) { // 我是56经纪人
            this.appName = "我是56经纪人";
            this.content = "正在下载我是56经纪人";
        } else  if (this.customerInfo >= 300 && this.customerInfo < 400) { // 我是56
            this.appName = "我是56";
            this.content = "正在下载我是56";
        } else {
            this.appName = "56省际卡车";
            this.content = "正在下载56省际卡车";
        }
    }

}
