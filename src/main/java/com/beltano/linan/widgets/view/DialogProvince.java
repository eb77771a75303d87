/*
 * Shows a dialog of two or three side-by-side lists that pick a province, then a city, then
 * optionally a district, all read from ProvincesCascade. A province click loads that province's
 * cities and empties the district list. A city click either reports the choice or, at three
 * levels, loads the city's "area" list, and a district click reports the full choice. Each report
 * goes through OnCitySelectedListener as numeric codes plus one to three names and is followed by
 * dismiss; with no listener set, the reporting branches send nothing.
 */
package com.beltano.linan.widgets.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenlelin.library.util.StringUtil;
import com.zenlelin.library.widgets.dialog.BaseDialog;
import com.beltano.linan.R;
import com.beltano.linan.utils.ProvinceAdapter;
import com.beltano.linan.utils.ProvincesCascade;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 联动数据选择dialog
 */
public class DialogProvince extends BaseDialog implements AdapterView.OnItemClickListener {

    /**
     * Source of all list data: getProvince() gives province maps keyed "name" and "code", and
     * getCity().get(i) gives the city maps of the province at index i, each carrying its districts
     * under "area".
     */
    private ProvincesCascade pc = null;
    private ArrayList<HashMap<String, Object>> provinceList; // 省份
    private ArrayList<HashMap<String, Object>> cityList; // 城市
    private ArrayList<HashMap<String, Object>> districtList; // 区县
    private ProvinceAdapter provinceAdapter;
    private ProvinceAdapter cityAdapter;
    private ProvinceAdapter districtAdapter;
    private ListView mProListView; // 省列表
    private ListView mCityListView;// 市列表
    private ListView mDistrictListView;// 区列表
    /**
     * Names of the current province, city and district, set on click and reused by later clicks to
     * locate lists and to choose which names to report.
     */
    private String provience, city, district;
    /**
     * 2 hides the district column and 3 shows it; any other value leaves visibility and width as
     * the layout sets them, and a city click then reports only in the shared-code case.
     */
    private int cascade; // 几级联动
    private OnCitySelectedListener listener;

    /**
     * Codes stay as strings from the data maps and go through StringUtil only when reported; "0"
     * is the value for a level not yet picked.
     */
    private String provienceCode = "0";
    private String cityCode = "0";
    private String districtCode = "0";
    private Context context;

    public DialogProvince(Context context, int cascade) {
        super(context);
        this.context = context;
        this.cascade = cascade;
        pc = ProvincesCascade.newInstance(context, 2);
        provinceList = pc.getProvince();
        setContentView(R.layout.dialog_province);
        setCanceledOnTouchOutside(false);
        // Must follow the cascade assignment above, since the width factor is chosen from cascade.
        setDialogWidth();
        mProListView = (ListView) findViewById(R.id.pro);
        provinceAdapter = new ProvinceAdapter(context, provinceList, 0);
        mProListView.setAdapter(provinceAdapter);
        mProListView.setOnItemClickListener(this);

        mCityListView = (ListView) findViewById(R.id.city);
        mCityListView.setOnItemClickListener(this);

        mDistrictListView = (ListView) findViewById(R.id.district);
        mDistrictListView.setOnItemClickListener(this);

        if (cascade == 2) {
            mDistrictListView.setVisibility(View.GONE);
        } else if (cascade == 3) {
            mDistrictListView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Sizes the content view from getWidth() and getHeight(). For example, with 1000 and 1600, two
     * levels give width 700, three levels give 900, and height is 800 in both; the int cast
     * truncates fractions.
     */
    private void setDialogWidth() {
        View view = findViewById(android.R.id.content);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (cascade == 2) {
            params.width = (int) (getWidth() * .7);
        } else if (cascade == 3) {
            params.width = (int) (getWidth() * .9);
        }
        params.height = (int) (getHeight() * .5);
        view.setLayoutParams(params);
    }

    /**
     * 自定义一个城市选择监听器
     */
    public interface OnCitySelectedListener {
        /**
         * Codes come first, with 0 for a level that was skipped or merged; names follow from
         * widest to narrowest, one, two or three of them depending on the branch in onItemClick
         * that fires.
         */
        public void onCitySelectedAddress(long provinceCode, long cityCode, long districtCode, String... strings);
    }

    public void setCityListener(OnCitySelectedListener listener) {
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // All three lists share this handler, so the list's view id selects the level.
        switch (parent.getId()) {
            case R.id.pro:
                // 获取省份
                provience = provinceList.get(position).get("name").toString();
                provienceCode = provinceList.get(position).get("code").toString();
                // The province is found again by name to get its index into getCity(); if no name
                // matches, the city list keeps its previous adapter.
                int index = getCityIndex(provience);
                if (index != -1) {
                    cityList = pc
                            .getCity().get(index);
                    cityAdapter = new ProvinceAdapter(context, cityList, index);
                    mCityListView.setAdapter(cityAdapter);
                }
                // A new province invalidates any district list, so the old district adapter is
                // refreshed with null instead of being replaced.
                if (districtList != null) {
                    districtList = null;
                    if (districtAdapter != null) {
                        districtAdapter.refresh(districtList);
                    }
                }
                break;

            case R.id.city: // 城市点击事件
                city = cityList.get(position).get("name").toString();
                cityCode = cityList.get(position).get("code").toString();
                // A city whose code equals its province's code is reported as the province alone,
                // with city and district codes 0, at either level count.
                if(provienceCode.equals(cityCode) && listener != null) {
                    listener.onCitySelectedAddress(StringUtil.toLong(provienceCode), (long)0, (long)0,provience);
                    dismiss();
                    return;
                }
                if (cascade == 2 && listener != null) {
                    // In two-level mode the district list is hidden, so districtCode is still its
                    // initial "0" here.
                    listener.onCitySelectedAddress(StringUtil.toInt(provienceCode), StringUtil.toInt(cityCode), StringUtil.toInt(districtCode), provience, city);
                    dismiss();
                    return;
                } else if (cascade == 3) {
                    // Both indexes are recovered by name to reach the chosen city's map and its
                    // "area" list of districts.
                    int[] indexs = getCountyIndex(provience, city);
                    districtList = (ArrayList<HashMap<String, Object>>) pc
                            .getCity().get(indexs[0]).get(indexs[1]).get("area");
                    // A city without districts ends the selection here with district code 0; with
                    // no listener, the empty district list is still installed.
                    if (districtList.size() == 0) {
                        if (listener != null) {
                            listener.onCitySelectedAddress(StringUtil.toInt(provienceCode), StringUtil.toInt(cityCode), (long)0, provience, city);
                            dismiss();
                            return;
                        }
                    }
                    districtAdapter = new ProvinceAdapter(context, districtList, indexs[1]);
                    mDistrictListView.setAdapter(districtAdapter);
                }

                break;

            case R.id.district: // 地区点击事件
                district = districtList.get(position).get("name").toString();
                districtCode = districtList.get(position).get("code").toString();
                if (cascade == 3 && listener != null) {
                    // A district sharing the city's code is reported as the city itself with
                    // district code 0; if province and city names are equal, only the province
                    // name is sent.
                    if(cityCode.equals(districtCode)) {
                        if(provience.equals(city)) {
                            listener.onCitySelectedAddress(StringUtil.toInt(provienceCode), StringUtil.toInt(cityCode), (long)0, provience);
                            dismiss();
                            return;
                        }
                        listener.onCitySelectedAddress(StringUtil.toInt(provienceCode), StringUtil.toInt(cityCode), (long)0, provience, city);
                        dismiss();
                        return;
                    }

                    // With equal province and city names the city name is dropped, so the two
                    // names sent are province and district.
                    if(provience.equals(city)){
                        listener.onCitySelectedAddress(StringUtil.toInt(provienceCode),StringUtil.toInt(cityCode), StringUtil.toInt(districtCode), provience, district);
                        dismiss();
                        return;
                    }
                    listener.onCitySelectedAddress(StringUtil.toInt(provienceCode),StringUtil.toInt(cityCode), StringUtil.toInt(districtCode), provience, city, district);
                    dismiss();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Linear search with equals over province names; returns the first match's position or -1. A
     * map without "name" throws here.
     */
    private int getCityIndex(String province) {
        int index = -1;
        ArrayList<HashMap<String, Object>> list = pc.getProvince();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).get("name").equals(province)) {
                index = i;
                break;
            }
        }
        return index;
    }

    @SuppressWarnings("unchecked")
    private int[] getCountyIndex(String province, String city) {
        // Returns {province index, city index}. index[1] stays 0 when no city name matches, so the
        // first city is used; an unmatched province makes getCity().get(-1) throw.
        int[] index = new int[2];
        index[0] = getCityIndex(province);
        ArrayList<HashMap<String, Object>> list = pc
                .getCity().get(index[0]);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).get("name").equals(city)) {
                index[1] = i;
                break;
            }
        }
        return index;
    }
}
