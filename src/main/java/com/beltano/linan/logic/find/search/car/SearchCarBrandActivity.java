package com.beltano.linan.logic.find.search.car;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.beltano.linan.R;
import com.beltano.linan.logic.find.search.adapter.SearchCarBrandListAdapter;
import com.beltano.linan.logic.find.search.details.CarDetailsGroup;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.HashMap;

import la.framework.network.JsonResolver;
import la.framework.network.LARequestCallBack;
import la.framework.widget.pullListVIew.PullToRefreshBase;
import la.framework.widget.pullListVIew.PullToRefreshListView;

import org.json.JSONObject;

/**
 * 车品牌查询页
 */
@SuppressLint("UseValueOf")
public class SearchCarBrandActivity extends Fragment {

	private PullToRefreshListView list;// 查询到的车源列表
	private SearchCarBrandListAdapter adapter;// 适配器
	private Intent intent;// 意图
	/**
	 * Holds the last requested page number; 0 means no page has been
	 * requested yet, so the next loadData() asks for page 1.
	 */
	private int pageNo = 0;// 分页

	// 出发地 目的地 时间 车类型 车长 查询类型
	private String initiation = "", destination = "", theDate = "",
			carTypeName = "", carLength = "", type = "";

	/**
	 * 创建该fragment的布局，在onCreate()之后、onActivityCreated()之前执行。
	 * 
	 * 加载布局文件 .activity_search_car_list_add_btn 包括车源查询列表等
	 */
	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {

		return inflater.inflate(
				R.layout.activity_search_car_list_add_btn, container, false);
	}

	/**
	 * 宿主activity创建完成后执行。
	 * 
	 * 1）先调用方法 ViewIntent() 2）后调用方法 initView() 3）最后刷新列表 refreshListData()
	 */
	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		// ViewIntent() must run before refreshListData(), because loadData() sends the fields it
		// fills. initView() must also come first, because refreshListData() calls adapter.clear().
		super.onActivityCreated(savedInstanceState);
		// 获取从之前页面传递过来的数据
		ViewIntent();
		// 初始化view
		initView();
		refreshListData();// 刷新列表
	}

	/**
	 * 加载更多数据
	 */
	private void loadData() {
		final HashMap<String, Object> entityMap = new HashMap<String, Object>();
			// The page counter is advanced when the request is sent, not when it succeeds. A
			// refresh sends "1", then each pull-up sends "2", "3" and so on.
			entityMap.put("currentPage", String.valueOf(++pageNo));
				entityMap.put("pageSize", "10");// 每一页显示数据的条数
				entityMap.put("theDate", theDate);// 有效日期
				entityMap.put("initiation", initiation);// 出发地
				entityMap.put("destination", destination);// 目的地
				entityMap.put("carTypeName", carTypeName);// 车类型
				entityMap.put("carLength", carLength);// 车长
				entityMap.put("type", type); // 查询类型
		// 调用获取网络数据的工具类
			((SearchCarGroup) getActivity()).httpRequest.httpPost("car/search", entityMap, requestCallBack);
	}

	/**
	 * 列表元素点击事件 Implement User Interaction Logic
	 */
	private final AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(final AdapterView<?> parent, final View view,
				final int position, final long id) {	
			// The adapter stores a ViewHolder as each row's tag, and the extras for the details
			// screen are read from it.
			final SearchCarBrandListAdapter.ViewHolder vh = (SearchCarBrandListAdapter.ViewHolder) view.getTag();
			final Intent intent = new Intent(getActivity(), CarDetailsGroup.class);
			intent.putExtra("userId", vh.carUserId);
			intent.putExtra("resourCategory", "2");
			intent.putExtra("resourId", vh.id);
			intent.putExtra("userType", "1");
			// CarDetailsGroup reads this value with getIntExtra, so it is only seen there if it
			// was put as an int.
			intent.putExtra("creditLevel", vh.creditLevel);
			startActivity(intent);
		}
	};

	/**
	 * 初始化列表控件、适配器及刷新和点击事件
	 */
	private void initView() {
		// 获取列表控件
		list = (PullToRefreshListView) getActivity().findViewById(
				R.id.PullToRefresh_list_searchCar);
		// 获取车源适配器
		this.adapter = new SearchCarBrandListAdapter(this);
		// 设置适配器
		this.list.setAdapter(this.adapter);
		// 刷新事件
		this.list.setOnRefreshListener(this.onRefreshListener);
		// 点击事件
		this.list.setOnItemClickListener(this.onItemClickListener);
		// 设置空数据
		this.list.setEmptyView(LayoutInflater.from(getActivity()).inflate(
				R.layout.footer_view, null));
	}

	/**
	 * 取出从之前页面传递过来的数据
	 */
	private void ViewIntent() {
		// getStringExtra returns null for an absent key. Any missing extra therefore replaces the
		// "" default with null, and that null goes into the request map.
		intent = getActivity().getIntent();// 获取意图
		initiation = intent.getStringExtra("start");// 出发地
		destination = intent.getStringExtra("end");// 目的地
		theDate = intent.getStringExtra("theDate");// 时间
		carTypeName = intent.getStringExtra("carTypeName");// 车类型
		carLength = intent.getStringExtra("carLength");// 车长
		type = intent.getStringExtra("type");// 查看类型
	}

	/**
	 * setOnRefreshListener()--刷新事件所触发的事件 onPullDownToRefresh——下拉时所触发的事件
	 * onPullUpToRefresh——上拉时所触发的事件
	 */
	private final PullToRefreshBase.OnRefreshListener2<View> onRefreshListener = new PullToRefreshBase.OnRefreshListener2<View>() {
		@Override
		public void onPullDownToRefresh(final PullToRefreshBase<View> refreshView) {
			//下拉 入口
			refreshListData();
		}

		@Override
		public void onPullUpToRefresh(final PullToRefreshBase<View> refreshView) {
			//上拉 入口
			loadData();
		}
	};
	/**
	 * 服务器返回刷新数据并设置到列表
	 */

	private final LARequestCallBack<String> requestCallBack = new LARequestCallBack<String>() {
		@Override
		public void onStart() {
			// getActivity() is null once the fragment is detached; the check keeps a late callback
			// from touching the dialog.
			if(((SearchCarGroup)getActivity()) !=null){
				((SearchCarGroup) getActivity()).laPro.show();
				((SearchCarGroup) getActivity()).laPro.setTitle("正在查询......");
			}
		}

		@Override
		public void onSuccess(final ResponseInfo<String> responseInfo,
		
				final String dataStr, final JSONObject dataJson) {
			// Everything below the dialog call runs whether or not an activity is attached.
			if(((SearchCarGroup)getActivity()) !=null){
				((SearchCarGroup) getActivity()).laPro.dismiss();
			}
			System.out.println("--成功--");
			final JsonResolver jr = new JsonResolver();// 实例化解析工具
			jr.autoParse(dataStr);// 自动解析数据
			final HashMap<String, Object> unPackMap = jr.getUnpackMap();// 获取解析的1层数据
			final ArrayList<HashMap<String, Object>> unPackList = jr.getUnpackList();// 获取解析的2层数据
			System.out.println("--body--" + unPackList);
			// 获取服务器返回的状态信息；1：正确 -1：错误
				final String status = String.valueOf(unPackMap.get("status"));
				// A missing or non-numeric count or page makes parseInt throw. The exception is
				// caught here so that onRefreshComplete() below still runs.
				try {
					if (status.equals("1")) {// 服务器返回成功状态
						// 设置title中的数量
							((SearchCarGroup) getActivity()).setTitle(String.format(getResources().getString(R.string.car_source_Title),Integer.parseInt(String.valueOf(unPackMap.get("count")))));
							//分页操作
							final int Page = Integer.parseInt(String.valueOf(unPackMap.get("page")));
							// Page is the page count reported by the server. Rows are appended
							// only while the requested page is within it and rows came back. For
							// example, with Page 3, the fourth request gives pageNo 4 and shows
							// the no-data message.
							if (Page > 0&& ((pageNo <= Page) && unPackList.size() > 0)) {
									for (final HashMap<String, Object> appMap : unPackList) {
										adapter.addItem(appMap);// 添加列表项
								}
							} else {
								((SearchCarGroup) getActivity()).show("没有数据加载！");
							}
					} else if (status.equals("-1")) {// 服务器返回失败状态
							((SearchCarGroup) getActivity()).show(String.valueOf(unPackMap.get("description")));// 失败提示信息
					}
				} catch (final Exception e) {
				}
					//停止下拉刷新
						list.onRefreshComplete();
		}

		@Override
		public void onFailure(final String error) {
			// The refresh indicator is stopped before the activity check, because the list belongs
			// to this fragment.
			pageNo--;
			list.onRefreshComplete();													//当加载数据失败时 停止下拉刷新
			if(((SearchCarGroup)getActivity()) !=null){
				((SearchCarGroup) getActivity()).laPro.dismiss();
				((SearchCarGroup) getActivity()).show(error);// 失败提示信息
			}
		}
	};

	/**
	 * 刷新列表数据 当下拉刷新事件发生后
	 */
	private void refreshListData() {
		// 将页数初始化
			pageNo = 0;
		// clear()——删除适配器内前一次数据内容
			adapter.clear();
		// 由loadData()加载服务器数据
			loadData();
	}
	
}
