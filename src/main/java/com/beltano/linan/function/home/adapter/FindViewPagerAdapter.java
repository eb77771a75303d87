/*
 * Starts an AdvertAdapter with an empty list, and the constructor requests the picture list for
 * the given type. When the response carries data, it replaces the contents. refresh also records
 * how many pictures were supplied.
 */
package com.beltano.linan.function.home.adapter;

import android.content.Context;

import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.beltano.linan.api.FindAPI;
import com.beltano.linan.bean.FindPictureList;
import com.beltano.linan.bean.FindPictureList.FindPicture;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告轮播: 按类型向服务器取广告图片, 显示同 AdvertAdapter; pageIndex 为自动翻页的下一页
 */
public class FindViewPagerAdapter extends AdvertAdapter {
    /**
     * It is static, so one value is shared by every instance of this adapter.
     */
    public static int pageIndex = 0;
    private int adListSize;

    public FindViewPagerAdapter(Context context, int type) {
        super(context, new ArrayList<FindPicture>());
        // Each new adapter sends its own request. A failed request is ignored, and the adapter
        // stays empty.
        FindAPI.getInstance().getFindPictureList(type, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse r) {
                FindPictureList pictures = r.getData(FindPictureList.class);
                if (pictures != null && pictures.getData() != null) {
                    refresh(pictures.getData());
                }
            }

            @Override
            public void onFailResponse(JsonResponse r) {
            }
        });
    }

    @Override
    public void refresh(List<FindPicture> listImage) {
        // The count is stored before the superclass refresh runs, so getAdListSize reports the
        // number of pictures passed in. It stays 0 until a response with data arrives.
        adListSize = listImage.size();
        super.refresh(listImage);
    }

    public int getAdListSize() {
        return adListSize;
    }
}
