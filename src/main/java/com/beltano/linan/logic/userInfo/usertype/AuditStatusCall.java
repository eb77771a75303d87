/*
 * Decides whether to place a phone call. The customer-service number is always dialed. Any other
 * number is dialed only when renStatus is 1 and auditStatus is "1". In every other case a toast
 * explains why, and control passes to ThreadTime.
 */
package com.beltano.linan.logic.userInfo.usertype;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.beltano.linan.R;

/**
 * 审核相关拨打电话
 * 
 */
public class AuditStatusCall {

	public static void callPhone(Context context, int renStatus, int userType,
			String auditStatus, String number) {
		if (number.equals(context.getApplicationContext().getString(
				R.string.CustomerService_Tel1))) { // 客服
			// ACTION_CALL dials at once, with no confirmation screen, so the app needs the
			// CALL_PHONE permission.
			context.startActivity(new Intent(Intent.ACTION_CALL, Uri
					.parse("tel:" + number)));
		} else if (renStatus == 1) { // 开启月批
			if (auditStatus.equals("1")) {
				context.startActivity(new Intent(Intent.ACTION_CALL, Uri
						.parse("tel:" + number)));
			} else {
				Toast.makeText(
						context,
						context.getApplicationContext().getString(
								R.string.clean_unapproved_comments),
						Toast.LENGTH_LONG).show();
				ThreadTime.timeInterval(context, userType);
			}
		} else { // 未开启月批
			// When renStatus is not 1, even an approved audit blocks the call, and
			// ThreadTime.renStatus runs instead of timeInterval.
			if (auditStatus.equals("1")) {
				Toast.makeText(
						context,
						context.getApplicationContext().getString(
								R.string.not_opened_month),
						Toast.LENGTH_LONG).show();
				ThreadTime.renStatus(context);
			} else {
				Toast.makeText(
						context,
						context.getApplicationContext().getString(
								R.string.clean_unapproved_comments),
						Toast.LENGTH_LONG).show();
				ThreadTime.timeInterval(context, userType);
			}
		}
	}

}
