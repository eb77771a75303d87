/*
 * Shows a sequence of guide images one at a time, each placed next to a matching view on screen.
 * The constructor shows a dialog, adds an empty full-screen FrameLayout through the WindowManager,
 * and then adds an ImageView positioned from the current view's screen location plus an offset.
 * Each tap on the image advances the shared index to the next image and view. After the last one,
 * both added views are removed and the dialog is dismissed.
 */
package com.beltano.linan.function.common.guide;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.graphics.PixelFormat;

import com.beltano.linan.R;

/**
 * 引导页面
 */
public class GuidePage {
    private WindowManager winMana = null;
    private WindowManager.LayoutParams tagParams = null;
    private FrameLayout layout = null;

    private ImageView tagImage = null;
    private int[] tagImgId = null;// 多图时，所有图片资源ID
    private View[] relative = null;// 关联的View
    private int[] loc = new int[2];// 当前关联View的坐标
    /**
     * Shared across tagImgId, relative and pos, so relative and pos need at least as many entries
     * as tagImgId, or the touch handler throws ArrayIndexOutOfBoundsException.
     */
    private int index = 0;// 当前显示图片的指针
    private int[][] pos = null;
    private Dialog dialog = null;

    /**
     *
     * @param context
     * @param pos      image图片相对于关联View的偏移位置
     * @param relative 关联的View
     *@param tagImgId Image的图片资源ID（可多张图）
     */
    public GuidePage(Context context, int[][] pos, View[] relative, int... tagImgId) {
        // Only null or empty arrays are rejected here; mismatched lengths are not checked.
        if (relative == null || relative.length < 1
                || tagImgId == null || tagImgId.length < 1
                || pos == null || pos.length < 1) {
            throw new NullPointerException("pos、relative、tagImgId，参数不能为空！");
        }

        // 初始化属性
        this.relative = relative;
        this.tagImgId = tagImgId;
        this.pos = pos;
        layout = new FrameLayout(context);
        tagImage = new ImageView(context);

        tagImage.setImageResource(this.tagImgId[index]);
        tagImage.setOnTouchListener(onTouchListener);

        getDialg(context);

        // 获取View在屏幕中的坐标
        this.relative[index].getLocationOnScreen(loc);

        tagParams = new WindowManager.LayoutParams();
        tagParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        tagParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        tagParams.format = PixelFormat.RGBA_8888;
        tagParams.gravity = Gravity.LEFT | Gravity.TOP;

        // Example: a view at screen position (100, 400) with height 50 and offset {20, -30} gives
        // x = 120 and y = 400 - 50 - 30 = 320, so a zero dy puts the image one view-height above
        // the view's top.
        tagParams.x = loc[0] + pos[index][0];
        tagParams.y = loc[1] - this.relative[index].getHeight() + pos[index][1];

        winMana.addView(tagImage, tagParams);

    }

    /**
     * Shows the dialog, then adds the full-screen layout using the dialog window's attributes; it
     * must run before the image is added because it is what sets winMana.
     */
    private void getDialg(Context context) {
        dialog = new Dialog(context, R.style.CustomDialog);
        dialog.show();

        winMana = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;

        winMana.addView(layout, params);
    }

    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // Only the down action advances the sequence; returning false leaves the event
            // unconsumed.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {

                if (++index < tagImgId.length) {// 显示新图
                    tagImage.setImageResource(tagImgId[index]);

                    relative[index].getLocationOnScreen(loc);
                    tagParams.x = loc[0] + pos[index][0];
                    tagParams.y = loc[1] - relative[index].getHeight() + pos[index][1];
                    winMana.updateViewLayout(tagImage, tagParams);
                } else {
                    winMana.removeView(tagImage);
                    winMana.removeView(layout);
                    dialog.dismiss();
                }
            }
            return false;
        }
    };
}
