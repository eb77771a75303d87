/*
 * Screen for adding a distribution station, either by typing its details or by uploading up to
 * three photos. initComponent sets the layout, initListener wires the taps, and onClick routes
 * each one. The text path reads four boxes into string fields and posts them. The photo path sends
 * each picked image through onActivityResult to uploadPhoto, which stores the server's reply in
 * one of three photo fields that commitForPhoto later sends. Both submissions take longitude and
 * latitude from preference; the location callback only fills the address box.
 */
package com.beltano.linan.function.home.activity;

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

import butterknife.InjectView;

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
import com.beltano.linan.api.HomeAPI;
import com.beltano.linan.api.MineAPI;
import com.beltano.linan.enums.TransportInfoType;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.utils.Contants;

/**
 * description: 添加配货站页面<br>
 */
public class AddPickStationActivity extends FrameActivity implements
		View.OnClickListener, BDLocationListener {

	@InjectView(R.id.toolbar)
	Toolbar mToolbar;
	/** 物流园区名字 */
	@InjectView(R.id.station_name)
	EditText mStationName;
	/** 物流园区电话 */
	@InjectView(R.id.station_phone)
	EditText mStationPhone;
	/** 主营业务 */
	@InjectView(R.id.station_business)
	EditText mStationBusiness;
	/** 地址 */
	@InjectView(R.id.station_address)
	EditText mStationAddress;
	/** 文字提交 */
	@InjectView(R.id.words_commit_btn)
	Button mWordsCommitBtn;
	/** 切换到图片输入 */
	@InjectView(R.id.photo_input)
	TextView mPhotoInput;
	/** 文字输入布局 */
	@InjectView(R.id.words_input_ll)
	LinearLayout mWordsInputLl;
	/** 物流园区图片1 */
	@InjectView(R.id.photo1)
	ImageView mPhoto1;
	/** 物流园区图片2 */
	@InjectView(R.id.photo2)
	ImageView mPhoto2;
	/** 物流园区图片3 */
	@InjectView(R.id.photo3)
	ImageView mPhoto3;
	/** 图片提交 */
	@InjectView(R.id.photo_commit_btn)
	Button mPhotoCommitBtn;
	/** 图片输入布局 */
	@InjectView(R.id.photo_input_rl)
	RelativeLayout mPhotoInputRl;
	/** 定位 */
	@InjectView(R.id.location_btn)
	Button mLocationBtn;
	private boolean isPhoto;
	/** 物流园区名字 */
	private String stationName;
	/** 物流园区电话 */
	private String stationPhone;
	/** 主营业务 */
	private String stationBusiness;
	/** 地址 */
	private String stationAddress;
	/** 图片1地址 */
	private String photoUrl1;
	/** 图片2地址 */
	private String photoUrl2;
	/** 图片3地址 */
	private String photoUrl3;

	/** 定位 */
	private LocationClient mLocationClient;

	@Override
	protected void receiveDataFromPreActivity() {
	}

	@Override
	protected void initData() {
		// The client uses the application context and gets its listener here, but it does not
		// start until the location button is tapped.
		mLocationClient = new LocationClient(getApplicationContext());
		linanUtil.initLocation(mLocationClient);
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
		// Switches to photo mode by showing the photo layout and hiding the text layout; nothing
		// in this class switches back.
		case R.id.photo_input:
			mPhotoInputRl.setVisibility(View.VISIBLE);
			mWordsInputLl.setVisibility(View.GONE);
			break;
		case R.id.photo1:
			// The request code 802, 803 or 804 comes back through onActivityResult into
			// uploadPhoto, where it selects which photo slot is filled, so these codes must match
			// the checks there.
			ZenlelinUtil.openPhotoWallActivity(
					this,
					SdCardUtil.getCaremaPath(this),
					1,
					PhotoWallType.PICK.getType(),
					true,
					802);
			break;
		case R.id.photo2:
			ZenlelinUtil.openPhotoWallActivity(
					this,
					SdCardUtil.getCaremaPath(this),
					1,
					PhotoWallType.PICK.getType(),
					true,
					803);
			break;
		case R.id.photo3:
			ZenlelinUtil.openPhotoWallActivity(
					this,
					SdCardUtil.getCaremaPath(this),
					1,
					PhotoWallType.PICK.getType(),
					true,
					804);
			break;
		case R.id.photo_commit_btn:
			if (verificationForPhoto()) {
				commitForPhoto();
			}
			break;
		case R.id.location_btn:
			showLoadingDialog();
			mLocationClient.start();
			break;
		}
	}

	/** 文字验证 */
	protected boolean verificationForWords() {
		// Each check also stores its box's text in a field, and the chain stops at the first empty
		// box. For example, with name and phone filled and business empty, this sets stationName
		// and stationPhone, shows a toast and returns false. True is returned only after all four
		// fields have been read.
		if (CheckUtil.isNull(stationName = mStationName.getText().toString()))
			showToast("物流园区名称不能为空");
		else if (CheckUtil.isNull(stationPhone = mStationPhone.getText()
				.toString()))
			showToast("物流园区电话不能为空");
		else if (CheckUtil.isNull(stationBusiness = mStationBusiness.getText()
				.toString()))
			showToast("主营业务不能为空");
		else if (CheckUtil.isNull(stationAddress = mStationAddress.getText()
				.toString()))
			showToast("物流园区地址不能为空");
		else
			return true;
		return false;
	}

	/** 图片验证 */
	protected boolean verificationForPhoto() {
		// Passes when at least one slot holds an uploaded value; with all three empty it returns
		// false without a toast, so the tap shows nothing.
		if (StringUtil.isEmpty(photoUrl1) && StringUtil.isEmpty(photoUrl2)
				&& StringUtil.isEmpty(photoUrl3))
			return false;
		return true;
	}

	/** 文字方式提交 */
	protected void commitForWords() {
		showLoadingDialog();
		// Coordinates come from stored preference values, not from this screen's location result,
		// and the success callback closes the screen.
		HomeAPI.getInstance().addStationOrInformation(stationName,
				stationPhone, stationBusiness, stationAddress,
				preference.getFolat("longitude"),
				preference.getFolat("latitude"),
				TransportInfoType.DistributionStation.getKey(),
				new GsonRequest.GsonListener<JsonResponse>() {

					@Override
					public void onSuccessResponse(JsonResponse jsonResponse) {
						hideLoadingDialog();
						showToast(getString(R.string.add_pickstation_success));
						finish();
					}

					@Override
					public void onFailResponse(JsonResponse jsonResponse) {
						hideLoadingDialog();
						// 请求服务器错误
						showRequestToast(jsonResponse.getStatus(),
								jsonResponse.getMessage());
					}
				});
	}

	/** 图片方式提交 */
	protected void commitForPhoto() {
		showLoadingDialog();
		// Sends the same coordinates and station type as the text path, but with the three photo
		// values instead of the text fields; a slot never filled is sent as null.
		HomeAPI.getInstance().addStationOrInformation(
				preference.getFolat("longitude"),
				preference.getFolat("latitude"),
				TransportInfoType.DistributionStation.getKey(), photoUrl1,
				photoUrl2, photoUrl3, new GsonRequest.GsonListener<JsonResponse>() {

					@Override
					public void onSuccessResponse(JsonResponse jsonResponse) {
						hideLoadingDialog();
						showToast(getString(R.string.add_pickstation_success));
						finish();
					}

					@Override
					public void onFailResponse(JsonResponse jsonResponse) {
						hideLoadingDialog();
						// 请求服务器错误
						showRequestToast(jsonResponse.getStatus(),
								jsonResponse.getMessage());
					}
				});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a non-null intent is acted on; the first entry of the photo_result array is the
		// picked file path, and requestCode is passed on unchanged as the slot selector.
		if (data != null) { // 选择了图片
			String path = data.getStringArrayExtra("photo_result")[0];
			Bitmap bitmap = ClippingPicture.decodeResizeBitmapSd(path, Contants.IMAGE_WIDTH, Contants.IMAGE_HEIGHT);
			uploadPhoto(requestCode, bitmap);
		}
	}

	protected void uploadPhoto(final int photoType, final Bitmap bitmap) {
		showLoadingDialog();
		// The bitmap is sent as a Base64 string, and the data field of the reply is what gets kept
		// as the photo's value.
		String bytes = ClippingPicture.bitmapToBase64(bitmap);
		MineAPI.getInstance().upload(bytes,
				new GsonRequest.GsonListener<JsonResponse>() {

					@Override
					public void onSuccessResponse(JsonResponse jsonResponse) {
						hideLoadingDialog();
						// 802 fills slot one, 803 slot two and 804 slot three; any other code
						// still uploads and shows the success toast but stores nothing. Picking
						// again for a slot overwrites both its value and its image.
						if (photoType == 802) {
							photoUrl1 = jsonResponse.getData();
							mPhoto1.setImageBitmap(bitmap);
						} else if (photoType == 803) {
							photoUrl2 = jsonResponse.getData();
							mPhoto2.setImageBitmap(bitmap);
						} else if (photoType == 804) {
							photoUrl3 = jsonResponse.getData();
							mPhoto3.setImageBitmap(bitmap);
						}
						showToast("上传图片成功");
					}

					@Override
					public void onFailResponse(JsonResponse jsonResponse) {
						hideLoadingDialog();
						// 请求服务器错误
						showRequestToast(jsonResponse.getStatus(),
								jsonResponse.getMessage());
					}
				});
	}

	@Override
	public void onReceiveLocation(BDLocation bdLocation) {
		hideLoadingDialog();
		// The client is stopped only once a non-empty address arrives. An empty one hides the
		// dialog but leaves the client running, so a later callback can still fill the box.
		if (!CheckUtil.isNull(bdLocation.getAddrStr())) {
			mStationAddress.setText(bdLocation.getAddrStr());
			mLocationClient.stop();
		}
	}

	@Override
	protected void onDestroy() {
		// Unregistering and stopping here releases the client even when no address ever arrived.
		mLocationClient.unRegisterLocationListener(this);
		mLocationClient.stop();
		super.onDestroy();
	}
}
