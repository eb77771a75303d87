/*
 * Downloads an APK from the "url" extra on a worker thread into the external cache as "<app
 * name>.apk", showing progress in notification 0. The worker reports success or failure to
 * updateHandler, which rewrites the same notification, stops the service and, on success, opens
 * the package installer. onStartCommand sets the shared fields (file, URL, builder, pending
 * intent) that the thread and the handler then read, so a new start command replaces them.
 */
package com.beltano.linan.recevier;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;

import com.beltano.linan.function.MainActivity;
import com.beltano.linan.R;
import com.linan.frameworkxutil.util.SdCardUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 更新APK
 */

public class UpdateService extends Service {

    private final int DOWNLOAD_COMPLETE = 0;
    private final int DOWNLOAD_FAIL = 1;

    private File updateFile = null;
    private NotificationManager updateNotificationManager = null;
    private NotificationCompat.Builder updateNotification = null;
    private Intent updateIntent = null;
    private PendingIntent updatePendingIntent = null;
    private String appName = "";
    private String url = "";

    @Override
    public void onCreate() {
        // The app name is used for the file name and the notification title, so it must be set
        // here before onStartCommand runs.
        appName = getResources().getString(R.string.app_name);

        super.onCreate();


    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restarted service can receive a null intent; it then stops without downloading.
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        url = intent.getStringExtra("url");

        updateFile = new File(SdCardUtil.getExternalCacheDir(UpdateService.this), appName + ".apk");

        updateNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // 设置点击通知事件
        updateIntent = new Intent(this, MainActivity.class);
        updateNotification = new NotificationCompat.Builder(this);
        updatePendingIntent = PendingIntent.getActivity(this, 0, updateIntent, 0);
        updateNotification.setSmallIcon(R.mipmap.ic_launcher)
                .setTicker("开始下载")
                .setContentTitle(appName)
                .setContentText("下载进度0%")
                .setContentIntent(updatePendingIntent);
        // ID 0 is shared by the progress, completion and failure updates, so each replaces the
        // last notification instead of stacking.
        updateNotificationManager.notify(0, updateNotification.build());

        new Thread(new updateRunnable()).start();// 这个是下载的重点，是下载的过程

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Created without a Looper argument, so it runs on the thread that built the service, the main
     * thread for a Service.
     */
    private Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOAD_COMPLETE:
                    // 点击安装PendingIntent
                    Uri uri = Uri.fromFile(updateFile);
                    Intent installIntent = new Intent(Intent.ACTION_VIEW);
                    installIntent.setDataAndType(uri, "application/vnd.android.package-archive");

                    // Tapping the finished notification opens the installer; install() below also
                    // opens it right away.
                    updatePendingIntent = PendingIntent.getActivity(UpdateService.this, 0, installIntent, 0);

                    updateNotification.setContentTitle(appName)
                            .setContentText("下载完成,点击安装")
                            .setContentIntent(updatePendingIntent);
                    updateNotificationManager.notify(0, updateNotification.build());

                    stopSelf();// 停掉服务自身
                    install();
                    break;
                case DOWNLOAD_FAIL:
                    // Keeps the last pending intent, which is the MainActivity one, so tapping
                    // after a failure opens the app.
                    updateNotification.setContentTitle(appName)
                            .setContentText("下载失败。")
                            .setContentIntent(updatePendingIntent);
                    updateNotificationManager.notify(0, updateNotification.build());
                // With no break, failure falls through to default, so the service also stops after
                // a failed download.
                default:
                    stopSelf();
                    break;
            }
        }
    };

    class updateRunnable implements Runnable {
        /**
         * Obtained once when the runnable is built and sent at most once.
         */
        Message message = updateHandler.obtainMessage();

        @Override
        public void run() {
            // Assumes success up front; only the catch switches it to DOWNLOAD_FAIL.
            // downloadUpdateFile returns 1 whenever it does not throw, so every normal return
            // counts as success.
            message.what = DOWNLOAD_COMPLETE;
            try {
                if (!updateFile.exists()) {
                    updateFile.createNewFile();
                }
                long downloadSize = downloadUpdateFile(url, updateFile);
                if (downloadSize > 0) {
                    // 下载成功
                    updateHandler.sendMessage(message);
                }
            } catch (Exception e) {
                e.printStackTrace();
                message.what = DOWNLOAD_FAIL;

                updateHandler.sendMessage(message);
            }
        }

    }

    // 开始下载文件，成功时返回1
    public long downloadUpdateFile(String down_url, File file) throws Exception {
        long totalSize;// 文件总大小
        long downloadCount = 0;// 已经下载好的大小
        int lastProgress = 0;// 上次通知的进度

        HttpURLConnection httpURLConnection = null;
        InputStream inputStream = null;
        FileOutputStream outputStream = null;

        try {
            URL url = new URL(down_url);
            httpURLConnection = (HttpURLConnection) url.openConnection();
            // A plain GET with 10-second connect and read timeouts; a stall past that throws, and
            // the runnable reports it as a failure.
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.setDoOutput(false);
            httpURLConnection.setConnectTimeout(10 * 1000);
            httpURLConnection.setReadTimeout(10 * 1000);
            httpURLConnection.setRequestProperty("Connection", "Keep-Alive");
            httpURLConnection.setRequestProperty("Charset", "UTF-8");
            // Identity encoding keeps the body uncompressed, so the content length matches the
            // bytes read.
            httpURLConnection.setRequestProperty("Accept-Encoding", "identity");

            httpURLConnection.connect();
            // Returns -1 when the server sends no length; progress is then skipped below.
            totalSize = httpURLConnection.getContentLength();

            inputStream = httpURLConnection.getInputStream();
            // Truncates any earlier partial file, so old bytes never trail the new ones.
            outputStream = new FileOutputStream(updateFile);// 文件存在则覆盖掉
            byte buffer[] = new byte[1024 * 10];// 每次存10K
            int readSize;// 每次读取到的大小

            while ((readSize = inputStream.read(buffer)) != -1) {
                downloadCount += readSize;
                // 下载过程
                outputStream.write(buffer, 0, readSize);
                totalSize = httpURLConnection.getContentLength();
                // 进度变化时更新通知，总大小未知时不计算进度
                if (totalSize > 0) {
                    // The long arithmetic avoids overflow; for example, 5,120,000 of 10,240,000
                    // bytes gives 512,000,000 / 10,240,000 = 50.
                    int progress = (int) (downloadCount * 100 / totalSize);
                    // Only a changed percentage updates the notification, so there are about 100
                    // updates instead of one per 10 KB read.
                    if (progress != lastProgress) {
                        updateProgress(progress);
                    }
                    lastProgress = progress;
                }
            }
        } finally {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            if (inputStream != null) {
                inputStream.close();
            }
            if (outputStream != null) {
                outputStream.close();
            }
        }
        // Returns 1 whenever no exception occurs, even for an empty body.
        return 1;
    }

    // 下载完了，开始安装
    public void install() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(updateFile), "application/vnd.android.package-archive");
        // NEW_TASK is required because startActivity is called from a Service context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    // 更新进度
    private void updateProgress(int progress) {
        updateNotification.setContentTitle("正在下载我要56司机")
                .setContentText("下载进度" + progress + "%")
                .setContentIntent(updatePendingIntent);

        updateNotificationManager.notify(0, updateNotification.build());
    }
}
