/*
 * Connects ForgetPwdActivity's annotated view fields to the views in its layout, and releases them
 * again. The one-argument constructor searches the window's decor view; the two-argument one
 * searches the given root. Each field is assigned the view with the matching id, and
 * findRequiredViewAsType fails when a view is missing or has another type. So the layout must
 * already be set before binding, and unbind may run only once.
 */
package com.beltano.linan.function.auth.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltano.linan.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
    private ForgetPwdActivity target;

    @UiThread
    public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.edReg_phone = Utils.findRequiredViewAsType(source, R.id.reg_phone, "field 'edReg_phone'", EditText.class);
        target.edAuth_code = Utils.findRequiredViewAsType(source, R.id.auth_code, "field 'edAuth_code'", EditText.class);
        target.btnAuth_code = Utils.findRequiredViewAsType(source, R.id.get_auth_code, "field 'btnAuth_code'", Button.class);
        target.edReg_psw = Utils.findRequiredViewAsType(source, R.id.reg_psw, "field 'edReg_psw'", EditText.class);
        target.cbLookPsd = Utils.findRequiredViewAsType(source, R.id.cbLookPsd, "field 'cbLookPsd'", CheckBox.class);
        target.tvVerCode = Utils.findRequiredViewAsType(source, R.id.tvVerCode, "field 'tvVerCode'", TextView.class);
        target.ll_unrecived = Utils.findRequiredViewAsType(source, R.id.ll_unrecived, "field 'll_unrecived'", LinearLayout.class);
        target.btnOk = Utils.findRequiredViewAsType(source, R.id.ok, "field 'btnOk'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgetPwdActivity target = this.target;
        // A second unbind throws instead of nulling the fields again. Clearing target first is
        // what makes that check hold.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.edReg_phone = null;
        target.edAuth_code = null;
        target.btnAuth_code = null;
        target.edReg_psw = null;
        target.cbLookPsd = null;
        target.tvVerCode = null;
        target.ll_unrecived = null;
        target.btnOk = null;
    }
}
