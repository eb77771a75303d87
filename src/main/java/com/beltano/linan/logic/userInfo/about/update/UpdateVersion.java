/*
 * Checks whether a newer APK is available and, if so, offers to download and install it. The run
 * method runs on a worker thread and opens a GET connection to the APK URL. It pads the elapsed
 * time to at least two seconds, compares the server version code with the installed one, and posts
 * a message to the handler. The handler then shows either a forced or an optional update dialog on
 * the thread that created this object. Accepting either dialog downloads the APK to external
 * storage with FinalHttp while a progress dialog tracks the bytes, then opens the package
 * installer on the saved file.
 */
package com.beltano.linan.logic.userInfo.about.update;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

/**
 * 升级更新版类
 * 
 */
@SuppressLint({ "HandlerLeak", "UseValueOf" })
public class UpdateVersion extends Thread {

	private Context context;
	private String autoUpdateString;
	private String apkUrl;
	private String verCode;
	// Set by downloadApk and read by its callback, so it stays null until the user accepts an
	// update.
	private String savePath = null; // 下载的APK在SD卡中保存的路径
	// Created only when the user accepts an update; the download callbacks and installApk dismiss
	// it.
	protected ProgressDialog pBar;
	private String apkName;
	// Built in downloadApk and reused by installApk, so the installer opens the same file the
	// download wrote.
	private String localApkName;
	private String verName;// 版本名
	// Picks the dialog in run: 1 posts the forced dialog, 2 the optional one, and any other value
	// shows nothing.
	private int flag;// 用于区分显示提醒升级
	// Static, so all instances share it; each run overwrites it at its start.
	private static long starttime;// 开始检查的时间

	public UpdateVersion(Context context, String verCode, String apkUrl,
			String verName, String apkName, String autoUpdateString, int flag) {
		this.apkUrl = apkUrl;
		this.verCode = verCode;
		this.apkName = apkName;
		this.verName = verName;
		this.context = context;
		this.autoUpdateString = autoUpdateString;
		this.flag = flag;
	}

	/** 更新APP */
	public static final int SHOW_UPDATE_DIALOG = 14;
	// Message codes that the handler maps to the forced and optional dialogs.
	public static final int SHOW_UPDATE_DIALOG1 = 15;
	// A Handler built without a Looper binds to the constructing thread's looper, so this object
	// must be created on the UI thread for the dialogs to be shown there.
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SHOW_UPDATE_DIALOG:
				showUpdateDialog();
				break;
			case SHOW_UPDATE_DIALOG1:
				aboutUpdateDialog();
				break;
			}
		}
	};

	public void run() {
		starttime = System.currentTimeMillis();
		HttpURLConnection conn = null;
		try {
			String path = apkUrl;
			URL url = new URL(path);
			conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("GET");
			conn.setConnectTimeout(5000);
			// Only a 200 response leads to the version check; any other code or an IOException
			// ends the run without a dialog.
			if (conn.getResponseCode() == 200) {
				long endtime = System.currentTimeMillis();
				long exectime = endtime - starttime;
				// Example: if connecting took 600 ms, the thread sleeps 1400 ms, so the dialog
				// appears no sooner than two seconds after the start.
				if (exectime < 2000) {
					try {
						Thread.sleep(2000 - exectime);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				// getVersion returns 0 when the package lookup fails, so in that case any positive
				// server code counts as newer.
				if (Integer.parseInt(verCode) > getVersion()) {
					if (flag == 1) {
						Message msg = Message.obtain();
						msg.what = SHOW_UPDATE_DIALOG;
						handler.sendMessage(msg);
					} else if (flag == 2) {
						Message msg = Message.obtain();
						msg.what = SHOW_UPDATE_DIALOG1;
						handler.sendMessage(msg);
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private void showUpdateDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// Back cannot close this dialog, so the user must choose either upgrade or cancel.
		builder.setCancelable(false);// 设置为不可按返回退出
		builder.setTitle("升级提醒");
		builder.setMessage(autoUpdateString);
		builder.setPositiveButton("升级", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// The download runs only when external storage is mounted, because savePath lies
				// on it.
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					pBar = new ProgressDialog(context);
					pBar.setCanceledOnTouchOutside(false);
					pBar.setTitle("更新");
					pBar.setMessage("正在下载");
					pBar.setCancelable(false);
					pBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
					pBar.show();
					downloadApk(verName, apkName);
				} else {
					Toast.makeText(context, "sd卡不可用,下载失败",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// Cancelling the forced update sends the user to the home screen and then ends the
				// process.
				Intent startMain = new Intent(Intent.ACTION_MAIN);
				startMain.addCategory(Intent.CATEGORY_HOME);
				startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(startMain);
				System.exit(0);
			}
		});
		Dialog udialog = builder.create();
		udialog.show();
	}
	
	private void aboutUpdateDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("升级提醒");
		builder.setMessage(autoUpdateString);
		builder.setPositiveButton("升级", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					pBar = new ProgressDialog(context);
					pBar.setCanceledOnTouchOutside(false);
					pBar.setTitle("更新");
					pBar.setCancelable(false);
					pBar.setMessage("正在下载");
					pBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
					pBar.show();
					downloadApk(verName, apkName);
				} else {
					Toast.makeText(context, "sd卡不可用,下载失败",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// In the optional dialog, cancelling only closes it and the app carries on.
				dialog.dismiss();
			}
		});
		Dialog udialog = builder.create();
		udialog.show();
	}

	/** 下载安装包 */
	protected void downloadApk(String verName, String apkName) {
		// Example: verName "2.1" and apkName "app.apk" give "V2.1_app.apk" at the root of external
		// storage.
		localApkName = "V" + verName + "_" + apkName;
		savePath = Environment.getExternalStorageDirectory() + "/"
				+ localApkName;
		FinalHttp fh = new FinalHttp();
		fh.download(apkUrl, savePath, false, new AjaxCallBack<File>() {
			@Override
			public void onStart() {
				super.onStart();
				// Removes any leftover file at the target path before new bytes are written.
				File file = new File(savePath);
				if (file.isFile()) {
					file.delete();
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				if (pBar.isShowing()) {
					pBar.dismiss();
				}
				// An error code of 416 is treated as the file already being complete on disk, so
				// it is installed instead of being reported as a failure.
				if (errorNo == 416) {
					Toast.makeText(context, "已经下载过文件，可直接安装!", Toast.LENGTH_SHORT).show();
					installApk();
				} else {
					Toast.makeText(context, "更新失败，检查网络或稍后再试", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onLoading(long count, long current) {
				super.onLoading(count, current);
				// The byte counts are narrowed to int for ProgressDialog, and the maximum is set
				// on every call because the total is known only once loading reports it.
				int currentTotal = new Long(current).intValue();
				int totalCount = new Long(count).intValue();
				pBar.setMax(totalCount);
				pBar.setProgress(currentTotal);
			}

			@Override
			public void onSuccess(File t) {
				super.onSuccess(t);
				// The installer is opened only when the library hands back the downloaded file.
				if (t != null) {
					pBar.dismiss();
					installApk();
				}
			}
		});
	}

	// 安装apk
	private void installApk() {
		pBar.dismiss();
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// Rebuilds the path from localApkName and hands it to the package installer through the
		// APK MIME type.
		intent.setDataAndType(Uri.fromFile(new File(Environment
				.getExternalStorageDirectory(), localApkName)),
				"application/vnd.android.package-archive");
		context.startActivity(intent);
	}

	/** 获取程序的版本号 */
	private int getVersion() {
		int localVersion = 0;
		try {
			PackageManager manage = context.getPackageManager();
			// Flag 0 asks for no extra package details, since only versionCode is read.
			PackageInfo info = manage.getPackageInfo(context.getPackageName(),
					0);
			localVersion = info.versionCode;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return localVersion;
	}

}
