package com.beltano.linan.logic.userInfo.myWallet.expense;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.logic.userInfo.myWallet.expense.adapter.AccountNumberTransferListAdapter;
import com.beltano.linan.network.HttpRequest;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.HashMap;

import la.framework.network.JsonResolver;
import la.framework.network.LARequestCallBack;
import la.framework.widget.pullListVIew.PullToRefreshBase;
import la.framework.widget.pullListVIew.PullToRefreshListView;

import org.json.JSONObject;

/**
 * 账户余额转账
 *
 */
public class AccountNumberActivity extends Fragment{
	
	//列表控件
	private PullToRefreshListView mListView = null;
	//列表适配器
	private AccountNumberTransferListAdapter adapter = null;
	
	//下标当前页
	private int pageNo = 0;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	        // The view is not attached here; the fragment manager adds the returned view to the
	        // container itself.
	        return inflater.inflate(R.layout.activity_account_accountnumber, container, false);
	}
    
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// initView must run before refreshListData, which clears the adapter created there.
		initView();
		refreshListData();
	    super.onActivityCreated(savedInstanceState);
	}
	
	private void initView() {
		
		mListView = (PullToRefreshListView)getActivity().findViewById(R.id.AccountNumber_listView);
		adapter = new AccountNumberTransferListAdapter(getActivity());
		mListView.setAdapter(adapter);
		mListView.setOnRefreshListener(onRefreshListener);
		mListView.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.footer_view, null));
	}
	
	/**
	 * 转账列表加载请求
	 */
	private void loadData() {
		HashMap<String, Object> map = new HashMap<>();
		// The host activity must be a BaseActivity; its user info, request helper and progress
		// dialog are used here and in the callback.
		map.put("userId",((BaseActivity)getActivity()).userInfo.getWjId());

		//交易类型
		map.put("type","2");
		//当前页号
		map.put("currentPage",String.valueOf(++pageNo));
		// The field pageNo is raised before each request. After a
		// refresh it is 0, so the first call asks for page 1 and each pull-up asks for the next
		// page. The pageSize parameter sent here is the row count, fixed at 10.
		map.put("pageSize","10");
		 ((BaseActivity)getActivity()).httpRequest.httpPost(HttpRequest.getAccountList, map, callBack);
	}
	
	/**
	 * 网络请求回调
	 */
	private LARequestCallBack<String> callBack = new LARequestCallBack<String>() {
		
		// Each callback returns at once when the user has left and getActivity() is null.
		public void onStart() {
			if (getActivity() == null) {
				return;
			}
			((BaseActivity)getActivity()).laPro.show();
			((BaseActivity)getActivity()).laPro.setTitle(getString(R.string.Toast_UpdateProgress));
		}

		public void onFailure(String message) {
			if (getActivity() == null) {
				return;
			}
			// The page was not loaded, so the next request asks for it again.
			pageNo--;
			((BaseActivity)getActivity()).laPro.dismiss();
			mListView.onRefreshComplete();
			((BaseActivity)getActivity()).show(message);
		}

		@SuppressWarnings("unchecked")
		public void onSuccess(ResponseInfo<String> response, String dataStr, JSONObject dataJson) {
			if (getActivity() == null) {
				return;
			}
			((BaseActivity)getActivity()).laPro.dismiss();
			JsonResolver jsonResolver = new JsonResolver();
			jsonResolver.autoParse(dataStr);
			HashMap<String, Object> unpackMap = jsonResolver.getUnpackMap();
			ArrayList<HashMap<String, Object>> packList = jsonResolver.getUnpackList();
		
			// A missing status becomes the string "null", so neither branch runs and only the pull
			// indicator is reset.
			String status = String.valueOf(unpackMap.get("status"));
			if(status.equals("1")){
				// Parsed from its string form, so a number or a numeric string is accepted; a
				// missing value throws.
				int page=Integer.parseInt(String.valueOf(unpackMap.get("page")));
				// page is treated as the last page number. With page 3, a fourth request (pageNo
				// 4) adds nothing and shows the no-data toast.
				if(page>0&&pageNo<=page&&packList.size()>0){
					for (HashMap<String, Object> map : packList) {
						adapter.addItem(map);
					}
				}else{
					
					((BaseActivity)getActivity()).show(getString(R.string.Toast_noData));
				}
			}else if(status.equals("-1")){
				
				((BaseActivity)getActivity()).show(String.valueOf(unpackMap.get("description")));
			}
			// Runs on every success path so the pull indicator is released.
			mListView.onRefreshComplete();
		}
	};
	
	/**
	 * 刷新列表数据
	 */
	public void refreshListData() {
		// Reset to 0 so the next request asks for page 1 into an emptied list.
		pageNo = 0;
		adapter.clear();
		loadData();
	}
	
	/**
	 * 列表刷新监听器
	 */
	private PullToRefreshBase.OnRefreshListener2<View> onRefreshListener = new PullToRefreshBase.OnRefreshListener2<View>() {
	
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<View> refreshView) {
			
			refreshListData();
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<View> refreshView) {
			
			// Pull-up appends the next page without clearing earlier rows.
			loadData();
		}
	};
}
