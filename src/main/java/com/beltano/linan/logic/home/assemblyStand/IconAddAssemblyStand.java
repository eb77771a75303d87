/*
 * Lets the user attach up to three images to a record, uploads each one as Base64 as soon as it is
 * picked, and then submits the returned addresses together. Before each image request, the click
 * handler writes a slot index "0", "1" or "2" to SharedPreference under "as_icon".
 * onActivityResult, getPhoto, getLoad and getLoadFailure read that index back to know which image
 * view and photo fields to update. After a successful submit, the form layout is hidden and a
 * paged pull-to-refresh list is shown, loaded by loadData and listRequestCallBack. All requests,
 * dialogs and messages go through the host IconAddAssemblyStandGroup activity, so the fragment
 * only works inside it.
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
import com.beltano.linan.logic.home.adapter.AddAssemblyStandListAdapter;
import com.beltano.linan.network.HttpRequest;
import com.beltano.linan.publics.Canera;
import com.beltano.linan.util.SharedPreference;
import com.beltano.linan.widget.RoundImageView;
import com.lidroid.xutils.http.ResponseInfo;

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

/**
 *   当前界面--收集货运信息--配货站
 */
@SuppressLint("UseValueOf")
public class IconAddAssemblyStand extends Fragment{

	/**
	 * The three image views match "as_icon" values "0", "1" and "2" and the fields photo1, photo2
	 * and photo3, in that order.
	 */
	private RoundImageView mImag1  = null;
	private RoundImageView mImag2  = null;
	private RoundImageView mImag3  = null;
	
	private Button mSubmitBtn     = null;
	private Button mcontinueAdd   = null;

	/**
	 * mListLayout holds the list and mLayout holds the photo form; the code always sets one
	 * VISIBLE and the other GONE.
	 */
	private PullToRefreshListView mListView       = null; 
	private RelativeLayout        mListLayout     = null;
	private LinearLayout          mLayout         = null;
	
	/* 适配器相关  */
	private AddAssemblyStandListAdapter adapter  = null;
	/**
	 * Holds the current page number. loadData pre-increments it, so after a reset
	 * to 0 the first request asks for page 1.
	 */
	private int                         pageNo = 0;
	/**
	 * True while the request in flight is the first page after a reset; listRequestCallBack uses
	 * it to tell "no records at all" from "no further page".
	 */
	private boolean                     isRefresh = true; 
	
	/**
	 * Base64 text of the last compressed image, set in onActivityResult just before getPhoto sends
	 * it.
	 */
	private String imgToBase64  = null;
	/**
	 * Each photoN holds the "url" from a successful upload and photoN_thumbnail its "thumbnail";
	 * both stay empty until that slot's upload succeeds.
	 */
	private String photo1       = "";
	private String photo2       = "";
	private String photo3       = "";
	private String photo1_thumbnail       = "";
	private String photo2_thumbnail       = "";
	private String photo3_thumbnail       = "";
	/**
	 * These three are only scratch values for onActivityResult, which sets them back to null in
	 * its finally blocks.
	 */
	private Bitmap myBitmap     = null;
	private byte[] mContent     = null;
	private ByteArrayOutputStream baos = null;
	
	
	private TextView addAssemblystand_hint = null;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_add_icon_assemblystand, container, false);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initView looks its views up through getActivity().findViewById, so it runs here, once
		// the fragment's layout is part of the activity.
		initView();	             //初始化界面控件 
	}
	
	/**
	 * 分页加载配货站列表
	 */
	private void loadData()
	{
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("user_id", String.valueOf(((IconAddAssemblyStandGroup)getActivity()).userInfo.getWjId()));
		// Pre-increment means a reset to 0 requests page 1, and each pull-up requests the next
		// page; onFailure undoes the step.
		map.put("currentPage", String.valueOf(++pageNo));
		map.put("pageSize", "10");
		((IconAddAssemblyStandGroup)getActivity()).httpRequest.httpPost(HttpRequest.mydistributionstation, map, listRequestCallBack);
	}
	
	private void initView()
	{
		// Every image view and both buttons share one click listener, which branches on the view
		// id.
		mImag1 = (RoundImageView)getActivity().findViewById(R.id.addAssemblystand_icon1);
		mImag1.setOnClickListener(onClickListener);
		
		mImag2 = (RoundImageView)getActivity().findViewById(R.id.addAssemblystand_icon2);
		mImag2.setOnClickListener(onClickListener);
		
		mImag3 = (RoundImageView)getActivity().findViewById(R.id.addAssemblystand_icon3);
		mImag3.setOnClickListener(onClickListener);
		
		mSubmitBtn = (Button)getActivity().findViewById(R.id.addAssemblystand_icon_submitBtn);
		mSubmitBtn.setOnClickListener(onClickListener);
		
		mcontinueAdd = (Button)getActivity().findViewById(R.id.add_assemblystand_icon_continueAdd);
		mcontinueAdd.setOnClickListener(onClickListener);

		mListLayout = (RelativeLayout)getActivity().findViewById(R.id.add_assemblystand_icon_listLayout);
		mLayout     = (LinearLayout)getActivity().findViewById(R.id.add_assemblystand_icon_Layout);
		
		addAssemblystand_hint = (TextView)getActivity().findViewById(R.id.addAssemblystand_hint);
		addAssemblystand_hint.setText(getString(R.string.addAssemblystand_hint1));
		
		mListView = (PullToRefreshListView)getActivity().findViewById(R.id.add_assemblystand_icon_listView);
		adapter = new AddAssemblyStandListAdapter(getActivity());
		
	    mListView.setOnRefreshListener(onRefreshListener);
	    // The inflated footer_view is what the list shows when the adapter holds no rows.
	    mListView.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.footer_view, null));
		mListView.setAdapter(adapter);	
		
		// The screen starts on the photo form and switches to the list only after a successful
		// submit.
		mListLayout.setVisibility(View.GONE);
		mLayout.setVisibility(View.VISIBLE);
		
	}
	
	
	/**提交收集 */
	private void addPicture()
	{
		
		HashMap<String, Object> hsaMap = new HashMap<String, Object>();		
		hsaMap.put("userId", String.valueOf(((IconAddAssemblyStandGroup)getActivity()).userInfo.getWjId()));
		// Each picture is sent as "thumbnail,url", or as "" when that slot has no thumbnail, e.g.
		// thumbnail "a" and url "b" give "a,b".
		hsaMap.put("logistics_name_pic", StringUtils.isEmpty(photo1_thumbnail)?"":(photo1_thumbnail+","+photo1));
		hsaMap.put("phone_pic", StringUtils.isEmpty(photo2_thumbnail)?"":(photo2_thumbnail+","+photo2));
		hsaMap.put("address_pic", StringUtils.isEmpty(photo3_thumbnail)?"":(photo3_thumbnail+","+photo3));
		
		((IconAddAssemblyStandGroup)getActivity()).httpRequest.httpPost(HttpRequest.addPicture, hsaMap, new LARequestCallBack<String>() {

			@Override
			public void onFailure(String message) {
				// The reply can arrive after the fragment has left its activity, so the handler
				// stops rather than cast a null activity.
				if (getActivity() == null)
					return;
				((IconAddAssemblyStandGroup)getActivity()).laPro.dismiss();
				((IconAddAssemblyStandGroup)getActivity()).show(message);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo,String dataStr, JSONObject dataJson) {
				if (getActivity() == null)
					return;
				((IconAddAssemblyStandGroup)getActivity()).laPro.dismiss();
                JsonResolver json = new JsonResolver();
                json.autoParse(dataStr);
                HashMap<String, Object> map = json.getUnpackMap();
                // getValue falls back to the given Integer 0 when "status" is absent, so only an
                // explicit 1 counts as success.
                if(JsonResolver.getValue(map.get("status"), new Integer(0)) == 1) 
                {
                	((IconAddAssemblyStandGroup)getActivity()).show("录入成功");
                	// On success the form is swapped for the list and refreshListData reloads it
                	// from page 1.
                	mListLayout.setVisibility(View.VISIBLE);
            		mLayout.setVisibility(View.GONE);
            		refreshListData();
                }else {
					((IconAddAssemblyStandGroup)getActivity()).show(JsonResolver.getValue(map.get("description"), new String()));
				}
			}

			@Override
			public void onStart() {
				((IconAddAssemblyStandGroup)getActivity()).laPro.setTitle("正在提交数据......");
				((IconAddAssemblyStandGroup)getActivity()).laPro.show();
				super.onStart();
			}
			
		});
	}
		
	private View.OnClickListener onClickListener = new View.OnClickListener()
	{

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.addAssemblystand_icon1:
				// The slot is stored before Canera.getCamera because the later activity result
				// carries no record of which image was tapped.
				SharedPreference.writeSPstr(getActivity(), "as_icon", "0");
				Canera.getCamera(getActivity());
				break;
				
			case R.id.addAssemblystand_icon2:
				SharedPreference.writeSPstr(getActivity(), "as_icon", "1");
				Canera.getCamera(getActivity());
				break;
				
			case R.id.addAssemblystand_icon3:
				SharedPreference.writeSPstr(getActivity(), "as_icon", "2");
				Canera.getCamera(getActivity());
				break;
							
			case R.id.addAssemblystand_icon_submitBtn:
				// Submission needs at least one uploaded url; photos that are only shown locally
				// or that failed to upload do not count.
				if(StringUtils.isEmpty(photo1) && StringUtils.isEmpty(photo2) && StringUtils.isEmpty(photo3))
				{
					((IconAddAssemblyStandGroup)getActivity()).show("请上传图片");
				}else {
					addPicture();
				}
				
				break;
				
			case R.id.add_assemblystand_icon_continueAdd:
				// Finishes the host activity, closing both tabs.
				getActivity().finish();
				
				break;

			default:
				break;
			}
		
		}
		
		
	};
	
	/**请求图片的回调函数 */
	private LARequestCallBack<String> loadImgCallBack = new LARequestCallBack<String>() {
		
		@Override
		public void onStart() {
			((IconAddAssemblyStandGroup)getActivity()).laPro.setTitle("正在上传照片......");
			((IconAddAssemblyStandGroup)getActivity()).laPro.setCancelable(false);
			((IconAddAssemblyStandGroup)getActivity()).laPro.show();
			super.onStart();
		}

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo, String dataStr, JSONObject dataJson) {
			if (getActivity() == null)
				return;
			((IconAddAssemblyStandGroup)getActivity()).laPro.setCancelable(true);
			((IconAddAssemblyStandGroup)getActivity()).laPro.dismiss();

            JsonResolver json = new JsonResolver();
            json.autoParse(dataStr);
            
            // "status" is turned into an int through toString, so it may arrive as a number or as
            // numeric text.
            if(Integer.parseInt(json.getUnpackMap().get("status").toString()) == 1)
            {
            	// A status of 1 with an empty "url" is still handled as a failed upload.
            	if(StringUtils.isEmpty(JsonResolver.getValue(json.getUnpackMap().get("url"), new String())))
            	{
            		getLoadFailure();
            		Toast.makeText(getActivity(), "上传失败", Toast.LENGTH_SHORT).show();
            	}else {
            		getLoad(json);
            		Toast.makeText(getActivity(), "上传成功，请完善资料后提交保存数据", Toast.LENGTH_SHORT).show();
				}
            	
            }else {
            	getLoadFailure();
            	Toast.makeText(getActivity(), json.getUnpackMap().get("description").toString(), Toast.LENGTH_SHORT).show();
			}
			
		}

		@Override
		public void onFailure(String message) {
			if (getActivity() == null)
				return;
			((IconAddAssemblyStandGroup)getActivity()).laPro.setCancelable(true);
			((IconAddAssemblyStandGroup)getActivity()).laPro.dismiss();
			Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
			getLoadFailure();
		}
		
	};

	/**从相册或相机拿到图片的回调*/
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		// Code 0 returns the image as a Uri in the Intent; a path containing ".jpg" is decoded
		// directly, and any other Uri is first resolved to a file path through the MediaStore DATA
		// column.
		if(requestCode == 0)
		{
			if(data != null)
			{
				try {
					Uri originalUri = data.getData();
					String path     = null;
					if(originalUri.getPath().contains(".jpg"))
					{
					     myBitmap = Canera.compressImageFromFile(originalUri.getPath());
					}else {
						   String[] proj = {MediaStore.Images.Media.DATA};
						   Cursor cursor = getActivity().managedQuery(originalUri, proj, null, null, null);
						   int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
						   cursor.moveToFirst();
						   path = cursor.getString(column_index);
						   myBitmap = Canera.compressImageFromFile(path);
					}
					
					// The bitmap is re-encoded as JPEG at quality 100, and Base64.DEFAULT then
					// wraps the text into lines.
					baos  = new ByteArrayOutputStream();
					myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
					mContent = baos.toByteArray();
					imgToBase64 = Base64.encodeToString(mContent, Base64.DEFAULT);
					
					getPhoto(myBitmap);
					
				} catch (Exception e) {
					// Any failure while decoding or encoding is only printed, so getPhoto is
					// skipped and nothing is uploaded.
					e.printStackTrace();
				}finally{
					myBitmap = null;
					baos = null;
					mContent = null;
				}
				
			}
			
		}else if (requestCode == 500) {
			// Code 500 is handled only on RESULT_OK; the image is read from the external cache
			// file named after the slot, e.g. slot "1" reads "1.png".
			if(resultCode == Activity.RESULT_OK)
			{
				try {
					File file = new File(getActivity().getExternalCacheDir(), SharedPreference.readSPstr(getActivity(), "as_icon")+".png");
					Uri uri = Uri.fromFile(file);		
					myBitmap = Canera.compressImageFromFile(uri.getPath());
					
					baos  = new ByteArrayOutputStream();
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

	/**显示并上传选中的图片*/
	private void getPhoto(Bitmap photo)
	{
		// The image view is chosen from the stored slot index; a value outside "0" to "2" updates
		// no view, but the upload below is still sent.
		if("0".equals(SharedPreference.readSPstr(getActivity(), "as_icon")))
		{
			mImag1.setImageBitmap(photo);
		}else if("1".equals(SharedPreference.readSPstr(getActivity(), "as_icon")))
		{
			mImag2.setImageBitmap(photo);
		}else if("2".equals(SharedPreference.readSPstr(getActivity(), "as_icon")))
		{
			mImag3.setImageBitmap(photo);
		}
		
		HashMap<String, Object> params = new HashMap<String, Object>();
		// The upload sends only imgToBase64; the slot is looked up again when loadImgCallBack
		// handles the reply.
		params.put("base64Code", imgToBase64);
		((IconAddAssemblyStandGroup)getActivity()).httpRequest.httpImg(HttpRequest.uploadImg, params, loadImgCallBack);
	}
	
	/**图片上传成功，保存地址*/
	public void getLoad(JsonResolver json)
	{
		// Saves the reply's "url" and "thumbnail" into the fields of the slot that started the
		// upload.
		if("0".equals(SharedPreference.readSPstr(getActivity(), "as_icon")))
		{
			photo1 = json.getUnpackMap().get("url").toString();
			photo1_thumbnail=json.getUnpackMap().get("thumbnail").toString();
		}else if("1".equals(SharedPreference.readSPstr(getActivity(), "as_icon")))
		{
			photo2 = json.getUnpackMap().get("url").toString();
			photo2_thumbnail=json.getUnpackMap().get("thumbnail").toString();
		}else if("2".equals(SharedPreference.readSPstr(getActivity(), "as_icon")))
		{
			photo3 = json.getUnpackMap().get("url").toString();
			photo3_thumbnail=json.getUnpackMap().get("thumbnail").toString();
		}
	}
	
	/**图片上传失败 */
	public void getLoadFailure()
	{
		if("0".equals(SharedPreference.readSPstr(getActivity(), "as_icon")))
		{
			// Puts default_img back on the slot so the user can see that image did not upload.
			mImag1.setImageResource(R.drawable.default_img);
		}else if("1".equals(SharedPreference.readSPstr(getActivity(), "as_icon")))
		{
			mImag2.setImageResource(R.drawable.default_img);
		}else if("2".equals(SharedPreference.readSPstr(getActivity(), "as_icon")))
		{
			mImag3.setImageResource(R.drawable.default_img);
		}
	}

	/* ***************适配器相关************** */
	
	/**下拉刷新和上拉加载监听*/
	private PullToRefreshBase.OnRefreshListener2<View> onRefreshListener = new PullToRefreshBase.OnRefreshListener2<View>() {

		/**下拉刷新*/
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<View> refreshView) {
			// Pull-down starts over from page 1 with an emptied adapter.
			refreshListData();
		}

		/**上拉加载*/
		@Override
		public void onPullUpToRefresh(PullToRefreshBase<View> refreshView) {
			// Pull-up marks this as a follow-on page, so an empty reply shows a message and does
			// not switch back to the form.
			isRefresh = false;
			loadData();
		}
	};
	
	/**列表数据请求的回调函数*/
	private LARequestCallBack<String> listRequestCallBack = new LARequestCallBack<String>() {

		@Override
		public void onStart() {
			((IconAddAssemblyStandGroup)getActivity()).laPro.show();
			((IconAddAssemblyStandGroup)getActivity()).laPro.setTitle("正在查询......");
		}

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo, String dataStr,JSONObject dataJson) {
			if (getActivity() == null)
				return;
			((IconAddAssemblyStandGroup)getActivity()).laPro.dismiss();
			System.out.println("--成功--");
			JsonResolver jsonResolver = new JsonResolver();
			jsonResolver.autoParse(dataStr);

			HashMap<String, Object> map = jsonResolver.getUnpackMap(); //获取外层map
			ArrayList<HashMap<String, Object>> body = jsonResolver.getUnpackList(); //获取body中数据
			System.out.println("--body--" + body);
			String status = String.valueOf(map.get("status"));
	
			try {
				if (status.equals("1")) {
					// Rows are added only while pageNo is within the reply's "page" count, e.g.
					// page 3 with pageNo 4 adds nothing and shows the no-data message.
					int page = Integer.parseInt(String.valueOf(map.get("page")));
					if (page>0&&pageNo <= page&&body.size()>0) {
						for (HashMap<String, Object> hashMap : body) 
						{		
		
								adapter.addItem(hashMap);
						}
						
					}else if(body.size()==0&&isRefresh)
					{
						mListLayout.setVisibility(View.GONE);
						mLayout.setVisibility(View.VISIBLE);

					}else {
						((IconAddAssemblyStandGroup)getActivity()).show("没有数据加载！");
					}
					
				} else if (status.equals("-1")) {

					((IconAddAssemblyStandGroup)getActivity()).show(String.valueOf(map.get("description")));
				}
			} catch (Exception e) {
			}
			mListView.onRefreshComplete();
		}

		@Override
		public void onFailure(String message) {
			if (getActivity() == null)
				return;
			((IconAddAssemblyStandGroup)getActivity()).laPro.dismiss();
			// Undoes loadData's increment so the next pull asks for the same page again.
			pageNo--;
			mListView.onRefreshComplete();
			((IconAddAssemblyStandGroup)getActivity()).show(message);
		}
	};
	
	/**刷新列表数据*/
	private void refreshListData()
	{
		// Clears the adapter before loading, so page 1 replaces the old rows and is not appended
		// to them.
		pageNo = 0;
		isRefresh = true;
		adapter.clear();
		loadData();
	}
	
}
