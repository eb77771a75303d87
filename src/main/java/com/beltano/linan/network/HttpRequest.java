/*
 * Holds the server base addresses and the relative endpoint paths of the app's HTTP API, and sends
 * requests through one xUtils HttpUtils per instance. A caller builds an HttpRequest with a
 * Context and then calls httpPost (path joined to HTTP_URL) or httpImg (path joined to
 * HTTP_PHOTO), passing a path from this class, a parameter map and a RequestCallBack. Each send
 * first runs isNetWork, which shows a warning dialog and stops the request when no network is
 * connected. A non-empty map is packed by MessageCategory into one jsonString field and sent by
 * POST; otherwise a GET is sent.
 */
package com.beltano.linan.network;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.zenlelin.library.http.VolleyUtil;

import java.util.HashMap;

import la.framework.network.MessageCategory;
import la.framework.tools.LALog;

/**
 * http请求类
 */
public class HttpRequest {

	/***
	 * 存储网络地址消息
	 * 
	 */
	public static String HTTP_URL = "http://app.logistics.example/TradeAppServer/";

	/**
	 * Holds a complete URL, unlike the relative paths in this class that httpPost and httpImg
	 * append to a base address.
	 */
	public static String DOOWNOAD_APK = "http://download.logistics.example/dl.aspx";

	/***
	 * 存储图片网络地址消息
	 * 
	 */
	public static String HTTP_PHOTO = "http://203.0.113.10:8006/";

	/***
	 * 跟踪网络地址消息
	 * 
	 */
	public static String LOGISTICS = "http://track.logistics.example/";
	/***
	 * 发送短信接口
	 * 
	 */
	public static String sendSms = "common!sendSms.jf";
	/***
	 * 接收车源列表
	 * 
	 */
	public static String receviceCarList = "broadcast/broadcast-list-view!receviceCarList.jf";
	/**
	 * Goods-side counterpart of receviceCarList, under the same broadcast-list-view action.
	 */
	public static String receviceGoodsList = "broadcast/broadcast-list-view!receviceGoodsList.jf";
	/**
	 * Same action as the two lists above, but it asks for a total rather than a list.
	 */
	public static String receviceBroadcastTotal = "broadcast/broadcast-list-view!receviceBroadcastTotal.jf";
	/**
	 * 获取MD5加密
	 */
	public static String getMd5 = "common!getMd5.jf";
	/**
	 * 提现
	 */
	public static String withdraw = "user/withdraw!add.jf";
	/**
	 * 银行账户提现
	 */
	public static final String BankAccount = "user/withdraw!add.jf";
	/**
	 * 添加银行卡
	 */
	public static String addBandCard = "user!addBandCard.jf";
	/**
	 * 银行卡转账
	 */
	public static final String bankCardTransfer = "cardverify!bankCardTransfer.jf";
	/**
	 * 充值记录
	 */
	public static final String chargeLogList = "credit!chargeLogList.jf";
	/**
	 * 消费记录
	 */
	public static final String consumeList = "user!consumeList.jf";
	/***
	 * 商品收藏列表
	 */
	public static final String getCollect = "user!getCollect.jf";
	/***
	 * 收藏商品或货源
	 */
	public static final String addCollect = "user!addCollect.jf";

	/**
	 * 账户冻结明细
	 */
	public static String freezeList = "user!freezeList.jf";
	/**
	 * 开通月批
	 */
	public static String open = "monthRnet/open";
	/**
	 * 校验身份证
	 */
	public static String validateIdCard = "discovery!validateIdCard.jf";
	/**
	 * 用户跟新确认密码或支付密码
	 * 
	 */
	public static String revisePassword = "web/revise-login-password!revisePassword.jf";
	/*
	 * 发送短信验证码 sms.jf 
	 */
	public static String sms = "sms.jf";
	/*
	 * 忘记密码 user/update-password.jf
	 */
	public static String updatePassword = "user/update-password.jf";
	/*
	 * 用户注册信息 user!register.jf
	 */
	public static String register = "user!register.jf";
	/*
	 * 判断用户是否注册过
	 */
	public static String checkRegister = "user!checkRegister.jf";
	/*
	 * 用户登录
	 */
	public static String login = "login";

	/***
	 * 升级
	 * 
	 */
	public static String getAndroidVersionUpdating = "versions!getAndroidVersionUpdating.jf";
	/***
	 * 发送短信验证码
	 * 
	 */
	public static String sendVcode = "common!sendVcode.jf";
	/***
	 * 账号管理
	 * 
	 */
	public static String getUserMessage = "user!getUserMessage.jf";
	/***
	 * 账号管理--修改eMail,nickName,vCode
	 * 
	 */
	public static String modifyUserMessage = "user!modifyUserMessage.jf";
	/***
	 * 为了抢单获取资料
	 * 
	 */
	public static String getCarSource = "user!getCarSource.jf";
	/***
	 * 为了抢单修改车辆语音抢单
	 * 
	 */
	public static String moidfyCarSource = "user!moidfyCarSource.jf";
	/***
	 * 车辆管理-车源列表查询（个人货车管理初始化）
	 * 
	 */
	public static String myCars = "car/mycars";
	/***
	 * 车辆管理-修改车源
	 * 
	 */
	public static String carUpdate = "car/update";
	/***
	 * 车辆管理-删除车源（个人货车管理初始化）
	 * 
	 */
	public static String carDelete = "car/delete";
	/***
	 * 我的钱包
	 * 
	 */
	public static String getMyWallet = "user!getMyWallet.jf";
	/***
	 * 我的钱包设置的修改
	 * 
	 */
	public static String updateMyWallet = "user!updateMyWallet.jf";
	/***
	 * 设置-获取设置列表
	 * 
	 */
	public static String getSet = "user!getUserSet.jf";
	/***
	 * 设置-判断月租开通状态
	 * 
	 */
	public static String monthRent = "monthRent/statusCheck";
	/***
	 * 设置-判断是否设置登录密保
	 * 
	 */
	public static String judgeSecret = "web/set-secret!judgeSecret.jf";
	/***
	 * 设置登录密保 web/set-secret!setSecret.jf
	 * 
	 */
	public static String setSecret = "web/set-secret!setSecret.jf";
	/***
	 * 获取密保要填写的问题 web/set-secret!Secret.jf
	 * 
	 */
	public static String Secret = "web/set-secret!Secret.jf";
	/***
	 * 设置-修改开关设置(APP接写)
	 * 
	 */
	public static String moidfyUserSet = "user!moidfyUserSet.jf";
	/***
	 * 获取证件图片数据
	 */
	public static String getLicense = "user!getLicense.jf";
	/***
	 * 我的评价列表
	 * 
	 */
	public static String commentList = "order!getCommentList.jf";
	/**
	 * 溢价竞标
	 */
	public static String getBargainingList = "discovery!getBargainingList.jf";
	/**
	 * 获取定时报价列表
	 */
	public static String getReportingPeriodList = "discovery!getReportingPeriodList.jf";
	/**
	 * PICC保险列表
	 */
	public static String getPiccList = "trade!getPiccList.jf";
	/**
	 * PICC保险详情
	 */
	public static String getPiccDetail = "trade!getPiccDetail.jf";
	/**
	 * PICC保险费率
	 */
	public static String getPiccRate = "trade!getPiccRate.jf";
	/**
	 * PICC保险保单查询
	 */
	public static String queryPolicyPICC = "trade!queryPolicyPICC.jf";
	/**
	 * PICC保险添加
	 */
	public static String addPicc = "trade!addPicc.jf";
	/**
	 * 意见反馈
	 */
	public static String feedBack = "my/feedBack";
	/**
	 * 我的邀请
	 */
	public static String myInvite = "my/invite";
	/**
	 * 添加邀请码
	 */
	public static String addInvite = "invite/add";
	/************************************************
	 * 订单相关接口
	 ******************************************************/
	/**
	 * 获取信用等级
	 */
	public static String getCreditLevel = "credit!getCreditLevel.jf";
	/**
	 * 创建订单前，判断当前用户是否有创建订单的资格
	 */
	public static String isUserCanOrder = "order!isUserCanOrder.jf";
	/**
	 * 获取订单号
	 */
	public static String buildOrderNo = "order!buildOrderNo.jf";
	/**
	 * 添加订单
	 */
	public static String addOrder = "order!addOrder.jf";
	/**
	 * 修改订单收货人的电话
	 */
	public static String modifyReceiveMobile = "order!modifyReceiveMobile.jf";
	/**
	 * 查询用户车源订单列表
	 */
	public static String carOrderList = "order!carOrderList.jf";
	/**
	 * 用户货源订单列表
	 */
	public static String goodOrderList = "order!goodOrderList.jf";
	/**
	 * 车主确认订单
	 */
	public static String confirmOrder = "order!confirm.jf";
	/**
	 * 装车确认
	 */
	public static String loadOrder = "order!load.jf";
	/**
	 * 卸货
	 */
	public static String unloadOrder = "order!unload.jf";
	/**
	 * 卸货完成
	 */
	public static String unloadComplete = "order!unloadComplete.jf";
	/**
	 * 订单详情
	 */
	public static String orderDetail = "order!orderDetail.jf";
	/**
	 * 获取订单踪迹
	 */
	public static String getOrderTrailList = "order!getOrderTrailList.jf";
	/**
	 * 取消订单
	 */
	public static String cancel = "order!cancel.jf";
	/**
	 * 获取费用
	 */
	public static String getVentCosts = "order!getVentCosts.jf?";

	/**
	 * 投诉
	 */
	public static String addComplain = "order!addComplain.jf";
	/**
	 * 获取系统配置
	 */
	public static String getSystemConfig = "common!getSystemConfig.jf";

	/************************************************
	 * 报价相关接口
	 ******************************************************/
	/**
	 * 货源删除
	 */
	public static String deleteGoodsQuoteInfo = "quote/deleteGoodsQuoteInfo";
	/**
	 * 发布报价的货物
	 */
	public static String quoteAddGoodsInfo = "quote/addGoodsInfo";
	/**
	 * 货物列表
	 */
	public static String quoteGoodsList = "quote/goodsList";
	/**
	 * 报价
	 */
	public static String quoteAddQuoteInfo = "quote/addQuoteInfo";
	/**
	 * 我报的价
	 */
	public static String myQuote = "quote/my";
	/**
	 * 我发布的报价
	 */
	public static String myPubQuote = "quote/myPub";
	/**
	 * 修改状态
	 */
	public static String updateStatusQuote = "quote/updateStatus";
	/**
	 * 可以参加报价的货源列表
	 */
	public static String goodsForQuoteListQuote = "quote/goodsForQuoteList";
	/**
	 * 取消收藏
	 */
	public static String removeCollect = "user!removeCollect.jf";
	/**
	 * 查看报价货物详情
	 */
	public static String lookGoodsInfo = "quote/lookGoodsInfo";

	/**
	 * 拨号URL 判断拨号对象是否合法
	 */
	public static String callLog = "call/log";
	/**
	 * 获取拨号号码
	 */
	public static String callNum = "call/num";

	/**
	 * 分配站点
	 */
	public static String getLogisticsParkList = "logistics-park!getLogisticsParkList.jf";
	/**
	 * 添加分配站点
	 */
	public static String addText = "logistics-park!add.jf";
	/**
	 * 我是物流园
	 */
	public static String mydistributionstation = "mydistributionstation";
	/**
	 * 我的公司列表
	 */
	public static String mycompanylist = "mycompanylist";
	/**
	 * 接货地址
	 */
	public static String receiptAdr = "set/receiptAdr";

	/**
	 * 获取定位历史
	 */
	public static String getLocation = "discovery!getLocation.jf";
	/**
	 * 获取车辆信用列表
	 */
	public static String getDriverCreditList = "credit!getDriverCreditList.jf";
	/**
	 * 获取车辆信用详情
	 */
	public static String getDriverCreditById = "credit!getDriverCreditById.jf";
	/**
	 * 获取车辆信用历史
	 */
	public static String getCarCreditDetail = "credit!getCarCreditDetail.jf";
	/**
	 * 获取车辆黑名单
	 */
	public static String getDriverCreditBlackList = "credit!getDriverCreditBlackList.jf";
	/**
	 * 获取车辆黑名单详情
	 */
	public static String getDriverCreditBlackById = "credit!getDriverCreditBlackById.jf";
	/**
	 * 获取企业信用列表
	 */
	public static String getCompanyCreditList = "credit!getCompanyCreditList.jf";
	/**
	 * 获取企业信用详情
	 */
	public static String getCompanyCreditById = "credit!getCompanyCreditById.jf";
	/**
	 * 获取企业信用历史
	 */
	public static String getCompanyCreditDetail = "credit!getCompanyCreditDetail.jf";
	/**
	 * 获取企业信用黑名单列表
	 */
	public static String getCompanyCreditBlackList = "credit!getCompanyCreditBlackList.jf";
	/**
	 * 获取企业信用黑名单详情
	 */
	public static String getShipperCreditBlackById = "credit!getShipperCreditBlackById.jf";
	/**
	 * 获取货源信用列表
	 */
	public static String getSiteCreditList = "credit!getSiteCreditList.jf";
	/**
	 * 获取货源详情
	 */
	public static String getSiteCreditById = "credit!getSiteCreditById.jf";
	/**
	 * 获取货源信用历史
	 */
	public static String getGoodCreditDetail = "credit!getGoodCreditDetail.jf";
	/**
	 * 获取货源信用黑名单
	 */
	public static String getSiteCreditBlackList = "credit!getSiteCreditBlackList.jf";
	/**
	 * 添加定位
	 */
	public static String addLocation = "discovery!addLocation.jf";
	/**
	 * 车源/货源/企业评价
	 */
	public static String addEvaluation = "credit!addEvaluation.jf";
	/**
	 * 订单评价
	 */
	public static String addOrderComment = "order!addOrderComment.jf";
	/**
	 * 申诉
	 */
	public static String addAppeal = "order!addAppeal.jf";
	/**
	 * 投诉列表
	 */

	public static String getComplainList = "order!getComplainList.jf";
	/**
	 * 上传图片
	 */

	public static String uploadImg = "upload/ftp!add.jf";
	/**
	 * 获取银行卡列表
	 */

	public static String bandCardList = "user!bandCardList.jf";

	/**
	 * 车辆信用额度申请
	 */

	public static String commitCarCredit = "credit!commitCarCredit.jf";
	/**
	 * 货源信用额度申请
	 */

	public static String commitGoodCredit = "credit!commitGoodCredit.jf";
	/**
	 * 企业信用额度申请
	 */

	public static String commitCompanyCredit = "credit!commitCompanyCredit.jf";
	/************************************************
	 * 实时收货
	 ******************************************************/
	/**
	 * 接收广播信息
	 */

	public static String receiveBroadcastInfo = "broadcast/broadcast-recevice!receiveBroadcastInfo.jf";
	/**
	 * 判断是否收费
	 */

	public static String ChargeUserset = "broadcast/broadcast-recevice!ChargeUserset.jf";
	/**
	 * 判断是否登陆
	 */

	public static String judgeUserid = "broadcast/broadcast-recevice!judgeUserid.jf";
	/**
	 * 接取指令后更新账户信息
	 */

	public static String getUserAccountMsg = "user!getUserAccountMsg.jf";
	/**
	 * 
	 * 一级页面
	 * 
	 * */

	/**
	 * 货源列表
	 */

	public static String broadcastGoodsList = "broadcast/broadcast-list-view!broadcastGoodsList.jf";
	/**
	 * 修改关注（货源车源）
	 */

	public static String modifyReceviceBroadcast = "broadcast/broadcast-list-view!modifyReceviceBroadcast.jf";
	/**
	 * 车源列表
	 */

	public static String broadcastCarList = "broadcast/broadcast-list-view!broadcastCarList.jf";

	/**
	 * 即时货源列表
	 */

	public static String receviceIntimeGoodsList = "broadcast/broadcast-list-view!receviceIntimeGoodsList.jf";
	/**
	 * 预约货源列表
	 */

	public static String receviceAppointmentGoodsList = "broadcast/broadcast-list-view!receviceAppointmentGoodsList.jf";
	/**
	 * 即时车源列表
	 */

	public static String receviceIntimeCarList = "broadcast/broadcast-list-view!receviceIntimeCarList.jf";

	/**
	 * 预约车源列表
	 */

	public static String receviceAppointmentCarList = "broadcast/broadcast-list-view!receviceAppointmentCarList.jf";

	/**
	 * 账户余额查询 user/update-account-balance.jf
	 */

	public static String updateAccountBalance = "user/update-account-balance.jf";
	/**
	 * 我的广播司机车源总数
	 */

	public static String total = "broadcast/broadcast-list-view!five2OneTotal.jf";
	/**
	 * 指令列表删除指令
	 */

	public static String deleteRecevice = "broadcast/broadcast-recevice!deleteRecevice.jf";
	/**
	 * 班线添加
	 */

	public static String addLine = "discovery!addLine.jf";
	/**
	 * 班线删除
	 */

	public static String deleteLine = "discovery!deleteLine.jf";
	/**
	 * 班线列表
	 */

	public static String getMyLines = "discovery!getMyLines.jf";
	/**
	 * 班线详情
	 */

	public static String getLineByID = "discovery!getLineByID.jf";

	/************************************************
	 * 钱包相关接口
	 ******************************************************/
	/**
	 * 已经设置支付密码 ，需要修改
	 * 
	 */
	public static String walletprotect = "walletprotect/identifyBankAndIdCard";
	/**
	 * 找回支付密码
	 * 
	 */
	public static String resetWalletPassword = "walletprotect/resetWalletPassword";

	/**
	 * 钱包账户
	 * 
	 * */

	public static String accountOne = "mall.act2act1";

	/**
	 * Like accountOne and accountThree, a dot-separated name rather than the slash or "!" path
	 * style used elsewhere in this class.
	 */
	public static String accountTwo = "mall.act2act2";

	public static String accountThree = "mall.act2act3";

	/**
	 * A single bare segment with no action suffix; httpPost turns it into HTTP_URL followed by
	 * this word.
	 */
	public static String getSearchhistorycard = "searchhistorycard";
	/**
	 * 查询资金流水
	 * 
	 * */
	public static String getAccountList = "account!getAccountList.jf";
	/**
	 * 保险列表
	 * 
	 * */
	public static String insurancelist = "trade/insurancelist";
	
	/**
	 * 上传图片
	 */
	public static String addPicture = "logistics-park!addPicture.jf";
	
	/**
	 * 站点添加
	 */
	public static String addMarket = "market!addMarket.jf";
	/**
	 * 环信
	 * */
	public static final String carIdLook = "car/look";
	/**
	 * Goods-side counterpart of carIdLook, in the same slash style.
	 */
	public static final String lookGoods = "goods/look";
	public static final String searchhuanxin = "searchhuanxin";
	public static final String mycars = "/car/mycars";
	/**
	 * Holds the same path as goodsUpdate below, so either name reaches the same endpoint.
	 */
	public static final String update = "goods/update";
	public static final String getIdCardList = "discovery!getIdCardList.jf";
	public static final String getLocationList = "discovery!getLocationList.jf";
	/**
	 * Dot-separated like accountOne, not a slash or "!" path.
	 */
	public static final String getUserInfoById = "mall.getUserInfoById";
	public static final String getCarTrailList = "discovery!getCarTrailList.jf";

	/************************************************
	 * 地图相关接口
	 ******************************************************/
	public static final String lookCar = "car/look";
	/**
	 * Adds a car; it shares the car/ prefix with carUpdate, carDelete and myCars.
	 */
	public static final String carAdd = "car/add";
	/**
	 * 货源列表
	 */
	public static final String goodsList = "pub/goodsList";
	/**
	 * 车源列表
	 */
	public static final String releaseCarList = "pub/releaseCarList";
	/**
	 * 车辆列表
	 */
	public static final String myCarInfo = "car/myCarInfo";
	/**
	 * 删除车辆
	 */
	public static final String deleteCar = "releaseCar/delete";
	/**
	 * 查找车辆
	 */
	public static final String searchCar = "car/search";
	/**
	 * 查找前方车辆
	 */
	public static final String searchNearCar = "car/near";
	/**
	 * 查找货物
	 */
	public static final String searchGoods = "goods/search";
	/**
	 * 查找前方货物
	 */
	public static final String searchNearGoods = "goods/near";
	/**
	 * 获取车源详情信息
	 */
	public static final String getCarInfo= "pub/getCarInfo";
	/**
	 * 广播-删除货源
	 */
	public static final String goodsDelete= "goods/batchDelete";
	/**
	 * 广播-修改货源
	 */
	public static final String goodsUpdate= "goods/update";
	/**
	 * 广播-发布一条货源信息
	 */
	public static final String addGoodsInfo= "pub/addGoodsInfo";
	/**
	 * 广播-发布一条车源信息
	 */
	public static final String addReleaseCarInfo= "pub/addReleaseCarInfo";

	/**
	 * Used both to reach the connectivity service and to build the warning dialog, so it must be a
	 * context that can show a dialog, such as an Activity.
	 */
	private Context context = null; // activity
	/**
	 * Turns a parameter map into the single string sent as the jsonString body field.
	 */
	private MessageCategory mcCategory = null; // 报文打包
	/**
	 * One client per HttpRequest, reused by every httpPost and httpImg call on this instance.
	 */
	private HttpUtils httpUtils = null;
	/**
	 * The last warning dialog shown by isNetWork, kept so the next failed check can dismiss it
	 * before showing a new one.
	 */
	private AlertDialog dialog = null; // 对话框

	/**
	 * Each instance is tied to one Context, and later network checks show their dialogs with it.
	 */
	public HttpRequest(Context context) {
		this.context = context;
		mcCategory = new MessageCategory();
		httpUtils = new HttpUtils();
	}

	/**
	 * 判断网络是否可用 true 可用
	 */
	public final boolean isNetWork() {
		// Returns true only when an active network exists and reports itself connected; on false
		// the calling send method does nothing more.
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when there is no default network, and that case is
		// treated the same as a disconnected one.
		NetworkInfo info = manager.getActiveNetworkInfo();
		try {
			if (info == null || !info.isConnected()) {
				// Dismissing the previous warning first means repeated failed checks on this
				// instance leave only one dialog on screen.
				if (dialog != null) {
					dialog.dismiss();
				}
				// The positive button opens the system wireless settings; the negative button only
				// closes the dialog.
				dialog = new AlertDialog.Builder(context)
						.setTitle("警告")
						.setMessage("您的网络不给力，请您稍候再试，或更换网络连接!")
						.setPositiveButton("是",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										// Reaches the outer instance's context from the anonymous
										// listener, so the settings screen starts from the same
										// context that built the dialog.
										HttpRequest.this.context.startActivity(new Intent(
												Settings.ACTION_WIRELESS_SETTINGS));
									}
								}).setNegativeButton("否", null).create();
				dialog.show();
				// The caller gets false at once, and the dialog stays up on its own, independent
				// of any request.
				return false;
			}
		} catch (Exception e) {
			// Any exception while building or showing the dialog also counts as no network, so the
			// request is skipped.
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * 业务请求，有参数时POST，无参数时GET
	 */
	public final <T> void httpPost(String url, HashMap<String, Object> map,
			RequestCallBack<T> callBack) {
		// When the check fails, nothing is sent and callBack is never invoked, so no onFailure
		// arrives for a missing connection.
		if (isNetWork()) {
			// Example: a map with key page and value 1 is packed and sent by POST as jsonString; a
			// null or empty map sends a GET with no body instead.
			if (map != null && !map.isEmpty()) {
				RequestParams params = new RequestParams();
				// All parameters travel in one form field named jsonString rather than as separate
				// fields.
				params.addBodyParameter("jsonString", mcCategory.messagePackage(map));
				// The target is HTTP_URL with the path appended as given (for example HTTP_URL
				// followed by login), passed through VolleyUtil.serverUrl before sending.
				httpUtils.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,
						VolleyUtil.serverUrl(HTTP_URL.concat(url)), params, callBack);
				// Only the POST branch is logged; GET requests leave no log line.
				LALog.log("HttpPost----->" + HTTP_URL.concat(url));
			} else {
				// With no parameters the request has no body, and callBack receives the GET
				// response.
				httpUtils.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.GET,
						VolleyUtil.serverUrl(HTTP_URL.concat(url)), callBack);
			}
		}
	}

	/**
	 * 图片服务请求，有参数时POST，无参数时GET
	 */
	public final <T> void httpImg(String url, HashMap<String, Object> map,
			RequestCallBack<T> callBack) {
		// Same flow as httpPost, but the path is appended to HTTP_PHOTO, the image server base,
		// instead of HTTP_URL.
		if (isNetWork()) {
			if (map != null && !map.isEmpty()) {
				RequestParams params = new RequestParams();
				// Uses the same jsonString packing, so the image server receives parameters in the
				// same form as the business server.
				params.addBodyParameter("jsonString", mcCategory.messagePackage(map));
				httpUtils.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,
						VolleyUtil.serverUrl(HTTP_PHOTO.concat(url)), params, callBack);
				LALog.log("HttpPost----->" + HTTP_PHOTO.concat(url));
			} else {
				httpUtils.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.GET,
						VolleyUtil.serverUrl(HTTP_PHOTO.concat(url)), callBack);
			}
		}
	}

}
