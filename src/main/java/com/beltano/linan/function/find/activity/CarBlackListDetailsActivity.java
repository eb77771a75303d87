/*
 * Shows one vehicle blacklist record, fetched by the id the list screen passed under "id".
 * receiveDataFromPreActivity reads that id, initComponent sets the layout and starts the request
 * with it, and a successful response fills every view through setDatas. headPortrait links
 * setDatas to the avatar click, which opens a photo view of that image.
 */
package com.beltano.linan.function.find.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.beltano.linan.R;
import com.beltano.linan.api.FindAPI;
import com.beltano.linan.bean.CarBlackListDetails;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.utils.UniversalImageLoaderUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public class CarBlackListDetailsActivity extends FrameActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.car_number)
    TextView mCarNumber;
    @BindView(R.id.car_info)
    TextView mCarInfo;
    @BindView(R.id.car_owner_avater)
    ImageView mCarOwnerAvater;
    @BindView(R.id.car_name_phone)
    TextView mCarNamePhone;
    @BindView(R.id.main_line)
    TextView mMainLine;
    @BindView(R.id.id_card_number)
    TextView mIdCardNumber;
    @BindView(R.id.black_list_time)
    TextView mBlackListTime;
    @BindView(R.id.accident_reason)
    TextView mAccidentReason;
    @BindView(R.id.accident_details)
    TextView mAccidentDetails;
    private long id;
    /**
     * Avatar image address, saved so the click handler can open it; it stays null until a detail
     * response arrives.
     */
    private String headPortrait;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void receiveDataFromPreActivity() {
        // The starting intent must carry extras, and if the "id" key is absent getLong returns 0.
        id = getIntent().getExtras().getLong("id");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_car_black_list_details);
        setToolbar(mToolbar);
        // Relies on receiveDataFromPreActivity having already set id.
        getVehBlackDetail(id);
    }

    @Override
    protected void initListener() {
        mCarOwnerAvater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the details load, this passes a null address.
                linanUtil.openDisplayPhotoActivity(CarBlackListDetailsActivity.this, headPortrait);
            }
        });
    }

    protected void getVehBlackDetail(long id) {
        FindAPI.getInstance().getVehBlackDetail(id, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                CarBlackListDetails data = jsonResponse.getData(CarBlackListDetails.class);
                // A null payload leaves the views as the layout defines them.
                if (data != null)
                    setDatas(data);
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                showRequestToast(jsonResponse.getStatus(), jsonResponse.getMessage());
            }
        });
    }

    /**
     * Fills every view from one record. The avatar is loaded by ImageLoader with shared display
     * options, car info joins type and length with three spaces, and name and mobile are joined
     * with one space.
     */
    public void setDatas(CarBlackListDetails details) {
        headPortrait = details.getHeadPortrait();
        ImageLoader.getInstance().displayImage(details.getHeadPortrait(), mCarOwnerAvater, UniversalImageLoaderUtil.getInstance());
        mCarNumber.setText(linanUtil.getLicensePlate(details.getLicensePlate(), details.getCustomerId()));
        mCarInfo.setText(linanUtil.getVehicleType(details.getVehicleType()) + "   " + linanUtil.getVehicleLong(details.getVehicleLong()));
        mCarNamePhone.setText(details.getCustomerName() + " " + details.getMobile());
        mIdCardNumber.setText(linanUtil.getIdNumber(details.getIdNumber(), details.getCustomerId()));
        mMainLine.setText(details.getMainContent());
        mBlackListTime.setText(linanUtil.getLongToDateString(details.getBlackTime()));
        mAccidentReason.setText(details.getCause());
        mAccidentDetails.setText(details.getCauseDetail());
    }
}
