/*
 * Connects LoginActivity's twelve annotated view fields to the views with matching ids, and clears
 * them again. The one-argument constructor searches the window's decor view, so the layout must
 * already be set; the two-argument form searches any given root. findRequiredViewAsType fails when
 * an id is missing or its view has another type, and the description string names the field in
 * that error. The two classes bind different layouts, and the id "ok" maps to mLoginBtn here but
 * to btnOk in the forgot-password binding.
 */
package com.beltano.linan.function.auth.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltano.linan.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatarIv'", ImageView.class);
        target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhoneEt'", EditText.class);
        target.mPasswordEt = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPasswordEt'", EditText.class);
        target.mLoginBtn = Utils.findRequiredViewAsType(source, R.id.ok, "field 'mLoginBtn'", Button.class);
        target.mForgetPwdTv = Utils.findRequiredViewAsType(source, R.id.forget_pwd, "field 'mForgetPwdTv'", TextView.class);
        target.mRegisterTv = Utils.findRequiredViewAsType(source, R.id.register, "field 'mRegisterTv'", TextView.class);
        target.tv_verification = Utils.findRequiredViewAsType(source, R.id.verification, "field 'tv_verification'", TextView.class);
        target.rlTel = Utils.findRequiredViewAsType(source, R.id.login_rlTel, "field 'rlTel'", RelativeLayout.class);
        target.rlQuestion = Utils.findRequiredViewAsType(source, R.id.login_rlQuestion, "field 'rlQuestion'", RelativeLayout.class);
        target.ivDelPhone = Utils.findRequiredViewAsType(source, R.id.ivDelPhone, "field 'ivDelPhone'", ImageView.class);
        target.ivDelPassword = Utils.findRequiredViewAsType(source, R.id.ivDelPassword, "field 'ivDelPassword'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // unbind works once. target is cleared before the fields, so a second call throws instead
        // of touching an activity that has already been released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mAvatarIv = null;
        target.mPhoneEt = null;
        target.mPasswordEt = null;
        target.mLoginBtn = null;
        target.mForgetPwdTv = null;
        target.mRegisterTv = null;
        target.tv_verification = null;
        target.rlTel = null;
        target.rlQuestion = null;
        target.ivDelPhone = null;
        target.ivDelPassword = null;
    }
}
