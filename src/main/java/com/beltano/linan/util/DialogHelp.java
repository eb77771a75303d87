/*
 * Builds and shows Android dialogs that write the user's choice into a passed-in view, plus date
 * and time pickers preset to the current moment and a formatter for picker values. The methods
 * share no state apart from the lazily created singleton. Area selection is two-step: a province
 * list whose click opens a second list of that province's cities, and the final text goes into an
 * EditText.
 */
package com.beltano.linan.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.beltano.linan.area.ChinaArea;
import com.beltano.linan.area.City;
import com.beltano.linan.area.Provice;

import java.util.Calendar;
import java.util.List;

/**
 * 显示对话框类
 */
public class DialogHelp {
	private static DialogHelp instance;

	private DialogHelp() {
		super();
	}

	/**
	 * 获得DialogHelp
	 * 
	 * @return
	 */
	public static DialogHelp getDialogHelp() {
		// Created on the first call and reused after that.
		if (instance == null) {
			instance = new DialogHelp();
		}
		return instance;
	}

	/**
	 * ListDialogShow 功能:显示多项选择列表窗口
	 * 
	 * @param operateView
	 * 
	 * @param res
	 *            :值数组
	 */
	public void ListDialogShow(Context mContext, final View operateView,
			final int res) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		final String[] arrStr = mContext.getResources().getStringArray(res);
		builder.setItems(arrStr, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				String str = arrStr[which];
				// The first array entry works as a "no choice" placeholder and clears the text;
				// the check is by value, so any entry equal to it also clears.
				if (str.equals(arrStr[0])) {
					str = "";
				}
				((TextView) operateView).setText(str);
			}
		});
		builder.show();
	}

	/**
	 * 功能:显示日期控件的窗口
	 * 
	 * @param act
	 *            :当前Activity
	 * 
	 * @param l
	 *            :onDateSetListener监听
	 */
	public void datePickDialog(Activity act,
			DatePickerDialog.OnDateSetListener l) {
		// 获取当前日期
		Calendar c = Calendar.getInstance();
		int mYear = c.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, which matches what DatePickerDialog expects.
		int mMonth = c.get(Calendar.MONTH);
		int mDay = c.get(Calendar.DAY_OF_MONTH);
		new DatePickerDialog(act, l, mYear, mMonth, mDay).show();
	}

	/**
	 * 功能:按照指定格式(yyyy-MM-dd)返回日期字符串
	 * 
	 * @param year
	 *            :年
	 * 
	 * @param month
	 *            :月
	 * 
	 * @param day
	 *            :日
	 */
	public static String pan(int year, int month, int day) {
		String mMonth = "";
		String mDay = "";
		// The month arrives zero-based from the date picker, so 1 is added. Month and day are
		// padded to two digits, but the year is not: pan(y, 8, 5) gives y followed by "-09-05".
		if (month + 1 >= 10) {
			mMonth = String.valueOf(month + 1);
		} else {
			mMonth = "0" + String.valueOf(month + 1);
		}
		if (day >= 10) {
			mDay = String.valueOf(day);
		} else {
			mDay = "0" + String.valueOf(day);
		}
		String mY = String.valueOf(year);
		StringBuffer sb = new StringBuffer(mY).append("-").append(mMonth)
				.append("-").append(mDay);
		return sb.toString();
	}

	/**
	 * 功能:显示时间控件的窗口
	 * 
	 * @param act
	 *            :当前Activity
	 * 
	 * @param l
	 *            :onTimeSetListener监听
	 */
	public static void timePickDialog(Activity act,
			TimePickerDialog.OnTimeSetListener l) {
		// 获取当前时间
		Calendar c = Calendar.getInstance();
		int mHour = c.get(Calendar.HOUR_OF_DAY);
		int mMinute = c.get(Calendar.MINUTE);
		// The false flag makes the picker use 12-hour display.
		new TimePickerDialog(act, l, mHour, mMinute, false).show();
	}

	public void selectAreaDialog(final Context mContext, final View view,
			String string) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		// Any value other than "selectArea" builds nothing and shows no dialog.
		if (string.equals("selectArea")) {
			final List<Provice> list = ChinaArea.getCityAndProvince(mContext);
			int size = list.size();
			final String[] provinces = new String[size];
			for (int i = 0; i < size; i++) {
				provinces[i] = list.get(i).getName();
			}
			builder.setItems(provinces,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog,
								final int which) {
							final StringBuffer text;
							// Index 0 is treated as a placeholder that adds no province text,
							// though its child cities are still offered.
							if (which == 0) {
								text = new StringBuffer("");
							} else {
								text = new StringBuffer(provinces[which]);
							}
							AlertDialog.Builder builder01 = new AlertDialog.Builder(
									mContext);
							// The second dialog lists the children of the province at the clicked
							// index, so the province list and the names shown must stay in the
							// same order.
							List<City> list2 = list.get(which).getChild();
							final int size = list2.size();
							final String [] city = new String[size];
							for(int i=0;i<size;i++) {
								city[i] = list2.get(i).getName();
							}
							builder01.setItems(city, new DialogInterface.OnClickListener() {
								
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// The "选择城市" entry adds nothing. A city whose name equals the
									// province text is also not appended, so province "X" with
									// city "X" stays "X", while city "Y" gives "XY".
									if (!city[which].equals("选择城市")) {
										if (!text.toString().trim()
												.equals(city[which])) {
											text.append(city[which]);
										}
									}
									((EditText) view).setText(text);
								}
							});
							builder01.show();
						}
					});

			builder.create().show();

		}
	}
}
