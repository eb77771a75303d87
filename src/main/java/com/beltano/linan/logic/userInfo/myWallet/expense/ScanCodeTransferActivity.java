/*
 * Fragment that shows the user's transfer details in a pull-to-refresh list filled ten rows at a
 * time from the account-list endpoint. It has no network or dialog code of its own: loadData, the
 * progress bar, messages and user info all come from the hosting activity cast to BaseActivity.
 * onActivityCreated builds the list and loads page 1. Pull-down resets pageNo and clears the
 * adapter before loading, pull-up loads the next page, and the callback appends rows or shows a
 * message.
 */
package com.beltano.linan.logic.userInfo.myWallet.expense;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.logic.userInfo.myWallet.expense.adapter.TransferListAdapter;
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
 * 转账明细
 * 
 */
public class ScanCodeTransferActivity extends Fragment {

	private TransferListAdapter adapter = null;
	private PullToRefreshListView mListView = null;
	/**
	 * Number of the page last requested; 0 before any request, so loadData's pre-increment asks
	 * for page 1.
	 */
	private int pageNo = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_account_scancode, container,
				false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initView must come first, because refreshListData clears the adapter it creates.
		initView();
		refreshListData();
	}

	private void initView() {
		mListView = (PullToRefreshListView) getActivity().findViewById(
				R.id.ScandCode_listView);
		adapter = new TransferListAdapter(getActivity());
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(onItemClickListener);
		mListView.setOnRefreshListener(onRefreshListener);
		mListView.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.footer_view,
				null));
	}

	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {

		}
	};

	private LARequestCallBack<String> callBack = new LARequestCallBack<String>() {

		// The hosting activity must be a BaseActivity; every callback casts getActivity() to reach
		// its progress bar and message display, so each returns at once when the user has left and
		// getActivity() is null.
		@Override
		public void onStart() {
			if (getActivity() == null) {
				return;
			}
			((BaseActivity) getActivity()).laPro.show();
			((BaseActivity) getActivity()).laPro
					.setTitle(getString(R.string.Toast_UpdateProgress));
		}

		@Override
		public void onFailure(String msg) {
			if (getActivity() == null) {
				return;
			}
			// Undoes loadData's increment so the next pull-up requests the failed page again.
			pageNo--;
			((BaseActivity) getActivity()).laPro.dismiss();
			mListView.onRefreshComplete();
			((BaseActivity) getActivity()).show(msg);
		}

		@Override
		public void onSuccess(ResponseInfo<String> response, String dataStr,
				JSONObject json) {
			if (getActivity() == null) {
				return;
			}
			((BaseActivity) getActivity()).laPro.dismiss();
			JsonResolver resolver = new JsonResolver();
			resolver.autoParse(dataStr);
			@SuppressWarnings("unchecked")
			HashMap<String, Object> map = resolver.getUnpackMap();
			@SuppressWarnings("unchecked")
			ArrayList<HashMap<String, Object>> boby = resolver.getUnpackList();
			String code = String.valueOf(map.get("status"));
			if (code.equals("1")) {
				// Parsing the text form accepts page as either a number or a numeric string. For
				// example, page=2 with pageNo=3 leads to the no-data message.
				int page = Integer.parseInt(String.valueOf(map.get("page")));

				// Unlike the activity lists, page 0 or below always shows the same no-data
				// message, even for an empty first page.
				if (page > 0) {
					if (pageNo <= page) {
						if (boby.size() > 0) {
							for (HashMap<String, Object> item : boby) {
								adapter.addItem(item);
							}
						} else {
							((BaseActivity) getActivity())
									.show(getString(R.string.Toast_noData));
						}
					} else {
						((BaseActivity) getActivity())
								.show(getString(R.string.Toast_noData));
					}
				} else {
					((BaseActivity) getActivity())
							.show(getString(R.string.Toast_noData));
				}
			} else if (code.equals("-1")) {
				((BaseActivity) getActivity()).show(String.valueOf(map
						.get("description")));
			}
			// Ends the pull animation after every status, including those other than "1" and "-1".
			mListView.onRefreshComplete();
		}

	};

	private void loadData() {
		// 加载更多数据
		HashMap<String, Object> map = new HashMap<String, Object>();
		// The user id is read from the hosting BaseActivity's userInfo.
		map.put("userId", ((BaseActivity) getActivity()).userInfo.getWjId());
		map.put("type", "1");
		// Pre-increment makes pageNo the page being requested, for example 0 to 1 after a refresh.
		map.put("currentPage", String.valueOf(++pageNo));
		map.put("pageSize", "10");

		((BaseActivity) getActivity()).httpRequest.httpPost(
				HttpRequest.getAccountList, map, callBack);
	}

	/** 更新数据 */
	public void refreshListData() {
		// Reset to 0 so loadData's increment requests page 1. The old rows are cleared before the
		// new first page arrives.
		pageNo = 0;
		adapter.clear();
		loadData();
	}

	private PullToRefreshBase.OnRefreshListener2<View> onRefreshListener = new PullToRefreshBase.OnRefreshListener2<View>() {
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<View> refreshView) {
			refreshListData();// 下拉方式为刷新最新数据
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<View> refreshView) {
			loadData();// 上拉方式为加载更多
		}

	};

}
