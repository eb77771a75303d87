/*
 * Shows one goods source's route and cargo summary above a paged, pull-to-refresh list of carrier
 * quotes for it. From each quote row the user can call the carrier, apply to reactivate an expired
 * quote, or turn the quote into a waybill. receiveDataFromPreActivity parses the source from the
 * "quotaInfo" extra and initData builds the row adapter; initComponent then needs both to fill the
 * header and request page 1. Every load goes through goodsQuoteList, whose success callback stores
 * the page in datas, pageNum and maxPage and calls refreshDatas. refreshDatas appends or replaces
 * rows according to loadType, which the callers set before each request.
 */
package com.beltano.linan.function.order.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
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
import com.zenlelin.library.util.JsonUtil;
import com.zenlelin.library.util.StringUtil;
import com.zenlelin.library.view.refreshlayout.RefreshLayout;
import com.zenlelin.library.view.refreshlayout.RefreshLayoutDirection;
import com.beltano.linan.R;
import com.beltano.linan.api.TransOrderAPI;
import com.beltano.linan.bean.GoodsQuoteList;
import com.beltano.linan.bean.OrderGoodsInfo;
import com.beltano.linan.bean.QuotationList;
import com.beltano.linan.enums.LoadType;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.utils.ProvincesCascade;
import com.beltano.linan.utils.UniversalImageLoaderUtil;
import com.beltano.linan.widgets.view.TipsDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 报价列表
 */
public class GoodsQuotationListActivity extends FrameActivity implements View.OnClickListener
{
	@InjectView(R.id.toolbar)
	Toolbar toolbar;
	@InjectView(R.id.tvStartAddr)
	TextView tvStartAddr;
	@InjectView(R.id.tvEndAddr)
	TextView tvEndAddr;
	@InjectView(R.id.tvPublishTime)
	TextView tvPublishTime;
	@InjectView(R.id.tvGoodsType)
	TextView tvGoodsType;
	@InjectView(R.id.tvCarLenght)
	TextView tvCarLenght;
	@InjectView(R.id.tvWeight)
	TextView tvWeight;
	@InjectView(R.id.tvSquare)
	TextView tvSquare;
	@InjectView(R.id.tvCarType)
	TextView tvCarType;
	@InjectView(R.id.tvLoadGoodsTime)
	TextView tvLoadGoodsTime;
	@InjectView(R.id.tvDetails)
	TextView tvDetails;
	@InjectView(R.id.list)
	ListView mListView;
	@InjectView(R.id.refresh_layout)
	RefreshLayout mRefreshLayout;
	@InjectView(R.id.ll_noData)
	LinearLayout ll_noData;
	@InjectView(R.id.tvsubscribe)
	TextView tvSubscribe;
	@InjectView(R.id.tvHint)
	TextView tvHint;
	@InjectView(R.id.ivHint)
	ImageView ivHint;
	@InjectView(R.id.subscibeBtn)
	Button subscibeBtn;

	/**
	 * The goods source this screen belongs to. Its id is sent with every request, and its quoted
	 * amount decides which rows get the best-price badge.
	 */
	private QuotationList.GoodsSourceList goodsSourceList;

	/**
	 * Holds only the page most recently received, not every row shown; refreshDatas hands it to
	 * the adapter to append or replace.
	 */
	private List<GoodsQuoteList.QuoteList> datas;
	private QuickAdapter<GoodsQuoteList.QuoteList> adapter;
	/**
	 * pageNum is the page requested and, after success, the page the server reports; maxPage is
	 * the server's total page count, used to stop pull-up at the last page.
	 */
	private int maxPage , pageNum;
	private ProvincesCascade pc;

	@Override
	protected void receiveDataFromPreActivity()
	{
		goodsSourceList = JsonUtil.fromJson(getIntent().getStringExtra("quotaInfo"),QuotationList.GoodsSourceList.class);
	}
	@Override
	protected void initData()
	{
		// datas starts empty and pageNum at 1, so the first request from initComponent asks for
		// the first page.
		datas = new ArrayList<>();
		pageNum = 1;
		adapter = new QuickAdapter<GoodsQuoteList.QuoteList>(GoodsQuotationListActivity.this,
				R.layout.activity_quotation_list_item)
		{
			@Override
			protected void convert(final BaseAdapterHelper helper, final GoodsQuoteList.QuoteList item)
			{
				//头像
				ImageView ivHead = helper.getView(R.id.ivHead);
				ImageLoader.getInstance().displayImage(item.getHeadPortrait(),ivHead,
						UniversalImageLoaderUtil.getInstance());
				//报价，备注，昵称，星级
				helper.setText(R.id.tvQuotationPrice,  "￥" + item.getQuotedAmount())
						.setText(R.id.tvRemark, item.getRemark())
						.setText(R.id.tvName,item.getCustomerName())
						.setRating(R.id.level,item.getStarLevel());
				//最优价显示与隐藏
				helper.setVisible(R.id.ivQuotedAmount, item.getQuotedAmount() ==
						goodsSourceList.getQuotedAmount() ? View.VISIBLE : View.GONE);

				String expiryTime = item.getExpiryTime();
				// Drops the year and everything from index 16 on. For a value shaped yyyy-MM-dd
				// HH:mm:ss the first dash is at 4, so substring(5, 16) gives MM-dd HH:mm. Shorter
				// strings keep everything after their first dash, and an empty value leaves the
				// text unchanged.
				if(!StringUtil.isEmpty(expiryTime) && expiryTime.length() > 16){
					helper .setText(R.id.tvValidTime, "报价失效时间" + "  "
							+ expiryTime.substring(expiryTime.indexOf("-") + 1, 16));
				} else if(!StringUtil.isEmpty(expiryTime)){
					helper .setText(R.id.tvValidTime, "报价失效时间" + "  "
							+ expiryTime.substring(expiryTime.indexOf("-") + 1, expiryTime.length()));
				}

				// Trimmed the same way as the expiry time above.
				String updateTime = item.getUpdateTime();
				if(!StringUtil.isEmpty(updateTime) && updateTime.length() > 16){
					helper.setText(R.id.tvQuoteTime,updateTime.substring(updateTime.indexOf("-") + 1, 16));
				}else if(!StringUtil.isEmpty(updateTime)){
					helper.setText(R.id.tvQuoteTime, updateTime.substring(updateTime.indexOf("-") + 1, updateTime.length()));
				}

				// =============电话按钮===============
				helper.setOnClickListener(R.id.telBtn, new View.OnClickListener()
				{ //点击电话按钮
					@Override
					public void onClick(View v)
					{
						telPhone(item.getMobile());
					}
				});

				setChangeTextview(helper,item);
				//用户类型标签
				switch(item.getCustomerRole())
				{
					case 1: // 个人
						helper.setImageResource(R.id.userInfo_userType,R.drawable.mine_persion);
						break;
					case 2: // 企业
						helper.setImageResource(R.id.userInfo_userType,R.drawable.mine_company);
						break;
					case 3:
						helper.setImageResource(R.id.userInfo_userType,R.drawable.mine_info);
						break;
					case 4: // 车队
						helper.setImageResource(R.id.userInfo_userType,R.drawable.mine_team);
						break;
				}
			}
		};
	}

	/**
	 * Fills the header from goodsSourceList. Region codes become names through ProvincesCascade
	 * and are shortened by substringCity, and the vehicle length and type codes become text
	 * through linanUtil. It writes to the bound views, so it can only run after setContentView in
	 * initComponent.
	 */
	private void getParamData()
	{
		pc = ProvincesCascade.newInstance(this);
		String startAddr = pc.getPositionNameById(goodsSourceList.getStartProvinceCode() ,
				goodsSourceList.getStartCityCode(), goodsSourceList.getStartAreaCode());
		String endAddr =  pc.getPositionNameById(goodsSourceList.getDestProvinceCode() ,
				goodsSourceList.getDestCityCode(), goodsSourceList.getDestAreaCode());
		tvStartAddr.setText(pc.substringCity(startAddr));
		tvEndAddr.setText(pc.substringCity(endAddr));

		tvGoodsType.setText(goodsSourceList.getGoodsName());
		tvCarLenght.setText(linanUtil.getVehicleLong(goodsSourceList.getVehicleLong()));
		tvCarType.setText(linanUtil.getVehicleType(goodsSourceList.getVehicleType()));
		tvWeight.setText(goodsSourceList.getGoodsWeight() + "吨");
		tvSquare.setText(goodsSourceList.getGoodsVolume() + "方");
		// Weight and volume each show only when non-zero, so a source given by volume alone shows
		// no 0 吨 label.
		tvWeight.setVisibility(goodsSourceList.getGoodsWeight() == 0 ? View.GONE : View.VISIBLE);
		tvSquare.setVisibility(goodsSourceList.getGoodsVolume() != 0 ? View.VISIBLE : View.GONE);

		tvLoadGoodsTime.setText(goodsSourceList.getDespatchDate());
		String releaseDate = goodsSourceList.getReleaseDate();
		// Same year-dropping trim as the row times: for yyyy-MM-dd HH:mm:ss the header shows MM-dd
		// HH:mm.
		if(!StringUtil.isEmpty(releaseDate) && releaseDate.length() > 16){
			tvPublishTime.setText(releaseDate.substring(releaseDate.indexOf("-") + 1, 16));
		} else if(!StringUtil.isEmpty(releaseDate)){
			tvPublishTime.setText(releaseDate.substring(releaseDate.indexOf("-") + 1, releaseDate.length()));
		}
	}
	@Override
	protected void initComponent()
	{
		setContentView(R.layout.goods_quote_list);
		setToolbar(toolbar);
		mListView.setAdapter(adapter);
		setRefreshLayout(mRefreshLayout);
		// The header and first page load only after the adapter is attached, so refreshDatas has a
		// list to fill.
		getParamData();
		goodsQuoteList();
	}
	@Override
	protected void initListener()
	{
		tvDetails.setOnClickListener(this);
		mRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener()
		{
			@Override
			public void onPullDownToRefresh()
			{ //下拉刷新：加载第一页数据
				// Restarts at page 1 and turns pull-up back on, since reaching the last page
				// earlier may have limited the layout to TOP.
				pageNum = 1;
				loadType = LoadType.ReplaceALL;
				mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH);
				goodsQuoteList();
			}

			@Override
			public void onPullUpToRefresh()
			{//上拉加载更多：加载下一页数据
				// Advances pageNum before the request; if the request fails, goodsQuoteList steps
				// it back, so the next pull-up asks for the same page.
				pageNum += 1;
				loadType = LoadType.AddAll;
				goodsQuoteList();
			}
		});
	}
	@Override
	public void refreshDatas()
	{
		super.refreshDatas();
		if(mRefreshLayout != null)
		{
			// When the reported page equals maxPage, only pull-down stays available. With maxPage
			// 3, loading page 3 disables pull-up, and pages 1 and 2 keep both directions.
			if(pageNum == maxPage)
				mRefreshLayout.setDirection(RefreshLayoutDirection.TOP);
			else
				mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH);
			// Compares keys, so AddAll appends this page to the rows already shown, and any other
			// type replaces them with this page alone.
			if (loadType.getKey() == LoadType.AddAll.getKey())
				adapter.addAll(datas);
			else
				adapter.replaceAll(datas);

			// 停止刷新
			if (mRefreshLayout.isRefreshing())
				mRefreshLayout.setRefreshing(false);
			// Emptiness is judged by datas, which holds only the page just received.
			if (datas.size() > 0)
				ll_noData.setVisibility(View.GONE);
			else
			{
				// Rewords the shared no-data panel for quotes: the subscribe button and hint are
				// hidden, and the text reads "no carrier quotes yet".
				ll_noData.setVisibility(View.VISIBLE);
				subscibeBtn.setVisibility(View.GONE);
				ivHint.setImageResource(R.drawable.car_source_list);
				tvSubscribe.setText("暂无车主报价");
				tvHint.setVisibility(View.GONE);
			}
		}
	}
	private void setChangeTextview(BaseAdapterHelper helper,final GoodsQuoteList.QuoteList goodsQuoteList)
	{
		//状态更改
		Button orderStateBtn = helper.getView(R.id.orderBtn);
		// Status values outside 1 to 4 leave the button's text and icon as they were.
		switch (goodsQuoteList.getBottonStatus())
		{
			case 1://立即下单
				orderStateBtn.setText("立即下单");
				orderStateBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.order_place_order,0,0,0);
				break;
			case 2://申请激活
				orderStateBtn.setText("申请激活");
				orderStateBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.order_active_quote,0,0,0);
				break;
			case 3://已申请激活
				orderStateBtn.setText("已申请激活");
				orderStateBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.order_active_quote,0,0,0);
				break;
			case 4://成交中
				orderStateBtn.setText("成交中");
				orderStateBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.order_deal_img,0,0,0);
				break;
		}

		isCheckListBtn(orderStateBtn,goodsQuoteList);

	}
	/**
	 *下单/申请激活/已申请激活/成交中 的判断
	 */
	private void isCheckListBtn(Button btn, final GoodsQuoteList.QuoteList goodsQuoteList)
	{
		// The status is read at click time, not at bind time. Status 1 and any value other than 2,
		// 3 or 4 fall through to the last branch and generate a waybill.
		btn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if(goodsQuoteList.getBottonStatus() == 2)
				{  //申请激活

					// Only onCancelClick sends the activation request; onOkClick does nothing.
					TipsDialog.makeDialog(GoodsQuotationListActivity.this,"报价已过期",
							getString(R.string.qoute_invalid),"再等等","申请激活",
							new TipsDialog.onDialogListener()
							{
								@Override
								public void onOkClick()
								{

								}	@Override
									public void onCancelClick()
									{
										goodsAppayQuote(goodsQuoteList);
									}
								}).show();
				}else if(goodsQuoteList.getBottonStatus() == 3)
				{ //已申请激活
					showToast("已申请激活，请等待对方同意！");
				}else if(goodsQuoteList.getBottonStatus() == 4)
				{ //成交中
					// Status 4 only shows an information dialog; both of its callbacks are empty.
					TipsDialog tipsDialog = new TipsDialog(GoodsQuotationListActivity.this,"成交中",
							"该车主已跟其它货主成交中，暂不能接单！",
							"确定");
					tipsDialog.setDialogListener(new TipsDialog.onDialogListener()
					{
						@Override
						public void onOkClick()
						{

						}

						@Override
						public void onCancelClick()
						{

						}
					});
					tipsDialog.show();

				}else
				{ //下单生成运单
					// Pairs the screen's goods source id with this row's quote id.
					getWaybillOrder(goodsSourceList.getGoodsSourceId(),goodsQuoteList);
				}

			}
		});

	}
	/**
	 * 生成运单信息
	 */
	private void getWaybillOrder(final long goodsSourceId,final GoodsQuoteList.QuoteList goodsQuoteList)
	{
		// On success, the quote and the server's OrderGoodsInfo are passed as JSON, with the
		// source id as a long, to NAddOrderActivity, and this screen stays open. On failure, the
		// server message is shown. The loading dialog is hidden on both paths.
		showLoadingDialog();
		TransOrderAPI.getInstance().getWaybillOrder(goodsSourceId,goodsQuoteList.getQuotedId(),
				new GsonRequest.GsonListener<JsonResponse>()
				{
					@Override
					public void onSuccessResponse(JsonResponse jsonResponse)
					{
						OrderGoodsInfo goodsInfo = jsonResponse.getData(OrderGoodsInfo.class);
						Bundle bundle = new Bundle();
						bundle.putString("goodsQuoteList", JsonUtil.toJson(goodsQuoteList));
						bundle.putLong("goodsSourceId",goodsSourceId);
						bundle.putString("goodsInfo",JsonUtil.toJson(goodsInfo));
						openActivityNotClose(NAddOrderActivity.class,bundle);
						hideLoadingDialog();
					}

					@Override
					public void onFailResponse(JsonResponse jsonResponse)
					{
						showToast(String.valueOf(jsonResponse.getMessage()));
						hideLoadingDialog();
					}
				});
	}
	/**
	 * 货源查看车主报价单
	 */
	private void goodsQuoteList()
	{
		// Reads the current pageNum and relies on loadType already being set by the caller. A
		// successful response overwrites pageNum with the server's page number and maxPage with
		// its total before refreshDatas runs.
		showLoadingDialog();
		TransOrderAPI.getInstance().goodsQuoteList(goodsSourceList.getGoodsSourceId(),
				pageNum,new GsonRequest.GsonListener<JsonResponse>()
				{
					@Override
					public void onSuccessResponse(JsonResponse jsonResponse)
					{
						GoodsQuoteList goodsQuoteList = jsonResponse.getData(GoodsQuoteList.class);
						datas = goodsQuoteList.getQuotedList();
						pageNum = goodsQuoteList.getPageNo();
						maxPage = goodsQuoteList.getTotalPage();//最大页数
						refreshDatas();
						hideLoadingDialog();
					}

					@Override
					public void onFailResponse(JsonResponse jsonResponse)
					{
						showToast(String.valueOf(jsonResponse.getMessage()));
						// Undoes the pull-up increment so the next pull-up asks for the same page
						// again; page 1 is never reduced.
						if (loadType == LoadType.AddAll && pageNum > 1)
							pageNum -= 1;
						// Stops the spinner, which a failed pull would otherwise leave running.
						if (mRefreshLayout != null && mRefreshLayout.isRefreshing())
							mRefreshLayout.setRefreshing(false);
						hideLoadingDialog();
					}
				});
	}
	/**
	 * 货主申请激活车主报价
	 */
	private void goodsAppayQuote(GoodsQuoteList.QuoteList quoteList)
	{
		showLoadingDialog();
		TransOrderAPI.getInstance().goodsAppayQuote(quoteList.getQuotedId(),
				new GsonRequest.GsonListener<JsonResponse>()
				{
					@Override
					public void onSuccessResponse(JsonResponse jsonResponse)
					{
						showToast("已申请激活，请等待对方同意！");
						hideLoadingDialog();
						// Reloads from page 1 and replaces the list, so the row
						// picks up its new button status from the server.
						pageNum = 1;
						loadType = LoadType.ReplaceALL;
						goodsQuoteList();

					}

					@Override
					public void onFailResponse(JsonResponse jsonResponse)
					{
						showToast(String.valueOf(jsonResponse.getMessage()));
						hideLoadingDialog();
					}
				});
	}
	@Override
	public void onClick(View v)
	{
		Bundle bundle = new Bundle();
		bundle.putString("goodsId", String.valueOf(goodsSourceList.getGoodsSourceId()));
		openActivityNotClose(GoodsDetailsActivty.class,bundle);
	}
}
