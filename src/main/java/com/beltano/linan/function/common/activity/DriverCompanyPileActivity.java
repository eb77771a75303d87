package com.beltano.linan.function.common.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.InjectView;

import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.LogUtil;
import com.beltano.linan.R;
import com.beltano.linan.api.MineAPI;
import com.beltano.linan.bean.DriverProfile;
import com.beltano.linan.enums.UserType;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.function.mine.view.AccountInfoView;
import com.beltano.linan.function.mine.view.BasicInfoView;
import com.beltano.linan.function.mine.view.DriverCompanyInfoView;

/**
 * Read-only view of a company driver's account, basic and company info, filled from one profile
 * request.
 */
public class DriverCompanyPileActivity extends FrameActivity {

    @InjectView(R.id.toolbar)
    Toolbar mToolbar;
    @InjectView(R.id.account_info)
    AccountInfoView mAccountInfoView;    //账户信息
    @InjectView(R.id.basis_info)
    BasicInfoView mBasisInfoView;     //基础信息
    @InjectView(R.id.company_info)
    DriverCompanyInfoView mCompanyInfoView;     //企业信息

    private DriverProfile profile;
    long customerId; //   司机ID

    @Override
    protected void receiveDataFromPreActivity() {
        Bundle bundle=getIntent().getExtras();
        if(bundle==null){
            customerId=preference.getLong("customerId");
        }else{
            customerId=bundle.getLong("customerId");
        }
    }

    @Override
    protected void initData() {
        getDriverProfile();
    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_driver_company_pile);
        mToolbar.setTitle("企业车主资料");
        setToolbar(mToolbar);
    }

    @Override
    protected void initListener() {

    }

    /**
     * 请求数据，获取个人的信息
     */
    private void getDriverProfile() {
        showLoadingDialog();
        // The three views stay empty until this response arrives. profile is null before then.
        MineAPI.getInstance().getDriverProfile(customerId, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                LogUtil.i("msg", "getDriverProfile1-----" + jsonResponse.toString());
                profile = jsonResponse.getData(DriverProfile.class);
                // The account view is given the driver user type. The other two views get
                // customerId instead.
                mAccountInfoView.setContent(profile, UserType.Driver.getType());
                mBasisInfoView.setContent(profile,customerId);
                mCompanyInfoView.setContent(profile,customerId);
                // The dialog is hidden on both success and failure so it never stays up.
                hideLoadingDialog();
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                LogUtil.i("msg", "getDriverProfile0-----" + jsonResponse.toString());
                hideLoadingDialog();
            }
        });
    }
}
