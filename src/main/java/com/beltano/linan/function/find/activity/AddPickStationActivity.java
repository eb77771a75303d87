/*
 * Collects a new pick station either as four typed text fields or as up to three uploaded photos,
 * and posts it through FindAPI with the longitude and latitude read from preferences and the
 * DistributionStation type key. Tapping mPhotoInput swaps the visible form from the text layout to
 * the photo layout. Each photo tap opens the photo wall; onActivityResult decodes the chosen file,
 * and uploadPhoto sends it as Base64 and stores the returned URL in the matching slot. The
 * location button starts the LocationClient set up in initData, and onReceiveLocation fills the
 * address field. Both submit paths close the page on success.
 */
package com.beltano.linan.function.find.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.photowall.PhotoWallType;
import com.zenlelin.library.util.CheckUtil;
import com.zenlelin.library.util.ClippingPicture;
import com.zenlelin.library.util.ZenlelinUtil;
import com.zenlelin.library.util.SdCardUtil;
import com.zenlelin.library.util.StringUtil;
import com.beltano.linan.R;
import com.beltano.linan.api.FindAPI;
import com.beltano.linan.api.MineAPI;
import com.beltano.linan.enums.TransportInfoType;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.utils.Contants;

/**
 * *添加物流园区页面
 */

public class AddPickStationActivity extends FrameActivity implements View.OnClickListener, BDLocationListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.station_name)
    EditText mStationName;
    @BindView(R.id.station_phone)
    EditText mStationPhone;
    @BindView(R.id.station_business)
    EditText mStationBusiness;
    @BindView(R.id.station_address)
    EditText mStationAddress;
    @BindView(R.id.words_commit_btn)
    Button mWordsCommitBtn;
    @BindView(R.id.photo_input)
    TextView mPhotoInput;
    @BindView(R.id.words_input_ll)
    LinearLayout mWordsInputLl;
    @BindView(R.id.photo1)
    ImageView mPhoto1;
    @BindView(R.id.photo2)
    ImageView mPhoto2;
    @BindView(R.id.photo3)
    ImageView mPhoto3;
    @BindView(R.id.photo_commit_btn)
    Button mPhotoCommitBtn;
    @BindView(R.id.photo_input_rl)
    RelativeLayout mPhotoInputRl;
    @BindView(R.id.location_btn)
    Button mLocationBtn;

    /**
     * These are set only inside verificationForWords, so commitForWords must run after a check
     * that returned true.
     */
    private String stationName;
    private String stationPhone;
    private String stationBusiness;
    private String stationAddress;

    private boolean isPhoto;

    /**
     * URLs returned by MineAPI.upload, one per image slot; each stays null until that slot's
     * upload succeeds.
     */
    private String photoUrl1;
    private String photoUrl2;
    private String photoUrl3;

    /**
     * Created in initData and used by the location button, the callback and onDestroy, so initData
     * must run before any of them.
     */
    private LocationClient mLocationClient = null;

    @Override
    protected void receiveDataFromPreActivity() {
    }

    @Override
    protected void initData() {
        mLocationClient = new LocationClient(getApplicationContext());
        linanUtil.initLocation(mLocationClient);
        // Registering makes this activity's onReceiveLocation the callback; onDestroy unregisters
        // it.
        mLocationClient.registerLocationListener(this);
    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_add_pick_station);
        setToolbar(mToolbar);

    }

    @Override
    protected void initListener() {
        mPhotoInput.setOnClickListener(this);
        mLocationBtn.setOnClickListener(this);
        mPhoto1.setOnClickListener(this);
        mPhoto2.setOnClickListener(this);
        mPhoto3.setOnClickListener(this);
        mWordsCommitBtn.setOnClickListener(this);
        mPhotoCommitBtn.setOnClickListener(this);
        // Each input gets linanUtil.getNormalFilter with its own number (name 15, phone 11,
        // business 30); the address field gets none.
        mStationName.setFilters(linanUtil.getNormalFilter(15));
        mStationPhone.setFilters(linanUtil.getNormalFilter(11));
        mStationBusiness.setFilters(linanUtil.getNormalFilter(30));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.words_commit_btn:
                if (verificationForWords()) {
                    commitForWords();
                }
                break;
            case R.id.photo_input:
                // Switches to photo mode by showing the photo layout and hiding the text form;
                // nothing in this class switches back.
                mPhotoInputRl.setVisibility(View.VISIBLE);
                mWordsInputLl.setVisibility(View.GONE);
                break;
            // The request codes PHOTO_1, PHOTO_2 and PHOTO_3 tie each image view to a slot in
            // uploadPhoto. For example, tapping photo2 sends PHOTO_2, and the result is stored in
            // photoUrl2 and shown in mPhoto2. Keep both places in step.
            case R.id.photo1:
                ZenlelinUtil.openPhotoWallActivity(this, SdCardUtil.getCaremaPath(this), 1,
                        PhotoWallType.PICK.getType(), true, Contants.PHOTO_1);
                break;
            case R.id.photo2:
                ZenlelinUtil.openPhotoWallActivity(this, SdCardUtil.getCaremaPath(this), 1,
                        PhotoWallType.PICK.getType(), true, Contants.PHOTO_2);
                break;
            case R.id.photo3:
                ZenlelinUtil.openPhotoWallActivity(this, SdCardUtil.getCaremaPath(this), 1,
                        PhotoWallType.PICK.getType(), true, Contants.PHOTO_3);
                break;
            case R.id.photo_commit_btn:
                if (verificationForPhoto()) {
                    commitForPhoto();
                }
                break;
            case R.id.location_btn:
                // The dialog stays up until onReceiveLocation runs.
                showLoadingDialog();
                mLocationClient.start();
                break;
        }
    }

    /**
     * Checks the fields in order and stops at the first empty one, showing a toast for it. Each
     * getText result is assigned inside its condition, so fields after the failing one are not
     * read. For example, with an empty phone, stationName is updated, the phone toast is shown,
     * business and address are skipped, and false is returned.
     */
    protected boolean verificationForWords() {
        boolean result = false;
        if (CheckUtil.isNull(stationName = mStationName.getText().toString())) {
            showToast("物流园区名称不能为空");
        } else if (CheckUtil.isNull(stationPhone = mStationPhone.getText().toString())) {
            showToast("物流园区电话不能为空");
        } else if (CheckUtil.isNull(stationBusiness = mStationBusiness.getText().toString())) {
            showToast("主营业务不能为空");
        } else if (CheckUtil.isNull(stationAddress = mStationAddress.getText().toString())) {
            showToast("物流园区地址不能为空");
        } else {
            result = true;
        }
        return result;
    }

    protected boolean verificationForPhoto() {
        // True when any of the three slots has a URL, so one photo is enough; when all are empty
        // it returns false with no toast.
        return !StringUtil.isEmpty(photoUrl1) || !StringUtil.isEmpty(photoUrl2) || !StringUtil.isEmpty(photoUrl3);
    }


    protected void commitForWords() {
        showLoadingDialog();
        // Coordinates come from stored preferences, not from mLocationClient, so the location
        // button here only changes the address text.
        FindAPI.getInstance().addStationOrInformation(stationName, stationPhone, stationBusiness, stationAddress,
                preference.getFolat("longitude"), preference.getFolat("latitude"),
                TransportInfoType.DistributionStation.getKey(),
                new GsonRequest.GsonListener<JsonResponse>() {
                    @Override
                    public void onSuccessResponse(JsonResponse response) {
                        hideLoadingDialog();
                        showToast(getString(R.string.add_pickstation_success));
                        finish();
                    }

                    @Override
                    public void onFailResponse(JsonResponse response) {
                        hideLoadingDialog();
                        // On failure the dialog closes and the page stays open, keeping the typed
                        // fields.
                        showRequestToast(response.getStatus(), response.getMessage());
                    }
                });
    }

    protected void commitForPhoto() {
        showLoadingDialog();
        // Uses the FindAPI overload that takes coordinates, the type key and three URLs; a slot
        // that was never uploaded is passed as null.
        FindAPI.getInstance().addStationOrInformation(preference.getFolat("longitude")
                , preference.getFolat("latitude"), TransportInfoType.DistributionStation.getKey(), photoUrl1, photoUrl2, photoUrl3,
                new GsonRequest.GsonListener<JsonResponse>() {
                    @Override
                    public void onSuccessResponse(JsonResponse response) {
                        hideLoadingDialog();
                        showToast(getString(R.string.add_pickstation_success));
                        finish();
                    }

                    @Override
                    public void onFailResponse(JsonResponse response) {
                        hideLoadingDialog();
                        showRequestToast(response.getStatus(), response.getMessage());
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null Intent starts no upload. Only the first path in photo_result is decoded, scaled
        // to IMAGE_WIDTH by IMAGE_HEIGHT.
        if (data != null) {
            Bitmap bitmap = ClippingPicture.decodeResizeBitmapSd(data.getStringArrayExtra("photo_result")[0], Contants.IMAGE_WIDTH, Contants.IMAGE_HEIGHT);
            uploadPhoto(requestCode, bitmap);
        }
    }

    /**
     * The bitmap is shown only after the server returns its URL, so an image view and its URL slot
     * change together. A request code other than the three PHOTO constants still uploads and shows
     * the success toast, but stores nothing.
     */
    protected void uploadPhoto(final int photoType, final Bitmap bitmap) {
        showLoadingDialog();
        String bitmapBase64 = ClippingPicture.bitmapToBase64(bitmap);
        MineAPI.getInstance().upload(bitmapBase64, new GsonRequest.GsonListener<JsonResponse>() {

            @Override
            public void onSuccessResponse(JsonResponse response) {
                hideLoadingDialog();
                if (photoType == Contants.PHOTO_1) {
                    photoUrl1 = response.getData();
                    mPhoto1.setImageBitmap(bitmap);
                } else if (photoType == Contants.PHOTO_2) {
                    photoUrl2 = response.getData();
                    mPhoto2.setImageBitmap(bitmap);
                } else if (photoType == Contants.PHOTO_3) {
                    photoUrl3 = response.getData();
                    mPhoto3.setImageBitmap(bitmap);
                }
                showToast("上传图片成功");
            }

            @Override
            public void onFailResponse(JsonResponse response) {
                hideLoadingDialog();
                showRequestToast(response.getStatus(), response.getMessage());
            }
        });
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        hideLoadingDialog();
        // The client is stopped only once an address string arrives. A callback with no address
        // keeps it running for the next fix, though the dialog is already hidden.
        if (!CheckUtil.isNull(bdLocation.getAddrStr())) {
            mStationAddress.setText(bdLocation.getAddrStr());
            mLocationClient.stop();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the listener added in initData and stops the client, which may still be running
        // if no address ever arrived.
        mLocationClient.unRegisterLocationListener(this);
        mLocationClient.stop();
        super.onDestroy();
    }
}
