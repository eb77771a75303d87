/*
 * Shows the details of one transport order. It reads the order id, a status and a freight-hiding
 * flag from the launching Intent, inflates the layout, then asks TransOrderAPI for the order and
 * fills the bound views when the reply arrives. receiveDataFromPreActivity has to run before
 * initComponent, because initComponent reads isBroler and starts the request with orderId; both
 * fall back to 0 when the extras are absent. The loading dialog opened before the request is
 * closed in both callbacks.
 */
package com.beltano.linan.function.order.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.StringUtil;
import com.beltano.linan.R;
import com.beltano.linan.api.TransOrderAPI;
import com.beltano.linan.bean.TransDetails;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.utils.ProvincesCascade;

/**
 * 订单详情
 */
public class TransInforActivity extends FrameActivity {
	@InjectView(R.id.toolbar)
	Toolbar toolbar;
	@InjectView(R.id.tvStartAddr)
	TextView tvStartAddr;
	@InjectView(R.id.tvStartAddr_detailed)
	TextView tvStartAddr_detailed;
	@InjectView(R.id.tvEndAddr)
	TextView tvEndAddr;
	@InjectView(R.id.tvEndAddr_detailed)
	TextView tvEndAddr_detailed;
	@InjectView(R.id.tvLoadGoodsTime)
	TextView tvLoadGoodsTime;
	@InjectView(R.id.tvTelphone)
	TextView tvTelphone;
	@InjectView(R.id.tvGoodsType)
	TextView tvGoodsType;
	@InjectView(R.id.tvGoodsWeight)
	TextView tvGoodsWeight;
	@InjectView(R.id.tvGoodsSquare)
	TextView tvGoodsSquare;
	@InjectView(R.id.tvCarType)
	TextView tvCarType;
	@InjectView(R.id.tvCarLenth)
	TextView tvCarLenth;
	@InjectView(R.id.tvRemark)
	TextView tvRemark;
	@InjectView(R.id.tvBackOrder)
	TextView tvBackOrder;
	@InjectView(R.id.tvPayType)
	TextView tvPayType;
	@InjectView(R.id.tvIsPay)
	TextView tvIsPay;
	@InjectView(R.id.tvTotalFree)
	TextView tvTotalFree;
	@InjectView(R.id.tvInfoFree)
	TextView tvInfoFree;
	@InjectView(R.id.tvIsPayFree)
	TextView tvIsPayFree;
	@InjectView(R.id.ll_transFree)
	LinearLayout ll_transFree;

	private long orderId;
	/** 为1时隐藏运费栏 */
	private int isBroler;
	/**
	 * Only consulted for online payment: a value above 1 marks the freight line as paid.
	 */
	private int status;
	private ProvincesCascade pc;

	@Override
	protected void receiveDataFromPreActivity() {
		orderId = getIntent().getLongExtra("orderId", 0);
		status = getIntent().getIntExtra("status", 0);
		isBroler = getIntent().getIntExtra("isBroler", 0);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initComponent() {
		setContentView(R.layout.activity_trans_infor);
		setToolbar(toolbar);
		pc = ProvincesCascade.newInstance(this);
		// An isBroler of 1 hides the whole freight block with GONE, so it takes no space; 0, the
		// default, and any other value keep it shown.
		ll_transFree.setVisibility(isBroler == 1 ? View.GONE : View.VISIBLE);
		getOrderTrackInfo();
	}

	@Override
	protected void initListener() {

	}

	/**
	 * 获取订单详情
	 */
	private void getOrderTrackInfo() {
		showLoadingDialog();
		TransOrderAPI.getInstance().getOrderTrackInfo(orderId,
				new GsonRequest.GsonListener<JsonResponse>() {
					@Override
					public void onSuccessResponse(JsonResponse jsonResponse) {
						// Parses the data payload of the reply into TransDetails; every view below
						// is set from one of its fields.
						TransDetails transDetails = jsonResponse
								.getData(TransDetails.class);
						tvStartAddr.setText(pc.getPositionNameById(
								transDetails.getStartProvinceCode(),
								transDetails.getStartCityCode(),
								transDetails.getStartAreaCode()));
						tvStartAddr_detailed.setText(transDetails
								.getStartDetailAddress());
						tvEndAddr.setText(pc.getPositionNameById(
								transDetails.getDestProvinceCode(),
								transDetails.getDestCityCode(),
								transDetails.getDestAreaCode()));
						tvEndAddr_detailed.setText(transDetails
								.getDestDetailAddress());
						tvLoadGoodsTime.setText(transDetails.getLoadDate());
						tvTelphone.setText(transDetails.getLoadMobile());
						tvGoodsType.setText(transDetails.getGoodsName());
						// A weight of 12 shows as 12吨, while 0 or less hides the row; the text is
						// written either way.
						tvGoodsWeight.setVisibility(transDetails
								.getGoodsWeight() > 0 ? View.VISIBLE
								: View.GONE);
						tvGoodsWeight.setText(transDetails.getGoodsWeight() + "吨");
						// Same rule for volume, suffixed with 方.
						tvGoodsSquare.setVisibility(transDetails
								.getGoodsVolume() <= 0 ? View.GONE
								: View.VISIBLE);
						tvGoodsSquare.setText(transDetails.getGoodsVolume()
								+ "方");
						tvCarType.setText(linanUtil.getVehicleType(transDetails.getVehicleType()));
						tvCarLenth.setText(linanUtil.getVehicleLong(transDetails.getVehicleLong()));
						tvTotalFree.setText("￥" + transDetails.getTotalTreight());
						tvInfoFree.setText("￥" + transDetails.getInformationCost());
						// A receipt flag of 1 shows 需要; any other value shows 不需要.
						tvBackOrder.setText(transDetails.getIsReceipt() == 1 ? "需要"
								: "不需要");
						// An empty remark shows 无 instead of a blank line.
						tvRemark.setText(StringUtil.isEmpty(transDetails.getRemark()) ? "无"
								: transDetails.getRemark());
						// A payType of 1 means online payment; every other value is treated as
						// freight paid on delivery.
						if (transDetails.getPayType() == 1) {
							// 1-在线支付
							tvPayType.setText("在线支付");
							// With an information cost of 0 the paid label is left blank instead
							// of reporting a payment.
							tvIsPay.setText(transDetails.getInformationCost() == 0 ? ""
									: "已支付");
							// When status is 1 or lower, tvIsPayFree is not set here, so it keeps
							// whatever text the layout gives it.
							if (status > 1)
								tvIsPayFree.setText("已支付");
						} else {
							// 运费到付
							tvPayType.setText("运费到付");
							tvIsPayFree
									.setText(transDetails.getInformationCost() == 0 ? ""
											: "已支付");
							tvIsPay.setText("未支付");
						}
						hideLoadingDialog();
					}

					@Override
					public void onFailResponse(JsonResponse jsonResponse) {
						// Appending "" turns a null message into the text null rather than passing
						// null to the toast.
						showToast(jsonResponse.getMessage() + "");
						hideLoadingDialog();
					}
				});

	}
}
