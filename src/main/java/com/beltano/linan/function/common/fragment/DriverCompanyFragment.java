/*
 * Collects a company driver's ID number and up to six document photos, uploads each photo as it is
 * picked, and submits the set as the driver profile. A six-slot array, avatar, is the shared
 * state: the profile fetch fills it, each upload overwrites one slot with the server's reply, and
 * the submit reads it. Tapping an image sets a slot index and opens a dialog. The dialog's camera
 * button routes back to onClick, which starts the photo picker with a request code of 770 plus the
 * slot. onActivityResult decodes, rotates and previews the picked image, then uploads it into that
 * slot. The stored verification state decides which images accept taps and whether the submit
 * button is shown.
 */
package com.beltano.linan.function.common.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.zenlelin.library.activity.PhotoWallActivity;
import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.photowall.PhotoWallType;
import com.zenlelin.library.util.ClippingPicture;
import com.zenlelin.library.util.SdCardUtil;
import com.zenlelin.library.util.StringUtil;
import com.beltano.linan.R;
import com.beltano.linan.api.MineAPI;
import com.beltano.linan.bean.DriverProfile;
import com.beltano.linan.function.base.BaseFragment;
import com.beltano.linan.function.common.activity.DriverImproveProfileActivity;
import com.beltano.linan.utils.Contants;
import com.beltano.linan.utils.IdCardValidateUtil;
import com.beltano.linan.utils.UniversalImageLoaderUtil;
import com.beltano.linan.widgets.view.DialogUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public class DriverCompanyFragment extends BaseFragment implements View.OnClickListener{
    /**
     * Single shared instance handed out by getInstance; it is built on the first call and reused
     * after that.
     */
    private static DriverCompanyFragment fragment;
    private DriverProfile driverProfile;
    @InjectView(R.id.compay_avatar) ImageView mHead;
    @InjectView(R.id.compay_idCard) EditText mIdCard;
    @InjectView(R.id.compay_id_card) ImageView mIdPhoto;
    @InjectView(R.id.compay_id_cardReverse) ImageView mIdCardOpposite;
    @InjectView(R.id.compay_avatar3) ImageView mTransportLicense;
    @InjectView(R.id.compay_avatar4) ImageView mBusinessLicense;
    @InjectView(R.id.compay_avatar5) ImageView mTaxLicense;
    @InjectView(R.id.compayOkBtn) Button mOkBtn;
    @InjectView(R.id.ll_state) LinearLayout mState;
    @InjectView(R.id.compay_status) TextView tvCompayStatus;
    @InjectView(R.id.compay_tvState) TextView tvState;
    // Slots: 0 head portrait, 1 ID card front, 2 ID card back, 3 business licence, 4 transport licence, 5 tax licence
    private String[] avatar;
    /**
     * These six strings mirror avatar slots 0 to 5. They are copied over whenever a slot changes,
     * so they always hold the same values as the array.
     */
    private String headPortrait;
    private String idPhoto;
    private String idCardOpposite;
    private String businessLicense;
    private String transportLicense;
    private String taxLicense;
    private int vehicleType;
    private Dialog dialog;
    private int userType;
    /**
     * Slot picked by the last tapped document image, from 1 to 5. The camera button in the dialog
     * reads it to choose a request code from 771 to 775. It starts at 0 and is always set before a
     * dialog is shown.
     */
    private int index=0;
    public static DriverCompanyFragment getInstance() {
        if (fragment == null) {
            fragment = new DriverCompanyFragment();
        }
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(inflater, R.layout.activity_driver_company);
    }

    @Override
    protected void receiveDataFromPreActivity() {

    }

    /**
     * Fetches the profile only while the host activity's isCompanyFragment flag is true, then
     * clears the flag. A second call does not fetch again until the activity sets the flag once
     * more.
     */
    @Override
    protected void initComponent() {
        if(((DriverImproveProfileActivity)getActivity()).isCompanyFragment){
            getDriverProfile();
            ((DriverImproveProfileActivity)getActivity()).isCompanyFragment=false;
        }

    }

    /**
     * When the stored state is 4, the six images get no click listener, so the photos cannot be
     * replaced. The submit button is wired in every state.
     */
    @Override
    protected void initListener() {
        if(preference.getInt("mine_profile_is_state")!=4) {
            mHead.setOnClickListener(this);
            mIdPhoto.setOnClickListener(this);
            mIdCardOpposite.setOnClickListener(this);
            mTransportLicense.setOnClickListener(this);
            mBusinessLicense.setOnClickListener(this);
            mTaxLicense.setOnClickListener(this);
        }
        mOkBtn.setOnClickListener(this);

    }

    /**
     * Allocates the six slots; a fresh array starts all null. State 1 hides the status row. States
     * 2 and 4 hide the submit button, and every other state shows it.
     */
    @Override
    protected void initData() {
        userType=preference.getInt("user_type");
        avatar = new String[6];
        if(preference.getInt("mine_profile_is_state")==1){
            mState.setVisibility(View.GONE);
        }else if(preference.getInt("mine_profile_is_state")==4 || preference.getInt("mine_profile_is_state")==2){
            mOkBtn.setVisibility(View.GONE);
        }else{
            mOkBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // The head portrait opens the picker directly with code 770. The other images first show a
        // sample dialog whose listener is this fragment. For example, tapping the tax licence sets
        // index to 5; the dialog's camera button then opens the picker with 775, and the result
        // fills slot 5.
        switch (view.getId()){
            case R.id.compay_avatar:
                openPhotoWallActivity( SdCardUtil.getCaremaPath(getActivity()), 1, PhotoWallType.PICK.getType(), false,770);
                break;
            case R.id.compay_id_card:
                index=1;
                dialog= new DialogUtil().setCarryTitleDialog(getActivity(),getString(R.string.mine_auth_idCard_fron),true,getString(R.string.mine_auth_idCard_fron_content),R.drawable.iv_auth_fron_photo,this);
                dialog.show();
                break;
            case R.id.compay_id_cardReverse:
                index=2;
                dialog= new DialogUtil().setCarryTitleDialog(getActivity(),getString(R.string.mine_auth_idCard_back),true,getString(R.string.mine_auth_taxLicense_content),R.drawable.iv_auth_taxlicense,this);
                dialog.show();
                break;
            case R.id.compay_avatar4:
                index=3;
                dialog= new DialogUtil().setCarryTitleDialog(getActivity(),getString(R.string.mine_auth_business),false,getString(R.string.mine_auth_business_content),R.drawable.iv_auth_business_license,this);
                dialog.show();
                break;
            case R.id.compay_avatar3:
                index=4;
                dialog= new DialogUtil().setCarryTitleDialog(getActivity(),getString(R.string.mine_auth_rote),true,getString(R.string.mine_auth_rote_content),R.drawable.iv_auth_rote,this);
                dialog.show();
                break;
            case R.id.compay_avatar5:
                index=5;
                dialog= new DialogUtil().setCarryTitleDialog(getActivity(),getString(R.string.mine_auth_taxLicense),true,getString(R.string.mine_auth_taxLicense_content),R.drawable.iv_auth_taxlicense,this);
                dialog.show();
                break;
            case R.id.compayOkBtn:
                checkRequire();
                break;
            case R.id.cameraBtn:
                // The switch has no case for index 0, so only the document slots 1 to 5 reach this
                // branch. The dialog is dismissed here whichever slot was picked.
                switch (index){
                    case 1:
                        openPhotoWallActivity( SdCardUtil.getCaremaPath(getActivity()), 1, PhotoWallType.PICK.getType(), false,771);
                        break;
                    case 2:
                        openPhotoWallActivity( SdCardUtil.getCaremaPath(getActivity()), 1, PhotoWallType.PICK.getType(), false,772);
                        break;
                    case 3:
                        openPhotoWallActivity( SdCardUtil.getCaremaPath(getActivity()), 1, PhotoWallType.PICK.getType(), false,773);
                        break;
                    case 4:
                        openPhotoWallActivity( SdCardUtil.getCaremaPath(getActivity()), 1, PhotoWallType.PICK.getType(), false,774);
                        break;
                    case 5:
                        openPhotoWallActivity( SdCardUtil.getCaremaPath(getActivity()), 1, PhotoWallType.PICK.getType(), false,775);
                        break;
                }
                dialog.dismiss();
                break;
        }
    }
    /**
     * The slots are copied into the mirror strings before the check runs. An upload that has not
     * yet replied still leaves the old slot value in place.
     */
    private void checkRequire() {
        String IdCardNumber=mIdCard.getText().toString().trim();
        headPortrait=avatar[0];
        idPhoto=avatar[1];
        idCardOpposite=avatar[2];
        businessLicense=avatar[3];
        transportLicense=avatar[4];
        taxLicense=avatar[5];
        // The ID number and the head portrait are each required: the check fails when either is
        // empty. Slots 1 to 4 must each be filled; slot 5 is not checked. Only
        // a number accepted by IdCardValidateUtil is sent.
        if(StringUtil.isEmpty(IdCardNumber) || StringUtil.isEmpty(avatar[0]) || StringUtil.isEmpty(avatar[1]) || StringUtil.isEmpty(avatar[2]) || StringUtil.isEmpty(avatar[3]) || StringUtil.isEmpty(avatar[4])){
            showToast("请录入所有必填资料");
        }else{
            // If the number fails this check, nothing is sent from here and the form stays open.
            if(IdCardValidateUtil.getInstance(getActivity()).Check(IdCardNumber)){
                updateDriverProfile(IdCardNumber);
            }
        }
    }
    private void initAvatar(){
        // Each slot goes through getThumbnailUrl, so the images show the server's thumbnails of
        // the stored paths rather than local files.
        ImageLoader.getInstance().displayImage(linanUtil.getThumbnailUrl(avatar[0]),mHead,UniversalImageLoaderUtil.getInstance());
        ImageLoader.getInstance().displayImage(linanUtil.getThumbnailUrl(avatar[1]),mIdPhoto,UniversalImageLoaderUtil.getInstance());
        ImageLoader.getInstance().displayImage(linanUtil.getThumbnailUrl(avatar[2]),mIdCardOpposite,UniversalImageLoaderUtil.getInstance());
        ImageLoader.getInstance().displayImage(linanUtil.getThumbnailUrl(avatar[3]),mBusinessLicense,UniversalImageLoaderUtil.getInstance());
        ImageLoader.getInstance().displayImage(linanUtil.getThumbnailUrl(avatar[4]),mTransportLicense,UniversalImageLoaderUtil.getInstance());
        ImageLoader.getInstance().displayImage(linanUtil.getThumbnailUrl(avatar[5]),mTaxLicense,UniversalImageLoaderUtil.getInstance());
    }
    /**
     * Uses the host activity's loading dialog and customerId from preferences. The success and
     * failure callbacks each hide the dialog again.
     */
    private void getDriverProfile(){
        ((DriverImproveProfileActivity) getActivity()).showLoadingDialog();
        MineAPI.getInstance().getDriverProfile(preference.getLong("customerId"), new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                // Every slot is replaced by the server's value, including any slot the user filled
                // before this reply arrived.
                driverProfile=jsonResponse.getData(DriverProfile.class);
                headPortrait=avatar[0]=driverProfile.getHeadPortrait();
                idPhoto=avatar[1]=driverProfile.getIdPhoto();
                idCardOpposite=avatar[2]= driverProfile.getIdCardOpposite();
                businessLicense=avatar[3]=driverProfile.getBusinessLicense();
                transportLicense=avatar[4]=driverProfile.getTransportLicense();
                taxLicense=avatar[5] = driverProfile.getTaxLicense();
                vehicleType = driverProfile.getVehicleType();
                initAvatar();
                tvCompayStatus.setText(driverProfile.getReasonFront());
                if(!StringUtil.isEmpty(driverProfile.getIdNumber())){
                    mIdCard.setText(driverProfile.getIdNumber());
                }
                // Examine value 3 sets one label, and 2 or 4 set another. Any other value leaves
                // tvState unchanged.
                if(driverProfile.getExamine() == 3){
                    tvState.setText("审核不通过");
                }else if(driverProfile.getExamine() == 4 || driverProfile.getExamine() == 2){
                    tvState.setText("审核中");
                }
                ((DriverImproveProfileActivity) getActivity()).hideLoadingDialog();
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                showToast(String.valueOf(jsonResponse.getMessage()));
                ((DriverImproveProfileActivity) getActivity()).hideLoadingDialog();
            }
        });
    }
    /**
     * The slots are passed in the order 0, 1, 3, 4, 2, 5, not in slot order. Reordering the avatar
     * slots would therefore change which image lands in which argument. On success the host
     * activity is finished; on failure the form stays open with the server message shown.
     */
    private void updateDriverProfile(String IdNumber){
        showLoadingDialog();
        MineAPI.getInstance().updateDriverProfile(avatar[0],avatar[1],avatar[3],avatar[4],avatar[2],avatar[5],IdNumber,0,2, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                hideLoadingDialog();
                showToast("资料提交成功");
                getActivity().finish();
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                showToast(String.valueOf(jsonResponse.getMessage()));
                hideLoadingDialog();
            }
        });
    }

    /**
     * position is final because the callback reads it after this method returns. The slot changes
     * only when the server succeeds. After a failure the preview set in onActivityResult stays on
     * screen while the slot keeps its previous value.
     */
    private void upload(String pic ,final int position){
        showLoadingDialog();
        MineAPI.getInstance().upload(pic, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                hideLoadingDialog();
                avatar[position] = jsonResponse.getData();
                headPortrait=avatar[0];
                idPhoto=avatar[1];
                idCardOpposite=avatar[2];
                businessLicense=avatar[3];
                transportLicense=avatar[4];
                taxLicense=avatar[5];
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                showToast(String.valueOf(jsonResponse.getMessage()));
                hideLoadingDialog();
            }
        });
    }
    /**
     * Each call in this class passes a maxCount of 1 and clipScale false. The request code chosen
     * here is the only thing that tells onActivityResult which slot the photo belongs to.
     */
    public void openPhotoWallActivity(String carema,int maxCount,int photoType,boolean clipScale ,int requestCode ){
        Intent intent=new Intent(getActivity(), PhotoWallActivity.class);
        Bundle bundle=new Bundle();
        bundle.putString("carema",carema);
        bundle.putInt("max_count",maxCount);
        bundle.putInt("photo_type",photoType);
        bundle.putBoolean("photo_clip_scale",clipScale);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result Intent is ignored. Otherwise only the first returned path is used. The
        // image is decoded at the Contants size limits and turned upright from its stored rotation
        // degree. It is then shown at once and sent as Base64 to the slot given by requestCode
        // minus 770; for example, 773 shows the business licence and uploads into slot 3.
        if(data!=null){
            Bundle bundle= data.getExtras();
            String path[]=data.getStringArrayExtra("photo_result");
            int degree  = ClippingPicture.readPictureDegree(path[0]);
            Bitmap bitmap= ClippingPicture.decodeResizeBitmapSd(path[0],Contants.IMAGE_WIDTH, Contants.IMAGE_HEIGHT);
            bitmap= ClippingPicture.rotateBitmap(bitmap,degree);
            if(requestCode==770){
                mHead.setImageBitmap(bitmap);
                upload(ClippingPicture.bitmapToBase64(bitmap),0);
            }else if(requestCode==771){
                mIdPhoto.setImageBitmap(bitmap);
                upload(ClippingPicture.bitmapToBase64(bitmap),1);
            }else if(requestCode==772){
                mIdCardOpposite.setImageBitmap(bitmap);
                upload(ClippingPicture.bitmapToBase64(bitmap),2);
            }else if(requestCode==773){
                mBusinessLicense.setImageBitmap(bitmap);
                upload(ClippingPicture.bitmapToBase64(bitmap),3);
            }else if(requestCode==774){
                mTransportLicense.setImageBitmap(bitmap);
                upload(ClippingPicture.bitmapToBase64(bitmap),4);
            }else if(requestCode==775){
                mTaxLicense.setImageBitmap(bitmap);
                upload(ClippingPicture.bitmapToBase64(bitmap),5);
            }
        }
    }
}
