/*
 * Connects MineWalletFindPwd1Activity's view fields to the views in its layout and detaches them
 * again. The two-argument constructor looks up each id under the given root view, checks its type
 * and assigns the field. The one-argument form uses the window's decor view as that root. unbind
 * clears every field and the stored target, and a second call throws IllegalStateException.
 */
package com.beltano.linan.function.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltano.linan.R;

public class MineWalletFindPwd1Activity_ViewBinding implements Unbinder {
	private MineWalletFindPwd1Activity target;

	@UiThread
	public MineWalletFindPwd1Activity_ViewBinding(MineWalletFindPwd1Activity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public MineWalletFindPwd1Activity_ViewBinding(MineWalletFindPwd1Activity target, View source) {
		this.target = target;

		target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
		target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhoneTv'", TextView.class);
		target.mGetAuthCode = Utils.findRequiredViewAsType(source, R.id.get_auth_code, "field 'mGetAuthCode'", Button.class);
		target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.code, "field 'mCodeEt'", EditText.class);
		target.mOkBtn = Utils.findRequiredViewAsType(source, R.id.ok, "field 'mOkBtn'", Button.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MineWalletFindPwd1Activity target = this.target;
		// Clearing target just below makes unbind single-use, so a repeated call ends here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mToolbar = null;
		target.mPhoneTv = null;
		target.mGetAuthCode = null;
		target.mCodeEt = null;
		target.mOkBtn = null;
	}
}
