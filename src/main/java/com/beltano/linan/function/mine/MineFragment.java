/*
 * Shows the driver's personal page: name, avatar, a role label and the verification status, plus
 * entries that open wallet, insurance, messages, rewards, invitations, a QR scan, a support call,
 * settings and help. initComponent first fills the view from cached preference values.
 * getDriverProfile then fetches the profile through MineAPI, writes it back into those same
 * preference keys and calls setDatas again to refresh the view. A scan started from the QR entry
 * comes back through onActivityResult, which forwards a matching code to the wallet transfer
 * screen.
 */
package com.beltano.linan.function.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.ZenlelinUtil;
import com.beltano.linan.R;
import com.beltano.linan.api.MineAPI;
import com.beltano.linan.bean.DriverProfile;
import com.beltano.linan.enums.ProfileExamine;
import com.beltano.linan.function.MainActivity;
import com.beltano.linan.function.base.BaseFragment;
import com.beltano.linan.function.common.activity.DriverInforAuditActivity;
import com.beltano.linan.function.common.activity.DriverProfileActivity;
import com.beltano.linan.function.mine.activity.MineInfoNoticedActivity;
import com.beltano.linan.function.mine.activity.MineInsuranceActivity;
import com.beltano.linan.function.mine.activity.MineSettingActivity;
import com.beltano.linan.function.mine.activity.MineWalletActivity;
import com.beltano.linan.function.mine.activity.MineWalletTransferActivity;
import com.beltano.linan.function.mine.invitation.fragment.InvitationFragment;
import com.beltano.linan.utils.Contants;
import com.beltano.linan.utils.UniversalImageLoaderUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.zbar.lib.CaptureActivity;

public class MineFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Holds the binding made in onCreateView; onDestroyView releases it so the view fields do not
     * outlive the view they point into.
     */
    private Unbinder unbinder;
    @BindView(R.id.profile)
    RelativeLayout mProfileRl;//点击条
    @BindView(R.id.avatar)
    ImageView mAvatarIv;//头像
    @BindView(R.id.nickname)
    TextView mNickname;//昵称
    @BindView(R.id.type)
    TextView mType;//角色：车主&货主
    @BindView(R.id.tvStatue)
    TextView mState;//车主认证状态：未认证&已认证
    @BindView(R.id.mine_icon_money)
    TextView mMineMoney;//我的钱包
    @BindView(R.id.mine_icon_insurance)
    TextView mMineSafe;//保险服务
    @BindView(R.id.mine_icon_pushInfo)
    TextView tvPushNotice;//消息通知
    @BindView(R.id.mine_icon_reward)
    TextView mReward;//接单奖励
    @BindView(R.id.ivNumber)
    ImageView ivNumber;//获取红点数量
    @BindView(R.id.mine_icon_code)
    TextView mMineCode;//扫码收款
    @BindView(R.id.mine_icon_invitation)
    TextView mMineInvitation;//我的邀请
    @BindView(R.id.mine_icon_phone)
    TextView mMinePhone;//联系客服
    @BindView(R.id.mine_icon_setting)
    TextView mMineSetting;//系统设置
    @BindView(R.id.mine_icon_help)
    TextView mHelp;//帮助中心
    @BindView(R.id.ivPushNotice)
    ImageView ivPushNotice;
    private int examine;
    /**
     * The single shared instance handed out by getInstance; volatile so that the double-checked
     * creation there lets other threads see a fully built fragment.
     */
    private  static volatile MineFragment mineFragment;

    /**
     * Double-checked locking: the first check skips the lock once the instance exists, and the
     * second check inside the lock stops two threads that both saw null from each creating a
     * fragment, so every caller gets the same object.
     */
    public static MineFragment getInstance(){
        if (mineFragment==null){
            synchronized (MineFragment.class){
                if (mineFragment==null){
                    mineFragment=new MineFragment();
                }
            }
        }
        return mineFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = setContentView(inflater, R.layout.fragment_mine);
        // The @BindView fields stay null until this bind runs on the inflated view, and
        // initComponent and initListener read those fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    protected void receiveDataFromPreActivity() {

    }

    @Override
    protected void initComponent() {
        // The red dot stays hidden for a count of zero or less, including the default 0 when
        // nothing was stored; any positive value shows it.
        int count = preference.getInt("count",0);
        if(count<=0){
            ivNumber.setVisibility(View.GONE);
        }else {
            ivNumber.setVisibility(View.VISIBLE);
        }
        // setDatas shows what is already cached at once; getDriverProfile later refreshes the
        // cache from the server and calls setDatas again when the reply arrives.
        setDatas();
        getDriverProfile();
    }

    @Override
    protected void initListener() {
        // Every entry shares this fragment as listener, so onClick tells them apart by view id;
        // the avatar, name, role, status and both image badges get no listener.
        mProfileRl.setOnClickListener(this);
        mMineMoney.setOnClickListener(this);
        mMineSafe.setOnClickListener(this);
        mMineCode.setOnClickListener(this);
        mMineInvitation.setOnClickListener(this);
        mMinePhone.setOnClickListener(this);
        mMineSetting.setOnClickListener(this);
        mHelp.setOnClickListener(this);
        mReward.setOnClickListener(this);
        tvPushNotice.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 用户信息
            case R.id.profile:
                // Any state other than the ProfileExamine.Have key leads to the audit screen; only
                // that approved state opens the profile screen.
                int profileState = preference.getInt("mine_profile_is_state");
                if(profileState != ProfileExamine.Have.getKey()){
                    openActivityNotClose(DriverInforAuditActivity.class,null);
                }else {
                    openActivityNotClose(DriverProfileActivity.class, null);
                }
                break;
            // 我的钱包
            case R.id.mine_icon_money:
                openActivity(MineWalletActivity.class, null);
                break;
            // 保险服务
            case R.id.mine_icon_insurance:
                openActivity(MineInsuranceActivity.class, null);
                break;
            //我的消息
            case R.id.mine_icon_pushInfo:
                openActivityNotClose(MineInfoNoticedActivity.class,null);
                break;
            // 接单奖励
            case R.id.mine_icon_reward:
                MobclickAgent.onEvent(getActivity(), "21");
                // Resetting the stored count to 0 keeps the red dot hidden the next time
                // initComponent runs, not just now; the reward page address carries the cached
                // customerId.
                preference.putInt("count",0);
                ivNumber.setVisibility(View.GONE);
                String url = "https://app-service.example/front/redPagerAction/getRedPagerListToUI.act?customerId="+preference.getLong("customerId");
                ZenlelinUtil.openWebViewActivity(getActivity(), "任务奖励",url,"");
                break;
            // 我的邀请
            case R.id.mine_icon_invitation:
                MobclickAgent.onEvent(getActivity(), "22");
                openActivityNotClose(InvitationFragment.class, null);
                break;
            // 扫码收款
            case R.id.mine_icon_code:
                // Scanning starts only when getReviewStatus returns true; the scanned text comes
                // back in onActivityResult.
                if (getReviewStatus()) {
                    MobclickAgent.onEvent(getActivity(), "23");
                    startForResult(null, Contants.SCAN_CODE, CaptureActivity.class);
                }

                break;
            // 帮助中心
            case R.id.mine_icon_help:
                MobclickAgent.onEvent(getActivity(), "24");
                int userType = preference.getInt("user_type");
                // Flips the stored type for the help page: a stored 1 is sent as userType=0, and
                // any other value, for example 2, is sent as userType=1.
                userType= userType == 1 ?0:1;
                ZenlelinUtil.openWebViewActivity(getActivity(), "帮助中心", "https://app-service.example/front/help/helpList.android?"
                        + "device=2" + "&userType=" + userType + "&isHotspot=1", "");
                break;
            // 系统设置
            case R.id.mine_icon_setting:
                MobclickAgent.onEvent(getActivity(), "25");
                openActivityNotClose(MineSettingActivity.class, null);
                break;
            // 联系客服
            case R.id.mine_icon_phone:
                MobclickAgent.onEvent(getActivity(), "27");
                telPhone(getString(R.string.customer_service_phone));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null Intent, as when the scan screen returns without data, leaves everything
        // unchanged.
        if(data != null){
            Bundle bundle = data.getExtras();
            String result = bundle.getString("result");
            // Example: "linan,x,y" starts with "linan" and splits into three pieces, so it opens
            // MineWalletTransferActivity with the whole string as "content"; "linan,x" (two
            // pieces) or text with another prefix shows the toast instead.
            String results[] = result.split(",");
            if(result.startsWith("linan") && results.length == 3){
                Bundle bundle1= new Bundle();
                bundle1.putInt("wallet_transfer", Contants.TRANSFER_BY_SCAN_CODE);
                bundle1.putString("content", result);
                openActivityNotClose(MineWalletTransferActivity.class ,bundle1);
            }else{
                showToast("只能扫描我的钱包--收款码");
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls every bound view field, and a second unbind on the same object throws.
        unbinder.unbind();
    }

    /**
     * 设置用户信息
     */
    protected void setDatas() {
        // Widgets are updated only while the fragment is visible; a profile reply that lands while
        // it is hidden still updates the preferences, which the next setDatas call reads.
        if (isVisible()) {
            ImageLoader.getInstance().displayImage(preference.getString("avatar"), mAvatarIv, UniversalImageLoaderUtil.getInstance());
            // 是否是车主
            mType.setText("车主");
            mNickname.setText(preference.getString("name"));
            // 车主认证状态
            if (preference.getInt("mine_profile_is_state")==1) {
                mState.setText("未认证");
            } else if (preference.getInt("mine_profile_is_state")==2) {
                mState.setText("已认证");
            }else if (preference.getInt("mine_profile_is_state")==4){
                mState.setText("审核中");
            }else {
                mState.setText("认证不通过");
            }
        }
    }

    private void getDriverProfile() {
        // The success callback copies each profile field into preferences before calling setDatas,
        // because setDatas reads only those keys; a reply whose data is null changes nothing.
        MineAPI.getInstance().getDriverProfile(preference.getLong("customerId"), new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse response) {
                DriverProfile driverProfile = response.getData(DriverProfile.class);
                if (driverProfile != null) {
                    preference.putString("avatar", driverProfile.getHeadPortrait());
                    // "mine_profile_is_ok" stores whether examine equals the ProfileExamine.Have
                    // key, while "mine_profile_is_state" keeps the raw value that onClick and
                    // setDatas compare.
                    preference.putBoolean("mine_profile_is_ok", driverProfile.getExamine() == ProfileExamine.Have.getKey());
                    preference.putInt("mine_profile_is_state",driverProfile.getExamine());
                    preference.putString("name", driverProfile.getCustomerName());
                    preference.putFloat("STAR", driverProfile.getStartLevel());
                    preference.putInt("ROLE", driverProfile.getUserRole());
                    preference.putInt("reexamine",driverProfile.getReexamine());
                    preference.putString("mobile", driverProfile.getMobile());
                    setDatas();
                }
            }

            @Override
            public void onFailResponse(JsonResponse response) {
                // getActivity returns null once the fragment is detached, so the error toast is
                // skipped then; a null response is also ignored, otherwise its status and message
                // go to MainActivity.showRequestToast.
                if (((MainActivity) getActivity()) != null) {
                    if (response != null) {
                        ((MainActivity) getActivity()).showRequestToast(String.valueOf(response.getStatus()), String.valueOf(response.getMessage()));
                    }
                }
            }
        });
    }
}
