/*
 * Checks a server for a newer app build, then offers to download and install it. checkVersion
 * posts to the getVersionMessage endpoint. On status 1001 it stores the release fields in instance
 * fields and in default shared preferences, then compares the server verCode with the installed
 * versionCode. When the server's code is higher, isUpdateApk shows a non-cancelable dialog; with
 * external storage mounted, its update button creates pBar and calls downloadApk, which saves the
 * file and calls installApk to launch the package installer. flg 1 adds the progress dialog and
 * status toasts, while flg 0 closes the activity when the update is refused.
 */
package com.beltano.linan.http;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.beltano.linan.R;
import com.zenlelin.library.http.VolleyUtil;

import java.io.File;
import java.io.IOException;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionUpdate {

	private Context mContext;
	/**
	 * 为0时是启动之前版本检查,不提升示。为1时手动检查时，若是最新版本会提升示其为最新版本。
	 */
	private int flg;

	public VersionUpdate(Context mContext, int flg) {
		this.mContext = mContext;
		this.flg = flg;
	}

	/**
	 * 检查版本
	 */
	public void checkVersion() {

		// Shown only in manual mode from onStart; both callbacks dismiss it only if it is showing,
		// so a silent check never displays it.
		final ProgressDialog progressDialog = new ProgressDialog(mContext);
		progressDialog.setMessage("正在检测版本中……");

		FinalHttp fh = new FinalHttp();
		fh.post(VolleyUtil.serverUrl(mContext.getString(R.string.server_url3))
				+ "/getVersionMessage", new AjaxCallBack<String>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				toastShow("请检查网络或稍后再试 ");
			}

			@Override
			public void onStart() {
				super.onStart();
				if (flg == 1) {
					progressDialog.show();
				}
			}

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);

				JSONObject tJsonObject = null;
				try {
					tJsonObject = new JSONObject(t);

					// Any statusCode other than 1001 counts as a server-side failure, and only
					// manual checks report it.
					if (tJsonObject.getInt("statusCode") == 1001) {
						updateContentStr = tJsonObject.getJSONObject("result")
								.getString("autoUpdateString");
						newVerCode = tJsonObject.getJSONObject("result")
								.getString("verCode");
						newVerName = tJsonObject.getJSONObject("result")
								.getString("verName");
						apkname = tJsonObject.getJSONObject("result").getString(
								"apkname");
						apkUrl = tJsonObject.getJSONObject("result").getString(
								"apkUrl");
						publicTime = tJsonObject.getJSONObject("result")
								.getString("publishTime");
						// These values are saved before the version comparison, so they are
						// written even when no update is offered; verCode must be a decimal
						// integer string for Integer.valueOf.
						SharedPreferences sp = PreferenceManager
								.getDefaultSharedPreferences(mContext);
						sp.edit().putInt("newVersionCode",
								Integer.valueOf(newVerCode)).commit();
						sp.edit().putString("newVersionName", newVerName)
								.commit();
						sp.edit().putString("publicTime", publicTime).commit();

						int currentVerCode = mContext.getPackageManager()
								.getPackageInfo(mContext.getPackageName(), 0).versionCode;

						// Example: server verCode "12" against installed versionCode 11 opens the
						// update dialog, while "11" against 11 falls to the up-to-date branch.
						if (Integer.valueOf(newVerCode) > currentVerCode) {
							isUpdateApk(newVerCode, currentVerCode);
						} else {
							if (flg == 1) {
								toastShow("已经是最新版本");
							}
						}

					} else {
						if (flg == 1) {
							toastShow("网络繁忙，稍后再试");
						}
					}
				} catch (JSONException e) {
					// Malformed JSON or a missing key under result lands here.
					e.printStackTrace();
					if (flg == 1) {
						toastShow("网络繁忙，稍后再试");
					}
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				} finally {
					// Runs on every outcome of onSuccess, including the package lookup failure,
					// which shows no toast.
					if (progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
				}
			}
		});
	}

	/**
	 * Download progress dialog created by the update button and then used by downloadApk's
	 * callbacks and by installApk, so both assume that button was pressed first.
	 */
	protected  ProgressDialog pBar;

	/**
	 * 
	 * @param newVerCode
	 *            新版本号
	 * @param currentVerCode
	 *            当前版本号
	 */
	protected void isUpdateApk(String newVerCode, int currentVerCode) {

		// Repeats the comparison, so a direct call with an older or equal code shows nothing.
		if (Integer.parseInt(newVerCode) > currentVerCode) {
			Dialog dialog = new AlertDialog.Builder(mContext)
					.setCancelable(false).setTitle("软件更新" + "V" + newVerName)
					.setMessage(updateContentStr)
					.setPositiveButton("更新", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							pBar = new ProgressDialog(mContext);
							pBar.setTitle("正在下载");
							pBar.setMessage("请稍候...");
							pBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
							pBar.setCancelable(false);
							pBar.show();
							// Without mounted external storage the download is abandoned before
							// any request is made.
							if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
								pBar.dismiss();
								toastShow("对不起，你的手机没有安装内存卡，不能下载此软件");
							} else {
								downloadApk();
							}

						}
					})
					.setNegativeButton("不更新", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog,
								int whichButton) {
							// In silent startup mode, refusing the update closes the activity held
							// in mContext; in manual mode the dialog simply closes.
							if(flg == 0){
								((Activity)mContext).finish();
							}
						}
					}).create();// 创建

			dialog.show();
		}

	}

	protected String apkname;

	protected String apkUrl;

	protected String publicTime;

	/**
	 * 下载
	 */
	protected void downloadApk() {

		// Example: verName "2.1" and apkname "app.apk" give "V2.1_app.apk"; installApk rebuilds
		// the same path from this field.
		localApkName = "V" + newVerName + "_" + apkname;
		File storageDir = Environment.getExternalStorageDirectory();
		// Rejects a server-supplied name whose canonical path resolves outside external storage,
		// for instance one containing "../".
		if (!isInsideDirectory(storageDir, new File(storageDir, localApkName))) {
			pBar.dismiss();
			toastShow("更新失败，检查网络或稍后再试");
			return;
		}
		String savePath = Environment.getExternalStorageDirectory() + "/"
				+ localApkName;

		FinalHttp fh = new FinalHttp();
		// The true flag asks FinalHttp to resume a partial file at savePath instead of starting
		// over.
		fh.download(apkUrl, savePath, true, new AjaxCallBack<File>() {

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				if (pBar.isShowing()) {
					pBar.dismiss();
				}
				// HTTP 416 (range not satisfiable) arrives when resuming a file that is already
				// complete, so the existing file is installed instead of being reported as a
				// failure.
				if (errorNo == 416) {
					toastShow("已经下载过文件，可直接安装!");
					installApk();
				}else {
					toastShow("更新失败，检查网络或稍后再试");
				}

				System.out.print(t.toString() + "::::" + errorNo + "::::"
						+ strMsg);
			}

			@Override
			public void onLoading(long count, long current) {
				super.onLoading(count, current);

				int tcurrent = (new Long(current)).intValue();
				int tcount = (new Long(count)).intValue();
				// Max is the total byte count and progress is the bytes received, so 2,500,000 of
				// 10,000,000 bytes shows a quarter-filled bar.
				pBar.setMax(tcount);
				pBar.setProgress(tcurrent);

			}

			@Override
			public void onSuccess(File t) {
				super.onSuccess(t);
				if (t != null) {
					pBar.dismiss();
					installApk();
				}

			}
		});

	}

	/**
	 * 下载到本地后执行安装
	 */
	public void installApk() {
		// pBar must already exist, since it is dismissed here unconditionally.
		pBar.dismiss();
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// ACTION_VIEW with the package-archive MIME type hands the file URI to the system
		// installer.
		intent.setDataAndType(
				Uri.fromFile(new File(Environment
						.getExternalStorageDirectory(), localApkName)),
				"application/vnd.android.package-archive");
		mContext.startActivity(intent);
	}

	/**
	 * 删除指定文件，成功删除普通文件时返回true
	 */
	public static boolean deleteFile(String fileName) {
		// Returns true whenever the path names an existing regular file, without checking the
		// result of delete(); directories and missing paths give false.
		File file = new File(fileName);
		if (file.isFile() && file.exists()) {
			file.delete();
			return true;
		}
		return false;
	}


	private void toastShow(String s) {
		Toast.makeText(mContext, s, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Compares canonical paths, so ".." segments and symbolic links are resolved before the prefix
	 * test; any IOException counts as outside.
	 */
	private static boolean isInsideDirectory(File dir, File file) {
		try {
			String base = dir.getCanonicalPath();
			// The trailing separator keeps a sibling such as "/sdcard2" from passing as inside
			// "/sdcard".
			if (!base.endsWith(File.separator)) {
				base = base + File.separator;
			}
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}
	
	/**
	 * Release fields set by checkVersion's onSuccess; isUpdateApk and downloadApk read them, so
	 * those run only after a successful check.
	 */
	protected  String newVerCode;
	protected  String newVerName;
	/**
	 * Built by downloadApk and reused by installApk to locate the same file.
	 */
	private String localApkName;
	protected  String updateContentStr;
	
}
