/*
 * Binds the nine view fields of CollectGoodsDetailActivity from a source view hierarchy and clears
 * them again. inject looks up each id with findRequiredView, then has castView convert the result
 * to the field's declared type. reset nulls the same fields, so the target stops holding
 * references to the views.
 */
package com.beltano.linan.function.mine.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlelin.library.view.refreshlayout.RefreshLayout;
import com.beltano.linan.R;

/**
 * The type bound T lets one injector serve CollectGoodsDetailActivity and its subclasses, writing
 * straight into their package-visible fields.
 */
public class CollectGoodsDetailActivity$$ViewInjector<T extends CollectGoodsDetailActivity>
    implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source)
  {
    // A single View local is reused for every lookup. The quoted field name is the description
    // handed to the Finder for its messages about that id.
    View view = (View)finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = ((Toolbar)finder.castView(view, R.id.toolbar, "field 'mToolbar'"));
    view = (View)finder.findRequiredView(source, R.id.info_container, "field 'mInfoContainerLayout'");
    target.mInfoContainerLayout = ((LinearLayout)finder.castView(view, R.id.info_container, "field 'mInfoContainerLayout'"));
    view = (View)finder.findRequiredView(source, R.id.avatar, "field 'mAvatarIv'");
    target.mAvatarIv = ((ImageView)finder.castView(view, R.id.avatar, "field 'mAvatarIv'"));
    view = (View)finder.findRequiredView(source, R.id.name, "field 'mNameTv'");
    target.mNameTv = ((TextView)finder.castView(view, R.id.name, "field 'mNameTv'"));
    view = (View)finder.findRequiredView(source, R.id.star, "field 'mStar'");
    target.mStar = ((RatingBar)finder.castView(view, R.id.star, "field 'mStar'"));
    view = (View)finder.findRequiredView(source, R.id.status, "field 'mStatusIv'");
    target.mStatusIv = ((ImageView)finder.castView(view, R.id.status, "field 'mStatusIv'"));
    view = (View)finder.findRequiredView(source, R.id.no_data, "field 'mNoDataTv'");
    target.mNoDataTv = ((TextView)finder.castView(view, R.id.no_data, "field 'mNoDataTv'"));
    view = (View)finder.findRequiredView(source, R.id.list, "field 'mListView'");
    target.mListView = ((ListView)finder.castView(view, R.id.list, "field 'mListView'"));
    view = (View)finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = ((RefreshLayout)finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'"));
  }

  @Override
  public void reset(T target)
  {
    // Nulls exactly the fields that inject assigned, one for one.
    target.mToolbar = null;
    target.mInfoContainerLayout = null;
    target.mAvatarIv = null;
    target.mNameTv = null;
    target.mStar = null;
    target.mStatusIv = null;
    target.mNoDataTv = null;
    target.mListView = null;
    target.mRefreshLayout = null;
  }
}
