/*
 * Uploads a photo of an order's receipt. Tapping the image opens the photo wall, and the chosen
 * picture comes back in onActivityResult. There it is decoded at a bounded size, rotated and kept
 * in bitmap. The save button encodes bitmap to Base64 and sends it with orderId through
 * TransOrderAPI. A successful upload closes the screen; a failure shows the server message and
 * keeps the picture for another try.
 */
package com.beltano.linan.function.order.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.InjectView;

import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.photowall.PhotoWallType;
import com.zenlelin.library.util.ClippingPicture;
import com.zenlelin.library.util.ZenlelinUtil;
import com.zenlelin.library.util.SdCardUtil;
import com.zenlelin.library.util.StringUtil;
import com.beltano.linan.R;
import com.beltano.linan.api.TransOrderAPI;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.utils.Contants;

/**
 * 上传回单;上传图片用到photoWall
 * activity_upload_receipt
 */
public class UploadReceiptActivity extends FrameActivity implements View.OnClickListener {
	@InjectView(R.id.toolbar)
	Toolbar toolbar;
	@InjectView(R.id.ivUpload_Receipt)
	ImageView ivUpload_Receipt;
	@InjectView(R.id.saveBtn)
	Button saveBtn;

	/**
	 * Set only by onActivityResult; null until a picture has been chosen.
	 */
	private Bitmap bitmap;
	private long orderId;
	@Override
	protected void receiveDataFromPreActivity() {
		orderId = getIntent().getLongExtra("orderId", 0);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initComponent() {
		setContentView(R.layout.activity_upload_receipt);
		setToolbar(toolbar);
	}

	@Override
	protected void initListener() {
		ivUpload_Receipt.setOnClickListener(this);
		saveBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ivUpload_Receipt:
				//图片上传，photowall
				ZenlelinUtil.openPhotoWallActivity(this, SdCardUtil.getCaremaPath(this), 1,PhotoWallType.PICK.getType(), true, Contants.PHOTO_RECEIPT);
				break;
			case R.id.saveBtn:
				// Saving before any picture is chosen ends here with a prompt; the Base64 text is
				// computed again below for the actual upload.
				if (StringUtil.isEmpty(ClippingPicture.bitmapToBase64(bitmap))) {
					showToast("请上传回单");
				} else {
					getUpLoadReceipt(orderId,ClippingPicture.bitmapToBase64(bitmap));
				}
				break;
		}
	}

	/**
	 *  上传回单
	 * @param receiptBase64 回单图片的Base64
	 */
	private void getUpLoadReceipt(long orderId,String receiptBase64) {
		showLoadingDialog();
		TransOrderAPI.getInstance().getUpLoadReceipt(orderId,receiptBase64, new GsonRequest.GsonListener<JsonResponse>() {
			@Override
			public void onSuccessResponse(JsonResponse jsonResponse) {
				showToast("上传回单成功");
				hideLoadingDialog();
				finish();
			}

			@Override
			public void onFailResponse(JsonResponse jsonResponse) {
				showToast(jsonResponse.getMessage() + "");
				hideLoadingDialog();
			}
		});

	}

	/**
	 * 接收photoWall选中的图片
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result that carries data is handled, whatever its requestCode or resultCode; a
		// null Intent keeps the previous bitmap.
		if (data != null) {
			String[] photo_result = data.getStringArrayExtra("photo_result");

			// 根据路径获取图片
			int degree = ClippingPicture.readPictureDegree(photo_result[0]);
			// Only the first returned path is used. The image is decoded within IMAGE_WIDTH by
			// IMAGE_HEIGHT, then turned by the angle read from the file before display.
			bitmap = ClippingPicture.decodeResizeBitmapSd(photo_result[0],
					Contants.IMAGE_WIDTH, Contants.IMAGE_HEIGHT);
			bitmap = ClippingPicture.rotateBitmap(bitmap, degree);
			ivUpload_Receipt.setImageBitmap(bitmap);
		}
	}
}
