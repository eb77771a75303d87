package com.beltano.linan.logic.userInfo.usertype;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.beltano.linan.logic.userInfo.information.NotAuditInfromationActicity;
import com.beltano.linan.logic.userInfo.pay.Pay;

/**
 * 审核/月批提示显示一段时间后, 跳转到相应的处理界面
 */
public class ThreadTime {

	/** 提示停留时间 */
	private static final long INTERVAL = 2000;

	/** 未通过审核: 跳转完善资料界面 */
	public static void timeInterval(Context context, int userType) {
		later(context, new Intent(context, NotAuditInfromationActicity.class));
	}

	/** 未开启月批: 跳转充值界面 */
	public static void renStatus(Context context) {
		later(context, new Intent(context, Pay.class));
	}

	private static void later(final Context context, final Intent intent) {
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				context.startActivity(intent);
			}
		}, INTERVAL);
	}
}
