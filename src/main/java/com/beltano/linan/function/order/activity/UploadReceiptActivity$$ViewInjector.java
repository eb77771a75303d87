/*
 * Binds the toolbar, the receipt image and the save button of UploadReceiptActivity by id, and
 * fails with an exception when a view is absent or of another type. reset nulls all three fields;
 * it must clear every field that inject sets, or the activity keeps references to its old views.
 */
package com.beltano.linan.function.order.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.beltano.linan.R;

public class UploadReceiptActivity$$ViewInjector<T extends UploadReceiptActivity>
  implements ButterKnife.Injector<T>
{
  public void inject(ButterKnife.Finder finder, T target, Object source)
  {
    View view = (View)finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = ((Toolbar)finder.castView(view, R.id.toolbar, "field 'toolbar'"));
    view = (View)finder.findRequiredView(source, R.id.ivUpload_Receipt, "field 'ivUpload_Receipt'");
    target.ivUpload_Receipt = ((ImageView)finder.castView(view, R.id.ivUpload_Receipt, "field 'ivUpload_Receipt'"));
    view = (View)finder.findRequiredView(source, R.id.saveBtn, "field 'saveBtn'");
    target.saveBtn = ((Button)finder.castView(view, R.id.saveBtn, "field 'saveBtn'"));
  }

  public void reset(T target)
  {
    target.toolbar = null;
    target.ivUpload_Receipt = null;
    target.saveBtn = null;
  }
}
