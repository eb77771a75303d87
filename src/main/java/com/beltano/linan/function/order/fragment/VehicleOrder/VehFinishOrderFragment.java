/*
 * Shows the driver's finished orders as a paged, pull-to-refresh list. A load starts when the
 * fragment becomes visible or the user pulls. pageNum and loadType are set first, then
 * getDiverCompleteOrderList requests that page. Its success callback stores the page's rows, the
 * total page count and the page number the server returned, and refreshDatas then appends to or
 * replaces the adapter contents. The adapter built in initData draws each order row and wires its
 * dispute, insurance and rating buttons; tapping a row opens the order detail screen.
 */
package com.beltano.linan.function.order.fragment.VehicleOrder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.zenlelin.library.adapter.BaseAdapterHelper;
import com.zenlelin.library.adapter.QuickAdapter;
import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.ZenlelinUtil;
import com.zenlelin.library.util.JsonUtil;
import com.zenlelin.library.view.refreshlayout.RefreshLayout;
import com.zenlelin.library.view.refreshlayout.RefreshLayoutDirection;
import com.beltano.linan.R;
import com.beltano.linan.api.TransOrderAPI;
import com.beltano.linan.bean.MyOrderList;
import com.beltano.linan.encrypt.AES256Cipher;
import com.beltano.linan.enums.LoadType;
import com.beltano.linan.function.base.BaseFragment;
import com.beltano.linan.function.mine.activity.MineInsuranceDetailActivity;
import com.beltano.linan.function.order.activity.CarOrderDetailsActivity;
import com.beltano.linan.function.order.activity.DisputeDetailsActivity;
import com.beltano.linan.utils.ProvincesCascade;
import com.beltano.linan.utils.UniversalImageLoaderUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class VehFinishOrderFragment extends BaseFragment implements AdapterView.OnItemClickListener
{
	@InjectView(R.id.list)          ListView      mListView;
	@InjectView(R.id.refresh_layout) RefreshLayout mRefreshLayout;
	@InjectView(R.id.ll_noData)      LinearLayout     ll_noData;
	@InjectView(R.id.tvsubscribe)    TextView         tvSubscribe;
	@InjectView(R.id.tvHint)         TextView         tvHint;
	@InjectView(R.id.ivHint)              ImageView      ivHint;
	@InjectView(R.id.subscibeBtn)         Button         subscibeBtn;
	
	private QuickAdapter<MyOrderList.OrderList> adapter;

	/**
	 * Holds only the rows of the most recent page, not the whole list; refreshDatas merges them
	 * into the adapter.
	 */
	private List<MyOrderList.OrderList> datas;
	/**
	 * The page to request next. It is overwritten by the page number the server returns and
	 * compared with maxPage, the server's total page count.
	 */
	private int                         pageNum;
	private int                         maxPage;
	private ProvincesCascade pc;
	
	/**
	 * Base of the rating page; the rating click handler appends type and the two encoded query
	 * parameters to it.
	 */
	private String commentUrl = "http://evaluate.example:8086/front/evaluateH5/toEvaluateGoods.android?";
	
	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return setContentView(inflater, R.layout.activity_order_list_fragment);
	}
	
	/**
	 * Each time the fragment becomes visible it reloads from page 1 and replaces the list. This
	 * hint can arrive before the views are injected, which is why refreshDatas checks
	 * mRefreshLayout for null.
	 */
	@Override public void setUserVisibleHint(boolean isVisibleToUser)
	{
		if (isVisibleToUser)
		{
			pageNum = 1;
			loadType = LoadType.ReplaceALL;
			getDiverCompleteOrderList();
		}
		super.setUserVisibleHint(isVisibleToUser);
	}
	
	@Override protected void receiveDataFromPreActivity() { }
	
	@Override protected void initComponent()
	{
		// The list gets whatever adapter initData has created by the time this runs.
		mListView.setAdapter(adapter);
		setRefreshLayout(mRefreshLayout);
	}
	
	@Override protected void initListener()
	{
		mListView.setOnItemClickListener(this);
		mRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener()
		{
			@Override public void onPullDownToRefresh()
			{
				pageNum = 1;
				loadType = LoadType.ReplaceALL;
				// Turns pull-up back on, since refreshDatas turns it off once the last page has
				// been shown.
				mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH);
				getDiverCompleteOrderList();
			}

			@Override public void onPullUpToRefresh()
			{
				// Advances the page and appends the result. If the request fails, the callback
				// steps pageNum back so the next pull-up asks for the same page again.
				pageNum += 1;
				loadType = LoadType.AddAll;
				getDiverCompleteOrderList();
			}
		});
	}
	
	@Override protected void initData()
	{
		// Converts the province, city and area codes of each row into place names.
		pc = ProvincesCascade.newInstance(getActivity());

		datas = new ArrayList<MyOrderList.OrderList>();
		pageNum = 1;
		adapter = new QuickAdapter<MyOrderList.OrderList>(getActivity(), R.layout.order_list_item)
		{
			@Override protected void convert(BaseAdapterHelper helper, final MyOrderList.OrderList item)
			{
				ImageView headUrl = helper.getView(R.id.ivHead);
				ImageLoader.getInstance().displayImage(item.getHeadPortrait(), headUrl, UniversalImageLoaderUtil.getInstance());

				//更换省市县
				String startAddr = pc.getPositionNameById(item.getStartProvinceCode(), item.getStartCityCode(), item.getStartAreaCode());
				String endAddr = pc.getPositionNameById(item.getDestProvinceCode(), item.getDestCityCode(), item.getDestAreaCode());
				
				// Weight and volume tags are hidden when their value is 0. The broker icon shows
				// only when isBrokerOrder is 1, and the insurance button only when isInsurance is
				// 1. The dispute button is hidden only when isDispute is 0. The status label shows
				// one text when completeStatus is 2 and isCancel is 0, and the other text in every
				// other case. When completeStatus is 1, the label is hidden and the rating button
				// is shown instead, with its text chosen by isComment.
				helper
						.setVisible(R.id.ivDeliveryDriver, item.getIsBrokerOrder() == 1 ? View.VISIBLE :View.GONE)
						.setText(R.id.tvStartAddr, pc.substringCity(startAddr))
						.setText(R.id.tvEndAddr, pc.substringCity(endAddr))
						.setText(R.id.tvOrderNumber, item.getOrderNo())
						.setText(R.id.tvName, item.getCustomerName())
						.setText(R.id.tvGoodsType, item.getGoodsName())
						.setText(R.id.tvCarLenght, linanUtil.getVehicleLong(item.getVehicleLong()))
						.setVisible(R.id.tvWeight, item.getGoodsWeight() == 0 ? View.GONE : View.VISIBLE)
						.setVisible(R.id.tvVolume, item.getGoodsVolume() == 0 ? View.GONE : View.VISIBLE)
						.setText(R.id.tvWeight, item.getGoodsWeight() + "吨")
						.setText(R.id.tvVolume, item.getGoodsVolume() + "方")
						.setText(R.id.tvCarType, linanUtil.getVehicleType(item.getVehicleType()))
						.setRating(R.id.level, item.getStartLevel())
						.setText(R.id.tvOrderSatus, item.getCompleteStatus() == 2 && item.getIsCancel() == 0 ? "失效订单" : "交易已取消")
						.setVisible(R.id.tvOrderSatus, item.getCompleteStatus() == 1 ? View.GONE : View.VISIBLE)
						.setVisible(R.id.orderStatusBtn, item.getCompleteStatus() == 1 ? View.VISIBLE : View.GONE)
						.setText(R.id.orderStatusBtn, item.getIsComment() == 0 ? " 评价 " : "已评价")
						.setVisible(R.id.insuranceBtn, item.getIsInsurance() == 1 ? View.VISIBLE : View.GONE)
						.setText(R.id.insuranceBtn, item.getIsInsurance() == 1 ? "查看保单" : "")
						.setVisible(R.id.disputesBtn, item.getIsDispute() == 0 ? View.GONE : View.VISIBLE)
						.setText(R.id.disputesBtn, item.getIsDispute() == 1 ? "查看纠纷" : ""); //1：有争议

				//查看纠纷
				helper.setOnClickListener(R.id.disputesBtn, new View.OnClickListener()
				{
					@Override public void onClick(View view)
					{
						Bundle bundle = new Bundle();
						bundle.putLong("orderId", item.getOrderId());
						openActivityNotClose(DisputeDetailsActivity.class, bundle);
					}
				});
				
				//查看保险单
				helper.setOnClickListener(R.id.insuranceBtn, new View.OnClickListener()
				{
					@Override public void onClick(View view)
					{
						Bundle bundle = new Bundle();
						bundle.putInt("id", item.getInsuranceId());
						openActivityNotClose(MineInsuranceDetailActivity.class, bundle);
					}
				});

				//评价
				helper.setOnClickListener(R.id.orderStatusBtn, new View.OnClickListener()
				{
					@Override public void onClick(View view)
					{
						String url = "";
						try
						{
							// The order id and the stored customerId are each AES-encoded and then
							// URL-encoded, so the cipher text can be sent as query parameters.
							String orderIdStr = String.valueOf(item.getOrderId());
							orderIdStr = AES256Cipher.AES_Encode(orderIdStr);

							String custId = String.valueOf(preference.getLong("customerId"));
							custId = AES256Cipher.AES_Encode(custId);

							url = commentUrl + "type=2" + "&custId=" + URLEncoder.encode(custId,"utf-8") + "&orderIdStr=" + URLEncoder.encode(orderIdStr,"utf-8");
						}catch (Exception e){
							e.printStackTrace();
						}
						ZenlelinUtil.openWebViewActivity(getActivity(), "评价", url, "");
					}
				});

				//设置用户类型图标
				switch (item.getCustomerRole())
				{
					case 1:
						helper.setImageResource(R.id.ivUserType, R.drawable.mine_persion);
						break;
					case 2:
						helper.setImageResource(R.id.ivUserType, R.drawable.mine_company);
						break;
					case 3:
						helper.setImageResource(R.id.ivUserType, R.drawable.mine_info);
						break;
					case 4:
						helper.setImageResource(R.id.ivUserType, R.drawable.mine_team);
						break;
				}
			}
		};
	}

	/**
	 * Applies the latest page to the list. Example: with totalPage 3, a returned pageNo of 3
	 * limits pulling to the top only, while pageNo 2 keeps both directions. AddAll appends datas;
	 * any other load type replaces the whole list. The empty view appears only when the adapter
	 * then holds no rows, and in that case its button and hint are hidden.
	 */
	@Override public void refreshDatas()
	{
		super.refreshDatas();
		if (mRefreshLayout != null)
		{
			if (pageNum == maxPage)
			{
				mRefreshLayout.setDirection(RefreshLayoutDirection.TOP);
			}
			else
			{
				mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH);
			}
			if (loadType.getKey() == LoadType.AddAll.getKey())
			{
				adapter.addAll(datas);
			}
			else
			{
				adapter.replaceAll(datas);
			}
			// Stops the pull spinner, whichever direction started it.
			if (mRefreshLayout.isRefreshing())
			{
				mRefreshLayout.setRefreshing(false);
			}
			
			if (adapter.getCount() > 0)
			{
				ll_noData.setVisibility(View.GONE);
			}
			else
			{
				ll_noData.setVisibility(View.VISIBLE);
				subscibeBtn.setVisibility(View.GONE);
				ivHint.setImageResource(R.drawable.order_nodata_ing);
				tvSubscribe.setText("暂无订单");
				tvHint.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * 车主获取完成订单列表
	 */
	private void getDiverCompleteOrderList()
	{
		// showDialog comes from the base fragment; the loading dialog opens only when it is set.
		if (showDialog)
		{
			showLoadingDialog();
		}
		TransOrderAPI.getInstance().getDiverCompleteOrderList(pageNum, new GsonRequest.GsonListener<JsonResponse>()
		{
			@Override public void onSuccessResponse(JsonResponse jsonResponse)
			{
				// Uses the server's pageNo rather than the local pageNum, so later pull-ups count
				// from the page that was actually served.
				MyOrderList orderList = jsonResponse.getData(MyOrderList.class);
				datas = orderList.getOrderList();
				maxPage = orderList.getTotalPage();
				pageNum = orderList.getPageNo();
				refreshDatas();
				hideLoadingDialog();
			}
			
			@Override public void onFailResponse(JsonResponse jsonResponse)
			{
				showToast(String.valueOf(jsonResponse.getMessage()));
				// Only a failed append rolls the page back. For example, a failed request for page
				// 4 leaves pageNum at 3, while a failed reload stays on page 1.
				if (LoadType.AddAll == loadType && pageNum > 1)
				{
					pageNum -= 1;
				}
				if (mRefreshLayout != null && mRefreshLayout.isRefreshing())
				{
					mRefreshLayout.setRefreshing(false);
				}
				hideLoadingDialog();
			}
		});
	}

	// list选中
	@Override public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id)
	{
		MyOrderList.OrderList orderList = adapter.getItem(pos);

		Bundle bundle = new Bundle();
		// The whole row goes to the detail screen as JSON, together with flag 3.
		bundle.putString("orderList", JsonUtil.toJson(orderList));
		bundle.putInt("flag",3);
		openActivityNotClose(CarOrderDetailsActivity.class, bundle);
	}
	
}
