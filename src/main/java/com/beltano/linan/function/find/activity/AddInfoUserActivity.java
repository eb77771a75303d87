/*
 * Lets a user add an entry of type InformationUser in one of two ways: a text form (name, phone,
 * main routes, enterprise category, address) or up to three photos. Each photo slot is picked with
 * its own request code, then decoded and uploaded on its own, and the value the server returns is
 * kept in photoUrl1–photoUrl3 for commitForPhoto to send. Both submit paths take longitude and
 * latitude from preference. The location client, set up in initData and released in onDestroy,
 * only fills the address field with the located address string.
 */
package com.beltano.linan.function.find.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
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
import com.beltano.linan.enums.EnterpriseTypeEnum;
import com.beltano.linan.enums.TransportInfoType;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.utils.Contants;
import com.beltano.linan.widgets.view.DialogWithList;

public class AddInfoUserActivity extends FrameActivity implements View.OnClickListener, BDLocationListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.user_name)
    EditText mUserName;
    @BindView(R.id.user_phone)
    EditText mUserPhone;
    @BindView(R.id.user_business)
    EditText mUserBusiness;
    @BindView(R.id.user_address)
    EditText mUserAddress;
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
    @BindView(R.id.loaction_btn)
    Button mLoactionBtn;
    @BindView(R.id.user_Classification)
    TextView mUserClassification;

    /**
     * Created and registered in initData and unregistered and stopped in onDestroy, so onDestroy
     * depends on initData having run.
     */
    private LocationClient mLocationClient;

    private String userName;
    private String userPhone;
    private String userBusiness;
    private String userAddress;
    /**
     * Set only from the category dialog; it keeps the int default 0 until the user picks a
     * category.
     */
    private int userClassificationIndex;

    /**
     * Set to "" in initData. Each one is replaced by the upload response's data when its slot's
     * upload succeeds, and an empty value means the slot holds no photo.
     */
    private String photoUrl1;
    private String photoUrl2;
    private String photoUrl3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        mLocationClient.unRegisterLocationListener(this);
        mLocationClient.stop();
        super.onDestroy();
    }

    @Override
    protected void receiveDataFromPreActivity() {

    }

    @Override
    protected void initData() {
        // Empty strings, not null, so verificationForPhoto and commitForPhoto start from the "no
        // photo" value.
        photoUrl1 = "";
        photoUrl2 = "";
        photoUrl3 = "";

        mLocationClient = new LocationClient(getApplicationContext());
        // initLocation only configures the client; locating does not begin until the location
        // button calls start().
        linanUtil.initLocation(mLocationClient);

        // Registering this activity routes every location result to onReceiveLocation.
        mLocationClient.registerLocationListener(this);
    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_add_info_user);
        setToolbar(mToolbar);
    }

    @Override
    protected void initListener() {
        mPhotoInput.setOnClickListener(this);
        mUserClassification.setOnClickListener(this);
        mWordsCommitBtn.setOnClickListener(this);
        mPhotoCommitBtn.setOnClickListener(this);
        mLoactionBtn.setOnClickListener(this);
        mPhoto1.setOnClickListener(this);
        mPhoto2.setOnClickListener(this);
        mPhoto3.setOnClickListener(this);

        // The address field gets no length filter, unlike these three.
        mUserName.setFilters(linanUtil.getNormalFilter(15));
        mUserPhone.setFilters(linanUtil.getNormalFilter(11));
        mUserBusiness.setFilters(linanUtil.getNormalFilter(30));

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
            case R.id.loaction_btn:
                // The loading dialog stays up until onReceiveLocation hides it.
                showLoadingDialog();
                mLocationClient.start();
                break;
            case R.id.photo_input:
                // Switches from the text form to the photo panel; nothing in this class switches
                // back.
                mPhotoInputRl.setVisibility(View.VISIBLE);
                mWordsInputLl.setVisibility(View.GONE);
                break;
            case R.id.user_Classification:
                linanUtil.showListDialog(this, EnterpriseTypeEnum.getList(), "请选择企业类别", new DialogWithList.OnSelectedListener() {
                    @Override
                    public void setOnSelectedListener(int position, String content) {
                        mUserClassification.setText(content);
                        // The index is looked up from the chosen text, not taken from position, so
                        // it follows EnterpriseTypeEnum's own mapping.
                        userClassificationIndex = EnterpriseTypeEnum.getIndexByText(content);
                    }
                });
                break;
            case R.id.photo1:
                // Request codes PHOTO_1, PHOTO_2 and PHOTO_3 decide which slot uploadPhoto fills:
                // photo1, photo2 or photo3. These must stay in step with the checks there. Each pick
                // is limited to one image.
                ZenlelinUtil.openPhotoWallActivity(this, SdCardUtil.getCaremaPath(this), 1, PhotoWallType.PICK.getType(), true, Contants.PHOTO_1);
                break;
            case R.id.photo2:
                ZenlelinUtil.openPhotoWallActivity(this, SdCardUtil.getCaremaPath(this), 1, PhotoWallType.PICK.getType(), true, Contants.PHOTO_2);
                break;
            case R.id.photo3:
                ZenlelinUtil.openPhotoWallActivity(this, SdCardUtil.getCaremaPath(this), 1, PhotoWallType.PICK.getType(), true, Contants.PHOTO_3);
                break;
            case R.id.photo_commit_btn:
                // Passes when at least one slot holds a value, so one photo is enough. With none
                // it returns false and shows no message.
                if (verificationForPhoto()) {
                    commitForPhoto();
                }
                break;
        }
    }


    /**
     * Reads all four fields first, then checks name, phone, routes, category and address in that
     * order, stopping with a toast at the first empty one. The category check reads the TextView
     * text, not userClassificationIndex.
     */
    protected boolean verificationForWords() {
        userName = mUserName.getText().toString();
        userPhone = mUserPhone.getText().toString();
        userBusiness = mUserBusiness.getText().toString();
        userAddress = mUserAddress.getText().toString();

        if (CheckUtil.isNull(userName)) {
            showToast("商家名称不能为空");
            return false;
        }
        if (CheckUtil.isNull(userPhone)) {
            showToast("商家电话不能为空");
            return false;
        }
        if (CheckUtil.isNull(userBusiness)) {
            showToast("主营线路不能为空");
            return false;
        }

        if (CheckUtil.isNull(mUserClassification.getText().toString())) {
            showToast("企业类型不能为空");
            return false;
        }
        if (CheckUtil.isNull(userAddress)) {
            showToast("商家地址不能为空");
            return false;
        }

        return true;
    }

    protected boolean verificationForPhoto() {
        if (StringUtil.isEmpty(photoUrl1) && StringUtil.isEmpty(photoUrl2) && StringUtil.isEmpty(photoUrl3)) {
            return false;
        }
        return true;
    }

    protected void commitForWords() {
        showLoadingDialog();
        // The coordinates come from the "longitude" and "latitude" preference keys, not from the
        // location client, which only supplies address text.
        FindAPI.getInstance().addStationOrInformation(userName, userPhone, userBusiness, userAddress, preference.getFolat("longitude"), preference.getFolat("latitude")
                , TransportInfoType.InformationUser.getKey(), userClassificationIndex
                , new GsonRequest.GsonListener<JsonResponse>() {
                    @Override
                    public void onSuccessResponse(JsonResponse response) {
                        hideLoadingDialog();
                        showToast(getString(R.string.add_infouser_success));
                        // finish() runs only on success; on failure the form stays filled so the
                        // user can retry.
                        finish();
                    }

                    @Override
                    public void onFailResponse(JsonResponse response) {
                        hideLoadingDialog();
                        showRequestToast(response.getStatus(), response.getMessage());
                    }
                });
    }

    /**
     * 处理选择图片的回传结果，缩放后上传。
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        // Any result that carries data is treated as a picked photo, whatever resultCode is. Only
        // the first "photo_result" path is used, decoded with IMAGE_WIDTH and IMAGE_HEIGHT as the
        // size bounds.
        if (data != null) {
            Bitmap bitmap = ClippingPicture.decodeResizeBitmapSd((data.getStringArrayExtra("photo_result"))[0], Contants.IMAGE_WIDTH, Contants.IMAGE_HEIGHT);
            uploadPhoto(requestCode, bitmap);
        }
    }

    /**
     * Converts the bitmap to Base64 and uploads it. photoType and bitmap are final so the callback
     * can still use them when the response arrives.
     */
    protected void uploadPhoto(final int photoType, final Bitmap bitmap) {
        showLoadingDialog();

        String photoData = ClippingPicture.bitmapToBase64(bitmap);
        MineAPI.getInstance().upload(photoData, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                hideLoadingDialog();
                // A request code outside PHOTO_1–PHOTO_3 still uploads and shows the success toast,
                // but no slot is filled.
                if (photoType == Contants.PHOTO_1) {
                    // The response's data becomes the slot's value and the bitmap is shown in the
                    // slot's view. A later upload to the same slot replaces both.
                    photoUrl1 = jsonResponse.getData();
                    mPhoto1.setImageBitmap(bitmap);
                } else if (photoType == Contants.PHOTO_2) {
                    photoUrl2 = jsonResponse.getData();
                    mPhoto2.setImageBitmap(bitmap);
                } else if (photoType == Contants.PHOTO_3) {
                    photoUrl3 = jsonResponse.getData();
                    mPhoto3.setImageBitmap(bitmap);
                }
                showToast("上传图片成功");
            }

            @Override
            public void onFailResponse(JsonResponse response) {
                hideLoadingDialog();
                // On failure the slot keeps its earlier value and image.
                showRequestToast(response.getStatus(), response.getMessage());
            }
        });
    }

    /**
     * Sends only the coordinates, the type key and the three photo values; unused slots go as "".
     */
    protected void commitForPhoto() {
        showLoadingDialog();
        FindAPI.getInstance().addStationOrInformation(preference.getFolat("longitude"), preference.getFolat("latitude")
                , TransportInfoType.InformationUser.getKey(), photoUrl1, photoUrl2, photoUrl3, new GsonRequest.GsonListener<JsonResponse>() {
                    @Override
                    public void onSuccessResponse(JsonResponse response) {
                        hideLoadingDialog();
                        showToast(getString(R.string.add_infouser_success));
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
    public void onReceiveLocation(BDLocation bdLocation) {
        hideLoadingDialog();
        // Every result hides the dialog, but only one with an address string fills mUserAddress
        // and stops the client. Results without an address leave the client running, so more
        // callbacks can follow.
        if (!CheckUtil.isNull(bdLocation.getAddrStr())) {
            mUserAddress.setText(bdLocation.getAddrStr());
            mLocationClient.stop();
        }
    }
}
