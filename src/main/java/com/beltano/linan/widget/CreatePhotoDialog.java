/*
 * Shows one image, given as a URL or a file path, at full screen width in a dialog that closes on
 * tap. The constructor configures the loader once. Each call to createPhotoDialog sets a new
 * listener on that loader, starts loading into an ImageView and builds the layout: a spinner over
 * a hidden ScrollView. When a bitmap arrives, the listener swaps the spinner for the scroll view
 * and sizes the view to the bitmap.
 */
package com.beltano.linan.widget;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.util.DisplayManagerUtil;
import com.kwapp.net.fastdevelop.imagecache.FDImageLoader;
import com.kwapp.net.fastdevelop.listener.FDImageLoaderListener;
import com.kwapp.net.fastdevelop.utils.FDBitmapUtil;
import com.kwapp.net.fastdevelop.utils.FDUnitUtil;

/**
 * 显示照片的对话框
 * 
 * */
public class CreatePhotoDialog{
	private BaseActivity activity = null;
	private FDImageLoader fdImageLoaderBig;
	public CreatePhotoDialog(BaseActivity activity) {
		super();
		this.activity = activity;
		this.fdImageLoaderBig = FDImageLoader.getInstance(activity);
		fdImageLoaderBig.setImageSubDirInSDCard("IWL");// 设置图片的getDirInSDCard下的二级子目录
		fdImageLoaderBig.setImageUpperLimitPix(1000);// 图片上限宽度
		fdImageLoaderBig.setBitmapShow(true);// 是否展现加载图片的效果
	}
	public void createPhotoDialog(int type, String url_OR_filepath) {
		// The equals call is made on the literal, so a null path reaches the null check without
		// throwing, and both null and empty paths show a message instead.
		if (!"".equals(url_OR_filepath) && url_OR_filepath != null) {
			final Dialog dialog = new Dialog(activity, R.style.dialog);
			FrameLayout ll = new FrameLayout(activity);
			final ScrollView scrollView = new ScrollView(activity);
			// Hidden until a bitmap arrives, so only the spinner shows while the image loads.
			scrollView.setVisibility(View.GONE);
			final ProgressBar bar = new ProgressBar(activity);
			bar.setIndeterminate(true);//设置旋转样式：跟着游标一直循环转
			FrameLayout.LayoutParams barLp=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			bar.setLayoutParams(barLp);
			final ImageView iv = new ImageView(activity);
			ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			iv.setLayoutParams(layoutParams);
			iv.setMinimumHeight(FDUnitUtil.dp2px(activity, 200));
			iv.setMinimumWidth(DisplayManagerUtil.getWidth(activity));
			// The listener is set before displayImage starts, so it is in place when the loader
			// calls back.
			fdImageLoaderBig.setFDImageLoaderListener(new FDImageLoaderListener() {
				@Override
				public void bitmap(Bitmap bm, String filepath) {
				}
				@Override
				public void bitmap(Bitmap bm, View view) {
					if (bm!=null) {
						bar.setVisibility(View.GONE);
						scrollView.setVisibility(View.VISIBLE);
						FrameLayout.LayoutParams viewLp=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
						view.setLayoutParams(viewLp);
						// Keeps the bitmap's aspect ratio at screen width, and the float width
						// avoids integer division: a 500x1000 bitmap on a 720-pixel screen gives
						// 720*(1000/500.0) = 1440.
						view.setMinimumHeight((int) (DisplayManagerUtil.getWidth(activity)*(bm.getHeight()/Float.valueOf(bm.getWidth()+""))));
						view.setMinimumWidth(DisplayManagerUtil.getWidth(activity));
						view.setBackgroundDrawable(FDBitmapUtil.bitmap2drawable(bm));
					}
				}
			});
			// Tapping the image closes the dialog, and touches outside it close it through
			// setCanceledOnTouchOutside.
			iv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			fdImageLoaderBig.displayImage(url_OR_filepath, iv);
			ll.addView(scrollView);
			ll.addView(bar);
			scrollView.addView(iv);
			dialog.setContentView(ll);
			dialog.setCanceledOnTouchOutside(true);
			dialog.show();
		} else {
			activity.show("对不起，此照片不存在");
		}
	}

}
