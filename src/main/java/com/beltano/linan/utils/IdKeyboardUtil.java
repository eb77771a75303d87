/*
 * Builds a three-column grid of buttons inside a full-width PopupWindow that serves as an
 * on-screen keypad for one EditText. A key inserts its text at the cursor, and the delete key
 * removes the character before the cursor. Callers use hideSoftInputMethod to stop the system
 * keyboard from opening on focus, and showKeyboard and hideKeyboard to toggle the popup at the
 * bottom of the activity's window.
 */
package com.beltano.linan.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.PopupWindow;

/**
 * 身份证号键盘：0-9、X 与删除键，弹出在屏幕底部并直接编辑 EditText。
 */
public class IdKeyboardUtil {

    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "X", "0", "删除"};

    private final Activity activity;
    private final EditText editText;
    private final PopupWindow keyboard;

    public IdKeyboardUtil(Activity activity, Context context, final EditText editText) {
        this.activity = activity;
        this.editText = editText;
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(3);
        grid.setBackgroundColor(Color.LTGRAY);
        // Each button is one third of the screen width, so the twelve keys fill four rows of
        // three.
        int width = context.getResources().getDisplayMetrics().widthPixels / 3;
        for (final String key : KEYS) {
            Button button = new Button(context);
            button.setText(key);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Editable text = editText.getText();
                    int start = editText.getSelectionStart();
                    if (!"删除".equals(key)) {
                        // getSelectionStart is -1 when there is no cursor, so the key then goes in
                        // at the start.
                        text.insert(Math.max(start, 0), key);
                    } else if (start > 0) {
                        text.delete(start - 1, start);
                    }
                }
            });
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = width;
            grid.addView(button, params);
        }
        keyboard = new PopupWindow(grid, GridLayout.LayoutParams.MATCH_PARENT, GridLayout.LayoutParams.WRAP_CONTENT);
    }

    /** 不弹出系统输入法 */
    public void hideSoftInputMethod() {
        editText.setShowSoftInputOnFocus(false);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public void showKeyboard() {
        if (!keyboard.isShowing()) {
            keyboard.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    public void hideKeyboard() {
        keyboard.dismiss();
    }
}
