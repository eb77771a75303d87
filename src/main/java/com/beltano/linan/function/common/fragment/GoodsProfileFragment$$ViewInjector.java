/*
 * Binds the thirteen view fields of GoodsProfileFragment to views looked up by resource id, and
 * clears them again. ButterKnife.inject on the fragment reaches inject, which fills each field in
 * turn. ButterKnife.reset reaches reset, which nulls the same fields so the fragment keeps no
 * views once its view is destroyed. Each lookup pairs findRequiredView with castView. The quoted
 * field name is the text the finder puts in its error if a view is missing or has the wrong type.
 */
package com.beltano.linan.function.common.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.beltano.linan.R;

public class GoodsProfileFragment$$ViewInjector<T extends com.beltano.linan.function.common.fragment.GoodsProfileFragment> implements ButterKnife.Injector<T>{
    /**
     * Looks up every id inside source, which is the fragment's inflated root view here. Each
     * lookup is required, so a layout lacking any one of these ids makes injection fail instead of
     * leaving a field null.
     */
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The view local is reused for every lookup; only the cast result is kept, in the target
        // field.
        view = finder.findRequiredView(source, R.id.goodsProfile_StatusCause, "field 'mCause'");
        target.mCause = finder.castView(view, R.id.goodsProfile_StatusCause, "field 'mCause'");
        view = finder.findRequiredView(source, R.id.goodsProfile_Status, "field 'mStatus'");
        target.mStatus = finder.castView(view, R.id.goodsProfile_Status, "field 'mStatus'");
        view = finder.findRequiredView(source, R.id.avatar_label, "field 'mAvatarLabel'");
        target.mAvatarLabel = finder.castView(view, R.id.avatar_label, "field 'mAvatarLabel'");
        view = finder.findRequiredView(source, R.id.goodsAccount_idCard, "field 'mIdCard'");
        target.mIdCard = finder.castView(view, R.id.goodsAccount_idCard, "field 'mIdCard'");
        view = finder.findRequiredView(source, R.id.role, "field 'mRole'");
        target.mRole = finder.castView(view, R.id.role, "field 'mRole'");
        view = finder.findRequiredView(source, R.id.avatar, "field 'mAvatar'");
        target.mAvatar = finder.castView(view, R.id.avatar, "field 'mAvatar'");
        view = finder.findRequiredView(source, R.id.idCard, "field 'mIdCardImage'");
        target.mIdCardImage = finder.castView(view, R.id.idCard, "field 'mIdCardImage'");
        view = finder.findRequiredView(source, R.id.avatar_cardReverse, "field 'mCardReverse'");
        target.mCardReverse = finder.castView(view, R.id.avatar_cardReverse, "field 'mCardReverse'");
        view = finder.findRequiredView(source, R.id.business_avatar, "field 'mBusiness'");
        target.mBusiness = finder.castView(view, R.id.business_avatar, "field 'mBusiness'");
        view = finder.findRequiredView(source, R.id.tax_avatar, "field 'mTax'");
        target.mTax = finder.castView(view, R.id.tax_avatar, "field 'mTax'");
        view = finder.findRequiredView(source, R.id.ok, "field 'mOk'");
        target.mOk = finder.castView(view, R.id.ok, "field 'mOk'");
        view = finder.findRequiredView(source, R.id.Rlayout_role, "field 'mRoleLayout'");
        target.mRoleLayout = finder.castView(view, R.id.Rlayout_role, "field 'mRoleLayout'");
        view = finder.findRequiredView(source, R.id.RLayout_enterprise, "field 'mEnterpriseLayout'");
        target.mEnterpriseLayout = finder.castView(view, R.id.RLayout_enterprise, "field 'mEnterpriseLayout'");
    }

    /**
     * Nulls exactly the fields that inject sets, so any binding added above needs a matching line
     * here.
     */
    @Override public void reset(T target) {
        target.mCause = null;
        target.mStatus = null;
        target.mAvatarLabel = null;
        target.mIdCard = null;
        target.mRole = null;
        target.mAvatar = null;
        target.mIdCardImage = null;
        target.mCardReverse = null;
        target.mBusiness = null;
        target.mTax = null;
        target.mOk = null;
        target.mRoleLayout = null;
        target.mEnterpriseLayout = null;
    }
}
