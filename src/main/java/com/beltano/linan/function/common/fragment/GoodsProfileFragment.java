/*
 * Shows a profile form made of an ID-card number, a role and five images, loads any saved profile,
 * and submits edits. getInstance puts the mode in a static acType, which initComponent and
 * initListener read to choose the personal or enterprise layout and to decide whether the form can
 * be edited and clicked. An image click opens a dialog whose camera button starts
 * PhotoWallActivity with a request code. onActivityResult maps that code to a slot of avatar,
 * shows the picture and uploads it, and the upload callback stores the server reply in that slot.
 * checkRequire then sends the slots, the ID number and userRole through updateGoodsProfile.
 */
package com.beltano.linan.function.common.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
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
import com.beltano.linan.bean.GoodsProfile;
import com.beltano.linan.function.base.BaseFragment;
import com.beltano.linan.utils.Contants;
import com.beltano.linan.utils.IdCardValidateUtil;
import com.beltano.linan.utils.UniversalImageLoaderUtil;
import com.beltano.linan.widgets.view.DialogUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public class GoodsProfileFragment extends BaseFragment implements View.OnClickListener {

    @InjectView(R.id.avatar)
    ImageView mAvatar;

    @InjectView(R.id.idCard)
    ImageView mIdCardImage;

    @InjectView(R.id.avatar_label)
    TextView mAvatarLabel;

    @InjectView(R.id.goodsAccount_idCard)
    EditText mIdCard;

    @InjectView(R.id.avatar_cardReverse)
    ImageView mCardReverse;

    @InjectView(R.id.business_avatar)
    ImageView mBusiness;

    @InjectView(R.id.tax_avatar)
    ImageView mTax;

    @InjectView(R.id.role)
    TextView mRole;

    @InjectView(R.id.goodsProfile_StatusCause)
    TextView mCause;

    @InjectView(R.id.goodsProfile_Status)
    TextView mStatus;

    @InjectView(R.id.ok)
    Button mOk;

    @InjectView(R.id.Rlayout_role)
    RelativeLayout mRoleLayout;

    @InjectView(R.id.RLayout_enterprise)
    RelativeLayout mEnterpriseLayout;

    /**
     * Both fields are static, so each getInstance call replaces them for every instance. The
     * acType read by initComponent and initListener is the one from the most recent getInstance
     * call.
     */
    private static GoodsProfileFragment fragment;
    private static int acType;
    /**
     * Holds the server values for the five images by slot: 0 avatar, 1 ID front, 2 tax licence, 3
     * business licence, 4 ID back. Slots are filled from the loaded profile or from uploads, and
     * they are sent in this order on submit.
     */
    private String avatar[] = new String[5];
    private Dialog dialog;
    /**
     * Holds the slot chosen by the last image click (1 to 4) and is read when the camera button is
     * pressed. At its starting value of 0, that button only closes the dialog.
     */
    private int index = 0;
    private GoodsProfile goodsProfile;
    /**
     * examine holds the loaded review state. userRole is 1 or 3 from the loaded profile or the
     * role dialog, is set to 2 on an enterprise submit, and stays 0 if none of these ran.
     */
    private int examine, userRole;

    public static GoodsProfileFragment getInstance(int type) {
        fragment = new GoodsProfileFragment();
        acType = type;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = setContentView(inflater, R.layout.fragment_goods_profile);
        // Binding must happen on this inflated view before any view field is used, and it is
        // undone in onDestroyView.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views through the injector's reset, so they are not kept past the
        // view's lifetime.
        ButterKnife.reset(this);
    }

    @Override
    protected void receiveDataFromPreActivity() {

    }

    @Override
    protected void initComponent() {
        //显示角色选择
        if (acType == Contants.AUDIT_PERSONAGE || acType == Contants.AUDIT_COURSE_PERSONAGE) {
            // Personal modes show the role row and hide the enterprise row; enterprise modes do
            // the reverse. Any other acType leaves both rows and the label as the layout sets
            // them.
            mEnterpriseLayout.setVisibility(View.GONE);
            mRoleLayout.setVisibility(View.VISIBLE);
            mAvatarLabel.setText("头像");
        } else if (acType == Contants.AUDIT_ENTERPRISE || acType == Contants.AUDIT_COURSE_ENTERPRISE) {
            //企业账户
            mRoleLayout.setVisibility(View.GONE);
            mEnterpriseLayout.setVisibility(View.VISIBLE);
            mAvatarLabel.setText("企业LOGO/头像");
        }

        //状态显示，是否可输入，是否可提交
        if (acType == Contants.AUDIT_COURSE_PERSONAGE || acType == Contants.AUDIT_COURSE_ENTERPRISE || preference.getInt("mine_profile_is_state") == 2) {
            Log.v("dev", "审核中。。。。。。");
            setViewNoEditable();
        }
        // Any stored state except 1 loads the saved profile. With 1, the form starts empty and
        // every avatar slot stays null.
        if (preference.getInt("mine_profile_is_state") != 1) {
            getGoodsProfile();
        }
    }

    /**
     * 注册 监听器
     */
    @Override
    protected void initListener() {
        // Only the two editable modes get click handling. In the course modes, no image, role or
        // submit click does anything.
        if (acType == Contants.AUDIT_PERSONAGE || acType == Contants.AUDIT_ENTERPRISE) {
            mRole.setOnClickListener(this);
            mAvatar.setOnClickListener(this);
            mIdCardImage.setOnClickListener(this);
            mCardReverse.setOnClickListener(this);
            mBusiness.setOnClickListener(this);
            mTax.setOnClickListener(this);
            mOk.setOnClickListener(this);
        }
    }

    /**
     * 设置输入框不可输入，按钮不可见
     */
    private void setViewNoEditable() {
        // TYPE_NULL stops the keyboard from editing the ID field. With mOk gone, checkRequire can
        // no longer be reached.
        mIdCard.setInputType(InputType.TYPE_NULL);
        mOk.setVisibility(View.GONE);
    }

    /**
     * 头像加载
     */
    private void initAvatar() {
        // The slot order here must match the request-code mapping in onActivityResult and the
        // argument order in updateGoodsProfile. Each slot is shown through a thumbnail URL built
        // by linanUtil.
        ImageLoader.getInstance().displayImage(linanUtil.getThumbnailUrl(avatar[0]), mAvatar, UniversalImageLoaderUtil.getInstance());
        ImageLoader.getInstance().displayImage(linanUtil.getThumbnailUrl(avatar[1]), mIdCardImage, UniversalImageLoaderUtil.getInstance());
        ImageLoader.getInstance().displayImage(linanUtil.getThumbnailUrl(avatar[2]), mTax, UniversalImageLoaderUtil.getInstance());
        ImageLoader.getInstance().displayImage(linanUtil.getThumbnailUrl(avatar[3]), mBusiness, UniversalImageLoaderUtil.getInstance());
        ImageLoader.getInstance().displayImage(linanUtil.getThumbnailUrl(avatar[4]), mCardReverse, UniversalImageLoaderUtil.getInstance());
    }

    /**
     * 获取货主信息
     */
    private void getGoodsProfile() {
        showLoadingDialog();
        // Fetches the profile by the customerId stored in preference. The loading dialog opened
        // here is closed in both callbacks.
        MineAPI.getInstance().getGoodsProfile(preference.getLong("customerId"), new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                goodsProfile = jsonResponse.getData(GoodsProfile.class);
                examine = goodsProfile.getExamine();
                // Copying the saved image values into avatar lets a resubmit without new picks
                // send the saved images.
                avatar[0] = goodsProfile.getHeadPortrait();
                avatar[1] = goodsProfile.getIdPhoto();
                avatar[2] = goodsProfile.getTaxLicense();
                avatar[3] = goodsProfile.getBusinessLicense();
                avatar[4] = goodsProfile.getIdCardOpposite();
                //加载头像
                initAvatar();
                if (!StringUtil.isEmpty(goodsProfile.getIdNumber())) {
                    mIdCard.setText(goodsProfile.getIdNumber());
                }
                //显示审核状态
                if (goodsProfile.getExamine() == 2 || goodsProfile.getExamine() == 4) {
                    // Only review states 2 and 4 change the status text; any other state leaves
                    // the layout's text.
                    mStatus.setText("审核中");
                }
                //显示审核原因
                mCause.setText(goodsProfile.getReasonFront());
                // Roles 1 and 3 set the label and userRole; any other value leaves userRole as it
                // was.
                if (goodsProfile.getUserRole() == 1) {
                    mRole.setText("个人");
                    userRole = 1;
                } else if (goodsProfile.getUserRole() == 3) {
                    mRole.setText("经纪人(信息户)");
                    userRole = 3;
                }
                hideLoadingDialog();
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                Toast.makeText(getActivity(), jsonResponse.getMessage(), Toast.LENGTH_LONG).show();
                hideLoadingDialog();
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * 按钮点击监听器
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.role:
                getRoleSelectDialog();
                break;
            // The avatar goes straight to the photo picker with code 770. The other four images
            // first show an explanation dialog and record their slot in index.
            case R.id.avatar:
                //调用相册
                openPhotoWallActivity(getActivity(), SdCardUtil.getCaremaPath(getActivity()), 1, PhotoWallType.PICK.getType(), false, 770);
                break;
            case R.id.idCard:
                index = 1;
                dialog = new DialogUtil().setCarryTitleDialog(getActivity(), getString(R.string.mine_auth_idCard_fron), true, getString(R.string.mine_auth_idCard_fron_content), R.drawable.iv_auth_fron_photo, this);
                dialog.show();
                break;
            // Each image dialog gets this fragment as its click listener, and index picks code 771
            // to 774, which onActivityResult maps to slots 1 to 4. For example, a tax licence
            // click sets index 2 and gives code 772. The dialog dismissed is the one stored in the
            // field by that image click.
            case R.id.cameraBtn:
                switch (index) {
                    case 1:
                        openPhotoWallActivity(getActivity(), SdCardUtil.getCaremaPath(getActivity()), 1, PhotoWallType.PICK.getType(), false, 771);
                        break;
                    case 2:
                        openPhotoWallActivity(getActivity(), SdCardUtil.getCaremaPath(getActivity()), 1, PhotoWallType.PICK.getType(), false, 772);
                        break;
                    case 3:
                        openPhotoWallActivity(getActivity(), SdCardUtil.getCaremaPath(getActivity()), 1, PhotoWallType.PICK.getType(), false, 773);
                        break;
                    case 4:
                        openPhotoWallActivity(getActivity(), SdCardUtil.getCaremaPath(getActivity()), 1, PhotoWallType.PICK.getType(), false, 774);
                        break;
                }
                dialog.dismiss();
                break;
            case R.id.avatar_cardReverse:
                index = 4;
                dialog = new DialogUtil().setCarryTitleDialog(getActivity(), getString(R.string.mine_auth_idCard_back), true, getString(R.string.mine_auth_idCard_back_content), R.drawable.iv_auth_back_photo, this);
                dialog.show();
                break;
            case R.id.business_avatar:
                index = 3;
                dialog = new DialogUtil().setCarryTitleDialog(getActivity(), getString(R.string.mine_auth_business), false, getString(R.string.mine_auth_business_content), R.drawable.iv_auth_business_license, this);
                dialog.show();
                break;
            case R.id.tax_avatar:
                index = 2;
                dialog = new DialogUtil().setCarryTitleDialog(getActivity(), getString(R.string.mine_auth_taxLicense), true, getString(R.string.mine_auth_taxLicense_content), R.drawable.iv_auth_taxlicense, this);
                dialog.show();
                break;
            case R.id.ok:
                checkRequire();
                break;
        }
    }

    /**
     * 调用相册
     *
     * @param activity    弹出相册Activity
     * @param cameraPath  拍照地址
     * @param count       最大数量
     * @param type        功能类型
     * @param scale       是否缩放
     * @param requestCode 回调参数
     */
    private void openPhotoWallActivity(Activity activity, String cameraPath, int count, int type, boolean scale, int requestCode) {
        // Passes the camera path, count limit, picker type and clip-scale flag in the bundle. The
        // request code comes back with the result, and onActivityResult uses it to pick the slot.
        Intent intent = new Intent(activity, PhotoWallActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("carema", cameraPath);
        bundle.putInt("max_count", count);
        bundle.putInt("photo_type", type);
        bundle.putBoolean("photo_clip_scale", scale);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 检查输入框输入完整性和准确性
     */
    private void checkRequire() {
        String idCardNumber = mIdCard.getText().toString().trim();
        //判断必填项是否填写
        if (StringUtil.isEmpty(idCardNumber) || StringUtil.isEmpty(avatar[0]) || StringUtil.isEmpty(avatar[1]) || StringUtil.isEmpty(avatar[4])) {
            // Every mode requires a non-blank ID plus slots 0, 1 and 4. Enterprise mode also needs
            // slot 3, and no mode needs the tax licence in slot 2.
            showToast("请录入所有资料");
        } else {
            if (acType == Contants.AUDIT_ENTERPRISE && StringUtil.isEmpty(avatar[3])) {
                showToast("请录入所有资料");
            } else {
                // Submission happens only when IdCardValidateUtil accepts the number; otherwise
                // this method sends nothing.
                if (IdCardValidateUtil.getInstance(getActivity()).Check(idCardNumber)) {
                    // An enterprise submit always sends role 2, overriding any role picked in the
                    // dialog.
                    if (acType == Contants.AUDIT_ENTERPRISE) userRole = 2;
                    updateGoodsProfile(idCardNumber);
                }
            }
        }
    }

    /**
     * 提交货主信息
     */
    private void updateGoodsProfile(String idCardNumber) {
        showLoadingDialog();
        // Sends userRole, then slots 0 to 4 in order, then the ID number.
        MineAPI.getInstance().updateGoodsProfile(userRole, avatar[0], avatar[1], avatar[2], avatar[3], avatar[4], idCardNumber, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                showToast("提交个人资料成功");
                // On success, the host activity is finished, which closes the form.
                getActivity().finish();
                hideLoadingDialog();
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                showToast(String.valueOf(jsonResponse.getMessage()));
                hideLoadingDialog();
            }
        });
    }

    /**
     * 处理返回的图片并上传
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result carrying data is handled, and only the first path in photo_result is used.
        if (data != null) {
            data.getExtras();
            String[] photoResult = data.getStringArrayExtra("photo_result");
            // The picture is read at IMAGE_WIDTH by IMAGE_HEIGHT and turned by its stored rotation
            // before it is shown or encoded, so the preview and the upload match.
            int degree = ClippingPicture.readPictureDegree(photoResult[0]);
            Bitmap bitmap = ClippingPicture.decodeResizeBitmapSd(photoResult[0], Contants.IMAGE_WIDTH, Contants.IMAGE_HEIGHT);
            bitmap = ClippingPicture.rotateBitmap(bitmap, degree);
            // Codes 770 to 774 map to slots 0 to 4 and to the same views used by initAvatar. Any
            // other code is ignored after decoding.
            if (requestCode == 770) {
                mAvatar.setImageBitmap(bitmap);
                upload(ClippingPicture.bitmapToBase64(bitmap), 0);
            } else if (requestCode == 771) {
                mIdCardImage.setImageBitmap(bitmap);
                upload(ClippingPicture.bitmapToBase64(bitmap), 1);
            } else if (requestCode == 772) {
                mTax.setImageBitmap(bitmap);
                upload(ClippingPicture.bitmapToBase64(bitmap), 2);
            } else if (requestCode == 773) {
                mBusiness.setImageBitmap(bitmap);
                upload(ClippingPicture.bitmapToBase64(bitmap), 3);
            } else if (requestCode == 774) {
                mCardReverse.setImageBitmap(bitmap);
                upload(ClippingPicture.bitmapToBase64(bitmap), 4);
            }
        }
    }

    /**
     * base64格式图片在线上传
     *
     * @param data     base64String
     * @param position 图片在avatar中的位置
     */
    private void upload(String data, final int position) {
        showLoadingDialog();
        MineAPI.getInstance().upload(data, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                hideLoadingDialog();
                // The slot changes only on success. After a failure it keeps its earlier value
                // while the view already shows the new picture, so checkRequire judges the old
                // value.
                avatar[position] = jsonResponse.getData();
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                showToast("上传失败");
                hideLoadingDialog();
            }
        });
    }

    /**
     * 弹出选择角色
     */
    private void getRoleSelectDialog() {
        // Uses its own local dialog, separate from the field that holds the image dialogs.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_goods_account_role, null);
        final RadioGroup mGroup = (RadioGroup) view.findViewById(R.id.role_group);
        final Dialog dialog = new Dialog(getActivity());
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setGravity(Gravity.CENTER);
        window.setContentView(view);
        // Preselects the radio button for the current userRole; a role of 0 or 2 leaves none
        // checked.
        if (userRole == 3) {
            mGroup.check(R.id.rolt_collective);
        } else if (userRole == 1) {
            mGroup.check(R.id.rolt_personage);
        }
        mGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // A change updates the label and userRole and closes the dialog at once. Tapping
                // the button that is already checked fires no change, so the dialog stays open.
                if (checkedId == R.id.rolt_collective) {
                    mRole.setText("经纪人（信息户）");
                    userRole = 3;
                } else if (checkedId == R.id.rolt_personage) {
                    mRole.setText("个人");
                    userRole = 1;
                }
                dialog.dismiss();
            }
        });
    }
}
