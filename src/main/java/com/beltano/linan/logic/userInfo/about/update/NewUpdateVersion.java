/*
 * Checks the server for a newer app version and prompts the user to update. On confirmation it
 * downloads the APK into the app's external downloads folder, checks that the file's package name
 * and signature set match the installed app, and then opens the system installer. One shared
 * instance keeps the response fields and dialogs, while a static activity, replaced by each
 * getNewUpdateVersion call, supplies the context, the HTTP helper, the progress display and the
 * messages. The flow runs update, then initDialog, then updateCallBack, then the positive button,
 * then downloadAPK, then downloadCallBack, then installApk, then hasSameSigner. isCloseShow
 * separates a user-started check from a silent one.
 */
package com.beltano.linan.logic.userInfo.about.update;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;

import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.logic.userInfo.UserManage;
import com.beltano.linan.network.HttpRequest;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import la.framework.network.LARequestCallBack;
import la.framework.tools.LALog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewUpdateVersion {
	private static NewUpdateVersion nuv = null;
	/**
	 * Static and overwritten by every getNewUpdateVersion call, so the most recent caller receives
	 * all later dialogs and callbacks.
	 */
	private static BaseActivity activity = null;
	private HttpUtils httpUtils = null;
	private String apkUrl = null;
	private String publishTime = null;
	private String autoUpdateString = null;
	private int verCode = 0;
	private String verName = null;

	/**
	 * True for a user-started check. When false, the update dialog cannot be cancelled by back,
	 * and its cancel button closes the activity.
	 */
	private boolean isCloseShow = false;

	private AlertDialog updateDialog; // 是否更新提示框
	private ProgressDialog proDialog = null; // 下载进度条

	public NewUpdateVersion() {
		super();
		httpUtils = new HttpUtils(5000);
	}

	// 获取唯一实例
	public static NewUpdateVersion getNewUpdateVersion(BaseActivity activity) {
		if (nuv == null) {
			nuv = new NewUpdateVersion();
		}
		// The activity is replaced even when the instance already exists.
		NewUpdateVersion.activity = activity;
		return nuv;
	}

	// 初始化dialog
	private void initDialog() {
		if (updateDialog != null) {
			updateDialog = null;
		}
		// Both dialogs are rebuilt on every check so that they belong to the current activity.
		// Cancelability is read from isCloseShow here, which is why update(boolean) sets the flag
		// before it calls update().
		updateDialog = new AlertDialog.Builder(activity).create();
		updateDialog.setCancelable(isCloseShow);
		updateDialog.setTitle("版本更新");
		updateDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						updateDialog.dismiss();
						if (!isCloseShow) {
							activity.close();
						}
					}
				});
		updateDialog.setButton(AlertDialog.BUTTON_POSITIVE, "更新",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						updateDialog.dismiss();
						downloadAPK(apkUrl, verName);
					}
				});
		if (proDialog != null) {
			proDialog = null;
		}
		// The maximum of 100 matches the percentage computed in onLoading.
		proDialog = new ProgressDialog(activity);
		proDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		proDialog.setCanceledOnTouchOutside(false);
		proDialog.setCancelable(false);
		proDialog.setTitle("更新");
		proDialog.setMessage("正在下载");
		proDialog.setMax(100);
		proDialog.setProgress(0);
	}

	// 开始网络请求
	public void update() {
		initDialog();
		HashMap<String, Object> urlParamas = new HashMap<>();
		urlParamas.put("", "");
		activity.httpRequest.httpPost(HttpRequest.getAndroidVersionUpdating,
				urlParamas, updateCallBack);
	}

	// 开始网络请求有更新
	public void update(boolean isCloseShow) {
		// The flag persists on the shared instance, so a later call to update() with no argument
		// reuses the value left by the last call.
		this.isCloseShow = isCloseShow;
		update();
	}

	// 网络请求回调
	private LARequestCallBack<String> updateCallBack = new LARequestCallBack<String>() {

		@Override
		public void onStart() {
			super.onStart();
			if (isCloseShow) {
				activity.laPro.setTitle("正在获取更新中...");
				activity.laPro.show();
			}
		}
		
		@Override
		public void onFailure(String arg0) {
			if (isCloseShow) {
				activity.laPro.dismiss();
				activity.show("获取更新失败！");
			}
		}

		@SuppressWarnings("deprecation")
		@Override
		public void onSuccess(ResponseInfo<String> arg0, String arg1,
				JSONObject arg2) {
			LALog.log("UpdateVersion--->" + arg1);
			if (isCloseShow) {
				activity.laPro.dismiss();
			}
			JSONObject jsonObj = null;
			try {
				jsonObj = new JSONObject(arg1);
				// A missing or non-1 status makes optInt return something other than 1, and the
				// response is ignored without any message.
				if (jsonObj.optInt("status") == 1) {
					JSONArray jsonBody = jsonObj.getJSONArray("body");
					if (jsonBody.length() < 1) {
						return;
					}
					JSONObject jo = null;
					// Each entry overwrites the same fields, so the last element of body decides
					// the URL, the texts and the version code.
					for (int i = 0; i < jsonBody.length(); i++) {
						jo = jsonBody.getJSONObject(i);
						apkUrl = jo.optString("apkUrl");
						publishTime = jo.optString("publishTime");
						autoUpdateString = jo.optString("autoUpdateString");
						verName = jo.optString("verName");
						verCode = jo.optInt("verCode");
					}
					int localVerCode = activity.getPackageManager()
							.getPackageInfo(activity.getPackageName(), 0).versionCode;
					// For example, installed code 12 and server code 13 shows the dialog. A server
					// code of 12 instead shows "already latest", and only for a user-started
					// check.
					if (localVerCode < verCode) {
						// Avoids showing a dialog on an activity that is finishing.
						if (activity.isFinishing()) {
							return;
						}
						updateDialog.setMessage(autoUpdateString);
						updateDialog.show();
					} else {
						if (isCloseShow) {
							activity.show("当前此版本为最新");
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
	};

	// 获取更新时间
	public String getPublishTime() {
		// Null until a response with status 1 and a non-empty body arrives; optString gives an
		// empty string when the key is absent.
		return publishTime;
	}
	
	public String getverName(){
		return verName;
	}

	// 下载器下载
	private void downloadAPK(String url, String versionName) {
		File file = new File(
				activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
				"IWL_" + versionName + ".apk");
		// Any earlier file with the same version name is removed before the download begins.
		if (file.isFile()) {
			file.delete();
		}
		httpUtils.download(url, file.toString(), true, true, downloadCallBack);
	}

	private RequestCallBack<File> downloadCallBack = new RequestCallBack<File>() {

		@Override
		public void onStart() {
			super.onStart();
			proDialog.show();
		}

		@Override
		public void onSuccess(ResponseInfo<File> responseInfo) {
			proDialog.dismiss();
			installApk(responseInfo.result);
		}

		@Override
		public void onFailure(HttpException error, String msg) {
			proDialog.dismiss();
			activity.show("下载失败！");
			// A failed download also finishes the current activity.
			activity.finish();
		}

		@Override
		public void onLoading(long total, long current, boolean isUploading) {
			super.onLoading(total, current, isUploading);
			// Example: current 3000 of total 12000 gives 0.25 × 100 = 25.
			int proNum = (int) ((double) current / (double) total * 100);
			proDialog.setProgress(proNum);
		}
	};

	// 安装apk
	private void installApk(File file) {
		if (file != null && file.isFile()) {
			// A mismatched file is deleted before the installer can be offered.
			if (!hasSameSigner(file)) {
				file.delete();
				activity.show("安装文件校验失败！");
				return;
			}
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			intent.setDataAndType(Uri.fromFile(file),
					"application/vnd.android.package-archive");
			activity.startActivity(intent);

			SharedPreferences dataBase = activity.getSharedPreferences(
					UserManage.USER_INFO, 0);
			// After the installer is launched, every entry in the USER_INFO preferences is
			// cleared.
			dataBase.edit().clear().commit();
		} else {
			activity.show("没有找到安装文件！");
		}
	}

	// 校验安装包与当前应用的包名和签名一致
	@SuppressWarnings("deprecation")
	private boolean hasSameSigner(File file) {
		PackageManager pm = activity.getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(),
				PackageManager.GET_SIGNATURES);
		// Rejects the file when it cannot be parsed, carries no signatures, or declares a
		// different package name.
		if (archive == null || archive.signatures == null
				|| archive.signatures.length == 0
				|| !activity.getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(
					activity.getPackageName(), PackageManager.GET_SIGNATURES);
			if (installed.signatures == null) {
				return false;
			}
			// Compared as sets, so order and duplicates are ignored, but both sides must hold
			// exactly the same signatures.
			return new HashSet<Signature>(Arrays.asList(archive.signatures))
					.equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return false;
		}
	}
}
