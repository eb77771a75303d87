/*
 * Province, city and county picker that lives in a layout. Three tabs and three adapters share one
 * grid, and names and codes hold the current pick for each level. Picking at one level clears
 * every level below it and loads the next level's list from ProvincesCascade. The listener hears
 * the full selection after every click, and once the last level is chosen the fragment hides and
 * returns to the province tab.
 */
package com.beltano.linan.function.common.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;

import com.beltano.linan.R;
import com.beltano.linan.publics.chinaArea.adapter.ProvinceAdapter;
import com.beltano.linan.utils.ProvincesCascade;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 省市区选择(布局中的 fragment): 依次点省、市、区, 每点一次回调 onSelect, 选完后隐藏
 */
public class SelectCityFrgment extends Fragment implements ProvinceAdapter.OnItemClickListener {

    private ProvincesCascade pc;
    private CheckBox[] tabs;
    private ProvinceAdapter[] adapters;
    private GridView gridView;
    /**
     * Index 0 is province, 1 city, 2 county; an empty string means not chosen yet, which showLevel
     * tests.
     */
    private String[] names = {"", "", ""};
    private String[] codes = {"", "", ""};
    /**
     * Remembered so a later city click can find its county list under
     * pc.getCity().get(provinceIndex).
     */
    private int provinceIndex;
    private OnSelectListener onSelectListener;

    public interface OnSelectListener {
        /** position: 所点项在本级列表中的位置(第 0 项为"全省"/"全市") */
        void onSelect(SelectCityFrgment fragment, String provinceName, String provinceCode, String cityName, String cityCode,
                      String countyName, String countyCode, int position);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_selecte_cities, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pc = ProvincesCascade.newInstance(getActivity(), 1);
        View view = getView();
        tabs = new CheckBox[]{(CheckBox) view.findViewById(R.id.Province_But), (CheckBox) view.findViewById(R.id.City_But),
                (CheckBox) view.findViewById(R.id.County_But)};
        adapters = new ProvinceAdapter[3];
        for (int i = 0; i < 3; i++) {
            adapters[i] = new ProvinceAdapter(getActivity());
            adapters[i].setOnItemClickListener(this);
            final int level = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLevel(level);
                }
            });
        }
        gridView = (GridView) view.findViewById(R.id.PCC_Content_View);
        // Only provinces load up front; city and county lists are filled as clicks arrive.
        adapters[0].setContent(pc.getProvince(), 0);
        showLevel(0);
    }

    /** 只有上一级选好后才能切换到下一级 */
    private void showLevel(int level) {
        // Falls back to the deepest level whose parent is chosen. For example, tapping the county
        // tab with only a province picked shows cities; with nothing picked it shows provinces.
        while (level > 0 && names[level - 1].isEmpty()) {
            level--;
        }
        for (int i = 0; i < 3; i++) {
            tabs[i].setChecked(i == level);
        }
        gridView.setAdapter(adapters[level]);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onItemClick(BaseAdapter adapter, View view, int position, int parentPosition, String name, String code) {
        if (name.isEmpty()) {
            return;
        }
        // Compares adapter identity to tell which level was clicked.
        int level = adapter == adapters[0] ? 0 : adapter == adapters[1] ? 1 : 2;
        // For example, choosing a new province sets names[0] and clears the city and county names,
        // codes and tab texts.
        for (int i = level; i < 3; i++) {
            names[i] = i == level ? name : "";
            codes[i] = i == level ? code : "";
            tabs[i].setText(names[i]);
        }
        boolean done = level == 2;
        if (level == 0) {
            provinceIndex = position;
            adapters[1].setContent(pc.getCity().get(position), position);
            showLevel(1);
        } else if (level == 1) {
            HashMap<String, Object> city = pc.getCity().get(provinceIndex).get(position);
            adapters[2].setContent((ArrayList<HashMap<String, Object>>) city.get("area"), position);
            // A city pick completes the selection when its name contains 全 (the whole-city entry)
            // or when that city has no counties.
            done = name.contains("全") || adapters[2].getCount() == 0;
            showLevel(2);
        }
        // Hiding resets the grid to provinces but keeps names and codes, so the listener below
        // still receives the full selection.
        if (done) {
            setShow(false);
            showLevel(0);
        }
        if (onSelectListener != null) {
            // Called on every non-empty click, not only when done; position is the index within
            // the clicked level's list.
            onSelectListener.onSelect(this, names[0], codes[0], names[1], codes[1], names[2], codes[2], position);
        }
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public void setShow(boolean show) {
        // getView must be non-null, so call this only after onCreateView.
        getView().setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void toggle() {
        setShow(getView().getVisibility() != View.VISIBLE);
    }
}
