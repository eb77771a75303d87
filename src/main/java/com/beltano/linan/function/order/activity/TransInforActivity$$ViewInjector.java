/*
 * Copies the twenty views of TransInforActivity's order-detail screen from a view source into the
 * activity's fields, and clears them again. ButterKnife calls inject with a Finder that knows how
 * to search the source, which may be an activity or a view. Each field is filled by a lookup
 * followed by a typed cast. reset sets the same twenty fields back to null. Both methods must stay
 * in step with the @InjectView fields of TransInforActivity, because a field bound in inject but
 * not cleared in reset keeps its view reference alive.
 */
package com.beltano.linan.function.order.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.beltano.linan.R;

/**
 * Typed on T so the same binder also serves subclasses of TransInforActivity; it writes the fields
 * directly, which is why the activity's bound fields cannot be private.
 */
public class TransInforActivity$$ViewInjector<T extends TransInforActivity>
  implements ButterKnife.Injector<T>
{
  /**
   * Runs every lookup in order. The first id that is absent from the source, or that holds a view
   * of the wrong class, stops the binding with an exception; fields set before it stay set and
   * later ones stay untouched.
   */
  public void inject(ButterKnife.Finder finder, T target, Object source)
  {
    // The quoted text only feeds the error message, so renaming a field without updating it
    // misleads the report but does not break binding.
    View view = (View)finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = ((Toolbar)finder.castView(view, R.id.toolbar, "field 'toolbar'"));
    view = (View)finder.findRequiredView(source, R.id.tvStartAddr, "field 'tvStartAddr'");
    target.tvStartAddr = ((TextView)finder.castView(view, R.id.tvStartAddr, "field 'tvStartAddr'"));
    view = (View)finder.findRequiredView(source, R.id.tvStartAddr_detailed, "field 'tvStartAddr_detailed'");
    target.tvStartAddr_detailed = ((TextView)finder.castView(view, R.id.tvStartAddr_detailed, "field 'tvStartAddr_detailed'"));
    view = (View)finder.findRequiredView(source, R.id.tvEndAddr, "field 'tvEndAddr'");
    target.tvEndAddr = ((TextView)finder.castView(view, R.id.tvEndAddr, "field 'tvEndAddr'"));
    view = (View)finder.findRequiredView(source, R.id.tvEndAddr_detailed, "field 'tvEndAddr_detailed'");
    target.tvEndAddr_detailed = ((TextView)finder.castView(view, R.id.tvEndAddr_detailed, "field 'tvEndAddr_detailed'"));
    view = (View)finder.findRequiredView(source, R.id.tvLoadGoodsTime, "field 'tvLoadGoodsTime'");
    target.tvLoadGoodsTime = ((TextView)finder.castView(view, R.id.tvLoadGoodsTime, "field 'tvLoadGoodsTime'"));
    view = (View)finder.findRequiredView(source, R.id.tvTelphone, "field 'tvTelphone'");
    target.tvTelphone = ((TextView)finder.castView(view, R.id.tvTelphone, "field 'tvTelphone'"));
    view = (View)finder.findRequiredView(source, R.id.tvGoodsType, "field 'tvGoodsType'");
    target.tvGoodsType = ((TextView)finder.castView(view, R.id.tvGoodsType, "field 'tvGoodsType'"));
    view = (View)finder.findRequiredView(source, R.id.tvGoodsWeight, "field 'tvGoodsWeight'");
    target.tvGoodsWeight = ((TextView)finder.castView(view, R.id.tvGoodsWeight, "field 'tvGoodsWeight'"));
    view = (View)finder.findRequiredView(source, R.id.tvGoodsSquare, "field 'tvGoodsSquare'");
    target.tvGoodsSquare = ((TextView)finder.castView(view, R.id.tvGoodsSquare, "field 'tvGoodsSquare'"));
    view = (View)finder.findRequiredView(source, R.id.tvCarType, "field 'tvCarType'");
    target.tvCarType = ((TextView)finder.castView(view, R.id.tvCarType, "field 'tvCarType'"));
    view = (View)finder.findRequiredView(source, R.id.tvCarLenth, "field 'tvCarLenth'");
    target.tvCarLenth = ((TextView)finder.castView(view, R.id.tvCarLenth, "field 'tvCarLenth'"));
    view = (View)finder.findRequiredView(source, R.id.tvRemark, "field 'tvRemark'");
    target.tvRemark = ((TextView)finder.castView(view, R.id.tvRemark, "field 'tvRemark'"));
    view = (View)finder.findRequiredView(source, R.id.tvBackOrder, "field 'tvBackOrder'");
    target.tvBackOrder = ((TextView)finder.castView(view, R.id.tvBackOrder, "field 'tvBackOrder'"));
    view = (View)finder.findRequiredView(source, R.id.tvPayType, "field 'tvPayType'");
    target.tvPayType = ((TextView)finder.castView(view, R.id.tvPayType, "field 'tvPayType'"));
    view = (View)finder.findRequiredView(source, R.id.tvIsPay, "field 'tvIsPay'");
    target.tvIsPay = ((TextView)finder.castView(view, R.id.tvIsPay, "field 'tvIsPay'"));
    view = (View)finder.findRequiredView(source, R.id.tvTotalFree, "field 'tvTotalFree'");
    target.tvTotalFree = ((TextView)finder.castView(view, R.id.tvTotalFree, "field 'tvTotalFree'"));
    view = (View)finder.findRequiredView(source, R.id.tvInfoFree, "field 'tvInfoFree'");
    target.tvInfoFree = ((TextView)finder.castView(view, R.id.tvInfoFree, "field 'tvInfoFree'"));
    view = (View)finder.findRequiredView(source, R.id.tvIsPayFree, "field 'tvIsPayFree'");
    target.tvIsPayFree = ((TextView)finder.castView(view, R.id.tvIsPayFree, "field 'tvIsPayFree'"));
    // Apart from the toolbar, this is the one binding that is not a TextView; TransInforActivity
    // shows or hides it as a whole to hide the freight rows.
    view = (View)finder.findRequiredView(source, R.id.ll_transFree, "field 'll_transFree'");
    target.ll_transFree = ((LinearLayout)finder.castView(view, R.id.ll_transFree, "field 'll_transFree'"));
  }

  /**
   * Drops every reference taken by inject so the target no longer holds its views; it changes only
   * the fields, not any view state.
   */
  public void reset(T target)
  {
    target.toolbar = null;
    target.tvStartAddr = null;
    target.tvStartAddr_detailed = null;
    target.tvEndAddr = null;
    target.tvEndAddr_detailed = null;
    target.tvLoadGoodsTime = null;
    target.tvTelphone = null;
    target.tvGoodsType = null;
    target.tvGoodsWeight = null;
    target.tvGoodsSquare = null;
    target.tvCarType = null;
    target.tvCarLenth = null;
    target.tvRemark = null;
    target.tvBackOrder = null;
    target.tvPayType = null;
    target.tvIsPay = null;
    target.tvTotalFree = null;
    target.tvInfoFree = null;
    target.tvIsPayFree = null;
    target.ll_transFree = null;
  }
}
