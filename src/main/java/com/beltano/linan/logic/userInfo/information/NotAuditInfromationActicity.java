/*
 * Lets a user whose profile is not yet approved review and resubmit it. On creation it requests
 * the stored profile, then fills the labels, the car type, the four photo slots and the audit
 * state. Tapping a photo saves that slot's number ("0" to "3") under the shared-preference key
 * as_icon and starts the Canera camera helper. onActivityResult compresses the returned image to
 * JPEG, Base64-encodes it, shows it and uploads it, and the upload callback saves the returned url
 * and thumbnail into the fields of the slot read back from as_icon. Submit checks the fields
 * required for the user type and posts them; labels, visible rows and server keys depend on
 * userInfo.getWjType(), where 1 means car owner and any other value is treated as cargo owner.
 */
package com.beltano.linan.logic.userInfo.information;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.logic.userInfo.UserManage;
import com.beltano.linan.network.HttpRequest;
import com.beltano.linan.publics.Canera;
import com.beltano.linan.publics.Constant;
import com.beltano.linan.util.SharedPreference;
import com.beltano.linan.widget.CreatePhotoDialog;
import com.beltano.linan.widget.MuSingleSelectedDialog;
import com.beltano.linan.widget.RoundImageView;
import com.lidroid.xutils.http.ResponseInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;

import la.framework.network.JsonResolver;
import la.framework.network.LARequestCallBack;
import la.framework.tools.StringUtils;

import org.json.JSONObject;

@SuppressLint("UseValueOf")
public class NotAuditInfromationActicity extends BaseActivity implements View.OnClickListener{
	
	private TextView tv_AccountNumber = null;
	private TextView tv_userType = null;
	
	private RoundImageView iv_head_photo = null;
	private RoundImageView iv_idCard_photo = null;
	private RoundImageView iv_driving_license_photo = null;
	private RoundImageView iv_driver_license_photo = null;
	
	private RelativeLayout rl_driving_license = null;
	private TextView tv_driving_license = null;
	private TextView tv_driver_license = null;
	
	private Button carType_But = null;
	private Button TransportGoods_Submit_But = null;
	
	private Button PersonalCenter_Hotline_But = null;
	
	private TextView tv_hint = null;
	
	/**
	 * Base64 text of the most recently compressed image, written in onActivityResult and sent by
	 * getPhoto as the base64Code upload parameter.
	 */
	private String imgToBase64 = null;
	
	/**
	 * Full-size photo URLs for the four slots, first filled from the profile query and replaced by
	 * getLoad after a successful upload; submit refuses to post while a required one is empty.
	 */
	private String head_photo = "";
	private String idCard_photo = "";
	private String driving_license_photo = "";
	private String driver_license_photo = "";
	
	/**
	 * Thumbnail URLs come only from upload responses, so a photo the user did not retake stays
	 * empty here and is posted as its bare URL.
	 */
	private String head_photo_thumbnail = "";
	private String idCard_photo_thumbnail = "";
	private String driving_license_photo_thumbnail = "";
	private String driver_license_photo_thumbnail = "";
	
	/**
	 * Car type id loaded from the server, sent at submit when no type was picked in the dialog.
	 */
	private String carSourceType_id=null;
	/**
	 * Audit status from the profile query, with 0 used when the key is missing.
	 */
	private int auditStatus = 0;
	
	/**
	 * Code of the car type chosen in the dialog; it stays null until a choice is made, which makes
	 * submit fall back to carSourceType_id.
	 */
	private String carTypeCode = null;
	
	private TextView tv_state = null;
	
	private boolean isState = true;
	
	/**
	 * Scratch values for one image conversion, reset in the finally blocks of onActivityResult
	 * after each attempt.
	 */
	private Bitmap myBitmap = null;
	
	private byte[] mContent = null;
	
	private ByteArrayOutputStream baos=null;
	
	private SharedPreferences.Editor editor;
	
	private CreatePhotoDialog createPhotoDialog;
	
	/**
	 * 编辑资料
	 */
	private LARequestCallBack<String> updateCallBack = new LARequestCallBack<String>() {
		@Override
		public void onStart() {
			laPro.setTitle("正在提交数据......");
			laPro.show();
			super.onStart();
		}

		@Override
		public void onFailure(String message) {
			laPro.dismiss();
			show(message);
		}

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo, String result,JSONObject json) {
		    
			JsonResolver jsonResolver=new JsonResolver();
			jsonResolver.autoParse(result);
			// A missing status defaults to 0, which lands in the failure branch.
			int status=JsonResolver.getValue(jsonResolver.getUnpackMap().get("status"), new Integer(0));
			if (status==1) {
				laPro.dismiss();
				show("提交成功");
				finish();
			} else {
				laPro.dismiss();
				show(JsonResolver.getValue(jsonResolver.getUnpackMap().get("description"), new String()));
				return;
			}
		}
	};

	/**
	 * 获取用户信息
	 */
	private LARequestCallBack<String> requestCallBack = new LARequestCallBack<String>() {
		@Override
		public void onStart() {
			laPro.setTitle("正在查询数据......");
			laPro.show();
			super.onStart();
		}

		@Override
		public void onFailure(String message) {
			laPro.dismiss();
			show(message);
		}

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo, String result, JSONObject json) {
			System.out.println("------------->"+result);
					
			laPro.dismiss();
			JsonResolver jsonResolver=new JsonResolver();
			jsonResolver.autoParse(result);
			
			if (Integer.parseInt(jsonResolver.getUnpackMap().get("status").toString()) == 1) {
							
				carSourceType_id = JsonResolver.getValue(jsonResolver.getUnpackMap().get("carSourceType_id"), new String());
				carType_But.setText(JsonResolver.getValue(jsonResolver.getUnpackMap().get("carTypeName"), new String()));
				
				head_photo = JsonResolver.getValue(jsonResolver.getUnpackMap().get("head"),new String());
				Constant.loadImg(head_photo, iv_head_photo, NotAuditInfromationActicity.this, 1);
				
				idCard_photo = JsonResolver.getValue(jsonResolver.getUnpackMap().get("idPhoto"),new String());
				Constant.loadImg(idCard_photo, iv_idCard_photo, NotAuditInfromationActicity.this, 1);
				
				// 车主取驾驶证/行驶证照片，货主取营业执照/税务登记照片
				String tax_registration_photo = JsonResolver.getValue(jsonResolver.getUnpackMap().get("businessLicensePhoto"),new String());
				String travel_certificate_photo = JsonResolver.getValue(jsonResolver.getUnpackMap().get("drivingLicencePhoto"),new String());
				// Car owners see drivingLicencePhoto in this slot and cargo owners see
				// businessLicensePhoto; updateInformation writes the slot back under the same
				// keys, so both mappings must change together.
				driver_license_photo = (userInfo.getWjType()==1?travel_certificate_photo:tax_registration_photo);
				Constant.loadImg(driver_license_photo, iv_driver_license_photo, NotAuditInfromationActicity.this, 1);
				
				String transport_license_phone = JsonResolver.getValue(jsonResolver.getUnpackMap().get("taxRegistrationPhoto"),new String());
				String vehiclelicense_photo = JsonResolver.getValue(jsonResolver.getUnpackMap().get("vehicleLicensePhoto"),new String());
				// Same split for the second licence slot: vehicleLicensePhoto for car owners,
				// taxRegistrationPhoto otherwise, matching the keys used at submit.
				driving_license_photo = (userInfo.getWjType()==1?vehiclelicense_photo:transport_license_phone);
				Constant.loadImg(driving_license_photo, iv_driving_license_photo, NotAuditInfromationActicity.this, 1);
				
				auditStatus = JsonResolver.getValue(jsonResolver.getUnpackMap().get("auditStatus"),new Integer(0));
				// Status 0 or an empty auditStatus value shows the unaudited label; status 2 also
				// swaps the hint for the rejection text; any other value leaves both labels as
				// they were.
				if ((auditStatus == 0 || StringUtils.isEmpty(JsonResolver.getValue(jsonResolver.getUnpackMap().get("auditStatus"),new String()))))
				   tv_state.setText("未审核");					
				else if (auditStatus == 2) {
					tv_hint.setText(getString(R.string.infortion_hint3));
					tv_state.setText("审核未通过");
				}
				
			} else {
				show(jsonResolver.getUnpackMap().get("description").toString());
			}
		}
	};
	
	/**
	 * 上传图片
	 */
	private LARequestCallBack<String> loadImgCallBack = new LARequestCallBack<String>() {

		@Override
		public void onStart() {
			laPro.setTitle("正在上传照片......");
			laPro.setCancelable(false);
			laPro.show();
			super.onStart();
		}

		@Override
		public void onFailure(String message) {
			laPro.setCancelable(true);
			laPro.dismiss();
			Toast.makeText(NotAuditInfromationActicity.this, "上传照片失败", Toast.LENGTH_SHORT).show();
			getLoadFailure();
		}

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo, String result,
				JSONObject json) {
			laPro.setCancelable(true);
			laPro.dismiss();
			JsonResolver jsonResolver=new JsonResolver();
			jsonResolver.autoParse(result);
			if (Integer.parseInt(jsonResolver.getUnpackMap().get("status").toString()) == 1) {
				// A status of 1 with an empty url is still treated as a failure, so the slot is
				// reset to its placeholder image.
				if (!StringUtils.isEmpty(JsonResolver.getValue(jsonResolver.getUnpackMap().get("url"), new String()))) {
					getLoad(jsonResolver);
					
					Toast.makeText(NotAuditInfromationActicity.this, "上传成功，请完善资料后提交保存数据", Toast.LENGTH_SHORT).show();
				} else {
					getLoadFailure();
					Toast.makeText(NotAuditInfromationActicity.this, "上传失败", Toast.LENGTH_SHORT).show();
				}
				
			} else {
				getLoadFailure();
				Toast.makeText(NotAuditInfromationActicity.this, jsonResolver.getUnpackMap().get("description").toString(), Toast.LENGTH_SHORT).show();
			}
		}
		
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("我的资料");
		setContentView(R.layout.activity_not_audit_information);
		// initUI binds the views and then starts the profile request, so the request callback
		// finds every view already set.
		initUI();
	}

	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			this.finish();
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * 初始化界面
	 */
	private void initUI() {
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		
		tv_userType = (TextView) findViewById(R.id.tv_userType);
		tv_userType.setText(userInfo.getWjType() == 1 ? "车主" : "货主");
		
		tv_state = (TextView) findViewById(R.id.tv_state);
		
		tv_hint = (TextView) findViewById(R.id.tv_hint);
		tv_hint.setText(userInfo.getWjType() == 1 ? getResources().getString(R.string.infortion_hint) : getResources().getString(R.string.infortion_hint2));
		
		tv_driving_license = (TextView) findViewById(R.id.tv_driving_license);
		tv_driving_license.setText(userInfo.getWjType() == 1 ? "行驶证照片" : "税务登记照片");
		
		tv_driver_license= (TextView) findViewById(R.id.tv_driver_license);
		tv_driver_license.setText(userInfo.getWjType() == 1 ? "驾驶证照片" : "营业执照照片");
		
		tv_AccountNumber = (TextView) findViewById(R.id.tv_AccountNumber);
		tv_AccountNumber.setText(userInfo.getMoblieAccount());
		
		rl_driving_license = (RelativeLayout) findViewById(R.id.rl_driving_license);
		// The row holding the vehicle or tax-registration photo is shown only to car owners.
		rl_driving_license.setVisibility((userInfo.getWjType() == 1 ? View.VISIBLE : View.GONE));
		
		carType_But = (Button) findViewById(R.id.carType_But);
		carType_But.setOnClickListener(this);
		
		TransportGoods_Submit_But = (Button) findViewById(R.id.TransportGoods_Submit_But);
		TransportGoods_Submit_But.setOnClickListener(this);
		
		iv_head_photo = (RoundImageView) findViewById(R.id.iv_head_photo);
		iv_head_photo.setOnClickListener(this);
		
		iv_idCard_photo = (RoundImageView) findViewById(R.id.iv_idCard_photo);
		iv_idCard_photo.setOnClickListener(this);
		
		iv_driving_license_photo = (RoundImageView) findViewById(R.id.iv_driving_license_photo);
		iv_driving_license_photo.setOnClickListener(this);
		
		iv_driver_license_photo = (RoundImageView) findViewById(R.id.iv_driver_license_photo);
		iv_driver_license_photo.setOnClickListener(this);
		
		PersonalCenter_Hotline_But= (Button) findViewById(R.id.PersonalCenter_Hotline_But);
		PersonalCenter_Hotline_But.setOnClickListener(this);
		
		createPhotoDialog=new CreatePhotoDialog(this);
		editor = getSharedPreferences(UserManage.USER_INFO, Context.MODE_PRIVATE).edit();
		//编辑资料时，获取用户信息
		getUserInfoInterface();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_head_photo:
			// The slot number is saved before the camera starts because the result arrives later
			// in onActivityResult; getPhoto, getLoad and getLoadFailure all read it back. For
			// example, tapping the ID card stores "1", so the uploaded URL lands in idCard_photo.
			SharedPreference.writeSPstr(this, "as_icon", "0");
			Canera.getCamera(this);
			break;
		case R.id.iv_idCard_photo:
			SharedPreference.writeSPstr(this, "as_icon", "1");
			Canera.getCamera(this);
			break;
		case R.id.iv_driving_license_photo:
			SharedPreference.writeSPstr(this, "as_icon", "2");
			Canera.getCamera(this);
			break;
		case R.id.iv_driver_license_photo:
			SharedPreference.writeSPstr(this, "as_icon", "3");
			Canera.getCamera(this);
			break;
		case R.id.carType_But:
			MuSingleSelectedDialog.show(this, "请选择车辆类型", R.array.publish_CarType_Str, null, new MuSingleSelectedDialog.MuSingleSelectedDialogCallback() {		
				@Override
				public void listItemClick(String selectedData, int position) {
					carType_But.setText(selectedData);
					
					// Looks up the code for the chosen label in Constant.carTypeCodeMap and keeps
					// it for submit.
					carTypeCode = String.valueOf(Constant.carTypeCodeMap().get(selectedData));
				}
				
				@Override
				public void cancel(View view) {
					
				}
			});
			break;
		case R.id.TransportGoods_Submit_But:
			String carType = carType_But.getText().toString().trim();
			
			// Car owners need a car type and all four photos before anything is posted.
			if(userInfo.getWjType()==1){ //车主
				
				if (StringUtils.isEmpty(carType)) {
					show("请选择车辆类型");
				} else if (StringUtils.isEmpty(head_photo) || StringUtils.isEmpty(idCard_photo) || StringUtils.isEmpty(driving_license_photo) || StringUtils.isEmpty(driver_license_photo)){
					show("请上传照片");
				} else {
					updateInformation();
				}
				
			}else{ //货主
				
				// Cargo owners need only the head and ID-card photos; the two licence slots may be
				// posted empty.
				if ( StringUtils.isEmpty(head_photo) || StringUtils.isEmpty(idCard_photo)){
					show("请上传照片");
				} else {
					updateInformation();
				}
				
			}
			
			break;
		
		case R.id.PersonalCenter_Hotline_But: //客服电话
			// ACTION_CALL dials the hotline number from resources directly rather than opening the
			// dialer, which requires the CALL_PHONE permission.
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+getResources().getString(R.string.CustomerService_Tel1)));// 拨打电话客服
			startActivity(intent);
			break;
		}
	}
	
	/**
	 * 获取用户信息接口
	 */
	private void getUserInfoInterface() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		// The profile is looked up by the logged-in user's name.
		map.put("userName", String.valueOf(userInfo.getUserName()));
		httpRequest.httpPost(HttpRequest.getUserMessage,map, requestCallBack);
	}
	
	/**
	 * 编辑资料接口
	 */
	private void updateInformation() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		
		params.put("user_id", String.valueOf(userInfo.getWjId()));//用户ID
		
		params.put("userType_id", String.valueOf(userInfo.getWjType()));//用户类型：1、车主2、货主
		
		// Each submission sends audit status "0", returning the profile to the unaudited state.
		params.put("auditStatus", "0");//审核状态
		
		if (userInfo.getWjType()==1) { //车主
			
			// A type picked in the dialog wins; otherwise the id loaded from the server is reused.
			params.put("carSourceType_id", carTypeCode != null ? carTypeCode : carSourceType_id);
			
		}
		if (userInfo.getWjType()==1) { //车主
		
			params.put("carTypeName", carTypeCode != null ? carTypeCode : carSourceType_id);
		}
		
		// With a thumbnail the value is "thumbnail,url", for example thumbnail t.jpg and url u.jpg
		// give "t.jpg,u.jpg"; without one only the URL is sent.
		if (!StringUtils.isEmpty(head_photo_thumbnail)) {
			params.put("head", head_photo_thumbnail+","+head_photo);//头像地址
		} else {
			params.put("head", head_photo);
		}
		
		if (!StringUtils.isEmpty(idCard_photo_thumbnail)) {
			params.put("idPhoto", idCard_photo_thumbnail+","+idCard_photo);//身份证照片地址
		} else {
			params.put("idPhoto", idCard_photo);
		}
		
		if (!StringUtils.isEmpty(driving_license_photo_thumbnail)) {
			// The key depends on the user type and matches the key this slot was read from in
			// requestCallBack.
			params.put(userInfo.getWjType()==1?"vehicleLicensePhoto":"taxRegistrationPhoto", driving_license_photo_thumbnail+","+driving_license_photo);//行驶证照片地址
		} else {
			params.put(userInfo.getWjType()==1?"vehicleLicensePhoto":"taxRegistrationPhoto", driving_license_photo);
		}
		
		if (!StringUtils.isEmpty(driver_license_photo_thumbnail)) {
			params.put(userInfo.getWjType()==1?"drivingLicencePhoto":"businessLicensePhoto", driver_license_photo_thumbnail+","+driver_license_photo);//驾驶证照片地址
		} else {
			params.put(userInfo.getWjType()==1?"drivingLicencePhoto":"businessLicensePhoto", driver_license_photo);
		}
		
		httpRequest.httpPost(HttpRequest.modifyUserMessage, params, updateCallBack);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		getContentResolver();
		// 照片的原始资源地址
		if (requestCode == 0) {
			if (data != null) {
				
				try {
					
					Uri originalUri = data.getData(); 
                    if (originalUri.getPath().contains(".jpg"))
                    		myBitmap = Canera.compressImageFromFile(originalUri.getPath());
                    else{
                    	String[] proj = {MediaStore.Images.Media.DATA};
                        Cursor  cursor =  managedQuery (originalUri, proj, null, null, null);
                        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        cursor.moveToFirst();
                        String path = cursor.getString(column_index);

                    	myBitmap = Canera.compressImageFromFile(path);
                    }
                    
					// The image is encoded as JPEG at quality 100, and Base64.DEFAULT wraps the
					// text into lines before upload.
					baos = new ByteArrayOutputStream();
					myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
					
					mContent = baos.toByteArray();
					
					imgToBase64 = Base64.encodeToString(mContent, Base64.DEFAULT);
					
					getPhoto(myBitmap);
					
				} catch (Exception e) {
					e.printStackTrace();
				}finally{
					myBitmap = null;
					baos = null;
					mContent = null;
				}
			} 
		} else if (requestCode == 500) {
			if (resultCode == RESULT_OK) {
				try {
					 Uri uri = Uri.fromFile(new File(getExternalCacheDir(),SharedPreference.readSPstr(this, "as_icon")+".png"));  

					myBitmap = Canera.compressImageFromFile(uri.getPath());
					baos = new ByteArrayOutputStream();
					myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
					
					mContent = baos.toByteArray();
					
					imgToBase64 = Base64.encodeToString(mContent, Base64.DEFAULT);
					
					getPhoto(myBitmap);
					
				} catch (Exception e) {
					e.printStackTrace();
				}finally{
					myBitmap = null;
					baos = null;
					mContent = null;
				}
			}
		}
	}
	
	/**
	 * 设置显示在控件上的图片
	 * @param photo
	 */
	private void getPhoto(Bitmap photo){
		
		// The new bitmap is shown in the slot at once, before the upload answers; a failed upload
		// later replaces it with the placeholder. imgToBase64 must already hold this image,
		// because it is what gets sent.
		String img = SharedPreference.readSPstr(this, "as_icon");
		
		if ("0".equals(img)) {
			iv_head_photo.setImageBitmap(photo);

		} else if ("1".equals(img)) {
			iv_idCard_photo.setImageBitmap(photo);
			
		} else if ("2".equals(SharedPreference.readSPstr(this, "as_icon"))) {
			iv_driving_license_photo.setImageBitmap(photo);//行驶证照片
			
		}else if ("3".equals(SharedPreference.readSPstr(this, "as_icon"))) {
			iv_driver_license_photo.setImageBitmap(photo);//驾驶证照片
		}
		
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("base64Code", imgToBase64);
		// 上传照片
		httpRequest.httpImg(HttpRequest.uploadImg, map, loadImgCallBack);
	}
	
	/**
	 * Stores the uploaded url and thumbnail in the fields of the slot named by as_icon, so a later
	 * submit posts the new photo.
	 */
	public void getLoad(JsonResolver json){
		isState = false;
		
		String imgPhoto = SharedPreference.readSPstr(this, "as_icon");
		
		if ("0".equals(imgPhoto)) {
			
			head_photo = JsonResolver.getValue(json.getUnpackMap().get("url"), new String());
			head_photo_thumbnail = JsonResolver.getValue(json.getUnpackMap().get("thumbnail"), new String());
			
		} else if ("1".equals(imgPhoto)) {
			idCard_photo = JsonResolver.getValue(json.getUnpackMap().get("url"), new String());
			idCard_photo_thumbnail = JsonResolver.getValue(json.getUnpackMap().get("thumbnail"), new String());
			
		} else if ("2".equals(imgPhoto)) {
			driving_license_photo = JsonResolver.getValue(json.getUnpackMap().get("url"), new String());
			driving_license_photo_thumbnail = JsonResolver.getValue(json.getUnpackMap().get("thumbnail"), new String());
			
		}else if ("3".equals(imgPhoto)) {
			driver_license_photo = JsonResolver.getValue(json.getUnpackMap().get("url"), new String());
			driver_license_photo_thumbnail = JsonResolver.getValue(json.getUnpackMap().get("thumbnail"), new String());
		}
	}
	
	/**
	 * Resets only the slot's image to the placeholder; its URL fields keep their earlier values,
	 * so the previous photo is what a later submit posts.
	 */
	public void getLoadFailure() {
		String img = SharedPreference.readSPstr(this, "as_icon");
		
		if ("0".equals(img)) {
			iv_head_photo.setImageResource(R.drawable.status_bg);

		} else if ("1".equals(img)) {
			iv_idCard_photo.setImageResource(R.drawable.status_bg);

		} else if ("2".equals(img)) {
			iv_driving_license_photo.setImageResource(R.drawable.status_bg);//行驶证照片
			
		} else if ("3".equals(img)) {
			iv_driver_license_photo.setImageResource(R.drawable.status_bg);//驾驶证照片
		}
	}
	
}
