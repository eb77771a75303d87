/*
 * Feeds advert pictures to a pager, making the page count effectively endless when there are two
 * or more pictures and mapping each page position back onto the list with position % size. Each
 * page inflates an image view that loads the picture URL and, on tap, opens the picture's detail
 * URL in a web view when one is set.
 */
package com.beltano.linan.function.home.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenlelin.library.util.ZenlelinUtil;
import com.zenlelin.library.util.StringUtil;
import com.beltano.linan.R;
import com.beltano.linan.bean.FindPictureList.FindPicture;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class AdvertAdapter extends PagerAdapter {
	private List<FindPicture> list;
	private Context context;
	/**
	 * Static, so it is shared by all instances; it holds the position of the page most recently
	 * instantiated.
	 */
	public static int currentItem = 0;

	public AdvertAdapter(Context context, List<FindPicture> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getCount() {
		// With 0 or 1 picture the real size is returned so nothing loops; with more,
		// Integer.MAX_VALUE lets the pager keep scrolling, e.g. with 3 pictures position 7 shows
		// picture 7 % 3 = 1.
		return list.size() <= 1 ? list.size() : Integer.MAX_VALUE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		View view = View.inflate(context, R.layout.item_ad_list, null);
		ImageView iv_image = (ImageView) view.findViewById(R.id.iv_image);
		
		if (list.size() > 0) {
			// When the list holds more than one picture, position 1 picks the same entry as 1 %
			// size, so both branches show the same picture.
			if (position == 1) {
				ImageLoader.getInstance().displayImage(list.get(position).getPictureUrl(), iv_image, getImageOptions());

			} else {
				ImageLoader.getInstance().displayImage(list.get(position % list.size()).getPictureUrl(), iv_image, getImageOptions());

			}
		} else {
			iv_image.setImageResource(R.drawable.ad_de);
		}
		container.addView(view);

		iv_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The tap is ignored when the list is empty or the picture has no detail URL.
				if (list.size() > 0 && !StringUtil.isEmpty(list.get(position % list.size()).getDetailUrl()))
					ZenlelinUtil.openWebViewActivity(context, list.get(position % list.size()).getTitle(), list.get(position % list.size()).getDetailUrl(), "");
			}
		});
		currentItem = position;
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	public void refresh(List<FindPicture> listImage) {
		// Replaces the list reference and redraws; the page count follows the new size.
		list = listImage;
		notifyDataSetChanged();
	}

	private DisplayImageOptions getImageOptions() {
		// Pending or missing images fall back to the ad_de drawable; loaded images are cached in
		// memory and on disk and decoded as RGB_565.
		return new DisplayImageOptions.Builder().showStubImage(R.drawable.ad_de).showImageForEmptyUri(R.drawable.ad_de).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
				.build();
	}
}
