/*
 * Lists the signed-in user's posted goods records, fetched page by page from the server, and lets
 * the user open, re-status or delete them. A fetch runs on executorService, and its reply goes
 * through handler to the UI thread. There refreshList parses it into maps appended to listData and
 * advances page, and the handler then attaches or refreshes MyGoodsListViewAdapter over that same
 * list. page, totalItem, listData and the adapter's deleList are shared by the fetch, scroll,
 * long-press and delete paths. onResume must reset page to 1 and clear listData before each full
 * reload, because later pages are only appended.
 */
package com.beltano.linan.activity.personalCentre;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.beltano.linan.R;
import com.zenlelin.library.http.VolleyUtil;
import com.beltano.linan.activity.BaseActivity;
import com.beltano.linan.activity.MainMenuActivity;
import com.beltano.linan.activity.releaseGoods.ReleaseGoods;
import com.beltano.linan.http.HTTPUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the list's scroll listener so that reaching the footer can request the next page.
 */
public class MyGoodsSource extends BaseActivity implements AbsListView.OnScrollListener{	
	private ListView listView;
	private MyGoodsListViewAdapter lvAdapter;
	private List<Map<String, Object>> listData;
	/**
	 * Created along with the activity object, so handleMessage and posted runnables run on that
	 * thread's looper; worker tasks reach the UI only through it.
	 */
	private Handler handler = new SetAdapterHandler();
	private ArrayList<String> goods_id = new ArrayList<String>();
	/**
	 * Runs page fetches and status updates off the UI thread, up to eight at once; shut down in
	 * onDestroy.
	 */
	private ExecutorService executorService = Executors.newFixedThreadPool(8);
	private String userName;
	/**
	 * page is the next 1-based page to request and advances only after a non-empty page is parsed,
	 * so page 2 means one page is loaded. totalItem is the server's totalItems. Example: totalItem
	 * 23, pageSize 10: after three pages page is 4, and (4-1)*10 = 30 >= 23, so no more pages are
	 * requested.
	 */
	private int page=1,pageSize=10,totalItem=0;
	/**
	 * Only ever incremented, so the end-of-list toast shows at most once per activity instance.
	 */
	int toastTimes=0;
	private LinearLayout list_footer,loading;
	private Button title_back,btnTitle;
	private TextView title,tv_info;
	private ProgressDialog progressDialog;
	private Button batchDelete_but = null;
	private FinalHttp finHttp = null;
	private View toast_lo;
	private TextView toast_tv;
	/**
	 * message and flag are set by sendStatusToService's UI-thread callback and read by the done
	 * runnable that runs right after it.
	 */
	private String message;
	private boolean flag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window win=getWindow();
		// A window feature must be requested before setContentView, and the custom title layout
		// can only be supplied after it.
		win.requestFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.my_car_source);
		
		win.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.button_title);
		title=(TextView)findViewById(R.id.title);
		title_back=(Button)findViewById(R.id.title_back);
		title.setText("我的货源");
		
		btnTitle = (Button)findViewById(R.id.title_btn);
		btnTitle.setText("首页");
		
		// initial must run before setListener, which attaches listeners to the listView that
		// initial finds.
		initial();
		HTTPUtil.checkNetWorkStatus(this);	
		setListener();
		
		toast_lo = getLayoutInflater().inflate(R.layout.toast_view, null);
		toast_tv = (TextView)toast_lo.findViewById(R.id.toast_tv);
		// An alpha of 165 out of 255 makes the custom toast background partly see-through.
		toast_tv.getBackground().setAlpha(165);
		// Back opens ReleaseGoods in release mode and finishes this screen instead of returning to
		// the previous one.
		title_back.setOnClickListener(new View.OnClickListener() {			
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(MyGoodsSource.this, ReleaseGoods.class);
				intent.putExtra("Type", "release");
				startActivity(intent);
				MyGoodsSource.this.finish();
			}
		});
		
		// Home opens the main menu but leaves this activity on the back stack.
		btnTitle.setOnClickListener(new View.OnClickListener() {			
			public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(MyGoodsSource.this, MainMenuActivity.class);
					startActivity(intent);
			}
		});
	}

	/**
	 * Runs on first display, on every return from ReleaseGoods, and when the row status callbacks
	 * call it directly. It drops any batch selection, hides the batch button and reloads from page
	 * 1. lvAdapter is still null on the first call because the adapter is only built once a page
	 * has arrived.
	 */
	public void onResume(){
		if (lvAdapter != null)
			lvAdapter.deleList.clear();
		
		batchDelete_but.setVisibility(View.GONE);
		page=1;
		// listData is cleared in place, not replaced, because the adapter holds the same list
		// object.
		listData.clear();
		if (lvAdapter != null)
			lvAdapter.notifyDataSetChanged();
		openThread();
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		// Stops new tasks from being accepted; a fetch already running may still finish and post
		// to handler.
		executorService.shutdown();
		super.onDestroy();
	}
	
	public void initial(){
		listView=(ListView)findViewById(R.id.result);
		progressDialog=new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setTitle("请稍等");
		progressDialog.setMessage("正在读取数据中!");		
		// The footer holds the loading row that onScrollStateChanged shows while more pages
		// remain.
		list_footer = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.list_footer, null);
		loading=(LinearLayout)list_footer.findViewById(R.id.loading);
		listView.setDividerHeight(-4);
		listView.setBackgroundColor(Color.WHITE);
		// Added before any adapter is set, and not selectable so tapping it fires no item click.
		// It also counts in the ListView's item count used by onScrollStateChanged.
		listView.addFooterView(list_footer, null, false);
		listData = new ArrayList<Map<String,Object>>();
		tv_info = (TextView)findViewById(R.id.tv_info);
		batchDelete_but = (Button) this.findViewById(R.id.MyCarSource_Delete);
		batchDelete_but.setOnClickListener(BatchDeleteClickListener);	
		
		finHttp = new FinalHttp();
	}

	public void setListener(){
		listView.setOnItemClickListener(listItemListener);
		listView.setOnScrollListener(this);	
		// A long press on any row opens the same menu for the whole list, not just that row.
		// Choice 0 marks every loaded row for deletion, and any other choice unmarks them all.
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,int position, long id) {
				// 弹出对话框
				new AlertDialog.Builder(MyGoodsSource.this)
					.setItems(new String[]{"批量删除", "取消删除"}, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						int count = lvAdapter.getCount();
						// Cleared first so either choice starts from an empty selection.
						lvAdapter.deleList.clear();
						
						if (which == 0) {
							// 批量删除
							for (int cnt = 0; cnt < count; cnt++) {
								@SuppressWarnings("unchecked")
								HashMap<String, Object> map = (HashMap<String, Object>)lvAdapter.getItem(cnt);
								map.put("isDelete", 1);
								// The id is added here directly. getView's setChecked also adds it
								// through the checkbox listener, but deleList is a HashSet, so it
								// is stored once.
								lvAdapter.deleList.add(map.get("goods_id").toString());
							}
							
							// Button可见
							batchDelete_but.setVisibility(View.VISIBLE);
						}
						else {
							// 取消删除
							for (int cnt = 0; cnt < count; cnt++) {
								@SuppressWarnings("unchecked")
								HashMap<String, Object> map = (HashMap<String, Object>)lvAdapter.getItem(cnt);
								// isDelete 0 makes getView hide the row's checkbox.
								map.put("isDelete", 0);
							}
							
							// Button不可见
							batchDelete_but.setVisibility(View.GONE);
						}
	
						lvAdapter.notifyDataSetChanged();
					}
				})
				.show();
				return true;
			}
		});
	}
	
	/**
	 * The spinner shown here is dismissed by SetAdapterHandler once the reply is handled.
	 */
	public void openThread(){
		executorService.submit(new SetAdapterThread());
		progressDialog.show();
	}

	/**
	 * Runs on a worker thread and returns "" without a request once all pages are loaded. Page 1
	 * is always requested; later pages only while (page-1)*pageSize < totalItem. Example:
	 * totalItem 15: page 2 gives 10 < 15 and requests; page 3 gives 20 >= 15 and returns "".
	 */
	public String requestJsonString(){
		String requestJson="";
		if (page==1||(page-1)*pageSize<totalItem) {
			SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE);
			sp.getString("user_ID", "-1").toString();
			userName=sp.getString("UserName", "").toString();
		    List<NameValuePair> params =new ArrayList<NameValuePair>();
		    params.add(new BasicNameValuePair("UserName",userName));
		    params.add(new BasicNameValuePair("pageSize",Integer.toString(pageSize)));
		    params.add(new BasicNameValuePair("page",Integer.toString(page)));
			requestJson=HTTPUtil.postData(getText(R.string.server_url)+"/Goods/FindMyGoodsResource", params);
		}
		return requestJson;
	}
	
	/**
	 * Runs on the UI thread from SetAdapterHandler. An empty string, meaning nothing was
	 * requested, changes nothing here.
	 */
	public void refreshList(String jsonString){	
		String result = jsonString.toString();
		if (!result.equals("")){
			try {
				JSONObject jsonObject = new JSONObject(result);
				// On success, a non-empty Model appends rows and advances page, while an empty
				// Model swaps the list for the tv_info prompt.
				if(jsonObject.getString("Success").equals("1"))
				{	
					if (jsonObject.getJSONArray("Model").length()>0) {	

						if(page == 1){		
							// The reminder toast is shown only with the first page.
							Toast.makeText(this, "请及时修改您的货源状态！", Toast.LENGTH_SHORT).show();
						}
						
						// Refreshed with every page, so the paging checks use the server's latest
						// count.
						totalItem=jsonObject.getJSONObject("Params").getInt("totalItems");
						
						String startCity = "";
						String endCity = "";
						String getProv = "";
						String getCity = "";
						String getName = "";
						String getCarType = "";
						String getCarLen = "";
						String getDate = "";
						String getStatus = "";
						
						String municipality = getText(R.string.municipality).toString();
						// Each getString below throws JSONException if its key is missing. That
						// stops the loop: rows already added stay in listData, page is not
						// advanced, and the catch dismisses the dialog.
						for(int i=0;i<jsonObject.getJSONArray("Model").length();i++){
							jsonObject.getJSONArray("Model").getJSONObject(i)
									.getString("Latitude");
							jsonObject.getJSONArray("Model").getJSONObject(i)
									.getString("Longitude");
							String recordsId = jsonObject.getJSONArray("Model").getJSONObject(i)
									.getString("Id");
							getProv = jsonObject.getJSONArray("Model").getJSONObject(i)
									.getString("FromProv").trim();
							getCity = jsonObject.getJSONArray("Model").getJSONObject(i)
									.getString("FromCity").trim();
							// When a non-empty province appears in the municipality resource, only the
							// province is shown and the city is dropped.
							getCity = (!getProv.equals("") && municipality.contains(getProv))?"":getCity;
							startCity = getProv+getCity;
							
							getProv = jsonObject.getJSONArray("Model").getJSONObject(i)
									.getString("ToProv").trim();
							getCity = jsonObject.getJSONArray("Model").getJSONObject(i)
									.getString("ToCity").trim();
							getCity = (!getProv.equals("") && municipality.contains(getProv))?"":getCity;
							endCity = getProv+getCity;
							
							
							getName = jsonObject.getJSONArray("Model").getJSONObject(i)
									.getString("GoodsName").trim();
							getCarType = jsonObject.getJSONArray("Model").getJSONObject(i)
									.getString("CarTypeName").trim();
							getCarLen = jsonObject.getJSONArray("Model").getJSONObject(i)
									.getString("CarLength").trim();
							getDate = jsonObject.getJSONArray("Model").getJSONObject(i)
									.getString("PublicDate");
							
							// Any case of "s" counts as done. The chosen word is both the status
							// label and the status button text that getView compares.
							if(jsonObject.getJSONArray("Model").getJSONObject(i).getString("Status").
									equalsIgnoreCase("s"))
								getStatus = "已成交";
							else 
								getStatus = "未成交";
							
							String complaintTimes = jsonObject.getJSONArray("Model").getJSONObject(i)
									.getString("ComplaintCount").trim();
							
							// These keys are exactly what getView and the click listeners read.
							// isDelete starts at 0 so new rows are unselected.
							Map<String, Object> map=new HashMap<String, Object>();
							map.put("origin_text", "起发点："+startCity);
							map.put("destination_text", "目的地："+endCity);
							map.put("goods_name_text", "货物名称："+getName);
							map.put("car_type_text", "车型："+getCarType);
							map.put("car_length_text", "车长："+getCarLen);
							map.put("date_text","发布时间："+getDate);
							map.put("status_text","成交状态："+getStatus);
							map.put("status_btn", getStatus);
							map.put("complaints_times_text","投诉次数："+complaintTimes);
							map.put("goods_id", recordsId);
							map.put("isDelete", 0);
							listData.add(map);
						}						
						// Advanced only after the whole page parsed, so a failed page is requested
						// again on the next fetch.
						page++;	
					}
					else {
						progressDialog.dismiss();
						listView.setVisibility(View.GONE);
						tv_info.setVisibility(View.VISIBLE);
						tv_info.setText("你还没发布过任何货源信息，点击“发布货源”");
						tv_info.setOnClickListener(new View.OnClickListener() {							
							public void onClick(View v) {
								// A stored userCheck of "Y" skips the server review check.
								if(getSharedPreferences("login",MODE_PRIVATE).getString("userCheck", "N").equals("Y"))
								{
									Intent it = new Intent();
									it.putExtra("Type", "release");
									it.setClass(MyGoodsSource.this, ReleaseGoods.class);
									startActivity(it);
									finish();
								}
								else
								{
									isUserCheck();
								}
							}
						});
					}
				} else {
					//服务器请求失败提示信息
					Toast.makeText(this,"请求服务器失败",Toast.LENGTH_SHORT).show();
				}
				progressDialog.dismiss();
			}
			catch (JSONException e) {
				progressDialog.dismiss();
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Asks the server whether this user has passed review. An IsExist of 1 opens ReleaseGoods in
	 * release mode, 0 shows a wait message, and any other value shows a network error.
	 */
	public void isUserCheck() {
		// This local dialog shadows the activity's progressDialog field. It is shown in onStart
		// and dismissed in the finally block or onFailure.
		final ProgressDialog progressDialog =new ProgressDialog(this);
		progressDialog.setMessage("正在检查您的审核信息……");
	
		SharedPreferences sp = getSharedPreferences("login",MODE_PRIVATE);		
		AjaxParams params = new AjaxParams();
		// An empty user_ID is sent when none is stored.
		params.put("userid", sp.getString("user_ID", ""));
		
		FinalHttp fh = new FinalHttp();
		fh.post(VolleyUtil.serverUrl(getString(R.string.server_url)) + "/WjUser/ExistsChecked", params, new AjaxCallBack<String>() {
			//成功后
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				
				try {
					JSONObject data = new JSONObject(t);
					int checkState = data.getInt("IsExist");
					
					if(checkState == 0)
						showMsg("审核后才可以发布资源，请耐心等待！");
					else if(checkState == 1){
						Intent it = new Intent();
						it.putExtra("Type", "release");
						it.setClass(MyGoodsSource.this, ReleaseGoods.class);
						startActivity(it);
						finish();
					}
					else 
						showMsg("网络错误，稍后再试!");
				} catch (JSONException e) {
					e.printStackTrace();
				}finally{					
					if(progressDialog.isShowing())
						progressDialog.dismiss();
				}
				
			}

			//进度条
			@Override
			public void onLoading(long count, long current) {
				super.onLoading(count, current);
			}

			//开始时
			@Override
			public void onStart() {
				super.onStart();
				progressDialog.show();
			}

			//失败时
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				if(progressDialog.isShowing())
					progressDialog.dismiss();
 
				showMsg("请检网络或稍后再试");
			}
		});
	}
	
	/**
	 * Plain system toast; showMessage instead uses the custom toast layout.
	 */
	protected void showMsg(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * 批量删除货源
	 */
	private View.OnClickListener BatchDeleteClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Iterator<String> iterator = lvAdapter.deleList.iterator();
			StringBuffer strBuf = new StringBuffer();
			
			while (iterator.hasNext())
				strBuf.append(iterator.next()+",");
			
			AjaxParams params = new AjaxParams();
			params.put("goodsId", strBuf.toString());
			finHttp.post(VolleyUtil.serverUrl(getResources().getString(R.string.server_url)).concat("/Goods/DelListMyGoodsResource?"),
					params, BatchDeleteCallBack);
		}
	};
	
	/**
	 * onStart shows the shared progressDialog, and the finally block dismisses it whether or not
	 * the reply parses.
	 */
	private AjaxCallBack<String> BatchDeleteCallBack = new AjaxCallBack<String>() {
		//失败处理
		@Override
		public void onFailure(Throwable t, int errorNo, String strMsg) {
			super.onFailure(t, errorNo, strMsg);
			progressDialog.dismiss();
			Toast.makeText(MyGoodsSource.this, "网络联接异常", Toast.LENGTH_SHORT).show();
		}

		//开始请求时
		@Override
		public void onStart() {
			super.onStart();
			progressDialog.show();
		}

		//成功时
		@Override
		public void onSuccess(String t) {
			super.onSuccess(t);
			System.out.println("BatchDelete-->"+t);
			
			try {
				try {
					JSONObject jsonObj = new JSONObject(t); 
		
					// optInt gives 0 for a missing or non-numeric Success, so such replies take
					// the error branch. A missing Model there throws and is caught below.
					if (jsonObj.optInt("Success") == 1) {
						// On success the list is reset and refetched from page 1, the same steps
						// onResume takes.
						lvAdapter.deleList.clear();
						batchDelete_but.setVisibility(View.GONE);
						
						page=1;
						listData.clear();
						lvAdapter.notifyDataSetChanged();
						openThread();	
						Toast.makeText(MyGoodsSource.this, "成功删除货源", Toast.LENGTH_SHORT).show();
					}else {
						Toast.makeText(MyGoodsSource.this, jsonObj.getJSONObject("Model").
								optString("Message"), Toast.LENGTH_SHORT).show();
					}					
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} finally {
				progressDialog.dismiss();
			}
		}
	};
	
	/**
	 * The reply is forwarded even when it is "" because nothing was requested, so the handler
	 * still dismisses the spinner and hides the loading row.
	 */
	final class SetAdapterThread implements Runnable {
		public void run(){
			String myresponse=requestJsonString();
			Message msg = handler.obtainMessage();
    		msg.obj =myresponse;
    		msg.sendToTarget();
		}
	};
	
	/**
	 * page is read after refreshList has run. If it is 2, the first page has just loaded, so a new
	 * adapter is attached. If it is above 2, a later page was appended, so the existing adapter is
	 * notified. If it is still 1, nothing was loaded and the list is left alone.
	 */
	final class SetAdapterHandler extends Handler{		
		@Override
		public void handleMessage(Message msg) {
			String jsonString=msg.obj.toString();
			refreshList(jsonString);
			
			// A new adapter is built over the shared listData only when it is attached, so its
			// deleList starts empty each time.
			if (page>2) {
				listView.setVisibility(View.GONE);
				lvAdapter.notifyDataSetChanged();  
				listView.setVisibility(View.VISIBLE);
				listView.setBackgroundColor(Color.WHITE);		
				listView.setCacheColorHint(0); 
			}
			if (page==2) {
				lvAdapter = new MyGoodsListViewAdapter(MyGoodsSource.this,listData);
				listView.setAdapter(lvAdapter);
				listView.setBackgroundColor(Color.WHITE);		
				listView.setCacheColorHint(0); 
			}
			progressDialog.dismiss();
			// Hidden after every fetch; onScrollStateChanged shows it again while pages remain.
			loading.setVisibility(View.GONE);
		}
	};	
	
	/**
	 * position maps straight to listData because the list has no header and the footer is last and
	 * not clickable. The row opens ReleaseGoods in modify mode with its goods id.
	 */
	private AdapterView.OnItemClickListener listItemListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Intent intent = new Intent();
			intent.putExtra("Id", listData.get(position).get("goods_id").toString());
			intent.putExtra("Position", position);
			intent.putExtra("IsEdit", true);
			intent.putExtra("Type", "modify");
			intent.setClass(MyGoodsSource.this, ReleaseGoods.class);
			startActivity(intent);
		}
	};
	
	/**
	 * Loading is triggered only from scroll-state changes, so this stays empty.
	 */
	public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {}

	/**
	 * count is the last position, which is the footer, because the ListView's count includes it.
	 * Reaching it means the user scrolled to the end. Nothing happens before the first page loads.
	 * Example: totalItem 25 and page 3 give 20 < 25, so page 3 is fetched. A showing
	 * progressDialog blocks a second concurrent fetch.
	 */
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		int lastIndex=view.getLastVisiblePosition();
		int count=view.getCount()-1;
		if (page==1) {
			return;
		}
		if ((page-1)*pageSize>=totalItem) {
			loading.setVisibility(View.GONE);
			if(lastIndex == count&& (scrollState == SCROLL_STATE_IDLE||scrollState == SCROLL_STATE_IDLE|| scrollState == SCROLL_STATE_TOUCH_SCROLL))
			{		
				if (toastTimes==0) {
					Toast.makeText(this, "已经是最后一页！", Toast.LENGTH_SHORT).show();			
					toastTimes++;
				}
				
			}
		}
		else {
			loading.setVisibility(View.VISIBLE);
			if(lastIndex == count&& (scrollState == SCROLL_STATE_IDLE||scrollState == SCROLL_STATE_IDLE|| scrollState == SCROLL_STATE_TOUCH_SCROLL))
			{		
				if (!progressDialog.isShowing()) {
					executorService.submit(new SetAdapterThread());
					progressDialog.show();
				}
			}
		}
	}
		
	/**
	 * Shows listData through the same list object, so appends and clears made by the activity
	 * appear after notifyDataSetChanged. deleList holds the ids chosen for batch deletion and is
	 * read by BatchDeleteClickListener.
	 */
	class MyGoodsListViewAdapter extends BaseAdapter{
		private Context mContext;
		private LayoutInflater mInflater;
		private List<Map<String, Object>> mData;
		private HashSet<String> deleList = null;
		TextView origin,destination,goodsName,carType,carLen,publicDate;
		Button btn_status,btn_delete;

		public MyGoodsListViewAdapter(Context mContext, List<Map<String, Object>> data) {
			this.mContext=mContext;
			this.mData=data;
			mInflater=LayoutInflater.from(mContext);
			deleList = new HashSet<String>();
		}

		/**
		 * Made once per inflated row view and reused when the view is recycled. goodsId is rebound
		 * on every getView, so the checkbox listener always adds or removes the id of the row now
		 * shown.
		 */
		public class ViewHolder{
			public String goodsId = null;
			public CheckBox tagDele = null;
			
			public ViewHolder(View v){
				tagDele = (CheckBox)v.findViewById(R.id.my_goods_tagDelete);
				tagDele.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						if (isChecked)
							deleList.add(goodsId);
						else
							deleList.remove(goodsId);
					}
				});
			}
		}
		
		public int getCount() {
			return mData.size();
		}
		
		public Object getItem(int position) {
			return mData.get(position);
		}

		public long getItemId(int position) {
			// The position doubles as the item id.
			return position;
		}

		public View getView(final int index, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Recycled views carry their holder as a tag, so only new views are inflated and
			// wired.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.my_goods_source_res_listitem, null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			}
			else 
				holder = (ViewHolder)convertView.getTag();
		
			// Must be set before setChecked below, whose listener adds goodsId to deleList.
			holder.goodsId = mData.get(index).get("goods_id").toString();
			// isDelete is always stored as an int (boxed Integer) by refreshList and the
			// long-press handler, so the cast holds.
			if ((Integer)mData.get(index).get("isDelete") == 1){
				holder.tagDele.setChecked(true);
				holder.tagDele.setVisibility(View.VISIBLE);
			}
			else
				holder.tagDele.setVisibility(View.GONE);
			
			origin = (TextView)convertView.findViewById(R.id.my_goods_origin_text);
			destination = (TextView)convertView.findViewById(R.id.my_goods_destination_text);
			goodsName = (TextView)convertView.findViewById(R.id.my_goods_name_text);
			carType = (TextView)convertView.findViewById(R.id.my_goods_car_type_text);
			carLen = (TextView)convertView.findViewById(R.id.my_goods_car_length_text);
			publicDate = (TextView)convertView.findViewById(R.id.my_goods_date_text);
			btn_status = (Button)convertView.findViewById(R.id.status_btn);
			btn_delete = (Button)convertView.findViewById(R.id.my_goods_delete_btn);
			
			if(mData.get(index)!=null)
			{
				try{			
					// replace drops every occurrence of the text "null", so a field that came back
					// as null shows only its label.
					origin.setText((mData.get(index).get("origin_text").toString()).replace("null", ""));
					destination.setText((mData.get(index).get("destination_text").toString()).replace("null", ""));
					goodsName.setText((mData.get(index).get("goods_name_text").toString()).replace("null", ""));
					carType.setText((mData.get(index).get("car_type_text").toString()).replace("null", ""));
					carLen.setText((mData.get(index).get("car_length_text").toString()).replace("null", ""));
					publicDate.setText((mData.get(index).get("date_text").toString()).replace("null", ""));
					btn_status.setText(mData.get(index).get("status_btn").toString());
					
					if(mData.get(index).get("status_btn").toString()=="已成交")
						btn_status.setTextColor(Color.RED);
					else
						btn_status.setTextColor(Color.BLACK);
					
					// Rebound on each getView so the listener uses this row's index. A row not yet
					// done can be marked done with code "S"; a done row can only be deleted with
					// code "Y".
					btn_status.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {							
							String goodsID = (mData.get(index).get("goods_id").toString()).replace("null", "");
							
							if(mData.get(index).get("status_btn").toString()=="未成交"){
							new AlertDialog.Builder(MyGoodsSource.this).setTitle("更改货源状态")
									.setCancelable(true).setMessage("确定要修改为已成交？")
									.setPositiveButton("确定", new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {
											sendStatusToService(goodsID, "S", new Runnable() {
												public void run() {
													// sendStatusToService runs this on the UI thread
													// once it has read the reply, so flag holds that
													// reply's outcome.
													if(flag){
														showMessage("修改成功");
														btn_status.setText("已成交");
														btn_status.setTextColor(Color.RED);											
														notifyDataSetChanged();
														// Calling onResume reloads the list from page 1 so
														// it shows the server's updated data.
														onResume();
													}
												}
											});
										}
									}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {}
									}).show();
							}
							else {
								new AlertDialog.Builder(MyGoodsSource.this).setTitle("更改货源状态")
									.setCancelable(true).setMessage("已成交的只能删除！确定删除？")
									.setPositiveButton("确定", new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {
											sendStatusToService(goodsID, "Y", new Runnable() {
												public void run() {
													if(flag){
														showMessage("删除成功");
														notifyDataSetChanged();
														onResume();
													}
												}
											});
										}
									}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {}
									}).show();
							}
						}
					});
					
					// Deleting a row sends the same "Y" code as the done-row path of the status
					// button.
					btn_delete.setOnClickListener(new View.OnClickListener() {						
						@Override
						public void onClick(View v) {
							String goodsID = (mData.get(index).get("goods_id").toString()).replace("null", "");
							new AlertDialog.Builder(MyGoodsSource.this).setTitle("删除货源")
									.setCancelable(true).setMessage("是否确认删除货源？")
									.setPositiveButton("确定", new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {
											sendStatusToService(goodsID, "Y", new Runnable() {
												public void run() {
													if(flag){
														showMessage("删除成功");
														notifyDataSetChanged();
														onResume();
													}
												}
											});
										}
									}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {}
									}).show();	
						}
					});
				}catch(Exception e){
					e.printStackTrace();
				}						
			}		
			
			
			// Odd rows use listview_item and even rows the white background, giving alternating
			// stripes.
			if (index%2==1) {
				convertView.setBackgroundResource(R.drawable.listview_item);
			}
			else {
				convertView.setBackgroundResource(R.drawable.listview_item_white);
			}
			return convertView;
		}
	}
	
	/**
	 * Sends a status code for one goods id on executorService, off the UI thread. The reply is read
	 * on the UI thread, where only the message "修改状态成功" sets flag true, and then done runs.
	 */
	private void sendStatusToService(String goodsID, String tradeState, final Runnable done) {
		final List<NameValuePair> params =new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("goodsId",goodsID));
		params.add(new BasicNameValuePair("delStatus", tradeState));
        
		// The HTTP call runs on a worker thread, and the reply is handled on the UI thread through
		// handler.post, so toasts and done can touch views.
		executorService.submit(new Runnable() {
			public void run() {
				final String returnStr = HTTPUtil.postData(getText(R.string.server_url)+"/Goods/" +
						"EditGoodsStatusById", params);
				handler.post(new Runnable() {
					public void run() {
						try {
							JSONObject returStrJsonObject = new JSONObject(returnStr);
							// Every path below sets flag: true only for the exact success message,
							// and false for any other message, any other Success value or a parse
							// error.
							if(returStrJsonObject.getString("Success").equals("1")){
								if(returStrJsonObject.getJSONObject("Model")!=null&&
										!returStrJsonObject.getJSONObject("Model").equals("")){
									message = returStrJsonObject.getJSONObject("Model").
											getString("Message").replace("null", "").toString();
									if (message.equals("修改状态成功"))
										flag = true;
									else{
										showMessage("修改失败！");
										flag = false;
									}
								}
							}
							else {
								showMessage("修改失败！");
								flag = false;
							}
						} catch (JSONException e) {
							flag = false;
							e.printStackTrace();
						}
						// done runs after every outcome, so its callers must check flag
						// themselves.
						done.run();
					}
				});
			}
		});
	}
	
	/**
	 * Reuses the single inflated toast_lo view and its text view for every message.
	 */
	private void showMessage(String text) {
		toast_tv.setText(text);
		Toast toast = Toast.makeText(this, text, Toast.LENGTH_LONG);
        toast.setView(toast_lo);
        toast.show();
	}
}
