/*
 * Lets a user view and complete their verification profile: an identity number plus up to six
 * photos, and a vehicle type for drivers. The user type read from preferences picks the labels,
 * the required photos, and whether the driver or goods profile is fetched and submitted. The
 * avatar array is the shared state. Profile fetches fill it with the server's stored references,
 * each picked photo is shown at once and uploaded, and a successful upload replaces that slot with
 * the reference the server returns. Submitting validates the inputs, sends the array with the
 * identity number, and closes the screen on success.
 */
package com.beltano.linan.function.common.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.photowall.PhotoWallType;
import com.zenlelin.library.util.ClippingPicture;
import com.zenlelin.library.util.ZenlelinUtil;
import com.zenlelin.library.util.LogUtil;
import com.zenlelin.library.util.SdCardUtil;
import com.zenlelin.library.util.StringUtil;
import com.beltano.linan.R;
import com.beltano.linan.api.MineAPI;
import com.beltano.linan.bean.DriverProfile;
import com.beltano.linan.bean.GoodsProfile;
import com.beltano.linan.enums.ProfileExamine;
import com.beltano.linan.enums.UserType;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.utils.Contants;
import com.beltano.linan.utils.IdCardValidateUtil;
import com.beltano.linan.utils.UniversalImageLoaderUtil;
import com.beltano.linan.widgets.view.DialogUtil;
import com.beltano.linan.widgets.view.DialogWithList;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 完善个人资料界面
 */

public class ImproveProfileActivity extends FrameActivity implements View.OnClickListener {

    /**
     * These fields stay package-private because the injector in the same package assigns them
     * directly, so none of them may be made private.
     */
    @InjectView(R.id.idCard)
    TextView mIdCard;
    @InjectView(R.id.avatar)
    ImageView mAvatarIv;
    @InjectView(R.id.id_card)
    ImageView mIdCardIv;
    @InjectView(R.id.id_cardReverse)
    ImageView mIdCardReverseIv;
    @InjectView(R.id.car_type)
    TextView mCarTypeTv;
    @InjectView(R.id.status)
    TextView mStatusTv;
    @InjectView(R.id.car_type_border)
    View mCarTypeBorder;
    @InjectView(R.id.ok)
    Button mOkBtn;
    @InjectView(R.id.car_type_label)
    TextView mCarTypeLabelTv;
    @InjectView(R.id.label3)
    TextView mLabel3Tv;
    @InjectView(R.id.avatar3)
    ImageView mAvatar3Iv;
    @InjectView(R.id.label4)
    TextView mLabel4Tv;
    @InjectView(R.id.avatar4)
    ImageView mAvatar4Iv;
    @InjectView(R.id.NonMandatory2)
    TextView mNonMandatory2;
    @InjectView(R.id.rl_carPhoto)
    RelativeLayout mCarPhotoRl;
    @InjectView(R.id.avatar5)
    ImageView mCarPhotoIv;

    @InjectView(R.id.toolbar)
    Toolbar mToolbar;


    /**
     * Slots by index: 0 head portrait, 1 identity card front, 2 driving licence or tax
     * registration, 3 vehicle licence or business licence, 4 identity card back, 5 vehicle photo,
     * which only the driver paths load and send. Request codes 770 to 775 map to slots 0 to 5.
     */
    private String[] avatar;// 头像及证件照片地址
    /**
     * Read once from preferences and compared with UserType keys. It selects the labels, which
     * profile is fetched, and which profile is submitted.
     */
    private int userType;

    /**
     * Holds the slot (1 to 5) whose prompt dialog is open. The camera button in that dialog reads
     * it to pick request code 770 + index, so tapping the identity card back sets 4, which opens
     * the picker with 774 and lands the result in slot 4. The head portrait skips the dialog and
     * does not set it.
     */
    private int index = 0;
    /**
     * Holds the prompt currently shown. It is replaced on each photo click and dismissed from the
     * camera-button branch.
     */
    private Dialog dialog;
    /**
     * A value of -1 means no vehicle type is chosen, and checkRequire rejects that for drivers.
     * Otherwise it holds position + 1 from the type dialog or the value loaded from the driver
     * profile.
     */
    private int vehicleType;
    /**
     * Set only from the goods profile.
     */
    private int examine;
    private DriverProfile driverProfile;
    private GoodsProfile goodsProfile;

    @Override
    protected void receiveDataFromPreActivity() {
        // Must run before initComponent, because the labels and the choice of profile request both
        // depend on userType.
        userType = preference.getInt("user_type");
    }

    @Override
    protected void initData() {
        // Starts unset so that a driver cannot submit until a type is chosen or loaded. The array
        // is allocated here because the fetch and upload callbacks write into it by slot.
        vehicleType = -1;
        avatar = new String[6];


    }

    @Override
    protected void initComponent() {
        this.setContentView(R.layout.activity_mine_improve_profile);
        super.setToolbar(mToolbar);
        initViewByUserType();
        mCarPhotoRl.setVisibility(View.VISIBLE);

        // The driver success handler overwrites all six slots and vehicleType with the server's
        // values; the goods handler overwrites slots 0 to 4.
        if (userType == UserType.Goods.getKey()) {
            getGoodsProfile();
        } else {
            getDriverProfile();
        }
    }

    @Override
    protected void initListener() {
        // The activity handles every click itself, including the camera button inside each prompt
        // dialog, because the dialogs are built with this as their listener.
        mAvatarIv.setOnClickListener(this);
        mIdCardIv.setOnClickListener(this);
        mAvatar3Iv.setOnClickListener(this);
        mAvatar4Iv.setOnClickListener(this);
        mCarTypeTv.setOnClickListener(this);
        mCarPhotoIv.setOnClickListener(this);
        mIdCardReverseIv.setOnClickListener(this);
        mOkBtn.setOnClickListener(this);
    }

    /**
     * Driver shows the vehicle-type row and hides the optional marker. Goods does the reverse and
     * relabels slots 2 and 3 for tax and business documents. Any other type leaves the layout as
     * inflated.
     */
    private void initViewByUserType() {
        if (userType == UserType.Driver.getKey()) {
            mLabel3Tv.setText("驾驶证照片");
            mLabel4Tv.setText("行驶证照片");
            mCarTypeLabelTv.setVisibility(View.VISIBLE);
            mCarTypeTv.setVisibility(View.VISIBLE);
            mCarTypeBorder.setVisibility(View.VISIBLE);
            mNonMandatory2.setVisibility(View.GONE);
        } else if (userType == UserType.Goods.getKey()) {
            mLabel3Tv.setText("税务登记证照片");
            mLabel4Tv.setText("营业执照照片");
            mCarTypeLabelTv.setVisibility(View.GONE);
            mCarTypeTv.setVisibility(View.GONE);
            mCarTypeBorder.setVisibility(View.GONE);
            mNonMandatory2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Photo clicks work in two steps. Tapping a slot stores index and shows a sample dialog;
        // the dialog's camera button then comes back here as R.id.cameraBtn and opens the photo
        // picker with request code 770 + index.
        switch (v.getId()) {
            case R.id.car_type:
                showCarTypeDialog();
                break;
            case R.id.avatar:// 头像
                // The head portrait opens the picker directly with code 770, and onActivityResult
                // stores the result in slot 0.
                ZenlelinUtil.openPhotoWallActivity(ImproveProfileActivity.this, SdCardUtil.getCaremaPath(ImproveProfileActivity.this), 1, PhotoWallType.PICK.getType(), false, 770);
                break;
            case R.id.id_card:
                index = 1;
                dialog = new DialogUtil().setCarryTitleDialog(
                        ImproveProfileActivity.this, getString(R.string.mine_auth_idCard_fron),
                        true, getString(R.string.mine_auth_idCard_fron_content), R.drawable.iv_auth_fron_photo, this);
                dialog.show();
                break;
            case R.id.id_cardReverse:
                index = 4;
                dialog = new DialogUtil().setCarryTitleDialog(
                        ImproveProfileActivity.this, getString(R.string.mine_auth_idCard_back),
                        true, getString(R.string.mine_auth_idCard_back_content), R.drawable.iv_auth_back_photo, this);
                dialog.show();
                break;
            case R.id.avatar4:// 行驶证 / 营业执照
                // Slot 3 and code 773 serve both user types; only the sample text and image in the
                // prompt differ. Slot 2 below works the same way with code 772.
                index = 3;
                if (userType == UserType.Driver.getKey()) {
                    dialog = new DialogUtil().setCarryTitleDialog(
                            ImproveProfileActivity.this, getString(R.string.mine_auth_driving),
                            false, getString(R.string.mine_auth_driving_content), R.drawable.iv_auth_driving_license, this);
                } else {
                    dialog = new DialogUtil().setCarryTitleDialog(
                            ImproveProfileActivity.this, getString(R.string.mine_auth_business),
                            false, getString(R.string.mine_auth_business_content), R.drawable.iv_auth_business_license, this);
                }
                dialog.show();
                break;
            case R.id.avatar3:// 驾驶证 / 税务登记证
                index = 2;
                if (userType == UserType.Driver.getKey()) {
                    dialog = new DialogUtil().setCarryTitleDialog(
                            ImproveProfileActivity.this, getString(R.string.mine_auth_drive),
                            false, getString(R.string.mine_auth_drive_content), R.drawable.iv_auth_drive_license, this);
                } else {
                    dialog = new DialogUtil().setCarryTitleDialog(
                            ImproveProfileActivity.this, getString(R.string.mine_auth_taxLicense),
                            true, getString(R.string.mine_auth_taxLicense_content), R.drawable.iv_auth_taxlicense, this);
                }
                dialog.show();
                break;
            case R.id.avatar5:// 车辆照片
                index = 5;
                dialog = new DialogUtil().setCarryTitleDialog(
                        ImproveProfileActivity.this, getString(R.string.mine_auth_cars),
                        true, getString(R.string.mine_auth_cars_content), R.drawable.iv_auth_car, this);
                dialog.show();
                break;
            case R.id.ok:
                checkRequire();
                break;
            case R.id.cameraBtn: // 点击拍照按钮，去拍摄照片
                // The picker is launched for the stored slot first, and the prompt is closed
                // afterwards.
                switch (index) {
                    case 1:
                        ZenlelinUtil.openPhotoWallActivity(ImproveProfileActivity.this, SdCardUtil.getCaremaPath(ImproveProfileActivity.this), 1, PhotoWallType.PICK.getType(), false, 771);
                        break;
                    case 2:
                        ZenlelinUtil.openPhotoWallActivity(ImproveProfileActivity.this, SdCardUtil.getCaremaPath(ImproveProfileActivity.this), 1, PhotoWallType.PICK.getType(), false, 772);
                        break;
                    case 3:
                        ZenlelinUtil.openPhotoWallActivity(ImproveProfileActivity.this, SdCardUtil.getCaremaPath(ImproveProfileActivity.this), 1, PhotoWallType.PICK.getType(), false, 773);
                        break;
                    case 4:
                        ZenlelinUtil.openPhotoWallActivity(ImproveProfileActivity.this, SdCardUtil.getCaremaPath(ImproveProfileActivity.this), 1, PhotoWallType.PICK.getType(), false, 774);
                        break;
                    case 5:
                        ZenlelinUtil.openPhotoWallActivity(ImproveProfileActivity.this, SdCardUtil.getCaremaPath(ImproveProfileActivity.this), 1, PhotoWallType.PICK.getType(), false, 775);
                        break;
                }
                dialog.dismiss();
                break;
        }
    }

    private void checkRequire() {
        // Checks run in order and stop at the first failure: the identity number and slots 0, 1
        // and 4 for every user, slot 3 for drivers, a chosen vehicle type for drivers, and last
        // the number's format. Slots 2 and 5 are not checked here.
        String idCardNumber = mIdCard.getText().toString().trim();

        if (StringUtil.isEmpty(idCardNumber) || StringUtil.isEmpty(avatar[0]) || StringUtil.isEmpty(avatar[1]) || StringUtil.isEmpty(avatar[4])) {
            showToast("请录入所有资料");
        } else if (userType == UserType.Driver.getKey() && StringUtil.isEmpty(avatar[3])) {
            showToast("请录入所有资料");
        } else if (userType == UserType.Driver.getKey() && vehicleType == -1) {
            showToast("请选择车辆类型");
        } else if (IdCardValidateUtil.getInstance(this).Check(idCardNumber)) {// 身份证号格式的判断
            if (userType == UserType.Driver.getKey()) {
                updateDriverProfile(idCardNumber);
            } else {
                updateGoodsProfile(idCardNumber);
            }
        }
    }

    /**
     * Shows the stored references as thumbnails through the shared image loader, loading slot 5
     * only for drivers. It runs after a profile fetch, not after uploads, since those set the
     * picked bitmap on the view directly.
     */
    private void initAvatar() {
        ImageLoader.getInstance().displayImage(linanUtil.getThumbnailUrl(avatar[0]), mAvatarIv,
                UniversalImageLoaderUtil.getInstance());
        ImageLoader.getInstance().displayImage(linanUtil.getThumbnailUrl(avatar[1]), mIdCardIv,
                UniversalImageLoaderUtil.getInstance());
        ImageLoader.getInstance().displayImage(linanUtil.getThumbnailUrl(avatar[2]), mAvatar3Iv,
                UniversalImageLoaderUtil.getInstance());
        ImageLoader.getInstance().displayImage(linanUtil.getThumbnailUrl(avatar[3]), mAvatar4Iv,
                UniversalImageLoaderUtil.getInstance());
        ImageLoader.getInstance().displayImage(linanUtil.getThumbnailUrl(avatar[4]), mIdCardReverseIv,
                UniversalImageLoaderUtil.getInstance());

        if (userType == UserType.Driver.getKey()) {
            ImageLoader.getInstance().displayImage(linanUtil.getThumbnailUrl(avatar[5]), mCarPhotoIv,
                    UniversalImageLoaderUtil.getInstance());
        }
    }

    private void getDriverProfile() {
        // The loading dialog is hidden in both the success and the failure callback.
        showLoadingDialog();
        MineAPI.getInstance().getDriverProfile(preference.getLong("customerId"), new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                LogUtil.i("msg", "getDriverProfile1-----" + jsonResponse.toString());
                // The response data is parsed into the profile, and all six slots and vehicleType
                // are copied out before initAvatar reads them.
                driverProfile = jsonResponse.getData(DriverProfile.class);

                avatar[0] = driverProfile.getHeadPortrait();
                avatar[1] = driverProfile.getIdPhoto();
                avatar[2] = driverProfile.getDrivingLicense();
                avatar[3] = driverProfile.getVehicleLicense();
                avatar[4] = driverProfile.getIdCardOpposite();
                avatar[5] = driverProfile.getVehiclePhoto();
                vehicleType = driverProfile.getVehicleType();
                initAvatar();

                // An empty identity number leaves the field as it was rather than clearing it.
                if (!StringUtil.isEmpty(driverProfile.getIdNumber())) {
                    mIdCard.setText(driverProfile.getIdNumber());
                }
                // Status text comes from the profile's examine value through ProfileExamine. The
                // vehicle type text comes from linanUtil, so a loaded profile shows its stored
                // type without the dialog being used.
                mStatusTv.setText(ProfileExamine.valueOf(driverProfile.getExamine()));

                mCarTypeTv.setText(linanUtil.getVehicleType(driverProfile.getVehicleType()));

                hideLoadingDialog();

            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                LogUtil.i("msg", "getDriverProfile0-----" + jsonResponse.toString());
                showRequestToast(jsonResponse.getStatus(), jsonResponse.getMessage());
                hideLoadingDialog();

            }
        });

    }

    private void getGoodsProfile() {
        showLoadingDialog();
        MineAPI.getInstance().getGoodsProfile(preference.getLong("customerId"), new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                LogUtil.i("msg", "getGoodsProfile1-----" + jsonResponse.toString());
                goodsProfile = jsonResponse.getData(GoodsProfile.class);

                // The examine value is stored in a field as well as shown below. The tax and
                // business licence references go into slots 2 and 3, matching the labels that
                // initViewByUserType set.
                examine = goodsProfile.getExamine();
                avatar[0] = goodsProfile.getHeadPortrait();
                avatar[1] = goodsProfile.getIdPhoto();
                avatar[2] = goodsProfile.getTaxLicense();
                avatar[3] = goodsProfile.getBusinessLicense();
                avatar[4] = goodsProfile.getIdCardOpposite();
                initAvatar();

                if (!StringUtil.isEmpty(goodsProfile.getIdNumber())) {
                    mIdCard.setText(goodsProfile.getIdNumber());
                }
                mStatusTv.setText(ProfileExamine.valueOf(goodsProfile.getExamine()));

                hideLoadingDialog();

            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                LogUtil.i("msg", "getGoodsProfile0-----" + jsonResponse.toString());
                showRequestToast(jsonResponse.getStatus(), jsonResponse.getMessage());
                hideLoadingDialog();
            }
        });

    }

    /**
     * Uploads one base64 image and stores the returned reference in the given slot only on
     * success; position is final so the callback can capture it. On failure the slot keeps its
     * earlier value.
     */
    private void upload(String base64, final int position) {
        showLoadingDialog();
        MineAPI.getInstance().upload(base64, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                hideLoadingDialog();
                // Submitting reads avatar at click time, so a picked photo counts only once this
                // callback has stored its reference.
                avatar[position] = jsonResponse.getData();
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                showRequestToast(jsonResponse.getStatus(), jsonResponse.getMessage());
                hideLoadingDialog();
            }
        });
    }

    private void updateDriverProfile(String idNumber) {
        showLoadingDialog();
        // Sends all six slots in slot order, together with the validated number and vehicleType.
        MineAPI.getInstance().updateDriverProfile(avatar[0], avatar[1], avatar[2], avatar[3], avatar[4], avatar[5],
                idNumber, vehicleType, 4, new GsonRequest.GsonListener<JsonResponse>() {
                    @Override
                    public void onSuccessResponse(JsonResponse jsonResponse) {
                        LogUtil.i("msg", "updateDriverProfile1----------" + jsonResponse.toString());
                        hideLoadingDialog();
                        showToast("提交个人资料成功");
                        // On success the screen closes. On failure it stays open with the inputs
                        // intact, so the user can submit again.
                        finish();
                    }

                    @Override
                    public void onFailResponse(JsonResponse jsonResponse) {
                        LogUtil.i("msg", "updateDriverProfile0----------" + jsonResponse.toString());
                        showRequestToast(jsonResponse.getStatus(), jsonResponse.getMessage());
                        hideLoadingDialog();
                    }
                });
    }

    private void updateGoodsProfile(String idNumber) {
        showLoadingDialog();
        // Sends slots 0 to 4 with the number; slot 5 and vehicleType are not part of a goods
        // submission.
        MineAPI.getInstance().updateGoodsProfile(1, avatar[0], avatar[1], avatar[2], avatar[3], avatar[4],
                idNumber, new GsonRequest.GsonListener<JsonResponse>() {
                    @Override
                    public void onSuccessResponse(JsonResponse jsonResponse) {
                        LogUtil.i("msg", "updateGoodsProfile1----------" + jsonResponse.toString());
                        showToast("提交个人资料成功");
                        finish();
                        hideLoadingDialog();
                    }

                    @Override
                    public void onFailResponse(JsonResponse jsonResponse) {
                        LogUtil.i("msg", "updateGoodsProfile0----------" + jsonResponse.toString());
                        showRequestToast(jsonResponse.getStatus(), jsonResponse.getMessage());
                        hideLoadingDialog();
                    }
                });
    }

    private void showCarTypeDialog() {
        // Builds the list from R.array.car_type_list, skipping entry 0 and keeping the text before
        // the first ';' of each entry. For example, an entry "name;extra" is listed as "name".
        List<String> mTypeList = new ArrayList<String>();
        List<String> temp = Arrays.asList(getResources().getStringArray(R.array.car_type_list));
        // With n entries in the array, the dialog lists n - 1 items: entries 1 to n - 1.
        for (int i = 1; i <= temp.size() - 1; i++) {
            mTypeList.add(temp.get(i).split(";")[0]);
        }

        linanUtil.showListDialog(this, mTypeList, "请选择车辆类型", new DialogWithList.OnSelectedListener() {
            @Override
            public void setOnSelectedListener(int position, String content) {
                mCarTypeTv.setText(content);
                // Position 0 is array entry 1, so position + 1 makes vehicleType the entry's index
                // in the full array; choosing the third item, for example, sets 3.
                vehicleType = position + 1;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs for every request code, and a null Intent leaves all slots and views unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            data.getExtras();
            // Only the first returned path is used. The image is decoded resized to the
            // IMAGE_WIDTH and IMAGE_HEIGHT bounds, then rotated by the degree read from the file
            // before it is shown and uploaded.
            String[] photoPaths = data.getStringArrayExtra("photo_result");
            int degree = ClippingPicture.readPictureDegree(photoPaths[0]);
            Bitmap b = ClippingPicture.decodeResizeBitmapSd(photoPaths[0], Contants.IMAGE_WIDTH, Contants.IMAGE_HEIGHT);
            b = ClippingPicture.rotateBitmap(b, degree);
            // Each branch shows the new bitmap in its view right away and uploads that same bitmap
            // as base64 for its slot. Any other request code does nothing further.
            if (requestCode == 770) {// 头像
                mAvatarIv.setImageBitmap(b);
                upload(ClippingPicture.bitmapToBase64(b), 0);
            } else if (requestCode == 771) {// 身份证正面
                mIdCardIv.setImageBitmap(b);
                upload(ClippingPicture.bitmapToBase64(b), 1);
            } else if (requestCode == 772) {// 驾驶证 / 税务登记证
                mAvatar3Iv.setImageBitmap(b);
                upload(ClippingPicture.bitmapToBase64(b), 2);
            } else if (requestCode == 773) {// 行驶证 / 营业执照
                mAvatar4Iv.setImageBitmap(b);
                upload(ClippingPicture.bitmapToBase64(b), 3);
            } else if (requestCode == 774) {// 身份证反面
                mIdCardReverseIv.setImageBitmap(b);
                upload(ClippingPicture.bitmapToBase64(b), 4);
            } else if (requestCode == 775) {// 车辆照片
                mCarPhotoIv.setImageBitmap(b);
                upload(ClippingPicture.bitmapToBase64(b), 5);
            }
        }
    }
}
