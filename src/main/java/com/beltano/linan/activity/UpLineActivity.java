/*
 * Shows only a dialog, with no layout of its own; both buttons finish the activity, and the
 * positive one first opens LoginActivity.
 */
package com.beltano.linan.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

/**
 * 账号在别处登录的提示: 重新登录或退出
 */
public class UpLineActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setCancelable(false) stops the back key and outside touches from dismissing the dialog,
		// so the user must choose one of the two buttons.
		new AlertDialog.Builder(this).setTitle("下线通知").setMessage("您的账号已在其他设备登录，如非本人操作请及时修改密码")
				.setCancelable(false)
				.setPositiveButton("重新登录", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						startActivity(new Intent(UpLineActivity.this, LoginActivity.class));
						finish();
					}
				}).setNegativeButton("退出", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				}).show();
	}
}
