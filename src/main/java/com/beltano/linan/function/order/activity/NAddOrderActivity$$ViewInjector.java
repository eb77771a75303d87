/*
 * Binds the order-entry screen's views to the fields of NAddOrderActivity and unbinds them again.
 * inject looks up each view by resource id in the given source through the ButterKnife Finder,
 * casts it to the field's declared type and stores it on the target. reset sets the same fields
 * back to null. inject must run after the layout is in place, because every lookup is a required
 * one and fails when the id is absent.
 */
package com.beltano.linan.function.order.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.beltano.linan.R;

/**
 * The bound on T lets one injector serve NAddOrderActivity or any subclass of it. It writes the
 * activity's package-visible fields directly, which works because both classes share a package.
 */
public class NAddOrderActivity$$ViewInjector<T extends com.beltano.linan.function.order.activity.NAddOrderActivity>
    implements
    ButterKnife.Injector<T> {
  /**
   * Each pair of statements finds a view and then casts it. The quoted field name is used only in
   * the error message raised when the view is missing or has the wrong type, so it should match
   * the field for that message to point at the right place. Each pair reads one id and writes one
   * field, so the pairs do not depend on one another's order.
   */
  @Override
  public void inject(final ButterKnife.Finder finder, final T target,
      Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tvTransFree, "field 'tvTransFree'");
    target.tvTransFree = finder.castView(view, R.id.tvTransFree, "field 'tvTransFree'");
    view = finder.findRequiredView(source, R.id.tvLoadStartAddr, "field 'tvLoadStartAddr'");
    target.tvLoadStartAddr = finder.castView(view, R.id.tvLoadStartAddr, "field 'tvLoadStartAddr'");
    view = finder.findRequiredView(source, R.id.edLoadAddr, "field 'edLoadAddr'");
    target.edLoadAddr = finder.castView(view, R.id.edLoadAddr, "field 'edLoadAddr'");
    view = finder.findRequiredView(source, R.id.edLoadName, "field 'edLoadName'");
    target.edLoadName = finder.castView(view, R.id.edLoadName, "field 'edLoadName'");
    view = finder.findRequiredView(source, R.id.edLoadPhone, "field 'edLoadPhone'");
    target.edLoadPhone = finder.castView(view, R.id.edLoadPhone, "field 'edLoadPhone'");
    view = finder.findRequiredView(source, R.id.ivContact, "field 'ivContact'");
    target.ivContact = finder.castView(view, R.id.ivContact, "field 'ivContact'");
    view = finder.findRequiredView(source, R.id.tvLoadEndAddr, "field 'tvLoadEndAddr'");
    target.tvLoadEndAddr = finder.castView(view, R.id.tvLoadEndAddr, "field 'tvLoadEndAddr'");
    view = finder.findRequiredView(source, R.id.edUploadAddr, "field 'edUploadAddr'");
    target.edUploadAddr = finder.castView(view, R.id.edUploadAddr, "field 'edUploadAddr'");
    view = finder.findRequiredView(source, R.id.edUpLoadName, "field 'edUpLoadName'");
    target.edUpLoadName = finder.castView(view, R.id.edUpLoadName, "field 'edUpLoadName'");
    view = finder.findRequiredView(source, R.id.edUploadPhone, "field 'edUploadPhone'");
    target.edUploadPhone = finder.castView(view, R.id.edUploadPhone, "field 'edUploadPhone'");
    view = finder.findRequiredView(source, R.id.ivUploadContact, "field 'ivUploadContact'");
    target.ivUploadContact = finder.castView(view, R.id.ivUploadContact, "field 'ivUploadContact'");
    view = finder.findRequiredView(source, R.id.edIndoFree, "field 'edIndoFree'");
    target.edIndoFree = finder.castView(view, R.id.edIndoFree, "field 'edIndoFree'");
    view = finder.findRequiredView(source, R.id.tvGoodsLoadTime, "field 'tvGoodsLoadTime'");
    target.tvGoodsLoadTime = finder.castView(view, R.id.tvGoodsLoadTime, "field 'tvGoodsLoadTime'");
    view = finder.findRequiredView(source, R.id.tvGoodInfo, "field 'tvGoodInfo'");
    target.tvGoodInfo = finder.castView(view, R.id.tvGoodInfo, "field 'tvGoodInfo'");
    view = finder.findRequiredView(source, R.id.tvCarType, "field 'tvCarType'");
    target.tvCarType = finder.castView(view, R.id.tvCarType, "field 'tvCarType'");
    view = finder.findRequiredView(source, R.id.tvCarLenth, "field 'tvCarLenth'");
    target.tvCarLenth = finder.castView(view, R.id.tvCarLenth, "field 'tvCarLenth'");
    // The field tvPayType is bound to the id tvPayTypeShow, so the id and the field name differ
    // here. Renaming either one means changing both the lookup and the cast.
    view = finder.findRequiredView(source, R.id.tvPayTypeShow, "field 'tvPayType'");
    target.tvPayType = finder.castView(view, R.id.tvPayTypeShow, "field 'tvPayType'");
    view = finder.findRequiredView(source, R.id.tvIsReceipt, "field 'tvIsReceipt'");
    target.tvIsReceipt = finder.castView(view, R.id.tvIsReceipt, "field 'tvIsReceipt'");
    view = finder.findRequiredView(source, R.id.tvRemarks, "field 'tvRemarks'");
    target.tvRemarks = finder.castView(view, R.id.tvRemarks, "field 'tvRemarks'");
    // check is the agreement CheckBox that the activity tests first when the submit button is
    // clicked.
    view = finder.findRequiredView(source, R.id.check, "field 'check'");
    target.check = finder.castView(view, R.id.check, "field 'check'");
    view = finder.findRequiredView(source, R.id.tvOrder_agreement, "field 'tvOrder_agreement'");
    target.tvOrder_agreement = finder.castView(view, R.id.tvOrder_agreement, "field 'tvOrder_agreement'");
    view = finder.findRequiredView(source, R.id.subitOrderBtn, "field 'subitOrderBtn'");
    target.subitOrderBtn = finder.castView(view, R.id.subitOrderBtn, "field 'subitOrderBtn'");
    view = finder.findRequiredView(source, R.id.tvGoodsInfoHint, "field 'tvGoodsInfoHint'");
    target.tvGoodsInfoHint = finder.castView(view, R.id.tvGoodsInfoHint, "field 'tvGoodsInfoHint'");
    // ll_goodsInfo and rl_receiptFree are both cast to LinearLayout, the type of their fields. The
    // layout must therefore declare these ids as LinearLayout or a subclass, or the cast fails.
    view = finder.findRequiredView(source, R.id.ll_goodsInfo, "field 'll_goodsInfo'");
    target.ll_goodsInfo = finder.castView(view, R.id.ll_goodsInfo, "field 'll_goodsInfo'");
    view = finder.findRequiredView(source, R.id.rl_receiptFree, "field 'rl_receiptFree'");
    target.rl_receiptFree = finder.castView(view, R.id.rl_receiptFree, "field 'rl_receiptFree'");
    view = finder.findRequiredView(source, R.id.edReceiptFree, "field 'edReceiptFree'");
    target.edReceiptFree = finder.castView(view, R.id.edReceiptFree, "field 'edReceiptFree'");
  }

  /**
   * Nulls every field that inject wrote, so the activity keeps no view references after reset. A
   * field added to inject needs a matching line here.
   */
  @Override
  public void reset(T target) {
    target.toolbar = null;
    target.tvTransFree = null;
    target.tvLoadStartAddr = null;
    target.edLoadAddr = null;
    target.edLoadName = null;
    target.edLoadPhone = null;
    target.ivContact = null;
    target.tvLoadEndAddr = null;
    target.edUploadAddr = null;
    target.edUpLoadName = null;
    target.edUploadPhone = null;
    target.ivUploadContact = null;
    target.edIndoFree = null;
    target.tvGoodsLoadTime = null;
    target.tvGoodInfo = null;
    target.tvCarType = null;
    target.tvCarLenth = null;
    target.tvPayType = null;
    target.tvIsReceipt = null;
    target.tvRemarks = null;
    target.check = null;
    target.tvOrder_agreement = null;
    target.subitOrderBtn = null;
    target.tvGoodsInfoHint = null;
    target.ll_goodsInfo = null;
    target.rl_receiptFree = null;
    target.edReceiptFree = null;
  }
}
