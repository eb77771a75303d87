/*
 * Shows a driver's profile and lets them edit it: six document photos, an ID number, a vehicle
 * type and a role, which are then submitted. The profile is fetched once through MineAPI and fills
 * both the six path fields and the avatar array, and tapping an image starts PhotoWallActivity
 * with a request code for its slot. onActivityResult decodes the chosen picture, shows it and
 * uploads it as Base64, and upload writes the returned value back into avatar and the fields. The
 * OK button runs checkRequire, which sends everything through updateDriverProfile. The review
 * state saved in preferences decides which controls are visible and which can be tapped.
 */
package com.beltano.linan.function.common.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.beltano.linan.enums.UserType;
import com.beltano.linan.function.base.BaseFragment;
import com.beltano.linan.function.common.activity.DriverImproveProfileActivity;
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
 * 司机的基本资料：头像，身份证，驾驶证，车辆照片等
 *
 */
public class DriverPersonalFragment extends BaseFragment implements
		View.OnClickListener {
	@InjectView(R.id.status)              TextView          mStatusTv;
	@InjectView(R.id.llState)             LinearLayout      mState;
	@InjectView(R.id.tvState)			  TextView			tvState;
	@InjectView(R.id.rl_car_type)         RelativeLayout    mCarType;  //车辆类型布局
	@InjectView(R.id.car_role)            TextView          mRole;     //个人or公司   
	@InjectView(R.id.rl_role)             RelativeLayout    rl_role;
	@InjectView(R.id.idCard)              EditText          mIdCard;  //身份证
	
	@InjectView(R.id.avatar)              ImageView         mAvatarIv;  //头像
	@InjectView(R.id.id_card)             ImageView         mIdCardIv;  //身份证
	@InjectView(R.id.id_cardReverse)      ImageView         mIdCardReverseIv;  //身份证反面
	@InjectView(R.id.avatar3)             ImageView         mAvatar3Iv;  //驾驶证
	@InjectView(R.id.avatar5)             ImageView         mCarPhotoIv;  //车辆照片
	@InjectView(R.id.avatar4)             ImageView         mAvatar4Iv;  //车头照
	
	@InjectView(R.id.car_type)            TextView          mCarTypeTv;  //车辆类型
	@InjectView(R.id.ok)                  Button            mOkBtn;
	
	/**
	 * Holds the one instance that getInstance hands out, so every caller gets the same fragment
	 * object.
	 */
	private static DriverPersonalFragment fragment;
	
	/**
	 * Holds the photo-tip dialog that is currently shown; the cameraBtn branch of onClick
	 * dismisses it after it starts the picker.
	 */
	private Dialog                        dialog;
	private DriverProfile                 driverProfile; //司机资料
	
	private String                        headPortrait;   //头像
	private String                        idPhoto;        //身份证
	private String                        drivingLicense; //驾驶证
	private String                        vehicleLicense; // 车头照
	private String                        idCardOpposite; // 身份证反面
	private String                        vehiclePhoto; // 车辆照片
	
	/**
	 * Holds 1, 2 or 4 when it comes from the server, and 1 or 4 when set by the role dialog; it is
	 * sent unchanged by updateDriverProfile.
	 */
	private int                           userRole;         //个人/公司
	/**
	 * Holds -1 until a driver picks a type, which checkRequire rejects; otherwise it is a position
	 * in R.array.car_type_list.
	 */
	private int                           vehicleType;      //车辆类型
	private int                           userType;         //用户类型
	
	/**
	 * Has six slots, 0 to 5: head portrait, ID front, driving licence, vehicle front, ID back and
	 * vehicle photo. These match the six String fields above and request codes 770 to 775.
	 */
	private String[]                      avatar;           //存储用户上传的图片
	/**
	 * Records which photo slot's tip dialog was opened last, so that the camera button knows which
	 * request code to use.
	 */
	private int                           index=0;
	private int 						  examine;
	
	public static DriverPersonalFragment getInstance() {
		if (fragment == null) {
			fragment = new DriverPersonalFragment();
		}
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return setContentView(inflater, R.layout.activity_driver_personal);
	}
	
	@Override
	protected void receiveDataFromPreActivity() {
		
	}
	
	@Override
	protected void initComponent() {
		// Fetches the profile only while the host activity's isPersonalFragment flag is true, then
		// clears that flag. The fetch therefore runs once each time the activity sets the flag.
		if (((DriverImproveProfileActivity) getActivity()).isPersonalFragment) {
			getDriverProfile();      //获取司机的基本信息
			((DriverImproveProfileActivity) getActivity()).isPersonalFragment = false;
		}
	}
	
	@Override
	protected void initListener() {
		// For state 1 only mState is hidden, and the OK button's visibility is left as the layout
		// defines it. Any other state except 2 and 4 shows the button, and states 2 and 4 hide it.
		if (preference.getInt("mine_profile_is_state") == 1) { //审核状态：1 - 通过
			mState.setVisibility(View.GONE);
		} else if (preference.getInt("mine_profile_is_state") != 4 && preference.getInt("mine_profile_is_state") != 2) {
			mOkBtn.setVisibility(View.VISIBLE);
		} else {
			mOkBtn.setVisibility(View.GONE);
		}
		// In state 4 no picker or selector is wired up, so the images, vehicle type and role
		// cannot be changed. State 2 hides OK but still allows edits.
		if (preference.getInt("mine_profile_is_state") != 4) {
			mAvatarIv.setOnClickListener(this);
			mIdCardIv.setOnClickListener(this);
			mIdCardReverseIv.setOnClickListener(this);
			mCarPhotoIv.setOnClickListener(this);
			mAvatar4Iv.setOnClickListener(this);
			mAvatar3Iv.setOnClickListener(this);
			mCarType.setOnClickListener(this);
			rl_role.setOnClickListener(this);
		}
		// The OK listener is always set, even in the states above that hide the button.
		mOkBtn.setOnClickListener(this);
	}
	
	@Override
	protected void initData() {
		userType = preference.getInt("user_type");
		if (userType == UserType.Driver.getKey()) { // 司机类型
			// -1 marks "not yet chosen" only for drivers; other user types start at 0 and so pass
			// the vehicle-type check in checkRequire.
			vehicleType = -1;
		} else { // 其他用户类型
			vehicleType = 0;
		}
		// The array must exist before the profile response or an upload result arrives, because
		// both write into it.
		avatar = new String[6]; //用来存储用户的图片信息
	}
	
	// 校验必要资料
	private void checkRequire() {
		String idCardNumber = mIdCard.getText().toString().trim();
		String role = mRole.getText().toString().trim();
		// Copies the fields into avatar so that the submitted array matches the latest fetched or
		// uploaded values.
		avatar[0] = headPortrait;
		avatar[1] = idPhoto;
		avatar[2] = drivingLicense;
		avatar[3] = vehicleLicense;
		avatar[4] = idCardOpposite;
		avatar[5] = vehiclePhoto;
		
		// Required: an ID number and a head portrait, plus slots 1, 3 and 4, plus a role. Slots 2
		// and 5 may stay empty.
		if (StringUtil.isEmpty(idCardNumber) || StringUtil.isEmpty(avatar[0]) || StringUtil.isEmpty(avatar[1])
				|| StringUtil.isEmpty(avatar[3]) || StringUtil.isEmpty(avatar[4])||StringUtil.isEmpty(role)) {
			showToast("请录入所有必填资料");
		} else if (userType == UserType.Driver.getKey() && vehicleType == -1) {
			showToast("请选择车辆类型");
		} else if (IdCardValidateUtil.getInstance(getActivity()).Check(idCardNumber)) {
			updateDriverProfile(idCardNumber);
		}
	}
	
	// 获取司机基本信息
	private void getDriverProfile() {
		((DriverImproveProfileActivity) getActivity()).showLoadingDialog();
		// Shows the activity's loading dialog, and both callbacks hide it through the activity
		// again.
		MineAPI.getInstance().getDriverProfile(preference.getLong("customerId"),
				new GsonRequest.GsonListener<JsonResponse>() {
					@Override
					public void onSuccessResponse( final JsonResponse jsonResponse) {
						driverProfile = jsonResponse.getData(DriverProfile.class);
						// Each chained assignment stores the server value in the named field and
						// in its avatar slot at once, keeping the two in step.
						headPortrait = avatar[0] = driverProfile.getHeadPortrait();
						idPhoto = avatar[1] = driverProfile.getIdPhoto();
						drivingLicense = avatar[2] = driverProfile.getDrivingLicense();
						vehicleLicense = avatar[3] = driverProfile.getVehicleLicense();
						idCardOpposite = avatar[4] = driverProfile.getIdCardOpposite();
						vehiclePhoto = avatar[5] = driverProfile.getVehiclePhoto();
						vehicleType = driverProfile.getVehicleType();
						// Runs only after all six slots are filled, because initAvatar reads them
						// all.
						initAvatar();
						// 车辆类型
						mCarTypeTv.setText(linanUtil.getVehicleType(driverProfile.getVehicleType()));
						// 身份证
						if (!StringUtil.isEmpty(driverProfile.getIdNumber())) {
							mIdCard.setText(driverProfile.getIdNumber());
						}
						// Examine 3 shows "not approved" and 2 or 4 show "under review". Any other
						// value leaves tvState as it was.
						if (driverProfile.getExamine()==3) {
							tvState.setText("审核不通过");
						}else if (driverProfile.getExamine()==4|| driverProfile.getExamine()==2) {
							tvState.setText("审核中");
						}
						userRole=driverProfile.getUserRole(); 
						// Only role codes 1, 2 and 4 have a label; any other code keeps userRole
						// but leaves mRole's text unchanged.
						if (driverProfile.getUserRole()==1) {
							mRole.setText("个人");
						}else if (driverProfile.getUserRole()==2) {
							mRole.setText("企业");
						}else if (driverProfile.getUserRole()==4) {
							mRole.setText("车队");
						}
						((DriverImproveProfileActivity) getActivity()).hideLoadingDialog();
					}
					
					@Override
					public void onFailResponse(JsonResponse jsonResponse) {
						Toast.makeText(getActivity(), String.valueOf(jsonResponse.getMessage()), Toast.LENGTH_SHORT).show();
						((DriverImproveProfileActivity) getActivity()).hideLoadingDialog();
					}
				});
	}
	
	private void initAvatar() {
		// Each slot is turned into a thumbnail URL and loaded into its own ImageView. Slot 2 goes
		// to mAvatar3Iv and slot 3 to mAvatar4Iv, the same crossing used by the request codes.
		ImageLoader.getInstance().displayImage(linanUtil.getThumbnailUrl(avatar[0]), mAvatarIv, UniversalImageLoaderUtil.getInstance());
		ImageLoader.getInstance().displayImage(linanUtil.getThumbnailUrl(avatar[1]), mIdCardIv, UniversalImageLoaderUtil.getInstance());
		ImageLoader.getInstance().displayImage(linanUtil.getThumbnailUrl(avatar[2]), mAvatar3Iv, UniversalImageLoaderUtil.getInstance());
		ImageLoader.getInstance().displayImage(linanUtil.getThumbnailUrl(avatar[3]), mAvatar4Iv, UniversalImageLoaderUtil.getInstance());
		ImageLoader.getInstance().displayImage(linanUtil.getThumbnailUrl(avatar[4]), mIdCardReverseIv, UniversalImageLoaderUtil.getInstance());
		ImageLoader.getInstance().displayImage(linanUtil.getThumbnailUrl(avatar[5]), mCarPhotoIv, UniversalImageLoaderUtil.getInstance());
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rl_car_type:
			showCarTypeDialog();
			break;
		case R.id.rl_role://选择个人或者车队
			getRoleSelectDialog();
			break;
		case R.id.avatar:
			// The head portrait opens the picker directly with code 770, without a tip dialog or
			// any change to index.
			openPhotoWallActivity(SdCardUtil.getCaremaPath(getActivity()), 1, PhotoWallType.PICK.getType(), false, 770);
			break;
		case R.id.id_card: //正面
			// Each image tap stores its slot in index and opens a tip dialog that has this
			// fragment as its click listener. The dialog's camera button then comes back here as
			// R.id.cameraBtn.
			index = 1;
			dialog=new DialogUtil().setCarryTitleDialog(getActivity(), getString(R.string.mine_auth_idCard_fron),true,getString(R.string.mine_auth_idCard_fron_content),R.drawable.iv_auth_fron_photo,this);
			dialog.show();
			break;
		case R.id.id_cardReverse://反面
			index = 4;
			dialog=new DialogUtil().setCarryTitleDialog(getActivity(), getString(R.string.mine_auth_idCard_back),true,getString(R.string.mine_auth_idCard_back_content),R.drawable.iv_auth_back_photo,this);
			dialog.show();
			break;
		case R.id.avatar4: //车头照
			index = 3;
			dialog=new DialogUtil().setCarryTitleDialog(getActivity(), getString(R.string.mine_auth_driving),false,getString(R.string.mine_auth_driving_content),R.drawable.iv_auth_driving_license,this);
			dialog.show();
			break;
		case R.id.avatar3: //驾驶证
			index = 2;
			dialog=new DialogUtil().setCarryTitleDialog(getActivity(), getString(R.string.mine_auth_drive),false,getString(R.string.mine_auth_drive_content),R.drawable.iv_auth_drive_license,this);
			dialog.show();
			break;
		case R.id.avatar5: //车辆照片
			index = 5;
			dialog=new DialogUtil().setCarryTitleDialog(getActivity(), getString(R.string.mine_auth_cars),true,getString(R.string.mine_auth_cars_content),R.drawable.iv_auth_car,this);
			dialog.show();
			break;
		case R.id.ok:
			checkRequire();
			break;
		case R.id.cameraBtn:
			// Request code is 770 plus index; for example index 4, the ID back, gives 774, and
			// onActivityResult routes that to slot 4.
			switch (index) {
			case 1:
				openPhotoWallActivity(SdCardUtil.getCaremaPath(getActivity()), 1, PhotoWallType.PICK.getType(), false, 771);
				break;
			case 2:
				openPhotoWallActivity(SdCardUtil.getCaremaPath(getActivity()), 1, PhotoWallType.PICK.getType(), false, 772);
				break;
			case 3:
				openPhotoWallActivity(SdCardUtil.getCaremaPath(getActivity()), 1, PhotoWallType.PICK.getType(), false, 773);
				break;
			case 4:
				openPhotoWallActivity(SdCardUtil.getCaremaPath(getActivity()), 1, PhotoWallType.PICK.getType(), false, 774);
				break;
			case 5:
				openPhotoWallActivity(SdCardUtil.getCaremaPath(getActivity()), 1, PhotoWallType.PICK.getType(), false, 775);
				break;
			default:
				break;
			}
			// Dismisses the tip dialog even when index matches no case and no picker is started.
			dialog.dismiss();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 开启photo wall activity
	 *
	 * @param cameraPath  拍照保存路径
	 * @param count       最大选择图片的个数
	 * @param type        照片选择类型
	 * @param scale       是否按比例裁剪
	 * @param requestCode 请求码
	 */
	public void openPhotoWallActivity(String cameraPath, int count, int type, boolean scale, int requestCode) {
		// The extras keys "carema", "max_count", "photo_type" and "photo_clip_scale" are the names
		// PhotoWallActivity reads, so they must stay spelled exactly like this.
		Intent intent = new Intent(getActivity(), PhotoWallActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("carema", cameraPath);
		bundle.putInt("max_count", count);
		bundle.putInt("photo_type", type);
		bundle.putBoolean("photo_clip_scale", scale);
		intent.putExtras(bundle);
		startActivityForResult(intent, requestCode);
	}
	
	// 上传图片
	private void upload(String base64, final int position) {
		showLoadingDialog();
		MineAPI.getInstance().upload(base64,
				new GsonRequest.GsonListener<JsonResponse>() {
					@Override
					public void onSuccessResponse(final JsonResponse jsonResponse) {
						hideLoadingDialog();
						// The server's returned value replaces only the given slot. All six fields
						// are then reloaded from the array so that checkRequire's copy back into
						// avatar keeps the upload. On failure the slot keeps its earlier value.
						avatar[position] = jsonResponse.getData();
						headPortrait = avatar[0];
						idPhoto = avatar[1];
						drivingLicense = avatar[2];
						vehicleLicense = avatar[3];
						idCardOpposite = avatar[4];
						vehiclePhoto = avatar[5];   
					}
					
					@Override
					public void onFailResponse(final JsonResponse jsonResponse) {
						showToast(String.valueOf(jsonResponse.getMessage()));
						hideLoadingDialog();
					}
				});
	}
	
	// 修改or完善用户信息
	private void updateDriverProfile(String idCardNumber) {
		showLoadingDialog();
		// Arguments go in slot order 0 to 5, then the ID number, vehicleType and userRole.
		MineAPI.getInstance().updateDriverProfile(avatar[0], avatar[1],
				avatar[2], avatar[3], avatar[4], avatar[5], idCardNumber, vehicleType,userRole,
				new GsonRequest.GsonListener<JsonResponse>() {
					@Override
					public void onSuccessResponse(final JsonResponse jsonResponse) {
						hideLoadingDialog();
						showToast("资料提交成功");
						// On success the host activity is closed.
						getActivity().finish();
					}
					
					@Override
					public void onFailResponse(final JsonResponse jsonResponse) {
						showToast(String.valueOf(jsonResponse.getMessage()));
						hideLoadingDialog();
					}
				});
	}
	
	// 车辆类型
	private void showCarTypeDialog() {
		List<String> mTypeList = new ArrayList<>();
		List<String> temp = Arrays.asList(getResources().getStringArray(
				R.array.car_type_list));
		// Starts at 1, so entry 0 of the array is never offered. Only the text before the first
		// ";" is shown.
		for (int i = 1; i <= temp.size() - 1; i++) {
			mTypeList.add(temp.get(i).split(";")[0]);
		}
		linanUtil.showListDialog(getActivity(), mTypeList, "请选择车辆类型",
				new DialogWithList.OnSelectedListener() {
					@Override
					public void setOnSelectedListener(int position, String content) {
						mCarTypeTv.setText(content);
						// Adding 1 turns the list position back into the array index; for example
						// picking the first entry shown, which is array index 1, gives vehicleType
						// 1.
						vehicleType = position + 1;
					}
				});
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode is not checked, so any non-null result is processed, and a null result does
		// nothing.
		if (data != null) {
			data.getExtras();
			String[] photoPath = data.getStringArrayExtra("photo_result");
			// Only the first returned path is used. The picture's stored rotation is read from it
			// and applied after the picture is decoded at the IMAGE_WIDTH and IMAGE_HEIGHT limits.
			int digree = ClippingPicture.readPictureDegree(photoPath[0]);
			Bitmap bitmap = ClippingPicture.decodeResizeBitmapSd(photoPath[0], Contants.IMAGE_WIDTH, Contants.IMAGE_HEIGHT);
			bitmap = ClippingPicture.rotateBitmap(bitmap, digree);
			// Request codes 770 to 775 map to slots 0 to 5. Any other code decodes the bitmap but
			// neither shows nor uploads it.
			if (requestCode == 770) { // 头像
				mAvatarIv.setImageBitmap(bitmap);
				upload(ClippingPicture.bitmapToBase64(bitmap), 0);
			} else if (requestCode == 771) { // 身份证
				mIdCardIv.setImageBitmap(bitmap);
				upload(ClippingPicture.bitmapToBase64(bitmap), 1);
			} else if (requestCode == 772) { // 驾驶证
				mAvatar3Iv.setImageBitmap(bitmap);
				upload(ClippingPicture.bitmapToBase64(bitmap), 2);
			} else if (requestCode == 773) { // 车头照
				mAvatar4Iv.setImageBitmap(bitmap);
				upload(ClippingPicture.bitmapToBase64(bitmap), 3);
			} else if (requestCode == 774) { //身份证反面
				mIdCardReverseIv.setImageBitmap(bitmap);
				upload(ClippingPicture.bitmapToBase64(bitmap), 4);
			} else if (requestCode == 775) { // 车辆照片
				mCarPhotoIv.setImageBitmap(bitmap);
				upload(ClippingPicture.bitmapToBase64(bitmap), 5);
			}
		}
	}
	
	private void getRoleSelectDialog() {
		// The dialog is shown before its content view is set, and the radio group comes from the
		// view inflated here.
		View view=LayoutInflater.from(getActivity()).inflate(R.layout.improve_user_role_dialog, null);
		RadioGroup mGroup=(RadioGroup) view.findViewById(R.id.imprive_radio);
		final Dialog dialog=new Dialog(getActivity());
		dialog.show();
		Window window=dialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(0x000));
		window.setGravity(Gravity.CENTER);
		window.setContentView(view);
		// Only roles 1 and 4 are preselected, so with role 2 no radio button starts checked.
		if (userRole==1) {
			mGroup.check(R.id.radio_personalImg);
		}else if(userRole==4){
			mGroup.check(R.id.radio_companyImg);
			}
		mGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int i) {
				// Picking a button sets both userRole and the label, and closes the dialog. The
				// company radio button maps to 4 and the fleet label.
				if (i==R.id.radio_personalImg) {
					userRole=1;
					mRole.setText("个人");
				}else if(i==R.id.radio_companyImg){
					mRole.setText("车队");
					userRole=4;
				}
				dialog.dismiss();
			}
		});
		}

}
