/*
 * Shows a driver's profile as two switchable fragments and loads the profile data for them. The
 * customer id comes from the launching intent's extras or, when there are no extras, from the
 * stored preference. The layout and first fragment are then set up, a tab control swaps between
 * the profile and car-info fragments, and a network request fetches the profile. The result
 * reaches the fragments only through a sticky EventBus event, not through direct calls.
 */
package com.beltano.linan.function.common.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.LogUtil;
import com.beltano.linan.R;
import com.beltano.linan.api.MineAPI;
import com.beltano.linan.bean.DriverProfile;
import com.beltano.linan.bean.MessageEvent;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.function.common.fragment.CarInfoFragment;
import com.beltano.linan.function.common.fragment.DriverProfileFragment;
import com.beltano.linan.widgets.view.ChoiceView;

import de.greenrobot.event.EventBus;

public class DriverProfileActivity extends FrameActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.choice)
    ChoiceView mChoiceView;
    private DriverProfile profile;
    long customerId;

    /**
     * Must run before initComponent and initData, because both read customerId. When extras exist
     * but lack the key, Bundle.getLong yields 0.
     */
    @Override
    protected void receiveDataFromPreActivity() {
        Bundle bundle = getIntent().getExtras();
        if(bundle == null){
            customerId = preference.getLong("customerId");
        }else {
            customerId = bundle.getLong("customerId");
        }
    }

    @Override
    protected void initData() {
        getDriverProfile();
    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_driver_profile);
        // An id that differs from the stored one means another user's profile is being viewed, so
        // the toolbar gets this title instead of the layout's default.
        if(customerId != preference.getLong("customerId")){
            mToolbar.setTitle("车主资料");
        }
        setToolbar(mToolbar);
        replaceFragment(R.id.fragment_container, DriverProfileFragment.getInstance(),"driver_profile",false);
    }

    @Override
    protected void initListener() {

        mChoiceView.setOnTabClickListener(new ChoiceView.onTabClickListener() {
            @Override
            public void onLeftClick() {
                replaceFragment(R.id.fragment_container,"driver_profile", DriverProfileFragment.getInstance());
            }

            @Override
            public void onRightClick() {
                replaceFragment(R.id.fragment_container,"car_info", CarInfoFragment.getInstance());
            }
        });
    }

    private void getDriverProfile(){
        showLoadingDialog();
        MineAPI.getInstance().getDriverProfile(customerId, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                LogUtil.i("msg", "getDriverProfile1-----" + jsonResponse.toString());
                profile = jsonResponse.getData(DriverProfile.class);
                // Posted sticky so that a fragment registering after the response, such as one
                // shown later by a tab switch, still receives the latest profile.
                EventBus.getDefault().postSticky(new MessageEvent.DriverProfileEvent(customerId,profile));
                hideLoadingDialog();
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                LogUtil.i("msg","getDriverProfile0-----" + jsonResponse.toString());
                // On failure no event is posted, so the fragments keep whatever they last
                // received.
                hideLoadingDialog();
            }
        });
    }
    @Override
    public void onBackPressed() {
        finish();
    }
}
