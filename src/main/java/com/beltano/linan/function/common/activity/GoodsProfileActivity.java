/*
 * Shows a cargo owner's profile. It picks a customer id from the intent or, with no extras, from
 * preferences. It sets up the toolbar, then requests the profile through MineAPI and fills the
 * account, basic and company views when the response arrives. A loading dialog stays up from the
 * request until either callback runs.
 */
package com.beltano.linan.function.common.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.InjectView;

import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.LogUtil;
import com.beltano.linan.R;
import com.beltano.linan.api.MineAPI;
import com.beltano.linan.bean.GoodsProfile;
import com.beltano.linan.enums.UserType;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.function.mine.view.AccountInfoView;
import com.beltano.linan.function.mine.view.BasicInfoView;
import com.beltano.linan.function.mine.view.CompanyInfoView;

public class GoodsProfileActivity extends FrameActivity {
    @InjectView(R.id.toolbar)
    Toolbar mToolbar;
    @InjectView(R.id.account_info)
    AccountInfoView mAccountInfoView;
    @InjectView(R.id.basis_info)
    BasicInfoView mBasisInfoView;
    @InjectView(R.id.company_info)
    CompanyInfoView mCompanyInfoView;
    /**
     * The profile to show; it equals the stored preference id when the user views their own
     * profile.
     */
    long customerId;
    private GoodsProfile profile;

    @Override
    protected void receiveDataFromPreActivity() {
        Bundle bundle = getIntent().getExtras();
        // Without extras the screen falls back to the logged-in user's own stored id.
        if (bundle == null) {
            customerId = preference.getLong("customerId");
        } else {
            // If the extras lack the key, getLong returns 0.
            customerId = bundle.getLong("customerId");
        }
    }

    @Override
    protected void initData() {
        getGoodsProfile();
    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_goods_profile);
        // The title changes to "货主资料" only when viewing someone else's profile, so one's own
        // profile keeps the layout's title.
        if (customerId != preference.getLong("customerId")) {
            mToolbar.setTitle("货主资料");
        }
        setToolbar(mToolbar);
    }

    @Override
    protected void initListener() {

    }

    /**
     * 获取货主资料
     */
    private void getGoodsProfile() {
        showLoadingDialog();
        MineAPI.getInstance().getGoodsProfile(customerId, new GsonRequest.GsonListener<JsonResponse>() {
            @SuppressWarnings("unchecked")
            @Override
            public void onSuccessResponse(JsonResponse response) {
                LogUtil.i("msg", "getGoodsProfile1---" + response.toString());
                // The data is parsed into GoodsProfile and cached in profile. The same object then
                // fills all three section views.
                profile = response.getData(GoodsProfile.class);
                // The account view is told the user type is Goods, while the other two views
                // receive customerId instead.
                mAccountInfoView.setContent(profile, UserType.Goods.getType());
                mBasisInfoView.setContent(profile, customerId);
                mCompanyInfoView.setContent(profile, customerId);
                hideLoadingDialog();
            }

            @Override
            public void onFailResponse(JsonResponse response) {
                // On failure the views keep whatever they showed before, and only the dialog is
                // dismissed.
                LogUtil.i("msg", "getGoodsProfile0---" + response.toString());
                hideLoadingDialog();
            }
        });
    }
}
