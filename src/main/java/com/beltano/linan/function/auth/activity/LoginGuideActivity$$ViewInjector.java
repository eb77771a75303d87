/*
 * Connects the views of the login guide screen to LoginGuideActivity: the image carousel, the
 * login button, the forgot-password and register links, and three RelativeLayout rows. inject
 * resolves each id through the finder, which fails on a missing required view, and casts the
 * result to the field's declared type. reset sets all seven fields back to null.
 */
package com.beltano.linan.function.auth.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.beltano.linan.R;

public class LoginGuideActivity$$ViewInjector<T extends com.beltano.linan.function.auth.activity.LoginGuideActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The quoted string is used only in the error message, so it need not match the spelling of
    // the id constant.
    view = finder.findRequiredView(source, R.id.image_carounsel_view, "field 'imageCarouselView'");
    target.imageCarouselView = finder.castView(view, R.id.image_carounsel_view, "field 'imageCarouselView'");
    view = finder.findRequiredView(source, R.id.loginBtn, "field 'loginBtn'");
    target.loginBtn = finder.castView(view, R.id.loginBtn, "field 'loginBtn'");
    view = finder.findRequiredView(source, R.id.login_forget_pwd, "field 'login_forget_pwd'");
    target.login_forget_pwd = finder.castView(view, R.id.login_forget_pwd, "field 'login_forget_pwd'");
    view = finder.findRequiredView(source, R.id.login_register, "field 'login_register'");
    target.login_register = finder.castView(view, R.id.login_register, "field 'login_register'");
    view = finder.findRequiredView(source, R.id.rlTel, "field 'rlTel'");
    target.rlTel = finder.castView(view, R.id.rlTel, "field 'rlTel'");
    view = finder.findRequiredView(source, R.id.rlQuestion, "field 'rlQuestion'");
    target.rlQuestion = finder.castView(view, R.id.rlQuestion, "field 'rlQuestion'");
    view = finder.findRequiredView(source, R.id.rl_ffff, "field 'rl_ffff'");
    target.rl_ffff = finder.castView(view, R.id.rl_ffff, "field 'rl_ffff'");
  }

  /**
   * Clears every field that inject assigned, so the activity keeps no references to its views
   * afterwards.
   */
  @Override public void reset(T target) {
    target.imageCarouselView = null;
    target.loginBtn = null;
    target.login_forget_pwd = null;
    target.login_register = null;
    target.rlTel = null;
    target.rlQuestion = null;
    target.rl_ffff = null;
  }
}
