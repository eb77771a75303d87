/*
 * Static helpers shared across screens. They open the app's store page or the dialer, read the
 * phone's line number, show a string-array picker that writes the chosen item into a TextView,
 * start and stop view animations, and hide the title and status bars. They also format numbers to
 * two decimals and check strings against regular expressions. None of them keep state between
 * calls. The window helpers must run on an activity before its content is set. The regex check
 * returns false rather than throwing on bad input.
 */
package com.beltano.linan.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.regex.Pattern;

public class Utils {
	/**
	 * Matches a positive whole number with no leading zero: "12" matches, while "012", "0" and ""
	 * do not.
	 */
	public static final String FIRST_NUMBER = "^[1-9]\\d*$";// 判断不能以0开头

	/**
	 * 跳转到应用市场
	 * @param act
	 */
	public static void jmupToMarket(Activity act){
		// The market scheme names this app by its own package name.
		Uri uri = Uri.parse("market://details?id=" + act.getPackageName());
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		try {
			act.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(act, "未找到可应用的市场", Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取手机号码
	 * @param mContext
	 * @return
	 */
	public static String getPhoneNum(Context mContext){
		TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
		String phoneNumStr = telephonyManager.getLine1Number();  
		if(phoneNumStr != null){
			// Removes every "+86" in the number, wherever it appears. A null line number becomes
			// an empty string.
			return phoneNumStr.replace("+86", "");
		}else{
			return "";
		}
	}
	
	/**
	 * alertDialog列表形式
	 * @param mContext
	 * @param operateView 设置控件文本
	 * @param titleStr
	 * @param res
	 */
	public static void ListDialogShow(Context mContext, final View operateView, String titleStr, int res){
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

		// res must name a string-array resource; the chosen entry is copied from this array.
		final String[] arrStr = mContext.getResources().getStringArray(res);

		if(!TextUtils.isEmpty(titleStr)){
			builder.setTitle(titleStr);
		}

		// operateView must be a TextView, or the cast in the click handler throws when an item is
		// tapped.
		builder.setItems(arrStr, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				((TextView)operateView).setText(arrStr[which]);
			}
		});
		builder.show();
	} 
	
	/**
	 * 加载动画并在视图上启动
	 * @param context
	 * @param animResId
	 * @param view
	 */
	public static void startRotateAnim(Context context , int animResId, View view){
		 Animation operatingAnim = AnimationUtils.loadAnimation(context, animResId);  
	     // A freshly loaded animation has not started yet, so in practice only the null check can
	     // skip starting it.
	     if (view != null && !operatingAnim.hasStarted()) {  
	         view.startAnimation(operatingAnim);  
	     }  
	}
	
	/**
	 * 停止一个视图动画
	 * @param view
	 */
	public static void stopViewAnim(View view){
		// view must not be null.
		view.clearAnimation();
	}
	
	/**
	 * 拨打电话
	 * @param activity
	 * @param phoneNumStr
	 */
	public static void call(Activity activity , String phoneNumStr){
		// ACTION_DIAL opens the dialer with the number filled in and does not place the call
		// itself.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+phoneNumStr));
		activity.startActivity(intent);
	}
	
	/**
	 * 此为无状态栏，全屏效果
	 * @param act
	 */
	public static void setFullScreen(Activity act){
	    Utils.hideWindowActionBar(act);
	    Utils.hideWindowStatesBar(act);
	}
	
	/**
	* 隐藏窗口标题栏
	* @param act
	*/
	public static void hideWindowActionBar(Activity act){
	    // Window features must be requested before the activity's content view is set, or the
	    // platform throws.
	    act.requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
	
	/**
	* 隐藏窗口状态栏
	* @param act
	*/
	public static void hideWindowStatesBar(Activity act){
	    act.getWindow().setFlags(
	    WindowManager.LayoutParams.FLAG_FULLSCREEN,
	    WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
	
	/**
	 * 保留两位小数      0.00
	 * @return 
	 */
	public static String format(double num){
		// Always two decimals, rounded half-even by default: 3.14159 gives "3.14" and 2 gives
		// "2.00". Separators follow the default locale.
		NumberFormat formatter = new DecimalFormat("0.00"); 
		return formatter.format(num);
	}

	/**
	 * 编译正则表达式
	 */
	public static Pattern getPattern(String Pattern_String) {
		// The pattern is compiled again on every call, with no caching.
		return Pattern.compile(Pattern_String);
	}
	
	/**
	 * 用正则表达式校验字符串是否完全匹配
	 */
	public static boolean FirstNumber(String Pattern_String,String validateString) {
		
		// A null or empty pattern, a null input, or an invalid pattern all yield false. For
		// example, FirstNumber(FIRST_NUMBER, "105") is true.
		boolean result = false;

		try {
			if (Pattern_String != null
					&& Pattern_String.length() > 0
						&& validateString != null) {
				// matches() needs the whole string to match, not just a part of it.
				result = getPattern(Pattern_String).matcher(validateString).matches();
			}
		} catch (Exception e) {

			result = false;
		}
		return result;
	}
}
