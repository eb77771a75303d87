/*
 * Wraps an AlertDialog built once in the constructor from the given strings; each tap reports the
 * row index and its string to the listener if one was given, and show opens the same dialog.
 */
package com.beltano.linan.widgets.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.List;

/**
 * 带标题的单选列表对话框，点击某项回调其位置与文字并关闭。
 */
public class DialogWithList {

    public interface OnSelectedListener {
        void setOnSelectedListener(int position, String content);
    }

    private final AlertDialog dialog;

    public DialogWithList(Context context, final List<String> items, String title, final OnSelectedListener listener) {
        // Rows are taken from an array copied here while the tap reads items.get(which), so the
        // list should not change after construction.
        dialog = new AlertDialog.Builder(context).setTitle(title)
                .setItems(items.toArray(new String[items.size()]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null) {
                            listener.setOnSelectedListener(which, items.get(which));
                        }
                    }
                }).create();
    }

    public void show() {
        dialog.show();
    }
}
