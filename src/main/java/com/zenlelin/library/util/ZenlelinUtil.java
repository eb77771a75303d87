/*
 * Launches the library's screens and dialogs: a web page activity, the photo wall picker for a
 * result, a fullscreen image dialog, and a date picker that writes into a TextView. Image display
 * here and in other views goes through getImageLoader. It initialises the Universal Image Loader
 * singleton with a default configuration when it is first needed.
 */
package com.zenlelin.library.util;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.zenlelin.library.activity.PhotoWallActivity;
import com.zenlelin.library.activity.WebViewActivity;

import java.util.Calendar;
import java.util.Locale;

/**
 * 打开库内页面（网页、照片墙、大图、日期选择）。
 */
public class ZenlelinUtil {

	/** 第四个参数为附加参数，调用方均传空串 */
	public static void openWebViewActivity(Context context, String title, String url, String extra) {
		Intent intent = new Intent(context, WebViewActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("url", url);
		// Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/**
	 * @param cameraPath 拍照保存目录
	 * @param maxCount   最多选择张数
	 * @param type       PhotoWallType 的 type
	 * @param clip       是否裁剪
	 */
	public static void openPhotoWallActivity(Activity activity, String cameraPath, int maxCount, int type, boolean clip,
			int requestCode) {
		Intent intent = new Intent(activity, PhotoWallActivity.class);
		intent.putExtra("carema", cameraPath);
		intent.putExtra("max_count", maxCount);
		intent.putExtra("photo_type", type);
		intent.putExtra("photo_clip_scale", clip);
		// The picker's result comes back to activity.onActivityResult under requestCode.
		activity.startActivityForResult(intent, requestCode);
	}

	/** 全屏显示大图，点击关闭；defaultRes 为加载中及失败时的图片 */
	public static void openDisplayPhotoActivity(Activity activity, String url, int defaultRes) {
		// A fullscreen Dialog serves as the viewer; tapping the image dismisses it.
		final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		ImageView image = new ImageView(activity);
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setContentView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// The same placeholder covers loading, an empty or null url, and load failure.
		DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(defaultRes)
				.showImageForEmptyUri(defaultRes).showImageOnFail(defaultRes).build();
		getImageLoader(activity).displayImage(url, image, options);
		dialog.show();
	}

	/** 日期选择，结果以 yyyy-MM-dd 写入 textView；date 为初始日期（同格式，无效时为今天） */
	public static void openDatePickerDialog(Activity activity, String date, final TextView textView) {
		Calendar calendar = Calendar.getInstance();
		// Only a three-part value with a positive year is applied; anything else leaves today.
		// Calendar months are zero-based, hence the -1 here and the +1 when the result is
		// formatted.
		String[] parts = date == null ? new String[0] : date.trim().split("-");
		if (parts.length == 3 && StringUtil.toInt(parts[0]) > 0) {
			calendar.set(StringUtil.toInt(parts[0]), StringUtil.toInt(parts[1]) - 1, StringUtil.toInt(parts[2]));
		}
		new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int month, int day) {
				// Pads to a four-digit year and a two-digit month and day, matching the input
				// format.
				textView.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day));
			}
		}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
	}

	/** 库内图片加载；应用未初始化 ImageLoader 时以默认配置初始化 */
	public static ImageLoader getImageLoader(Context context) {
		ImageLoader loader = ImageLoader.getInstance();
		// Initialises only once, so an app that already called init keeps its own configuration.
		if (!loader.isInited()) {
			loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
		}
		return loader;
	}
}
