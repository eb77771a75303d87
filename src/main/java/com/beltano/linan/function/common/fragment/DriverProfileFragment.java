/*
 * Loads the logged-in driver's profile from MineAPI, shows name, phone, avatar and badges, and
 * lets the user edit a list of at most seven main-route names shown in a grid. Route names live in
 * mDatas, a list shared with MainLineAdapter, so adding to it and calling notifyDataSetChanged
 * refreshes the grid. New entries come from a SelectCity popup opened by the add button;
 * submitting joins the names with commas into mainLine and sends them with getModify, finishing
 * the activity on success. The host activity is cast to DriverProfileActivity for the loading
 * dialog, and one shared instance is handed out by getInstance.
 */
package com.beltano.linan.function.common.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.StringUtil;
import com.beltano.linan.R;
import com.beltano.linan.api.MineAPI;
import com.beltano.linan.bean.DriverProfile;
import com.beltano.linan.function.base.BaseFragment;
import com.beltano.linan.function.common.activity.DriverProfileActivity;
import com.beltano.linan.function.common.adapter.MainLineAdapter;
import com.beltano.linan.function.find.fragment.SelectCity;
import com.beltano.linan.function.mine.activity.MineWalletRechargeActivity;
import com.beltano.linan.utils.LinanUtil;
import com.beltano.linan.utils.ProvincesCascade;
import com.beltano.linan.utils.UniversalImageLoaderUtil;
import com.beltano.linan.widgets.view.MyGridView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DriverProfileFragment extends BaseFragment implements View.OnClickListener,MainLineAdapter.IClickCListener{

    /**
     * Holder for getInstance's lazily created shared instance; volatile so the double-checked read
     * in getInstance sees a fully built fragment.
     */
    private static volatile DriverProfileFragment fragment;
    private DriverProfile profile;
    private MainLineAdapter adapter;
    /**
     * Route names shown in the grid; the same list object is passed to the adapter, so it must not
     * be replaced after initComponent.
     */
    private List<String> mDatas;
    /**
     * Codes appended on each selection in onSelect, next to the names in mDatas; it is also passed
     * to the adapter.
     */
    private List<String> mDatasCode;
    private ProvincesCascade pc;
    private String startProvince;
    private String startCity;
    private String startArea;
    private LinanUtil linanUtil;
    /**
     * Image URI of the avatar, replaced when the profile loads; the avatar click opens the photo
     * viewer with whatever value is current.
     */
    private String headImage = "";
    /**
     * Comma-separated route string, written by the profile load, by getMainLine just before
     * submit, and by the adapter's onClick callback.
     */
    private String mainLine;
    private SelectCity selectCityActivity;
    private PopupWindow popupWindow;

    private Unbinder unbinder;

    @BindView(R.id.goodsInfo_avater)
    ImageView headPortrait;
    @BindView(R.id.customer_name)
    TextView userName;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.owner_identity)
    ImageView identity;
    @BindView(R.id.goodsInfo_deposits_default)
    ImageView Rich;
    @BindView(R.id.notarization)
    ImageView notarization;
    @BindView(R.id.moneyHead)
    ImageView moneyHead;
    @BindView(R.id.recharge)
    TextView reCharge;
    @BindView(R.id.lots_of_money)
    TextView money;

    @BindView(R.id.deal_with_agent)
    TextView deal;
    @BindView(R.id.notarizationHead)
    ImageView notarizationHead;
    @BindView(R.id.service_phone)
    TextView servicePhone;

    @BindView(R.id.mainLine)
    MyGridView mainLineGrid;
    @BindView(R.id.ivAdd)
    ImageView ivAdd;

    @BindView(R.id.rl_mainLine)
    RelativeLayout rl_mainline;

    @BindView(R.id.ll_userInfo_middle)
    RelativeLayout show_popup;

    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    long customerId;

    public static DriverProfileFragment getInstance() {
        if (fragment == null) {
            synchronized (DriverProfileFragment.class) {
                // Second check inside the lock so two threads that both saw null create only one
                // fragment.
                if (fragment == null) {
                    fragment = new DriverProfileFragment();
                }
            }
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = setContentView(inflater, R.layout.fragment_driver_profile);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void receiveDataFromPreActivity() {

    }

    @Override
    protected void initData() {
        mDatas = new ArrayList<String>();
        mDatasCode = new ArrayList<String>();
    }

    @Override
    protected void initComponent() {
        // Built on the lists made in initData, so initData must have run first or the adapter gets
        // null lists.
        adapter = new MainLineAdapter(getActivity(), mDatas,mDatasCode);
        mainLineGrid.setAdapter(adapter);
        adapter.registerOnClickButton(this);
        linanUtil = LinanUtil.getInstance(getActivity());
        pc = ProvincesCascade.newInstance(getActivity(), 2);
        // Started after pc is set, because the success handler uses pc.substringCity.
        getAllMainLines();
    }

    @Override
    protected void initListener() {
        headPortrait.setOnClickListener(this);
        ivAdd.setOnClickListener(this);
        reCharge.setOnClickListener(this);
        servicePhone.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the city picker when the fragment pauses so it does not stay on screen over the
        // next screen.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared instance only if it still points to this fragment, so a newer instance
        // already handed out is kept.
        if (fragment == this) {
            fragment = null;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ivAdd:{
                // Blocks opening the picker at exactly seven routes; onSelect repeats the limit as
                // a size of seven or more for the city branch.
                if (mDatas.size() == 7){
                    showToast("最多只能添加7条主营路线");
                    break;
                }
                // A tap while the picker is showing closes it instead of opening another; this
                // works because the popup is not focusable and the button stays touchable.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss ();
                    break;
                }
                selectCity();
                break;
            }
            case R.id.btnSubmit:
                // Rebuilds mainLine from mDatas, overwriting any value set by the adapter
                // callback; with no routes it becomes an empty string and no request is sent.
                getMainLine();
                if (mainLine.length() == 0 ){
                    showToast("请选择主营路线");
                    break;
                }
                getModify();
                break;
            case R.id.recharge:
                openActivityNotClose(MineWalletRechargeActivity.class,null);
                break;
            case R.id.service_phone:
                // Records an analytics event through MobclickAgent before dialing.
                MobclickAgent.onEvent(getActivity(), "27");
                telPhone("400-0000-000");
                break;
            case R.id.goodsInfo_avater:
                linanUtil.openDisplayPhotoActivity(getActivity(),headImage);
                break;
        }
    }

    // 筛选始发地
    private void selectCity(){
        // Each call inflates a new layout and SelectCity and replaces popupWindow, so onPause and
        // the add button only reach the latest popup.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.public_select_city_fragment, null);
        selectCityActivity = new SelectCity(getActivity(), contentView, 2);
        selectCityActivity.setOnSelectListener(onSelectListener);
        // The anchor passed is rl_mainline; the parameter name show_popup hides the field of the
        // same name, which is not used here.
        popupWindowSelectCity(contentView,rl_mainline);
    }

    private void popupWindowSelectCity(View contentView,RelativeLayout show_popup){
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.gray_dialog_bg));
        // Not focusable, so touches still reach the fragment's views while the popup is open.
        popupWindow.setFocusable(false);
        popupWindow.showAsDropDown(show_popup);
        selectCityActivity.setShow(true);
    }

    private SelectCity.OnSelectListener onSelectListener = new SelectCity.OnSelectListener() {

        @Override
        public void onSelect(SelectCity scf, String provinceName, String provinceCode, String cityName, String cityCode,
                             String countyName, String countyCode, int position, boolean isCheck) {
            // A city name containing 不限 at position 0 selects the whole province: city and area
            // codes become "0" and the province name is added unless already listed.
            if (!StringUtil.isEmpty(cityName) && cityName.contains("不限") && position == 0) {
                selectCityActivity.setShow(false);
                popupWindow.dismiss();
                startProvince = String.valueOf(provinceCode);
                startCity = "0";
                startArea = "0";
                if(!mDatas.contains(provinceName)){
                    mDatas.add(provinceName);
                    adapter.notifyDataSetChanged();
                }else {
                    showToast("不能添加重复路线");
                }

                // The province code is appended after the duplicate check whatever its outcome.
                mDatasCode.add(startProvince);

            } else {
                startProvince = String.valueOf(provinceCode);
                startCity = String.valueOf(cityCode);
                startArea = String.valueOf(countyCode);
                // The popup closes once a city name is chosen and stays open (setShow(true)) while
                // only a province is picked.
                if (!StringUtil.isEmpty(cityName)) {
                    selectCityActivity.setShow(false);
                    popupWindow.dismiss();
                } else {
                    selectCityActivity.setShow(true);
                }

                // Example: province "P" with city "C" adds "C" unless mDatas already holds "P" or
                // "C"; with an empty city name and isCheck set, "P" is added instead.
                if (!StringUtil.isEmpty(cityName) || isCheck) {
                    if (mDatas.size() >= 7) {
                        showToast("最多只能添加7条主营路线");
                    } else if (!mDatas.contains(provinceName) && !mDatas.contains(cityName)) {
                        mDatas.add(!StringUtil.isEmpty(cityName) ? cityName : provinceName);
                        adapter.notifyDataSetChanged();
                    }else {
                        showToast("不能添加重复路线");
                    }
                    // The city code is appended here, not the province code, after the limit and
                    // duplicate checks whatever their outcome.
                    mDatasCode.add(startCity);

                }

            }
        }

    };

    //获取主营路线

    private void getAllMainLines() {
        // The cast means this fragment must be hosted by DriverProfileActivity, or it throws
        // ClassCastException.
        if (showDialog) {
            ((DriverProfileActivity) getActivity()).showLoadingDialog();
        }

        customerId =  preference.getLong("customerId");

        MineAPI.getInstance().getDriverProfile(customerId, new GsonRequest.GsonListener<JsonResponse>() {

            @Override
            public void onSuccessResponse(final JsonResponse response) {
                Log.i("profile", "=============>>>>>>" + response.toString());
                // The response may arrive after the fragment is detached or its view destroyed;
                // bound fields are null after unbind, so both cases return early.
                if (getActivity() == null) {
                    return;
                }
                ((DriverProfileActivity) getActivity()).hideLoadingDialog();
                if (getView() == null) {
                    return;
                }
                profile = response.getData(DriverProfile.class);
                if (profile != null) {
                    userName.setText(profile.getCustomerName());
                    phone.setText(profile.getMobile());

                    headImage = profile.getHeadPortrait();
                    ImageLoader.getInstance().displayImage(headImage, headPortrait, UniversalImageLoaderUtil.getInstance());

                    // The identity icon shows only when the examine value is 2; the rich and
                    // notary badges below are only ever switched on, never hidden.
                    identity.setVisibility(profile.getExamine() == 2 ? View.VISIBLE : View.GONE);
                    if (profile.getRich() == 1){
                        moneyHead.setVisibility(View.VISIBLE);
                        Rich.setImageResource(R.drawable.list_money);
                        money.setText("在平台上储值余额大于500");
                        reCharge.setVisibility(View.GONE);
                    }
                    if (profile.getNotary() == 1){
                        notarizationHead.setVisibility(View.VISIBLE);
                        notarization.setImageResource(R.drawable.list_trade);
                        deal.setText("与平台上的经纪人有公证交易");
                    }

                    mainLine = pc.substringCity(profile.getMainLine());
                    if (!StringUtil.isEmpty(mainLine) && mainLine.contains(",")) {

                        String[] mainLineStr = mainLine.split(",");
                        // Indices 0 to 6 are read, so a 全国 entry still uses one of the seven
                        // slots: "A省,全国,B市" yields ["A", "B"], and an eighth entry is dropped even
                        // if one was skipped.
                        for (int i = 0; i < mainLineStr.length; i++) {
                            // Only the first 7 entries are kept, with "省" and "市" stripped; a
                            // "全国" entry is taken out again.
                            if (i <= 6) {
                                mDatas.add(mainLineStr[i].replace("省", "").replace("市", ""));
                                if (mainLineStr[i].contains("全国"))
                                    mDatas.remove(mDatas.size() - 1);
                                adapter.notifyDataSetChanged();
                            }
                        }

                    } else {
                        // Without a comma the whole string is one route, added with 省 and 市
                        // stripped unless it is empty or contains 全国.
                        if (!StringUtil.isEmpty(mainLine) && !mainLine.contains("全国")){
                            mDatas.add(mainLine.replace("省", "").replace("市", ""));
                            adapter.notifyDataSetChanged();
                        }

                    }

                }
            }
            @Override
            public void onFailResponse(JsonResponse response) {
                if (getActivity() == null) {
                    return;
                }
                ((DriverProfileActivity) getActivity()).hideLoadingDialog();
                if (getView() == null) {
                    return;
                }
                showToast(response.getMessage());
                // After a failed load the submit button is disabled, so routes cannot be saved
                // over a profile that never loaded.
                btnSubmit.setEnabled(false);
            }
        });
    }

    // 验证重复
    private void checkRepeat(){
        // Duplicates are detected by set size: ["A", "B", "A"] gives a set of 2 against a list of
        // 3, which shows the toast.
        Set<Object> set = new HashSet<>();
        for (Object i:mDatas){
            set.add(i);
        }
        if(set.size()!=mDatas.size()){
            showToast("不能添加重复路线");
        }
    }

    private void getMainLine() {

        StringBuffer origin = new StringBuffer();
        for (int i = 0; i < mDatas.size(); i++) {
            origin.append(mDatas.get(i).toString().concat(","));
        }

        // Each name is followed by a comma and the last one is cut off: ["A", "B"] builds "A,B,"
        // and becomes "A,B"; an empty list stays "".
        mainLine = StringUtil.isEmpty(origin.toString()) ? origin.toString() : origin.substring(0, origin.toString().length() - 1).toString();
    }

    private void getModify(){
        if (showDialog) {
            ((DriverProfileActivity) getActivity()).showLoadingDialog();
        }
        // On success a toast is shown and the activity finishes; on failure the activity shows the
        // server message and the fragment stays open.
        MineAPI.getInstance().getModify(mainLine, new GsonRequest.GsonListener<JsonResponse>() {

            @Override
            public void onSuccessResponse(final JsonResponse response) {
                Log.i("modify","==============>>>>>>>"+ response.toString());
                if (getActivity() == null) {
                    return;
                }
                ((DriverProfileActivity) getActivity()).hideLoadingDialog();
                showToast("保存成功");
                getActivity().finish();

            }

            @Override
            public void onFailResponse(JsonResponse response) {
                if (getActivity() == null) {
                    return;
                }
                ((DriverProfileActivity) getActivity()).hideLoadingDialog();
                ((DriverProfileActivity) getActivity()).showToast(response.getMessage());
            }
        });
    }

    @Override
    public void onClick(MainLineAdapter context, String lineCodeStr) {
        // Stores the code string from the adapter; btnSubmit calls getMainLine first, which
        // overwrites this before anything is sent.
        mainLine = lineCodeStr;
    }
}
