package com.beltano.linan.receiver;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltano.linan.R;

public class AlarmHandlerActivity_ViewBinding implements Unbinder {
  private AlarmHandlerActivity target;

  @UiThread
  public AlarmHandlerActivity_ViewBinding(AlarmHandlerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlarmHandlerActivity_ViewBinding(AlarmHandlerActivity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.list, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlarmHandlerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
