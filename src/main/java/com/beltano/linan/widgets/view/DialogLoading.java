/*
 * Only forwards the context to the library class, so screens can use this package's name.
 */
package com.beltano.linan.widgets.view;

import android.content.Context;

/**
 * 加载中对话框；即库中的 DialogLoading。
 */
public class DialogLoading extends com.zenlelin.library.view.DialogLoading {

    public DialogLoading(Context context) {
        super(context);
    }
}
