/*
 * Shows a vehicle's details from a DriverProfile received through onEventMainThread. The event
 * stores the customer id and profile in fields, and initComponent then fills the bound text views
 * from them, so the profile must be stored before initComponent runs or the views stay unfilled.
 * The plate is shown unchanged only when the event's customer id equals the "customerId" kept in
 * Preference; otherwise it goes through StringUtil.parseToLastUnknown. Views are bound in
 * onCreateView and released in onDestroyView.
 */
package com.beltano.linan.function.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenlelin.library.util.Preference;
import com.zenlelin.library.util.StringUtil;
import com.beltano.linan.R;
import com.beltano.linan.bean.DriverProfile;
import com.beltano.linan.bean.MessageEvent;
import com.beltano.linan.function.base.BaseFragment;

public class CarInfoFragment extends BaseFragment{

    private Unbinder unbinder;
    private DriverProfile profile;
    /**
     * Customer id from the last accepted event; a long field, so it is 0 until an event arrives,
     * and it decides how the plate is shown.
     */
    long customerId;

    @BindView(R.id.num)
    TextView mNum;
    @BindView(R.id.type)
    TextView mType;
    @BindView(R.id.typeLength)
    TextView mLength;
    @BindView(R.id.driving_license)
    TextView mDrivingLicense;
    @BindView(R.id.driver_license)
    TextView mDriverLicense;
    @BindView(R.id.goodsType)
    TextView mGoodsType;

    /**
     * Returns a new fragment each time, so no profile, plate or added state is carried over.
     */
    public static CarInfoFragment getInstance() {
        return new CarInfoFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = setContentView(inflater, R.layout.fragment_car_info);
        unbinder =  ButterKnife.bind(this, view);
        return view ;
    }

    // 接收个人信息
    public void onEventMainThread(MessageEvent.DriverProfileEvent event){
        // Events that arrive while the hosting activity is finishing, or null events, are ignored
        // and leave the earlier profile and id in place.
        if(getActivity().isFinishing()){
            return;
        }
        if(event == null){
            return;
        }
        customerId = event.getCustomerId();
        profile = event.getProfile();

    }




    @Override
    protected void receiveDataFromPreActivity() {

    }

    @Override
    protected void initComponent() {
        if(profile == null){
            return;
        }
        mType.setText(linanUtil.getVehicleType(profile.getVehicleType()));
        mLength.setText(linanUtil.getVehicleLong(profile.getVehicleLong()));
        mGoodsType.setText(StringUtil.isEmpty(profile.getGoodsType())?"":profile.getGoodsType());
        // Example: an event id of 42 with a stored id of 42 shows the plate as given; any other id
        // passes the plate and 2 to parseToLastUnknown.
        if(customerId == Preference.getInstance().getLong("customerId")){
            mNum.setText(profile.getLicensePlate());
        }else {
            mNum.setText(StringUtil.parseToLastUnknown(profile.getLicensePlate(),2));
        }

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView; the binding object throws if this runs a
        // second time.
        unbinder.unbind();
    }
}
