/*
 * Shows one vehicle listing's details inside a hosting BaseActivity and puts the phone and chat
 * buttons behind server checks. onActivityCreated reads the launch intent, binds views and logs in
 * to chat, then posts car/look. requestCallBack fills the views and stores carUserId, mobile and
 * the credit level for later use. The phone button runs a chain of callbacks: a callNum lookup
 * starts the callLog record, which then starts dialing mobile. The chat button posts searchhuanxin
 * with carUserId and opens ChatActivity with the returned account. All requests and dialogs go
 * through the host activity, which is cast to BaseActivity throughout.
 */
package com.beltano.linan.logic.find.search.car;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.easemob.chatuidemo.activity.ChatActivity;
import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.base.BaseApplication;
import com.beltano.linan.network.HttpRequest;
import com.beltano.linan.util.SharedPreference;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.HashMap;

import la.framework.network.JsonResolver;
import la.framework.network.LARequestCallBack;
import la.framework.tools.StringUtils;

import org.json.JSONObject;

/**
 * 车源 信息详情
 */
public class CarDetailsActivity extends Fragment {

    /**
     * View references are looked up from the host activity in carMessageView, not from this
     * fragment's own view, and stay null until onActivityCreated has run.
     */
    private TextView tvAddress = null;
    private TextView tvCarTypes = null;
    private TextView tvCarLen = null;
    private TextView tvCarWeigth = null;
    private TextView tvCarNo = null;
    private TextView tvDepartureTime = null;
    private TextView tvDriverName = null;
    private TextView tvRemark = null;
    private Button btnPhone = null;
    /**
     * When true the licence plate is shown in full; otherwise longer plates are partly masked in
     * requestCallBack.
     */
    private boolean hideState = false;
    /**
     * Listing id from the resourId extra, sent as carId unless type is 1.
     */
    private String id;
    private Intent intent = null;

    private String carId = null; // 车辆id
    private int type = 0;  // 为1时按车辆id查询
    private String userId = null;
    /**
     * Number of characters in the userCreditLevel string, 0 when it is absent or empty; only
     * requestCallBack writes it.
     */
    public int creditLevel = 0;
    /**
     * Owner id from car/look, used by the chat self-check, searchhuanxin and the call log, so it
     * is null until that request succeeds.
     */
    public String carUserId;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_car_details, container, false);
    }

    /**
     * initView must run before loadData, because loadData picks between id and carId using the
     * type that initView sets.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        carMessageView();
        loadData();
    }


    private String hxUsername = null; //环信username

    private void carMessageView() {

        // Chat login is attempted only when this user's chat account name is saved locally; the
        // chat button checks the same preference again.
        hxUsername = SharedPreference.readSPstr(getActivity(),"hxUsername");
        if (!StringUtils.isEmpty(hxUsername)) {
            BaseApplication.chatHelper.chatLogin(hxUsername, "<chat-password>");
        }

        tvAddress = (TextView) getActivity().findViewById(R.id.CarDetails_Address);
        tvCarTypes = (TextView) getActivity().findViewById(R.id.CarDetails_CarTypes);
        tvCarLen = (TextView) getActivity().findViewById(R.id.CarDetails_CarLen);
        tvCarWeigth = (TextView) getActivity().findViewById(R.id.CarDetails_CarWeigth);
        tvCarNo = (TextView) getActivity().findViewById(R.id.CarDetails_CarNo);
        tvDepartureTime = (TextView) getActivity().findViewById(R.id.CarDetails_departureTime);
        tvDriverName = (TextView) getActivity().findViewById(R.id.CarDetails_DriverName);
        tvRemark = (TextView) getActivity().findViewById(R.id.CarDetails_remark);
        btnPhone = (Button) getActivity().findViewById(R.id.CarDetails_phone);

        // Both buttons share one listener that dispatches on view id.
        btnPhone.setOnClickListener(onClickListener);
        CarDetails_chat =(Button)getActivity().findViewById(R.id.CarDetails_chat);
        CarDetails_chat.setOnClickListener(onClickListener);
    }


    //加载数据
    private void loadData() {
        // 请求参数
        HashMap<String, Object> map = new HashMap<String, Object>();
        // Either way the server key is carId; only the source of the value differs, and an absent
        // extra is sent as the text null by String.valueOf.
        if (type == 1) {
            map.put("carId", String.valueOf(carId));
        } else {
            map.put("carId", String.valueOf(id));
        }

        System.out.println("--上传map--》" + map);
        ((BaseActivity) getActivity()).httpRequest.httpPost("car/look", map, requestCallBack);
    }

    //获取intent
    private void initView() {
        // Every value read here comes from the host activity's launch intent, not from fragment
        // arguments.
        intent = getActivity().getIntent();
        id = intent.getStringExtra("resourId");
        hideState = intent.getBooleanExtra("hideState", false);
        carId = intent.getStringExtra("carId");
        type = intent.getIntExtra("car", 0);
    }


    //网络回调
    private LARequestCallBack<String> requestCallBack = new LARequestCallBack<String>() {
        @Override
        public void onStart() {
            ((BaseActivity) getActivity()).laPro.show();
            ((BaseActivity) getActivity()).laPro.setTitle("正在查询......");
        }

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo, String response,
                              final JSONObject objectJson) {

            ((BaseActivity) getActivity()).laPro.dismiss();
            JsonResolver jsonResolver = new JsonResolver();
            jsonResolver.autoParse(response);

            HashMap<String, Object> map = jsonResolver.getUnpackMap();
            System.out.println("--map--" + map);

            // Only status 1 updates the screen; any other status leaves the views as laid out and
            // mobile and carUserId null.
            String state = String.valueOf(map.get("status"));
            if (state.equals("1")) {

                //creditLevel的初始值，是传忠信字串的长度
                String level = JsonResolver.getValue(map.get("userCreditLevel"), new String());  //星级
                // Example: a level string of three characters gives creditLevel 3.
                if (!StringUtils.isEmpty(level)) {
                    creditLevel = level.length();
                } else {
                    creditLevel = 0;
                }
                //车主 id
                carUserId = String.valueOf(map.get("carUserId"));

                userTypeName = String.valueOf(map.get("userTypeName"));
                //车牌号码
                String carNum = String.valueOf(map.get("carLicenseNumber"));

                if (hideState) {
                    tvCarNo.setText(carNum);
                } else {
                    // Masking replaces the last two characters: an eight-character plate ABC12345
                    // shows as ABC123**, while plates of six characters or fewer show unchanged.
                    if (!StringUtils.isEmpty(carNum) && carNum.length() > 6) {

                        String carLicence = carNum.substring(0, carNum.length() - 2).concat("**");
                        tvCarNo.setText(carLicence);
                    } else {
                        tvCarNo.setText(carNum);//车牌号码
                    }
                }
                tvCarTypes.setText(String.valueOf(map.get("carTypeName")));//车型名称
                tvCarLen.setText(String.valueOf(map.get("carLength")).concat("米"));//车辆长度
                tvCarWeigth.setText(String.valueOf(map.get("carLoad")).concat("吨"));//车辆负载

                // The route is shown as origin-->destination, each part passed through
                // String.valueOf.
                tvAddress.setText(String.valueOf(map.get("initiation")).concat("-->").concat(String.valueOf(map.get("destination"))));//线路

                String theDate = String.valueOf(map.get("theDate"));
                // Keeps only the text before the last space, so a value of the form day, space,
                // time shows the day part; a value with no space leaves the view untouched.
                if (!StringUtils.isEmpty(theDate) && map.get("theDate") != null && theDate.lastIndexOf(" ") >= 0) {
                    tvDepartureTime.setText(theDate.substring(0, theDate.lastIndexOf(" ")));//出发时间
                }

                tvDriverName.setText(String.valueOf(map.get("realName")));//司机姓名

                String remark = String.valueOf(map.get("remark"));
                if (!StringUtils.isEmpty(remark)) {
                    tvRemark.setText(remark);//备注
                }

                // Dialed later by numberCallBack, once the call has been logged.
                mobile = String.valueOf(map.get("mobile"));//手机号码
            }
        }

        @Override
        public void onFailure(String error) {
            ((BaseActivity) getActivity()).laPro.dismiss();
            ((BaseActivity) getActivity()).show(error);
        }
    };
    private String mobile = null; //电话

    /**
     * For the phone, the cached callNumber only allows an early local refusal; callBack repeats
     * the limit check after loadNumber with a fresh count.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.CarDetails_phone://拨打电话
                    // 首先开启网络请求查询拨打次数,通过后再拨打电话
                    if (!StringUtils.isEmpty(callNumber)) {
                        // The limit is 20 calls a day: a cached count of 19 still proceeds, and 20
                        // or more is refused without a request.
                        if (Integer.parseInt(callNumber) <= 19) {
                            loadNumber();
                        } else {
                            ((BaseActivity) getActivity()).show("您今天已拨打20个电话，请明天再拨打!");
                        }
                    } else {
                        // callNumber is null until the first callNum response, so the first tap
                        // always asks the server.
                        loadNumber();
                    }
                    break;
                case R.id.CarDetails_chat:
                  // Blocks chatting with oneself by comparing this user's id as text with the
                  // owner id; while carUserId is null, equals returns false and the check passes.
                  if(String.valueOf(((BaseActivity) getActivity()).userInfo.getWjId()).equals(carUserId)){
                      ((BaseActivity) getActivity()).show("请不要与自己聊天");
                  }else {
                      //先判断用户是否完善信息
                      if (((BaseActivity) getActivity()).userInfo.getAuditStatus().equals("1")) {
                          // Without a saved chat account for this user, the tap does nothing and
                          // shows no message.
                          if (!StringUtils.isEmpty(SharedPreference.readSPstr(getActivity(), "hxUsername"))) {
                              searchHuanXinUserName();
                          }
                      } else {
                          ((BaseActivity) getActivity()).show("使用此功能,请先完善资料，且审核通过!");
                      }
                  }
                    break;
                default:
                    break;
            }
        }
    };
    private String userTypeName = null; //判断用户身份
    private Button CarDetails_chat;
    private String UserId = null; //车主 id

    private String Username = null; //车主账号

    /**
     * Handles the searchhuanxin reply and acts only when status is 1.
     */
    private LARequestCallBack<String> searchCallBack = new LARequestCallBack<String>() {

        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo, String response, JSONObject objectJson) {
            JsonResolver jsonResolver = new JsonResolver();
            jsonResolver.autoParse(response);
            HashMap<String, Object> map = jsonResolver
                    .getUnpackMap();
            ArrayList<HashMap<String, Object>> list = jsonResolver
                    .getUnpackList();

            System.out.println("--dataStr--"+response.toString());
            if (String.valueOf(map.get("status")).equals("1")) {

                // If several rows arrive, the last row's values are kept; an empty list leaves the
                // values from any earlier tap in place.
                for (HashMap<String, Object> listmap : list) {
                    UserId = listmap.get("UserId") == null ? null : String.valueOf(listmap.get("UserId"));
                    Username = listmap.get("Username") == null ? null : String.valueOf(listmap.get("Username"));
                }
                //如果环信id或环信账号为空，表示该车主不能聊天
                if (!StringUtils.isEmpty(UserId) && !StringUtils.isEmpty(Username)) {
                    // ChatActivity receives the owner's chat account name under the userId key,
                    // not the UserId value.
                    Intent i = new Intent(getActivity(), ChatActivity.class);
                    i.putExtra("userId", Username);
                    startActivity(i);
                } else {
                    ((BaseActivity) getActivity()).show("不能跟该车主聊天");
                }
            }
        }

        @Override
        public void onFailure(String error) {
            ((BaseActivity) getActivity()).show(error);
        }
    };

    //查询车主环信 id
    private void searchHuanXinUserName() {
        // Key Id carries the listing owner id obtained from car/look.
        HashMap<String, Object> map = new HashMap<String, Object>();
        //车主id
        map.put("Id", carUserId);
        ((BaseActivity) getActivity()).httpRequest.httpPost("searchhuanxin", map, searchCallBack);

    }

    /**
     * Today's call count as text from the last callNum response, cached for the next tap's local
     * check.
     */
    private String callNumber = null;  //拨打电话次数
    //查询拨打电话次数
    private void loadNumber() {

        HashMap<String, Object> map = new HashMap<String, Object>();
        // The count is per caller: the request sends only this user's id.
        map.put("caller_id", String.valueOf(((BaseActivity) getActivity()).userInfo.getWjId()));
        ((BaseActivity) getActivity()).httpRequest.httpPost(HttpRequest.callNum, map, callBack);
    }

    /**
     * First step of the phone chain: on status 1 it refreshes callNumber and, when under the
     * limit, records the call through addNumber.
     */
    private LARequestCallBack<String> callBack = new LARequestCallBack<String>() {


        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo, String response,
                              JSONObject objectJson) {

            JsonResolver jsonResolver = new JsonResolver();
            jsonResolver.autoParse(response);

            HashMap<String, Object> map = jsonResolver.getUnpackMap();
            System.out.println("--map--" + map);

            String status = String.valueOf(map.get("status"));
            if (status.equals("1")) {
                //获取
                callNumber = map.get("callnum") == null ? null : String.valueOf(map.get("callnum"));
                // A missing callnum is treated like reaching the limit, so no call is logged or
                // dialed.
                if (!StringUtils.isEmpty(callNumber)) {
                    if (Integer.parseInt(callNumber) <= 19) {
                        addNumber();
                    } else {
                        ((BaseActivity) getActivity()).show("您今天已拨打20个电话，请明天再拨打!");
                    }
                } else {
                    ((BaseActivity) getActivity()).show("您今天已拨打20个电话，请明天再拨打!");
                }


            }
        }

        @Override
        public void onFailure(String error) {
            ((BaseActivity) getActivity()).show(error);
        }
    };

    //记录有效电话
    private void addNumber() {
        // Second step: the call must be logged before dialing, so the server's count includes this
        // call.
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("caller_id", String.valueOf(((BaseActivity) getActivity()).userInfo.getWjId()));//拨打者 拨打电话的人id
        hashMap.put("listener_id", carUserId);//  被拨打者 id 车主id
        hashMap.put("listenerType_id", "1");//被拨打者 类型 ,车主类型id
        ((BaseActivity) getActivity()).httpRequest.httpPost(HttpRequest.callLog, hashMap, numberCallBack);
    }

    /**
     * Last step of the phone chain: it dials mobile only when the log request returns status 1,
     * and otherwise does nothing.
     */
    private LARequestCallBack<String> numberCallBack = new LARequestCallBack<String>() {


        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo, String response,
                              JSONObject objectJson) {

            JsonResolver jsonResolver = new JsonResolver();
            jsonResolver.autoParse(response);

            HashMap<String, Object> map = jsonResolver.getUnpackMap();
            System.out.println("--map--" + map);

            String status = String.valueOf(map.get("status"));
            if (status.equals("1")) {
                ((BaseActivity) getActivity()).callPhone(mobile);
            }
        }

        @Override
        public void onFailure(String error) {
            ((BaseActivity) getActivity()).show(error);
        }
    };


}
