/*
 * Screen for adding an information-user entry, either as text details or as up to three photos,
 * each sent to HomeAPI.addStationOrInformation. initData sets up a Baidu LocationClient and empty
 * photo URLs, initListener wires the clickable views to onClick, and onClick dispatches by view
 * ID. Photo slots open a photo-wall picker with request codes 802 to 804. onActivityResult resizes
 * the first picked image, and uploadPhoto stores the returned URL in the matching slot. The text
 * path validates the fields first and caches their text for commitForWords, while the location
 * button only fills the address field.
 */
package com.beltano.linan.function.home.activity;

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
import com.beltano.linan.enums.EnterpriseTypeEnum;
import com.beltano.linan.enums.TransportInfoType;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.utils.Contants;
import com.beltano.linan.widgets.view.DialogWithList;

public class AddInfoUserActivity extends FrameActivity implements View.OnClickListener, BDLocationListener{

    @InjectView(R.id.toolbar)
    Toolbar mToolbar;

    @InjectView(R.id.user_name)
    EditText mUserName;
    @InjectView(R.id.user_phone)
    EditText mUserPhone;
    @InjectView(R.id.user_business)
    EditText mUserBusiness;
    @InjectView(R.id.user_address)
    EditText mUserAddress;
    @InjectView(R.id.words_commit_btn)
    Button mWordsCommitBtn;
    @InjectView(R.id.photo_input)
    TextView mPhotoInput;
    @InjectView(R.id.words_input_ll)
    LinearLayout mWordsInputLl;
    @InjectView(R.id.photo1)
    ImageView mPhoto1;
    @InjectView(R.id.photo2)
    ImageView mPhoto2;
    @InjectView(R.id.photo3)
    ImageView mPhoto3;
    @InjectView(R.id.photo_commit_btn)
    Button mPhotoCommitBtn;
    @InjectView(R.id.photo_input_rl)
    RelativeLayout mPhotoInputRl;
    @InjectView(R.id.loaction_btn)
    Button mLoactionBtn;
    @InjectView(R.id.user_Classification)
    TextView mUserClassification;

    /**
     * Filled by verificationForWords from the text fields and read by commitForWords, so they hold
     * the last validated values.
     */
    private String userName;
    private String userPhone;
    private String userBusiness;
    private String userAddress;
    /**
     * Set from the picked label through EnterpriseTypeEnum.getIndexByText. It stays 0 if the
     * dialog was never used.
     */
    private int userClassificationIndex;

    /**
     * Server-returned URLs for the three photo slots. initData starts them as empty strings, and
     * uploadPhoto fills the one matching the request code.
     */
    private String photoUrl1;
    private String photoUrl2;
    private String photoUrl3;

    /**
     * Created in initData and stopped in onDestroy. It is started by the location button and
     * stopped by the first fix that carries an address.
     */
    private LocationClient mLocationClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before stopping so no fix reaches this activity after teardown. Relies on
        // initData having created the client.
        mLocationClient.unRegisterLocationListener(this);
        mLocationClient.stop();
        super.onDestroy();
    }

    @Override
    protected void receiveDataFromPreActivity() {
    }

    @Override
    protected void initData() {
        photoUrl1 = "";
        photoUrl2 = "";
        photoUrl3 = "";

        // The application context keeps the client from referencing this activity. The listener
        // registered next is this activity's onReceiveLocation.
        mLocationClient = new LocationClient(getApplicationContext());
        linanUtil.initLocation(mLocationClient);
        mLocationClient.registerLocationListener(this);
    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_add_info_user);

        setToolbar(mToolbar);
    }

    @Override
    protected void initListener() {
        //Photo
        mPhotoInput.setOnClickListener(this);
        //Words
        mUserClassification.setOnClickListener(this);
        mWordsCommitBtn.setOnClickListener(this);

        mPhotoCommitBtn.setOnClickListener(this);

        mLoactionBtn.setOnClickListener(this);

        mPhoto1.setOnClickListener(this);
        mPhoto2.setOnClickListener(this);
        mPhoto3.setOnClickListener(this);

        // Each text field gets its own filter from getNormalFilter: 15 for name, 11 for phone and
        // 30 for main business. The address field gets none.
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
        switch (v.getId()){
            case R.id.photo_input:
                // Switches to the photo panel by showing it and hiding the text panel.
                mPhotoInputRl.setVisibility(View.VISIBLE);
                mWordsInputLl.setVisibility(View.GONE);
                break;

            case R.id.photo_commit_btn:
                if(verificationForPhoto()){
                    commitForPhoto();
                }
                break;

            case R.id.user_Classification:
                // The dialog lists EnterpriseTypeEnum labels. The chosen label goes into the view,
                // and its index is looked up from that text, not taken from the position.
                linanUtil.showListDialog(AddInfoUserActivity.this, EnterpriseTypeEnum.getList(), "请选择企业类别", new DialogWithList.OnSelectedListener() {
                    @Override
                    public void setOnSelectedListener(int position, String content) {
                        mUserClassification.setText(content);
                        userClassificationIndex = EnterpriseTypeEnum.getIndexByText(content);
                    }
                });
                break;

            case R.id.loaction_btn:
                // The loading dialog stays up until onReceiveLocation hides it.
                showLoadingDialog();
                mLocationClient.start();
                break;
            case R.id.words_commit_btn:
                if(verificationForWords()){
                    commitForWords();
                }
                break;

            case R.id.photo1:
                // Request code 802 ties the result to slot one, and 803 and 804 below do the same
                // for slots two and three. uploadPhoto maps these codes back to the slots.
                ZenlelinUtil.openPhotoWallActivity(this, SdCardUtil.getCaremaPath(this), 1, PhotoWallType.PICK.getType(), true, 802);
                break;

            case R.id.photo2:
                ZenlelinUtil.openPhotoWallActivity(this, SdCardUtil.getCaremaPath(this), 1, PhotoWallType.PICK.getType(), true, 803);
                break;

            case R.id.photo3:
                ZenlelinUtil.openPhotoWallActivity(this, SdCardUtil.getCaremaPath(this), 1, PhotoWallType.PICK.getType(), true, 804);
                break;

            default:
                break;
        }
    }

    protected boolean verificationForWords(){
        // Checks run in field order and stop at the first empty field, so only one toast shows.
        // Each assignment inside a condition stores that text for commitForWords even when a later
        // check fails. For example, with name filled and phone empty, userName is set, the phone
        // toast shows and false is returned.
        if(CheckUtil.isNull(userName = mUserName.getText().toString())){
            showToast("商家名称不能为空");
            return false;
        }
        if(CheckUtil.isNull(userPhone = mUserPhone.getText().toString())){
            showToast("商家电话不能为空");
            return false;
        }
        if(CheckUtil.isNull(userBusiness = mUserBusiness.getText().toString())){
            showToast("主营线路不能为空");
            return false;
        }
        // Classification is checked only by its label text; the stored index itself is not
        // validated.
        if(CheckUtil.isNull(mUserClassification.getText().toString())){
            showToast("企业类型不能为空");
            return false;
        }
        if(CheckUtil.isNull(userAddress = mUserAddress.getText().toString())){
            showToast("商家地址不能为空");
            return false;
        }


        return true;
    }

    protected boolean verificationForPhoto(){
        //至少需要上传一张图片
        if(StringUtil.isEmpty(photoUrl1) && StringUtil.isEmpty(photoUrl2) && StringUtil.isEmpty(photoUrl3)){
            return false;
        }

        return true;
    }

    protected void commitForWords(){
        showLoadingDialog();
        // Coordinates come from the stored preferences, not from this screen's location client,
        // which only fills the address text.
        HomeAPI.getInstance().addStationOrInformation(userName, userPhone, userBusiness, userAddress,
                preference.getFolat("longitude"),
                preference.getFolat("latitude"),
                TransportInfoType.InformationUser.getKey(), userClassificationIndex,
                new GsonRequest.GsonListener<JsonResponse>() {
                    @Override
                    public void onSuccessResponse(JsonResponse jsonResponse) {
                        hideLoadingDialog();
                        showToast(getString(R.string.add_infouser_success));
                        // Success closes the screen. On failure the dialog is hidden and the form
                        // stays open for another try.
                        finish();
                    }

                    @Override
                    public void onFailResponse(JsonResponse jsonResponse) {
                        hideLoadingDialog();
                        showRequestToast(jsonResponse.getStatus(), jsonResponse.getMessage());
                    }
                });
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        // resultCode is not checked, so any non-null result is handled. Only the first path in the
        // photo_result array is used, and it is resized to the app's image bounds before upload.
        if(data != null){
            String imageUrl = data.getStringArrayExtra("photo_result")[0];//只取第一张
            Bitmap bitmap = ClippingPicture.decodeResizeBitmapSd(imageUrl, Contants.IMAGE_WIDTH, Contants.IMAGE_HEIGHT);

            // requestCode is passed on as the slot selector.
            uploadPhoto(requestCode, bitmap);
        }
    }

    protected void uploadPhoto(final int photoType, final Bitmap bitmap) {
        showLoadingDialog();

        // The bitmap is kept in the closure so the slot can show the same image once the server
        // accepts it.
        String bitmapBase64 = ClippingPicture.bitmapToBase64(bitmap);
        MineAPI.getInstance().upload(bitmapBase64, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                hideLoadingDialog();

                // Maps the request code back to a slot: 803 stores the returned data as photoUrl2
                // and shows the bitmap in mPhoto2. A code outside 802 to 804 still uploads but
                // updates no slot.
                if(photoType == 802){
                    photoUrl1 = jsonResponse.getData();
                    mPhoto1.setImageBitmap(bitmap);
                }else if(photoType == 803){
                    photoUrl2 = jsonResponse.getData();
                    mPhoto2.setImageBitmap(bitmap);
                }else if(photoType == 804){
                    photoUrl3 = jsonResponse.getData();
                    mPhoto3.setImageBitmap(bitmap);
                }

                showToast("上传图片成功");
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                hideLoadingDialog();
                showRequestToast(jsonResponse.getStatus(), jsonResponse.getMessage());
            }
        });
    }

    protected void commitForPhoto(){
        showLoadingDialog();

        // Same endpoint as the text path but the photo overload, sending position, info type and
        // all three URLs, empty ones included.
        HomeAPI.getInstance().addStationOrInformation(
                preference.getFolat("longitude"),
                preference.getFolat("latitude"),
                TransportInfoType.InformationUser.getKey(),
                photoUrl1, photoUrl2, photoUrl3,
                new GsonRequest.GsonListener<JsonResponse>() {
                    @Override
                    public void onSuccessResponse(JsonResponse jsonResponse) {
                        hideLoadingDialog();
                        showToast(getString(R.string.add_infouser_success));
                        finish();
                    }

                    @Override
                    public void onFailResponse(JsonResponse jsonResponse) {
                        hideLoadingDialog();
                        showRequestToast(jsonResponse.getStatus(), jsonResponse.getMessage());
                    }
                });
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // The dialog is hidden on every fix. A fix without an address returns before stop, so the
        // client keeps running and a later fix can still fill the field.
        hideLoadingDialog();
        if(CheckUtil.isNull(bdLocation.getAddrStr())){
            return;
        }

        mUserAddress.setText(bdLocation.getAddrStr());
        // Stopping after the first usable address means one button press fills the field once.
        mLocationClient.stop();
    }
}
