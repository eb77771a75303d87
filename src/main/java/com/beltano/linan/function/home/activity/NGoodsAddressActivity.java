/*
 * Lets the user pick a start or destination region from an embedded SelectCityFrgment, optionally
 * type a detail address, and returns both to the caller. receiveDataFromPreActivity reads the role
 * and any earlier ProvincialCity, and initData gets the fragment manager that initComponent then
 * uses to find the fragment. initComponent also titles the screen by role and pre-fills the
 * fields. Tapping the address text toggles the fragment, whose onSelect callback sets the shown
 * text and a new ProvincialCity; save checks the text, copies the detail address into that object
 * and returns it with RESULT_OK.
 */
package com.beltano.linan.function.home.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;

import com.baidu.navisdk.util.common.StringUtils;
import com.zenlelin.library.util.CheckUtil;
import com.zenlelin.library.util.StringUtil;
import com.beltano.linan.R;
import com.beltano.linan.bean.ProvincialCity;
import com.beltano.linan.enums.UserType;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.function.common.fragment.SelectCityFrgment;
import com.beltano.linan.utils.ProvincesCascade;
import com.beltano.linan.widgets.view.TipsDialog;

/**
 * 选择起始地/目的地+详细地址
 */
public class NGoodsAddressActivity extends FrameActivity implements View.OnClickListener {
    @InjectView(R.id.toolbar)
    Toolbar mToolbar;
    @InjectView(R.id.text_loadGoodsAddress)
    TextView mLoadGoodsAddress;
    @InjectView(R.id.edt_detailAddress)
    EditText mDetailAddress;
    @InjectView(R.id.btn_save)
    Button mSave;
    @InjectView(R.id.text_detailTab)
    TextView mDetailTab;
    @InjectView(R.id.text_addressTab)
    TextView mAddressTitleTab;

    private FragmentManager fm = null;
    private FragmentTransaction ft = null;
    SelectCityFrgment frgment;
    private ProvincesCascade pc;//省市县三级联动
    /**
     * 0 labels the screen as start place and 1 as destination; other values keep the layout's own
     * labels.
     */
    private int mRole;
    private int mEndPlaceIndex;//目的地index
    Bundle bundle1;
    ProvincialCity provincialCity;
    //城市的对应的省份ID,市ID,地区ID
    long startProvince, startCity, startArea;

    @Override
    protected void receiveDataFromPreActivity() {
        bundle1 = getIntent().getExtras();
        // With no extras the role falls back to 0, the start-place layout.
        mRole = bundle1 != null ? bundle1.getInt("role") : 0;
        // A region is read only when the caller passed one; otherwise provincialCity stays null
        // until onSelect runs.
        if (bundle1 != null && bundle1.getSerializable("showAddress") != null) {
            provincialCity = new ProvincialCity();
            provincialCity = (ProvincialCity) bundle1.getSerializable("showAddress");
        }
    }

    @Override
    protected void initData() {
        fm = getSupportFragmentManager();
        ft = fm.beginTransaction();//开启一个事物
    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_n_loading_goods_address);
        // Drivers do not see the detail tab.
        if (preference.getInt("user_type") == UserType.Driver.getKey()) {
            mDetailTab.setVisibility(View.GONE);
        }
        if (mRole == 0) {
            mAddressTitleTab.setText("起始地");
            mToolbar.setTitle("起始地");
        } else if (mRole == 1) {
            mAddressTitleTab.setText("目的地");
            mToolbar.setTitle("目的地");
            // setCompoundDrawables draws nothing for a drawable without bounds, so its size is set
            // from its minimum width and height first.
            Drawable drawable = getResources().getDrawable(R.drawable.icon_red_location);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mAddressTitleTab.setCompoundDrawables(drawable, null, null, null);
        }
        setToolbar(mToolbar);
        pc = ProvincesCascade.newInstance(this);
        // The fragment comes from the layout set above, so this must follow setContentView and use
        // the fm from initData.
        frgment = (SelectCityFrgment) fm.findFragmentById(R.id.fragment_address);
        frgment.setShow(false);
        // Shows the passed region's name and its earlier detail address, so editing starts from
        // the last saved value.
        if (bundle1 != null && bundle1.getSerializable("showAddress") != null) {
            mLoadGoodsAddress.setText(pc.getPositionNameById(provincialCity.getProvinceCode(), provincialCity.getCityCode(), provincialCity.getAreaCode(), 2));
            mDetailAddress.setText(provincialCity.getDestDetailAddress());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean finishActivity = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Any shown region, chosen now or pre-filled, makes the back arrow ask for
                // confirmation.
                if (!CheckUtil.isNull(mLoadGoodsAddress.getText().toString())) {
                    compileSaveShow();
                } else {
                    finish();
                }
                break;
            default:
                finishActivity = super.onOptionsItemSelected(item);
                break;
        }
        return finishActivity;
    }

    private void compileSaveShow() {
        // The positive button runs no code; only the negative one finishes the screen.
        TipsDialog.makeDialog(NGoodsAddressActivity.this, "提示", "填写数据尚未保存，请先保存数据。", "继续", "离开", new TipsDialog.onDialogListener() {
            @Override
            public void onOkClick() {
            }

            @Override
            public void onCancelClick() {
                finish();//退出当前界面
            }
        }).show();
    }

    @Override
    protected void initListener() {
        mLoadGoodsAddress.setOnClickListener(this);
        frgment.setOnSelectListener(onSelectListener);
        mSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_loadGoodsAddress:
                frgment.toggle();
                break;
            case R.id.btn_save:
                if (validationData()) {
                    // Blank or whitespace-only input is stored as an empty string, otherwise the
                    // trimmed text; this also overwrites the detail address of a pre-filled
                    // region.
                    if (!CheckUtil.isNull(mDetailAddress.getText().toString().trim())) {
                        provincialCity.setDestDetailAddress(mDetailAddress.getText().toString().trim());
                    } else {
                        provincialCity.setDestDetailAddress("");
                    }
                    Log.i("suye", "Province: " + provincialCity.getProvinceCode() + "  City: " + provincialCity.getCityCode()
                            + "  Area: " + provincialCity.getAreaCode());
                    Intent intent = new Intent();
                    Bundle mBundle = new Bundle();
                    // address is the text shown on screen; addressCode is the ProvincialCity with
                    // province, city and area codes plus the detail address.
                    mBundle.putString("address", getAddress());
                    mBundle.putSerializable("addressCode", getProvincialCity());
                    intent.putExtras(mBundle);
                    // The caller reads "address" and "addressCode".
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    /**
     * 数据基本验证
     *
     * @return 验证是否通过
     */
    private boolean validationData() {
        boolean vali = true;
        // Only the region is required; the detail address may stay empty.
        if (CheckUtil.isNull(mLoadGoodsAddress.getText().toString())) {
            vali = false;
            showToast("装货地址不能为空");
        }
        return vali;
    }

    private SelectCityFrgment.OnSelectListener onSelectListener = new SelectCityFrgment.OnSelectListener() {
        @Override
        public void onSelect(SelectCityFrgment scf, String provinceName, String provinceCode, String cityName, String cityCode, String areaName, String areaCode, int level) {
            String address1 = provinceName + cityName;
            String address2 = provinceName + cityName + areaName;
            // Each selection replaces provincialCity with a fresh object, so an earlier detail
            // address is dropped until save sets it again.
            provincialCity = new ProvincialCity();
            // With level 0 and 全 in the city name, only the province name is shown and the city
            // and area codes are stored as 0; only this case calls setShow(true) on the fragment.
            if (!StringUtils.isEmpty(cityName) && cityName.contains("全") && level == 0) {
                frgment.setShow(true);
                mLoadGoodsAddress.setText(provinceName);
                provincialCity.setProvinceCode(StringUtil.toLong(provinceCode));
                provincialCity.setCityCode(0L);
                provincialCity.setAreaCode(0L);
            } else if (!StringUtils.isEmpty(areaName) && areaName.contains("全") && level == 0) {
                // Reached with level 0 and 全 in the area name: the area code is stored as 0, and
                // equal province and city names are shown once, e.g. province X and city X give X
                // rather than XX.
                if (provinceName.equals(cityName)) {
                    mLoadGoodsAddress.setText(provinceName);
                } else {
                    mLoadGoodsAddress.setText(address1);
                }
                provincialCity.setProvinceCode(StringUtil.toLong(provinceCode));
                provincialCity.setCityCode(StringUtil.toLong(cityCode));
                provincialCity.setAreaCode(0L);
            } else {
                // Any other selection, including every one at a level other than 0, stores all
                // three codes; equal province and city names again show the name once, e.g. X, X,
                // Y shows XY.
                if (provinceName.equals(cityName)) {
                    mLoadGoodsAddress.setText(cityName + areaName);
                } else {
                    mLoadGoodsAddress.setText(address2);
                }
                provincialCity.setProvinceCode(StringUtil.toLong(provinceCode));
                provincialCity.setCityCode(StringUtil.toLong(cityCode));
                provincialCity.setAreaCode(StringUtil.toLong(areaCode));
            }

        }
    };

    private String getAddress() {
        return mLoadGoodsAddress.getText().toString();
    }

    private ProvincialCity getProvincialCity() {
        return provincialCity;
    }
}
