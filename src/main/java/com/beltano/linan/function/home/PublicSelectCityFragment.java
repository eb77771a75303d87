/*
 * Inflates a city-picker layout, lets a SelectCity object drive it, and forwards each selection to
 * an outer listener with this fragment added as the first argument. setShow and toggle pass
 * straight through to that SelectCity.
 */
package com.beltano.linan.function.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltano.linan.R;
import com.beltano.linan.function.find.fragment.SelectCity;

/**
 * 省市区选择(布局中的 fragment): 面板和选择逻辑同 SelectCity, 回调多带上 fragment 本身以区分始发地/目的地
 */
public class PublicSelectCityFragment extends Fragment {

    /**
     * This is created in onCreateView, so setShow and toggle only work after the fragment's view
     * exists; before that the field is null.
     */
    private SelectCity selectCity;
    private OnSelectListener onSelectListener;

    public interface OnSelectListener {
        void onSelect(PublicSelectCityFragment fragment, String provinceName, String provinceCode, String cityName, String cityCode,
                      String countyName, String countyCode, int position, boolean isOk);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.public_select_city_fragment, container, false);
        selectCity = new SelectCity(getActivity(), view, 2);
        selectCity.setOnSelectListener(new SelectCity.OnSelectListener() {
            @Override
            public void onSelect(SelectCity selectCity, String provinceName, String provinceCode, String cityName, String cityCode,
                                 String countyName, String countyCode, int position, boolean isOk) {
                // The outer listener is read when a selection arrives, so one set after the view
                // was created still receives it. With no listener set, the selection is dropped.
                if (onSelectListener != null) {
                    onSelectListener.onSelect(PublicSelectCityFragment.this, provinceName, provinceCode, cityName, cityCode,
                            countyName, countyCode, position, isOk);
                }
            }
        });
        return view;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public void setShow(boolean show) {
        selectCity.setShow(show);
    }

    public void toggle() {
        selectCity.toggle();
    }
}
