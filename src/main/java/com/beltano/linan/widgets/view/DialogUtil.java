/*
 * Builds two dialogs with a shared window look: one shows a bitmap and closes when the image is
 * tapped, and the other stacks a title, example picture, explanation and camera button.
 * setDialogWindowParams gives both the same background, full width, content-wrapping height and
 * centered gravity.
 */
package com.beltano.linan.widgets.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltano.linan.R;

@SuppressLint("InflateParams")
public class DialogUtil implements View.OnClickListener {

    /**
     * Holds only the latest dialog from bitmapDialog; a second call replaces it, and onClick then
     * dismisses only the newer one.
     */
    private Dialog dialog;

    /**
     * 展示生成的二维码图片dialog
     */
    public Dialog bitmapDialog(Context context, Bitmap bitmap) {
        View v = LayoutInflater.from(context).inflate(R.layout.wallet_code_dialog, null);
        ImageView imageView = (ImageView) v.findViewById(R.id.ivCode);
        imageView.setImageBitmap(bitmap);
        // This object is the image's click listener, so a tap reaches onClick and closes the
        // dialog.
        imageView.setOnClickListener(this);
        dialog = new Dialog(context, R.style.CustomDialog);
        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(true);
        setDialogWindowParams(dialog);
        return dialog;
    }

    /**
     * 证件拍照提示 dialog: 标题(必传时前加*)、示例图、说明和拍照按钮 R.id.cameraBtn(点击交给 listener)
     */
    public Dialog setCarryTitleDialog(Context context, String title, boolean required, String content, int exampleRes,
                                      View.OnClickListener listener) {
        LinearLayout v = new LinearLayout(context);
        v.setOrientation(LinearLayout.VERTICAL);
        TextView titleTv = new TextView(context);
        titleTv.setText(required ? "*" + title : title);
        v.addView(titleTv);
        ImageView example = new ImageView(context);
        example.setImageResource(exampleRes);
        v.addView(example);
        TextView contentTv = new TextView(context);
        contentTv.setText(content);
        v.addView(contentTv);
        Button camera = new Button(context);
        // The fixed id lets a shared listener tell the camera button apart from other clicks.
        camera.setId(R.id.cameraBtn);
        camera.setText("拍照");
        camera.setOnClickListener(listener);
        v.addView(camera);
        // A local dialog rather than the field, so onClick never dismisses it; closing is left to
        // the caller or the listener.
        Dialog dialog = new Dialog(context, R.style.CustomDialog);
        dialog.setContentView(v);
        setDialogWindowParams(dialog);
        return dialog;
    }

    /**
     * Edits the window's attribute object in place; both callers run it after setContentView.
     */
    private void setDialogWindowParams(Dialog dialog) {
        Window window = dialog.getWindow();
        //设置背景
        window.setBackgroundDrawableResource(R.drawable.gray_dialog_bg);
        WindowManager.LayoutParams wml = window.getAttributes();
        wml.width = WindowManager.LayoutParams.MATCH_PARENT;
        wml.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wml.gravity = Gravity.CENTER;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
