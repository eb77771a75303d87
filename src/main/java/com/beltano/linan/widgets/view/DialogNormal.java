/*
 * A Dialog using the CustomDialog style that shows the given layout and widens its window to 80%
 * of the screen width.
 */
package com.beltano.linan.widgets.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;

import com.beltano.linan.R;
import com.beltano.linan.utils.WidgetSizeUtil;

public class DialogNormal extends Dialog {
    private Context mContext;

    public DialogNormal(Context context, int layoutResID) {
        super(context, R.style.CustomDialog);
        this.mContext = context;
        initViews(layoutResID);
    }

    private void initViews(int layoutResID) {
        // The content is set before the window attributes are read and changed.
        this.setContentView(layoutResID);
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        // The context must be an Activity or this cast throws. For example, a 1080-pixel screen
        // gives (int) 864.0, which is 864 pixels. The width comes from WidgetSizeUtil's cache, so
        // it is the first nonzero measurement taken.
        p.width = (int) (WidgetSizeUtil.getScreenWidth((Activity) mContext) * 0.8);//宽度设为屏幕宽的80%
        getWindow().setAttributes(p);     //设置生效
    }

}
