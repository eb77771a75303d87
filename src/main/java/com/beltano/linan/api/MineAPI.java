/*
 * Builds the request parameters for the app's profile, insurance, wallet, bank card, update,
 * message and verification calls, and sends each one through doRequest, which is inherited from
 * API. getInstance creates one shared instance on first use, and every endpoint URL is an instance
 * field, so all public methods run on that one object. Each method follows the same path: it makes
 * a fresh HashMap, puts string values under the server's field names (numbers go through
 * String.valueOf), then passes the URL, the map and the listener to doRequest. No method keeps
 * state between calls, and each returns void, so the caller learns the outcome through the
 * listener.
 */
package com.beltano.linan.api;

import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.StringUtil;
import com.beltano.linan.enums.InputDeviceEnum;
import com.beltano.linan.utils.Contants;

import java.util.HashMap;

/**
 * Subclasses API to reuse doRequest. The constructor is private, so getInstance is the only way
 * code outside this class can get an object.
 */
public class MineAPI extends API {
    /**
     * Marked volatile so that a thread which sees a non-null value in the unlocked first check
     * also sees a fully constructed object. Double-checked locking depends on this.
     */
    private static volatile MineAPI api;

    private MineAPI() {
    }

    /**
     * The outer null check avoids taking the lock once the instance exists. The inner check, made
     * while holding the class lock, stops two threads that both saw null from each creating an
     * instance.
     */
    public static MineAPI getInstance() {
        if (api == null) {
            synchronized (MineAPI.class) {
                if (api == null) {
                    api = new MineAPI();
                }
            }
        }
        return api;
    }

    /**
     * These are instance fields, not static ones. Only one instance exists, so each URL is held
     * once. Field initializers run during construction, before any method can be called, so a
     * field declared below the method that uses it, such as UPLOAD, is already set when that
     * method runs.
     */
    private final String FIND_INSURANCE_LIST = "https://api.freight.example/front/insurancesNew/findInsuranceList.mvc";//保险列表
    private final String INSURANCE_DETAIL = "https://api.freight.example/front/insurancesNew/findInsurance.mvc";//保险详情
    private final String ADD_FEED_BACK = "https://api.freight.example/front/feedback/addFeedBack.mvc";//意见反馈
    private final String UPDATE_PUSH_INFO = "https://api.freight.example/front/pushinfo/updatePushInfoSetting.mvc";//修改消息设置
    private final String GET_PUSH_INFO = "https://api.freight.example/front/pushinfo/getPushInfo.mvc";//获取消息提示设置

    /**
     * The image travels as base64 text under a single key. Nothing here checks its length or
     * format before it is handed to doRequest.
     */
    public void upload(String base64, GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("base64", base64);
        doRequest(UPLOAD, map, listener);
    }

    private String UPLOAD = "https://api.freight.example/front/comm/image/upload.mvc";

    protected final String UPDATE_DRIVER_PROFILE_URL = "https://api.freight.example/front/cust/info/mveh.mvc";
    /**
     * Three of the parameters are sent under different keys depending on userRole, so the map
     * never holds both sets of document keys. vehicleType and userRole are ints and are sent as
     * decimal text.
     */
    public void updateDriverProfile(String headPortrait, String idPhoto,String drivingLicense, String vehicleLicense, String idCardOpposite, String vehiclePhoto, String idCard,int vehicleType,int userRole,GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("headPortrait", headPortrait);// 头像
        map.put("idPhoto", idPhoto);// 人像面
        // String.valueOf with a String argument resolves to the Object overload, so a null
        // idCardOpposite or idCard is sent as the four-letter text null. headPortrait and idPhoto
        // are put into the map exactly as given.
        map.put("idCardOpposite", String.valueOf(idCardOpposite));// 国徽面
        map.put("idCard", String.valueOf(idCard));// 身份证号
        map.put("userRole", String.valueOf(userRole));//1货主4车主2船东3配货站
        map.put("vehicleType", String.valueOf(vehicleType));//vehicleType 车辆类型
        // userRole 为 2 时，三个证件参数分别作为营业执照、道路运输证、税务登记证提交
        if (userRole == 2) {
            // Worked case: userRole 2 with drivingLicense a, vehicleLicense b and vehiclePhoto c
            // sends businessLicense a, transportLicense b and taxLicense c. It sends no
            // drivingLicense, vehicleLicense or vehiclePhoto key at all.
            map.put("businessLicense", String.valueOf(drivingLicense));//	营业执照
            map.put("transportLicense", String.valueOf(vehicleLicense));//	道路运输证
            map.put("taxLicense", String.valueOf(vehiclePhoto));//	税务登记证
        } else {
            // Every other userRole value, for example 1, 3 or 4, takes this branch. The three
            // documents are then sent under their own names, and no licence keys are added.
            map.put("drivingLicense", drivingLicense);// 驾驶证
            map.put("vehicleLicense", vehicleLicense);// 行驶证
            map.put("vehiclePhoto", String.valueOf(vehiclePhoto));// 车辆照片
        }
        doRequest(UPDATE_DRIVER_PROFILE_URL, map, listener);
    }

    private final String UPDATE_GOODS_PROFILE_URL = "https://api.freight.example/front/cust/info/ment.mvc";
    /**
     * Unlike updateDriverProfile, both taxLicense and businessLicense are always present in the
     * map. Only their values depend on userRole.
     */
    public void updateGoodsProfile(int userRole,String headPortrait, String idPhoto, String taxLicense, String businessLicense, String idCardOpposite,String idCard,GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("userRole", String.valueOf(userRole));// 用户角色
        map.put("headPortrait", headPortrait);// 头像
        map.put("idPhoto", idPhoto);// 人像面
        // For roles other than 1 and 3, the caller's values are sent. Any value that
        // StringUtil.isEmpty reports as empty is replaced by an empty string.
        if(userRole != 1 && userRole != 3){
            map.put("taxLicense",StringUtil.isEmpty(taxLicense)?"":taxLicense);// 税务登记证
            map.put("businessLicense",StringUtil.isEmpty(businessLicense)?"":businessLicense);// 营业执照
        }else {
            // Roles 1 and 3 ignore the passed taxLicense and businessLicense. For example,
            // userRole 3 with businessLicense set to x still sends businessLicense as an empty
            // string.
            map.put("taxLicense","");// 税务登记证
            map.put("businessLicense","");// 营业执照
        }
        map.put("idCardOpposite", idCardOpposite);// 国徽面
        map.put("idCard", idCard);//  身份证号
        doRequest(UPDATE_GOODS_PROFILE_URL, map, listener);
    }

    private final String upload = "https://api.freight.example/front/comm/image/upload.mvc";//上传
    private final String GET_DRIVER_PROFILE = "https://api.freight.example/front/cust/info/vveh.mvc";
    /**
     * The long customerId is sent as its decimal text. getGoodsProfile builds the same one-key map
     * but sends it to a different URL.
     */
    public void getDriverProfile(long customerId, GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("customerId", String.valueOf(customerId));//用户ID
        doRequest(GET_DRIVER_PROFILE, map, listener);
    }

    private final String GET_GOODS_PROFILE = "https://api.freight.example/front/cust/info/vent.mvc";
    public void getGoodsProfile(long customerId,GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("customerId", String.valueOf(customerId));//用户ID
        doRequest(GET_GOODS_PROFILE, map, listener);
    }

    /**
     * 保险列表
     *
     * @param pageNum
     * @param listener
     */
    public void getInsuranceList(int pageNum, GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("pageNum", String.valueOf(pageNum));//页数
        // The page size comes from the shared Contants.PAGE_SIZE constant, so callers choose only
        // which page to fetch. getNoticeList pages the same way.
        map.put("pageSize", String.valueOf(Contants.PAGE_SIZE));//每页记录数
        doRequest(FIND_INSURANCE_LIST, map, listener);
    }

    /**
     * 保险详情
     *
     * @param id
     * @param listener
     */
    public void getInsuranceDetail(int id, GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("id", String.valueOf(id));//保险id
        doRequest(INSURANCE_DETAIL, map, listener);
    }

    /**
     * 意见反馈
     *
     * @param content  反馈内容
     * @param listener
     */
    public void FeedbackInformation(String content, GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("content", content);//反馈内容
        doRequest(ADD_FEED_BACK, map, listener);
    }

    /*****************************************我的钱包*********************************************************************************/
    //-------------------------------我的钱包------------------------------
    private final String GET_MY_WALLET = "https://api.freight.example/front/myWallet/getMyWallet.mvc";
    /**
     * Sends an empty parameter map; the request carries no value of its own. forgetWalletPwd,
     * getPushInfo and getWeiXinSet do the same.
     */
    public void getMyWallet(GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = new HashMap<String, String>();
        doRequest(GET_MY_WALLET, map, listener);
    }

    private final String GET_SMS_CODE = "https://api.freight.example/front/myWallet/getSmsCode.mvc";//获取短信验证码
    private final String CHECK_SMS_CODE = "https://api.freight.example/front/myWallet/checkSmscode.mvc";//验证短信验证码
    private final String MODIFY_MOBILE = "https://api.freight.example/front/myWallet/modifyMobile.mvc";//修改手机号
    private final String UNBIND_MOBILE = "https://api.freight.example/front/myWallet/unbindMobile.mvc";//解绑手机号

    /**
     * 绑定钱包手机号 获取短信验证码
     */
    public void getBindWalletPhoneSmsCode(String mobile, GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("mobile", mobile);
        // This type value is the only difference from getUnBindWalletPhoneSmsCode: 1 here and 5
        // there. Both post the same mobile key to GET_SMS_CODE.
        map.put("type", "1");
        doRequest(GET_SMS_CODE, map, listener);
    }
    /**
     * 解绑手机号 获取短信验证码
     *
     */
    public void getUnBindWalletPhoneSmsCode(String mobile, GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("mobile", mobile);
        map.put("type", "5");
        doRequest(GET_SMS_CODE, map, listener);
    }

    /**
     * 验证短信验证码
     * sourceType 请求来源（1：登录；2：监听验证码；3：绑定钱包手机号；4：确认消费（选择绑定手机号消费方式）；5：注销钱包；6：解绑钱包手机号）
     */
    public void checkSmscode(String mobile,String smsCode,int sourceType, GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("mobile", mobile);
        map.put("smsCode", smsCode);
        // sourceType is converted and sent without any check, so a value outside those listed
        // above still reaches the server unchanged.
        map.put("sourceType", String.valueOf(sourceType));
        doRequest(CHECK_SMS_CODE, map, listener);
    }

    /**
     * 修改钱包绑定手机号
     * @param mobile
     * @param smsCode
     * @param listener
     */
    public void modifyPhone(String mobile, String smsCode, GsonRequest.GsonListener<JsonResponse> listener) {
        // modifyPhone and unbindMobile build identical maps of mobile and smsCode and differ only
        // in the URL they post to.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("mobile", mobile);
        map.put("smsCode", smsCode);
        doRequest(MODIFY_MOBILE, map, listener);
    }

    /**
     * 解绑手机号
     * @param mobile
     * @param smsCode
     * @param listener
     */
    public void unbindMobile(String mobile,String smsCode, GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("mobile", mobile);
        map.put("smsCode", smsCode);
        doRequest(UNBIND_MOBILE, map, listener);
    }

    /**
     * 验证钱包密码是否正确
     * 是否存在钱包
     * @param password
     * @param listener
     */
    private final String CHECK_WALLET_PWD = "https://api.freight.example/front/myWallet/checkWalletPwd.mvc";
    public void checkWalletPwd(String password, GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = new HashMap<String, String>();
        // The password string is put into the map unchanged. setWalletPwd and resetWalletPwd send
        // their new password under this same password key.
        map.put("password", password);//密码
        doRequest(CHECK_WALLET_PWD, map, listener);
    }
    //-------------------------------我的钱包------------------------------

    /**
     * 绑定银行卡
     *
     * @param cardType 卡类型[1：储蓄卡；2：信用卡]
     * @param bankName 银行名称
     * @param bankCard 银行卡号
     * @param listener
     */
    private final String BIND_BANK_CARD = "https://api.freight.example/front/cardVerification/bindBankCard.mvc";

    public void bindBankCard(String cardType, String bankName, String bankCard, GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = new HashMap<String, String>();
        // cardType is a String, not an int, so the caller must pass the card kind as text. All
        // three values are put into the map as given.
        map.put("cardType", cardType);//卡类型
        map.put("bankName", bankName);//银行名称
        map.put("bankCard", bankCard);//银行卡号
        doRequest(BIND_BANK_CARD, map, listener);

    }

    /**
     * 获取银行卡列表
     *
     * @param listener
     */
    private final String BIND_CARD_LIST = "https://api.freight.example/front/cardVerification/cardList.mvc";

    public void getBankCardList(int pageNum, GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("pageNum", String.valueOf(pageNum));//页数
        // Only pageNum varies. Unlike getInsuranceList, no pageSize key is sent. verificationState
        // is fixed, so this method cannot filter cards by their verification state.
        map.put("verificationState", "-1");//验证状态[-1表示查询全部;1:待验证；2:验证通过；3:验证失败]
        doRequest(BIND_CARD_LIST, map, listener);
    }

    /**
     * 解除银行卡列表
     * @param id
     * @param listener
     */
    private final String DELECT_BIND_CARD_LIST = "https://api.freight.example/front/cardVerification/deleteCard.android";

    public void getDelectBankCarList(int id, GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = new HashMap<String, String>();
        // The card id is an int sent as decimal text. This endpoint ends in .android rather than
        // .mvc like its neighbours.
        map.put("id",String.valueOf(id));//银行卡id
       doRequest(DELECT_BIND_CARD_LIST, map, listener);
    }


    /**
     * 充值编号 接口
     *
     * @param listener
     */
    private final String getLineNo = "https://api.freight.example/front/merchant/rechargeMyWallet.mvc";
    public void getSerialNumber(String money,GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = new HashMap<String, String>();
        // The amount is the caller's string, passed unchanged as transferValue. Its formatting is
        // therefore up to the caller, unlike withdraw, which formats a double itself.
        map.put("transferValue", money);
        doRequest(getLineNo, map, listener);
    }

    /**
     * 提现操作
     *
     * @param bankName
     * @param bankNo
     * @param listener
     */
    private final String WITHDRAW = "https://api.freight.example/front/merchant/withdrawMyWallet.mvc";

    public void withdraw(String bankName, String bankNo, double transferValue, GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("bankName", bankName);//提现至的银行
        map.put("bankNo", bankNo);//提现至的银行卡号
        // String.valueOf(double) uses Double.toString. So 100 becomes 100.0 and 0.1 stays 0.1, but
        // values of 10000000 and above switch to exponent form, such as 1.0E7.
        map.put("transferValue", String.valueOf(transferValue));//提现金额
        doRequest(WITHDRAW, map, listener);

    }
    /**
     *设置钱包密码
     *
     * @param
     * @param listener
     */
    private final String SET_WALLET_PWD = "https://api.freight.example/front/myWallet/setWalletPwd.mvc";
    /**
     * Both setWalletPwd overloads post to the same SET_WALLET_PWD URL. This one sends only the
     * password key.
     */
    public void setWalletPwd(String password,GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("password", password);//密码
        doRequest(SET_WALLET_PWD, map, listener);
    }

    /**
     *修改钱包密码
     * oldPwd 旧密码
     * password 新密码
     * @param
     * @param listener
     */
    public void setWalletPwd(String oldPwd,String password,GsonRequest.GsonListener<JsonResponse> listener) {
        // The oldPwd key is the only thing that tells this request apart from the one-argument
        // overload, because both use the same URL and the same password key.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("oldPwd", oldPwd);//oldPwd
        map.put("password", password);//密码
        doRequest(SET_WALLET_PWD, map, listener);
    }
    //----------------------------我的钱包 充值-----------------------------------

    /**
     * 校验钱包
     *
     * @param
     * @param listener
     */
    private final String CHECK_CUSTOMER_ACCOUNT = "https://api.freight.example/front/myWallet/checkCustomerAccount.mvc";

    public void checkCustomerAccount(String mobile, GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = new HashMap<String, String>();
        // A single mobile key is sent, as given. The reply comes back through the listener only.
        map.put("mobile", mobile);//mobile更换的手机号码
        doRequest(CHECK_CUSTOMER_ACCOUNT, map, listener);

    }

    /**
     *转账接口
     * @param
     * @param listener
     */
    private final String TRANSFER_ACCOUNT = "https://api.freight.example/front/myWallet/transferAccount.mvc";

    public void transferAccount(String mobile, String tradingAmount, String remark, int transferType, GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("mobile", mobile);//mobile
        map.put("tradingAmount", tradingAmount);//tradingAmount
        // When StringUtil.isEmpty reports remark as empty, the key is left out of the map entirely
        // instead of being sent blank. mobile and tradingAmount are always sent as given.
        if (!StringUtil.isEmpty(remark)) {
            map.put("remark", remark);
        }
        // transferType is an int and is sent as decimal text, with no range check here.
        map.put("transferType", String.valueOf(transferType));//transferType
        doRequest(TRANSFER_ACCOUNT, map, listener);
    }

    /**
     * 资金动态
     *
     * @param tradingType 交易类型（'0' :全部; 1：收入；2：支出；）
     * @param trading     交易方式（全部：‘0’（默认）；充值：1；提现：2；消费金额：3；转账：4）
     * @param thisMonth   时间筛序（1：最近一个月、2：最近二个月、3：最近三个月）
     * @param pageSize
     * @param listener
     */
    private final String FUND_FLOW_URL = "https://api.freight.example/front/capitalDynamics/capitalDynamicList.mvc";

    public void getFundFlow(int tradingType, int trading, int thisMonth, int pageSize, GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("tradingType", String.valueOf(tradingType));//tradingType
        map.put("trading", String.valueOf(trading));//trading
        map.put("thisMonth", String.valueOf(thisMonth));//thisMonth
        // pageNum is fixed at 1, so every call asks for the first page. pageSize is the only
        // paging value the caller controls. The three filters are ints sent as decimal text.
        map.put("pageNum", "1");//pageNum
        map.put("pageSize", String.valueOf(pageSize));//pageSize
        doRequest(FUND_FLOW_URL, map, listener);

    }

    /**
     *资金动态详情
     *
     * @param listener
     */
    private final String FUND_FLOW_DETAIL_URL = "https://api.freight.example/front/capitalDynamics/capitalDynamicDetail.mvc";

    public void getFundFlowDetail(int id, GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = new HashMap<String, String>();
        // The record id is an int sent as decimal text under the key id.
        map.put("id", String.valueOf(id));//id
        doRequest(FUND_FLOW_DETAIL_URL, map, listener);

    }
    //----------------------------我的钱包 提现-----------------------------------
//----------------------------我的钱包 重置密码-----------------------------------
    private final String FORGET_WALLET_PWD = "https://api.freight.example/front/myWallet/forgetWalletPwd.mvc";
    private final String RESET_WALLET_PWD = "https://api.freight.example/front/myWallet/resetWalletPwd.mvc";
    /**
     * Sends an empty map. resetWalletPwd below is the call that carries an smsCode together with
     * the new password.
     */
    public void forgetWalletPwd(GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = new HashMap<String, String>();
        doRequest(FORGET_WALLET_PWD, map, listener);
    }

    /**
     * Both values are put into the map unchanged. This request sends no old password, unlike the
     * two-argument setWalletPwd.
     */
    public void resetWalletPwd(String smsCode, String password, GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("smsCode", smsCode);
        map.put("password", password);//密码
        doRequest(RESET_WALLET_PWD, map, listener);
    }

    //----------------------------我的钱包 重置密码-----------------------------------

    /***************************************************************************************************************************/

    //-------------------------------检查更新------------------------------
    /**
     * 获取最新版本号
     Current：当前版本号，例如：2.1.22
     CustomerId：用户表id
     VersionType：[1 车队  0  货主 ]
     Device：[0 IOS  1 Android]
     *
     * @param
     */
    private final String UPDATE_APP = "https://api.freight.example/front/version/getLastest.mvc";
    public void getUpdate(String version, long customerId, GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = new HashMap<String, String>();

        // The caller supplies only the version text and customerId. versionType and device are
        // fixed at 1, so every call from this class identifies the client the same way.
        map.put("current", version);//当前版本号，例如：2.1.22
        map.put("customerId", String.valueOf(customerId));//用户表id
        map.put("versionType", "1");//[1 车队  0  货主 ]
        map.put("device", "1");//[0 IOS  1 Android]
        doRequest(UPDATE_APP, map, listener);
    }
    //-------------------------------检查更新------------------------------

    //-------------------------------消息管理------------------------------
    /**
     * 获取消息提醒
     *
     * @param
     */
    public void getPushInfo(GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = new HashMap<String, String>();

        doRequest(GET_PUSH_INFO, map, listener);
    }

    /**
     * isMsg：消息开关;Y/N（Y打开/N关闭）
     * isDisturb：消息免打扰;Y/N（Y打开/N关闭）
     * isRing：响铃提醒;Y/N（Y打开/N关闭）
     * isVibrate：震动提醒;Y/N（Y打开/N关闭）
     *
     * @param listener
     */
    public void updatePushInfo(String isMsg, String isDisturb,  String isRing, String isVibrate,GsonRequest.GsonListener<JsonResponse> listener) {
        // The four flags are put into the map unchanged. Nothing here checks that each one is Y or
        // N. A null flag is stored as a null map value, which HashMap allows.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("isMsg", isMsg);//消息开关;Y/N（Y打开/N关闭）
        map.put("isDisturb", isDisturb);//消息免打扰;Y/N（Y打开/N关闭）
        map.put("isRing", isRing);//响铃提醒;Y/N（Y打开/N关闭）
        map.put("isVibrate", isVibrate);//震动提醒;Y/N（Y打开/N关闭）
        doRequest(UPDATE_PUSH_INFO, map, listener);
    }
    //-------------------------------消息管理------------------------------
    //----------------------------必备信息(认证中心)-----------------------
    private final String VERIFY_IDCARD = "https://api.freight.example/front/b/cust/verify_idcard.act";//身份证验证
    /**
     * The parameters arrive as name then number, while the map is filled number first. HashMap
     * keeps no insertion order, so this makes no difference to the request.
     */
    public void getVerifyIdcard( String idcardName,String idcardNumber, GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("idcardNumber", idcardNumber);//身份证号码
        map.put("idcardName", idcardName);//身份证姓名
        doRequest(VERIFY_IDCARD, map, listener);
    }

    private final String DRIVER_INFO = "https://api.freight.example/front/b/cust/perfect_driverInfo.act";//提交认证信息
    public void getDriverInfo( String idcardName,String idcardNuber,String idcardPositive,String headPortrait,
    String drivingLicense,String driverLicense,String vehiclePhoto,String vhicleType,String vehicleLong,String mainLine,String goodsType,GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("idcardName",idcardName );//身份证姓名
        // The key is spelled idcardNuber, the same as its parameter. Renaming either would change
        // what the server receives.
        map.put("idcardNuber", idcardNuber);
        map.put("idcardPositive", idcardPositive);
        map.put("headPortrait", headPortrait);
        // The names cross here: the parameter drivingLicense is sent as vehicleLicense, and the
        // parameter driverLicense is sent as drivingLicense. Callers must pass the images in
        // parameter order for each to land under the intended key.
        map.put("vehicleLicense", drivingLicense);
        map.put("drivingLicense", driverLicense);
        map.put("vehiclePhoto", vehiclePhoto);
        // The vhicleType parameter is sent under the key vehicleType. mainLine and goodsType are
        // passed through as given.
        map.put("vehicleType", vhicleType);
        map.put("vehicleLong", vehicleLong);
        map.put("goodsType", goodsType);
        map.put("mainLine", mainLine);
        doRequest(DRIVER_INFO, map, listener);
    }
    private final String MODIFY_MAINLINE = "https://api.freight.example/front/b/cust/modify_mainLine.act";//修改主营线路
    public void getModify(String mainLine, GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = new HashMap<String, String>();
        // Sends only the mainLine string. getDriverInfo sends the same key alongside the other
        // profile fields.
        map.put("mainLine", mainLine);
        doRequest(MODIFY_MAINLINE, map, listener);
    }
    //----------------------------必备信息(认证中心)-----------------------

    private final String PUBLISH_VEHENTER = "https://api.freight.example/front/vehicleSourceManager/publishVehEnterIndex.act"; //车辆信息录入
    public void getPublishVeh(long startProvince,long startCity,long vehOwnerId,GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("startProvince",String.valueOf(startProvince) );//省份ID
        map.put("startCity", String.valueOf(startCity));//所属市id（出发地）
        map.put("vehOwnerId", String.valueOf(vehOwnerId));//登录用户ID
        // inputSource comes from InputDeviceEnum.android instead of a literal and is then turned
        // into text. The three longs before it are sent as decimal text.
        map.put("inputSource", String.valueOf(InputDeviceEnum.android.getValue()));//录入设备来源，必填，默认值 1 pc端； 2 ios端； 3 android端；4 app 端
        doRequest(PUBLISH_VEHENTER, map, listener);
    }

    //-------------------------------申请解冻------------------------------
    private final String ApplyThaw = "https://api.freight.example/front/b/tpl/tplApplyThaw/applyThaw.act";
    public void getApplyThaw(double amount, GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = new HashMap<String, String>();

        // The amount goes through Double.toString, just as in withdraw, so 50 is sent as 50.0 and
        // 12345678 as 1.2345678E7.
        map.put("amount", String.valueOf(amount));
        doRequest(ApplyThaw, map, listener);
    }
    ///------------------------------申请解冻-------------------------------------

    //-------------------------------权限------------------------------

    private final String getWeiXinSet = "https://api.freight.example/front/b/tpl/order/getWeiXinSet.act";
    public void getWeiXinSet(GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = new HashMap<String, String>();

        // Sends an empty map; only the URL identifies this request.
        doRequest(getWeiXinSet, map, listener);
    }
    //-------------------------------权限-----------------------------

    //-------------------------------消息通知------------------------------
    private final String getNoticeList = "https://api.freight.example/front/b/cust/getPushLogsList.act";
    public void getNoticeList(int pageNum,GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = new HashMap<String, String>();

        // pageNum is sent as decimal text. Together with Contants.PAGE_SIZE this follows the same
        // paging scheme as getInsuranceList.
        map.put("pageNum", String.valueOf(pageNum));//页数
        map.put("pageSize", String.valueOf(Contants.PAGE_SIZE));//每页记录数
        doRequest(getNoticeList, map, listener);
    }
    //-------------------------------消息通知------------------------------
    //-------------------------------邀请码展示---------------------------------
    /**
     * 获取车主邀请码
     * @param listener
     */
   private final String getCollectCode = "https://api.freight.example/front/b/cust/getCollectCode.act";
    public void getCollectCode(long customerId,GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = new HashMap<String, String>();
        // The long customerId is sent as decimal text under the same customerId key that the
        // profile calls use.
        map.put("customerId", String.valueOf(customerId));
        doRequest(getCollectCode, map, listener);
    }
    //-------------------------------邀请码展示-----------------------------------

    //-------------------------------保单详情-----------------------------------

   private final String downInsurancePdf = "https://api.freight.example:8073/truck-api/v001/custInsuranceNew/downInsurancePdf";
    /**
     * This URL uses an explicit port and a path style unlike the other endpoints. index is fixed
     * at 2, so insuranceNo is the only value the caller chooses.
     */
    public void getDownInsurancePdf(String insuranceNo,GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("insuranceNo", insuranceNo);
        map.put("index", "2");
        doRequest(downInsurancePdf, map, listener);
    }
    //-------------------------------保单详情-----------------------------------
}
