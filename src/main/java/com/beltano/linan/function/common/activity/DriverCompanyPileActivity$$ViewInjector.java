package com.beltano.linan.function.common.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.beltano.linan.R;
import com.beltano.linan.function.mine.view.AccountInfoView;
import com.beltano.linan.function.mine.view.BasicInfoView;
import com.beltano.linan.function.mine.view.DriverCompanyInfoView;

/**
 * Binds the four views after setContentView. findRequiredView throws if an id is missing from the
 * inflated layout.
 */
public class DriverCompanyPileActivity$$ViewInjector<T extends DriverCompanyPileActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.account_info, "field 'mAccountInfoView'");
    target.mAccountInfoView = finder.castView(view, R.id.account_info, "field 'mAccountInfoView'");
    view = finder.findRequiredView(source, R.id.basis_info, "field 'mBasisInfoView'");
    target.mBasisInfoView = finder.castView(view, R.id.basis_info, "field 'mBasisInfoView'");
    view = finder.findRequiredView(source, R.id.company_info, "field 'mCompanyInfoView'");
    target.mCompanyInfoView = finder.castView(view, R.id.company_info, "field 'mCompanyInfoView'");
  }

  /**
   * Drops the view references so the target no longer holds them after unbinding.
   */
  @Override public void reset(T target) {
    target.mToolbar = null;
    target.mAccountInfoView = null;
    target.mBasisInfoView = null;
    target.mCompanyInfoView = null;
  }
}
