/*
 * Lets the user attach up to three photos, upload each one as soon as it is picked or taken,
 * submit their URLs as one record, and then browse a paged, pull-to-refresh list loaded from the
 * server. The slot index ("0", "1" or "2") is stored in SharedPreference under "as_icon" when an
 * image button is clicked. onActivityResult, getPhoto, getLoad and getLoadFailure read it back to
 * know which slot a result belongs to. The host activity must be an IconAddAssemblyStandGroup,
 * since nearly every callback casts getActivity() to it for its progress dialog, user info, HTTP
 * client and toast helper.
 */
package com.beltano.linan.logic.home.assemblyStand;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.logic.home.adapter.AddEnterpriseListAdapter;
import com.beltano.linan.network.HttpRequest;
import com.beltano.linan.publics.Canera;
import com.beltano.linan.util.SharedPreference;
import com.beltano.linan.widget.RoundImageView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import la.framework.network.JsonResolver;
import la.framework.network.LARequestCallBack;
import la.framework.tools.StringUtils;
import la.framework.widget.pullListVIew.PullToRefreshBase;
import la.framework.widget.pullListVIew.PullToRefreshListView;

import org.json.JSONObject;

// 录入信息和表格
@SuppressLint("UseValueOf")
public class IconAddEnterprise extends Fragment {
	/**
	 * Image buttons for slots 0, 1 and 2: each shows the preview for its slot and starts a capture
	 * for that slot.
	 */
	private RoundImageView mImagBtn1 = null;
	private RoundImageView mImagBtn2 = null;
	private RoundImageView mImagBtn3 = null;

	private Button mSubmitBtn = null, mcontinueAdd = null;// 提交
	private PullToRefreshListView mListView = null;

	private RelativeLayout mListLayout = null; // 点击完提交以后显示的layout
	private LinearLayout mLayout = null;// 默认显示的layout

	private AddEnterpriseListAdapter adapter = null;

	/**
	 * The last page requested. loadData increments it before sending, the list failure callback
	 * decrements it, and refreshListData resets it to 0.
	 */
	private int pageNo = 0;
	/**
	 * True for a fresh load and false after a pull-up. An empty page then sends the user back to
	 * the form only on a refresh, and shows a "no data" message otherwise.
	 */
	private boolean isRefresh = true;

	/**
	 * Holds the most recently encoded image. getPhoto uploads this field rather than its bitmap
	 * argument, so it must be set before getPhoto is called.
	 */
	private String imgToBase64 = null; // 图片的base64字符串
	/**
	 * Uploaded URL for each slot, set by getLoad. Each stays empty until an upload for its slot
	 * succeeds, and submit is refused while all three are empty.
	 */
	private String photo1 = "", photo2 = "", photo3 = "";
	private String photo1_thumbnail = "", photo2_thumbnail = "",
			photo3_thumbnail = "";

	/**
	 * Scratch buffers used only inside onActivityResult and cleared in its finally blocks.
	 */
	private Bitmap myBitmap = null;
	private byte[] mContent = null;
	private ByteArrayOutputStream baos = null;

	private TextView addAssemblystand_hint = null;

	// 按钮点击事件
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.addAssemblystand_icon1:
				// Records the slot before the capture starts, so the later result is routed to
				// icon 1. Clicking another icon overwrites it, so a result always lands in the
				// last clicked slot.
				SharedPreference.writeSPstr(getActivity(),
						"as_icon", "0");
				Canera.getCamera(getActivity());
				break;

			case R.id.addAssemblystand_icon2:
				SharedPreference.writeSPstr(getActivity(),
						"as_icon", "1");
				Canera.getCamera(getActivity());
				break;

			case R.id.addAssemblystand_icon3:
				SharedPreference.writeSPstr(getActivity(),
						"as_icon", "2");
				Canera.getCamera(getActivity());
				break;

			case R.id.addAssemblystand_icon_submitBtn:
				// Submit needs at least one uploaded URL. Thumbnails are checked separately in
				// addMarket when the parameters are built.
				if (StringUtils.isEmpty(photo1) && StringUtils.isEmpty(photo2)
						&& StringUtils.isEmpty(photo3)) {
					((IconAddAssemblyStandGroup) getActivity()).show("请上传图片");
				} else {
					addMarket();
				}
				break;

			case R.id.add_assemblystand_icon_continueAdd:
				// "Continue adding" closes the host activity.
				getActivity().finish();
				break;

			default:
				break;
			}
		}
	};

	/**
	 * Handles each page of the list request that loadData sends.
	 */
	private LARequestCallBack<String> listRequestCallBack = new LARequestCallBack<String>() {

		@Override
		public void onStart() {
			((IconAddAssemblyStandGroup) getActivity()).laPro.show();
			((IconAddAssemblyStandGroup) getActivity()).laPro.setTitle("正在查询......");
		}

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo, String str,
				JSONObject jsonObject) {
			// The fragment may be detached by the time the response arrives, and the code below
			// needs its activity.
			if (getActivity() == null)
				return;

			((BaseActivity) getActivity()).laPro.dismiss();

			JsonResolver jsonResolver = new JsonResolver();
			jsonResolver.autoParse(str);

			HashMap<String, Object> unpackMap = jsonResolver.getUnpackMap();
			ArrayList<HashMap<String, Object>> unpackList = jsonResolver
					.getUnpackList();

			System.out.println("--body--" + unpackList);
			String status = String.valueOf(unpackMap.get("status"));

			try {
				// Rows are appended only when the server reports page > 0, the requested pageNo
				// does not exceed it, and rows are present. For example, with page 3, a request
				// for page 2 appends, while a request for page 4 falls through to the branches
				// below.
				if (status.equals("1")) {

					int page = Integer
							.parseInt(String.valueOf(unpackMap.get("page")));

					if (pageNo == 0) {
						adapter.clear();
					}

					if (page > 0 && pageNo <= page && unpackList.size() > 0) {

						for (HashMap<String, Object> data : unpackList) {

							adapter.addItem(data);
						}

					} else if (unpackList.size() == 0 && isRefresh) {
						mListLayout.setVisibility(View.GONE);
						mLayout.setVisibility(View.VISIBLE);
					} else {
						((IconAddAssemblyStandGroup) getActivity())
								.show("没有数据加载！");
					}
				} else if (status.equals("-1")) {

					((IconAddAssemblyStandGroup) getActivity())
							.show(String.valueOf(unpackMap.get("description")));

					mListLayout.setVisibility(View.GONE);
					mLayout.setVisibility(View.VISIBLE);
				}
			} catch (Exception e) {
			}

			mListView.onRefreshComplete();
		}

		@Override
		public void onFailure(String msg) {
			if (getActivity() == null)
				return;

			((BaseActivity) getActivity()).laPro.dismiss();
			// Rolls back the increment made in loadData, so the next pull-up asks for the same
			// page again. For example, pageNo 2 becomes 3 for the request, and a failure brings it
			// back to 2.
			pageNo--;

			mListView.onRefreshComplete();

			((BaseActivity) getActivity()).show(msg);

		}
	};

	private PullToRefreshBase.OnRefreshListener2<View> onRefreshListener = new PullToRefreshBase.OnRefreshListener2<View>() {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<View> refreshView) {

			// Pull-down restarts from page 1 and clears the adapter.
			refreshListData();
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<View> refreshView) {

			// Marks this as a continuation, so an empty page only shows a message.
			isRefresh = false;

			loadData();
		}

	};

	// 当点上传图片时产生的回调
	private RequestCallBack<String> loadImgCallBack = new RequestCallBack<String>() {
		@Override
		public void onFailure(HttpException arg0, String arg1) {
			if (getActivity() == null)
				return;
			((IconAddAssemblyStandGroup) getActivity()).laPro.setCancelable(true);
			((IconAddAssemblyStandGroup) getActivity()).laPro.dismiss();
			Toast.makeText(getActivity(), "上传照片失败", Toast.LENGTH_SHORT).show();
			getLoadFailure();
		}

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			if (getActivity() == null)
				return;

			((IconAddAssemblyStandGroup) getActivity()).laPro.setCancelable(true);
			((IconAddAssemblyStandGroup) getActivity()).laPro.dismiss();

			JsonResolver json = new JsonResolver();
			json.autoParse(responseInfo.result);

			// A status of 1 with a non-empty "url" counts as success. Anything else resets the
			// slot's preview through getLoadFailure.
			if (Integer.parseInt(json.getUnpackMap().get("status").toString()) == 1) {
				if (!StringUtils.isEmpty(JsonResolver.getValue(
						json.getUnpackMap().get("url"), new String()))) {
					getLoad(json);
					Toast.makeText(getActivity(), "上传成功，请完善资料后提交保存数据",
							Toast.LENGTH_SHORT).show();
				} else {
					getLoadFailure();
					Toast.makeText(getActivity(), "上传失败", Toast.LENGTH_SHORT)
							.show();
				}
			} else {
				getLoadFailure();
				Toast.makeText(getActivity(),
						json.getUnpackMap().get("description").toString(),
						Toast.LENGTH_SHORT).show();

			}
		}

		@Override
		public void onStart() {
			((IconAddAssemblyStandGroup) getActivity()).laPro
					.setTitle("正在上传照片......");
			((IconAddAssemblyStandGroup) getActivity()).laPro.setCancelable(false);
			((IconAddAssemblyStandGroup) getActivity()).laPro.show();

			super.onStart();
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Views are looked up later through getActivity().findViewById, so this layout must
		// already be attached, which it is by onActivityCreated.
		return inflater.inflate(R.layout.activity_add_icon_enterprise,
				container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Runs here rather than in onCreateView because the lookups go through the activity.
		initView();
	}

	// 加载视图
	private void initView() {
		mImagBtn1 = (RoundImageView) getActivity().findViewById(
				R.id.addAssemblystand_icon1);
		mImagBtn1.setOnClickListener(onClickListener);

		mImagBtn2 = (RoundImageView) getActivity().findViewById(
				R.id.addAssemblystand_icon2);
		mImagBtn2.setOnClickListener(onClickListener);

		mImagBtn3 = (RoundImageView) getActivity().findViewById(
				R.id.addAssemblystand_icon3);
		mImagBtn3.setOnClickListener(onClickListener);

		mSubmitBtn = (Button) getActivity().findViewById(
				R.id.addAssemblystand_icon_submitBtn);
		mSubmitBtn.setOnClickListener(onClickListener);

		mcontinueAdd = (Button) getActivity().findViewById(
				R.id.add_assemblystand_icon_continueAdd);
		mcontinueAdd.setOnClickListener(onClickListener);

		mListLayout = (RelativeLayout) getActivity().findViewById(
				R.id.add_assemblystand_icon_listLayout);
		mLayout = (LinearLayout) getActivity().findViewById(
				R.id.add_assemblystand_icon_Layout);

		addAssemblystand_hint = (TextView) getActivity().findViewById(
				R.id.addAssemblystand_hint);
		addAssemblystand_hint
				.setText(getString(R.string.addAssemblystand_hint2));

		mListView = (PullToRefreshListView) getActivity().findViewById(
				R.id.add_assemblystand_icon_listView);
		adapter = new AddEnterpriseListAdapter(getActivity());
		mListView.setOnRefreshListener(onRefreshListener);
		// Shown by the list whenever the adapter has no rows.
		mListView.setEmptyView(LayoutInflater.from(getActivity()).inflate(
				R.layout.footer_view, null));
		mListView.setAdapter(adapter);

		// 默认是显示
		mListLayout.setVisibility(View.GONE);
		mLayout.setVisibility(View.VISIBLE);
	}

	// 将数据显示刷新
	private void loadData() {
		// Request for one page of the current user's records, keyed by the user's WjId.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("user_id",
				String.valueOf(((IconAddAssemblyStandGroup) getActivity()).userInfo
						.getWjId()));
		// pageNo is the current page number and is pre-incremented. After refreshListData
		// resets it to 0, the first request asks for page 1, with a fixed 10 rows per page.
		params.put("currentPage", String.valueOf(++pageNo)); // 页数
		params.put("pageSize", "10"); // 每页的条数
		((IconAddAssemblyStandGroup) getActivity()).httpRequest.httpPost(
				HttpRequest.mycompanylist, params, listRequestCallBack);
	}

	/**
	 * Resets paging so the next loadData requests page 1 and the response is treated as a refresh.
	 */
	private void refreshListData() {
		pageNo = 0;
		isRefresh = true;
		// Clears the rows immediately, so stale rows are not shown while the request is in flight.
		adapter.clear();
		loadData();
	}

	private void addMarket() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("add_user",
				String.valueOf(((IconAddAssemblyStandGroup) getActivity()).userInfo
						.getUserName()));
		params.put("user_id",
				String.valueOf(((IconAddAssemblyStandGroup) getActivity()).userInfo
						.getWjId()));
		// Each picture field is sent as "thumbnail,url", or an empty string when that slot has no
		// thumbnail. For example, a thumbnail "t1" and URL "u1" give "t1,u1".
		params.put("company_name_pic",
				StringUtils.isEmpty(photo1_thumbnail) ? "": photo1_thumbnail + ","+ photo1);
		params.put("phone_pic",
				StringUtils.isEmpty(photo2_thumbnail) ? "": photo2_thumbnail + ","+ photo2);
		params.put("address_pic",
				StringUtils.isEmpty(photo3_thumbnail) ? "" : photo3_thumbnail + ","+ photo3);
		params.put("picStatus", "1");
		((IconAddAssemblyStandGroup) getActivity()).httpRequest.httpPost(
				HttpRequest.addMarket, params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						if (getActivity() == null)
							return;
						((IconAddAssemblyStandGroup) getActivity()).laPro
								.dismiss();
						((IconAddAssemblyStandGroup) getActivity())
								.show(getString(R.string.SERVER_TOAST));
					}

					@Override
					public void onSuccess(ResponseInfo<String> response) {
						if (getActivity() == null)
							return;

						((IconAddAssemblyStandGroup) getActivity()).laPro
								.dismiss();
						JsonResolver json = new JsonResolver();
						json.autoParse(response.result);
						HashMap<String, Object> unPackMap = json
								.getUnpackMap();
						// A missing or non-integer status falls back to 0 and is treated as a
						// failure, which shows the server's description.
						if (JsonResolver.getValue(unPackMap.get("status"),
								new Integer(0)) == 1) {// 1：成功
							((IconAddAssemblyStandGroup) getActivity())
									.show("录入成功");
							// After a successful entry the form is swapped for the list, which is
							// reloaded from page 1.
							mListLayout.setVisibility(View.VISIBLE);
							mLayout.setVisibility(View.GONE);

							refreshListData();
						} else {
							((IconAddAssemblyStandGroup) getActivity()).show(JsonResolver.getValue(
									unPackMap.get("description"),
									new String()));
						}
					}

					@Override
					public void onStart() {
						((IconAddAssemblyStandGroup) getActivity()).laPro
								.setTitle("正在提交数据......");
						((IconAddAssemblyStandGroup) getActivity()).laPro
								.show();
						super.onStart();
					}
				});
	}

	// 处理选择图片或拍照返回的图片，压缩后上传
	 @Override
	 public void onActivityResult(int requestCode, int resultCode, Intent data) {
	
	 super.onActivityResult(requestCode, resultCode, data);
	
	 // Request code 0 delivers a Uri in the Intent. Without data, nothing is uploaded.
	 if (requestCode == 0) {
	
	 if (null != data) {
	
	 try {
	 Uri uri = data.getData();
	 String imgPath = null;
	
	 // A path containing ".jpg" is used directly as a file path. Any other Uri is resolved to a
	 // file path through the MediaStore DATA column of its first row.
	 if (uri.getPath().contains(".jpg")) {
	 // 图片的绝对路径
	
	 myBitmap = Canera.compressImageFromFile(uri.getPath()); // 压缩图片
	
	 } else {
	 String[] proj = { MediaStore.Images.Media.DATA };
	 Cursor cursor = getActivity().managedQuery(uri, proj,
	 null, null, null);
	 int column_index = cursor
	 .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
	 cursor.moveToFirst();
	 imgPath = cursor.getString(column_index);
	
	 myBitmap = Canera.compressImageFromFile(imgPath);
	
	 }
	
	 baos = new ByteArrayOutputStream();
	 // The already compressed bitmap is re-encoded as JPEG at quality 100. The bytes are then
	 // Base64 encoded with DEFAULT flags, which wraps lines.
	 myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 把Bitmap压缩成字节流
	 mContent = baos.toByteArray();// 读取出字节流
	
	 imgToBase64 = Base64.encodeToString(mContent,
	 Base64.DEFAULT);
	
	 // Shows the preview in the current slot and starts the upload.
	 getPhoto(myBitmap);
	
	 } catch (Exception e) {
	 // A null Uri, an empty cursor or a failed decode ends up here. No upload is sent, and the
	 // slot keeps whatever it showed before.
	 e.printStackTrace();
	 } finally {
	 // Drops the scratch references whether or not encoding succeeded.
	 myBitmap = null;
	 baos = null;
	 mContent = null;
	 }
	 }
	
	 } else if (requestCode == 500) {
	
	 // Request code 500 ignores the Intent and reads a file in the external cache directory named
	 // after the slot. For example, slot "1" reads "1.png", which is still re-encoded as JPEG
	 // below.
	 if (resultCode == Activity.RESULT_OK) {
	
	 try {
	 Uri uri = Uri
	 .fromFile(new File(
	 getActivity().getExternalCacheDir(),
	 SharedPreference
	 .readSPstr(getActivity(),
	 "as_icon")
	 + ".png"));
	
	 myBitmap = Canera.compressImageFromFile(uri.getPath());
	
	 baos = new ByteArrayOutputStream();
	 myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 把Bitmap压缩成字节流
	 mContent = baos.toByteArray();// 读取出字节流
	
	 imgToBase64 = Base64.encodeToString(mContent,
	 Base64.DEFAULT);
	
	 getPhoto(myBitmap);
	
	 } catch (Exception e) {
	 e.printStackTrace();
	 } finally {
	 myBitmap = null;
	 baos = null;
	 mContent = null;
	 }
	 }
	 }
	 }

	/**
	 * Chooses the preview slot from "as_icon". An unknown value shows no preview, but the upload
	 * is still sent.
	 */
	private void getPhoto(Bitmap mPic) {

		if ("0".equals(SharedPreference.readSPstr(getActivity(),
				"as_icon"))) {
			mImagBtn1.setImageBitmap(mPic);
		} else if ("1".equals(SharedPreference.readSPstr(getActivity(),
				"as_icon"))) {
			mImagBtn2.setImageBitmap(mPic);
		} else if ("2".equals(SharedPreference.readSPstr(getActivity(),
				"as_icon"))) {
			mImagBtn3.setImageBitmap(mPic);
		}

		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("base64Code", imgToBase64);
		((IconAddAssemblyStandGroup) getActivity()).httpRequest.httpImg(
				HttpRequest.uploadImg, params, loadImgCallBack);
	}

	/**
	 * Stores the returned URL and thumbnail for the current slot, replacing any earlier upload for
	 * that slot.
	 */
	public void getLoad(JsonResolver jsonResolver) {
		if ("0".equals(SharedPreference.readSPstr(getActivity(),
				"as_icon"))) {
			photo1 = jsonResolver.getUnpackMap().get("url")
					.toString();
			photo1_thumbnail = jsonResolver.getUnpackMap().get("thumbnail")
					.toString();
		} else if ("1".equals(SharedPreference.readSPstr(getActivity(),
				"as_icon"))) {
			photo2 = jsonResolver.getUnpackMap().get("url")
					.toString();
			photo2_thumbnail = jsonResolver.getUnpackMap().get("thumbnail")
					.toString();
		} else if ("2".equals(SharedPreference.readSPstr(getActivity(),
				"as_icon"))) {
			photo3 = jsonResolver.getUnpackMap().get("url")
					.toString();
			photo3_thumbnail = jsonResolver.getUnpackMap().get("thumbnail")
					.toString();
		}
	}

	/**
	 * Restores only the default image for the current slot. The photo and thumbnail fields are
	 * left as they were, so an earlier successful upload for that slot is still submitted.
	 */
	public void getLoadFailure() {
		if ("0".equals(SharedPreference.readSPstr(getActivity(),
				"as_icon"))) {
			mImagBtn1.setImageResource(R.drawable.default_img);
		} else if ("1".equals(SharedPreference.readSPstr(getActivity(),
				"as_icon"))) {
			mImagBtn2.setImageResource(R.drawable.default_img);
		} else if ("2".equals(SharedPreference.readSPstr(getActivity(),
				"as_icon"))) {
			mImagBtn3.setImageResource(R.drawable.default_img);
		}
	}
}
