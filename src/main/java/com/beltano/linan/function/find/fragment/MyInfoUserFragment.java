/*
 * Lists the current user's own published entries of the InformationUser type, page by page, inside
 * FreightInfoActivity, and opens AddInfoUserActivity to add one. onResume resets paging and
 * reloads page 1 each time the fragment resumes, so a newly added entry is visible after
 * returning. getMyStationOrInformation fetches a page and stores its rows, page number and total
 * pages, and refreshDatas then appends or replaces the adapter contents by loadType and sets which
 * pull directions remain.
 */
package com.beltano.linan.function.find.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.view.refreshlayout.RefreshLayout;
import com.zenlelin.library.view.refreshlayout.RefreshLayoutDirection;
import com.beltano.linan.R;
import com.beltano.linan.api.FindAPI;
import com.beltano.linan.bean.MyStationInformationList;
import com.beltano.linan.enums.LoadType;
import com.beltano.linan.enums.TransportInfoType;
import com.beltano.linan.function.base.BaseFragment;
import com.beltano.linan.function.find.activity.AddInfoUserActivity;
import com.beltano.linan.function.find.activity.FreightInfoActivity;
import com.beltano.linan.function.find.adapter.FreightInfoAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyInfoUserFragment extends BaseFragment implements View.OnClickListener {

	public static String TAG = "MyInfoUserFragment";

	@BindView(R.id.swipe_container)
	RefreshLayout mSwipeContainer;
	@BindView(R.id.list_view)
	ListView mListView;
	@BindView(R.id.add_btn)
	Button mAddBtn;

	private FreightInfoAdapter mAdapter;

	/**
	 * Rows of the latest response only; the adapter holds the accumulated list.
	 */
	private List<MyStationInformationList.MyStationInformation> mList;

	private int pageNum;
	/**
	 * Total pages from the last response; onResume sets it to 1, so a pull-up before the first
	 * answer sends nothing.
	 */
	private int maxPage;

	/**
	 * Lazily created shared instance; volatile and the second check inside the lock stop two
	 * threads from each creating one.
	 */
	private static volatile MyInfoUserFragment fragment;

	public static MyInfoUserFragment getInstance() {
		if (fragment == null) {
			synchronized (MyInfoUserFragment.class) {
				if (fragment == null) {
					fragment = new MyInfoUserFragment();
				}
			}
		}
		return fragment;
	}

	private Unbinder unbinder;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = setContentView(inflater, R.layout.fragment_my_info_user);
		unbinder = ButterKnife.bind(this, view);
		return view;
	}

	@Override
	protected void receiveDataFromPreActivity() {

	}

	@Override
	protected void initComponent() {
		setRefreshLayout(mSwipeContainer);
		// Depends on initData having created mAdapter; otherwise the list gets a null adapter.
		mListView.setAdapter(mAdapter);
	}

	@Override
	protected void initListener() {
		mAddBtn.setOnClickListener(this);

		mSwipeContainer.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
			@Override
			public void onPullDownToRefresh() {
				loadType = LoadType.ReplaceALL;
				pageNum = 1;

				getMyStationOrInformation();

			}

			@Override
			public void onPullUpToRefresh() {
				// The page is advanced before the bound check: with maxPage 2, pageNum 2 becomes
				// 3, fails the check, and only the spinner is stopped.
				loadType = LoadType.AddAll;
				pageNum = pageNum + 1;
				if (pageNum <= maxPage) {
					getMyStationOrInformation();
				} else {
					mSwipeContainer.setRefreshing(false);
				}
			}
		});
	}

	@Override
	protected void initData() {
		mList = new ArrayList<>();
		if (mAdapter == null) {
			mAdapter = new FreightInfoAdapter(getActivity());
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// Reset before every reload so that the first response replaces the list instead of adding
		// to rows left from an earlier visit.
		pageNum = 1;
		maxPage = 1;
		loadType = LoadType.ReplaceALL;

		getMyStationOrInformation();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		unbinder.unbind();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.add_btn:
				openActivityNotClose(AddInfoUserActivity.class, null);
				break;
		}
	}

	@Override
	public void refreshDatas() {
		super.refreshDatas();

		if (showDialog) {
			((FreightInfoActivity) getActivity()).hideLoadingDialog();
			showDialog = false;
		}

		if(loadType == LoadType.AddAll){
			mAdapter.addAll(mList);
		}else if (loadType == LoadType.ReplaceALL) {
			mAdapter.replaceAll(mList);
		}else{
			showToast("loadType error!!");
		}

		if (mSwipeContainer != null) {
			if (mSwipeContainer.isRefreshing()) {
				mSwipeContainer.setRefreshing(false);
			}
			// Pull-up is available only while more pages remain: pageNo 1 of totalPage 3 gives
			// BOTH, and pageNo 3 of 3 gives TOP.
			if (pageNum == maxPage) {
				mSwipeContainer.setDirection(RefreshLayoutDirection.TOP);
			} else {
				mSwipeContainer.setDirection(RefreshLayoutDirection.BOTH);
			}
		}
	}

	/**
	 * 获取我的发布详情
	 */
	protected void getMyStationOrInformation() {
		// This class never sets showDialog to true, so the dialog appears only when the inherited
		// flag was set elsewhere.
		if (showDialog) {
			((FreightInfoActivity) getActivity()).showLoadingDialog();
		}

		FindAPI.getInstance().getMyStationOrInformation(
				TransportInfoType.InformationUser.getKey(),
				pageNum,
				new GsonRequest.GsonListener<JsonResponse>() {
					@Override
					public void onSuccessResponse(JsonResponse jsonResponse) {
						MyStationInformationList list = jsonResponse.getData(MyStationInformationList.class);
						maxPage = list.getTotalPage();
						mList = list.getData();
						// The server's page number replaces the local counter, so the maxPage
						// check compares against the page actually returned.
						pageNum = list.getPageNo();

						refreshDatas();
					}

					@Override
					public void onFailResponse(JsonResponse jsonResponse) {
						((FreightInfoActivity) getActivity()).showRequestToast(jsonResponse.getStatus(), jsonResponse.getMessage());

						if (showDialog) {
							((FreightInfoActivity) getActivity()).hideLoadingDialog();
							showDialog = false;
						}

						if (showDialog) {
							((FreightInfoActivity) getActivity()).hideLoadingDialog();
							showDialog = false;
						}
						// The null check covers a response that arrives after onDestroyView has
						// cleared the bound views.
						if (mSwipeContainer != null && mSwipeContainer.isRefreshing()) {
							mSwipeContainer.setRefreshing(false);
						}
					}
				});
	}
}
