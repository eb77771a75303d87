/*
 * Shows a paged list of freight records from FindAPI, filtered by load place, destination, vehicle
 * type and vehicle length, with pull-down to reload and pull-up to fetch the next page. Each
 * filter change writes its field, resets pageNum to 1 and calls getBargainingList. That method
 * sends the current filter fields and page, decrypts the response, parses it into Bargaining and
 * passes the records to refreshDatas. Place filters use a SelectCity view shown in a PopupWindow
 * under ll_select, and isStartAdd decides whether a pick sets the load place or the destination.
 * pageNum, maxPage, loadType and showDialog are inherited state shared by the refresh callbacks
 * and the request callbacks.
 */
package com.beltano.linan.function.find.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenlelin.library.adapter.BaseAdapterHelper;
import com.zenlelin.library.adapter.QuickAdapter;
import com.zenlelin.library.util.JsonUtil;
import com.zenlelin.library.util.StringUtil;
import com.zenlelin.library.view.VerticalPopupWindowView;
import com.zenlelin.library.view.refreshlayout.RefreshLayout;
import com.beltano.linan.R;
import com.beltano.linan.api.FindAPI;
import com.beltano.linan.bean.Bargaining;
import com.beltano.linan.encrypt.AES256Cipher;
import com.beltano.linan.enums.LoadType;
import com.beltano.linan.function.base.BaseFragment;
import com.beltano.linan.function.find.activity.FreightActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FreightVehicleFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.list)
    ListView mListView;
    @BindView(R.id.refresh_layout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.start_place_con)
    LinearLayout mStartPlaceConLayout;
    @BindView(R.id.start_place)
    TextView mStartPlaceTv;
    @BindView(R.id.end_place)
    TextView mEndPlaceTv;
    @BindView(R.id.end_place_con)
    LinearLayout mEndPlaceConLayout;
    @BindView(R.id.type)
    TextView mTypeTv;
    @BindView(R.id.type_con)
    LinearLayout mTypeConLayout;
    @BindView(R.id.length)
    TextView mLengthTv;
    @BindView(R.id.length_con)
    LinearLayout mLengthConLayout;
    @BindView(R.id.ll_select)
    LinearLayout ll_select;

    /**
     * Holds the instance created by the latest getInstance call.
     */
    private static volatile FreightVehicleFragment fragment;

    private Unbinder unbinder;
    /**
     * Records from the most recent successful response; each success replaces the list here rather
     * than appending to it.
     */
    private List<Bargaining.Record> datas;
    private QuickAdapter<Bargaining.Record> adapter;

    /**
     * Set by onClick just before the picker opens, and read by onSelectListener to choose which
     * filter field and text view a pick updates.
     */
    private boolean isStartAdd;//true是寻找装货地列表，flase是寻找卸货地列表

    /**
     * A new SelectCity is built each time a place picker opens; onSelectListener reads and changes
     * its shown state.
     */
    private SelectCity selectCityActivity;
    private PopupWindow popupWindow;
    /**
     * Filter values sent with every request; initData resets them to empty strings and 0 before
     * the first load.
     */
    String loadPlace;
    String destination;
    float carlen;
    String cartype;

    /**
     * Builds a fresh fragment on every call; no earlier instance is reused.
     */
    public static FreightVehicleFragment getInstance() {
        fragment = new FreightVehicleFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so datas is non-null before any response arrives.
        datas = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = setContentView(inflater, R.layout.fragment_freight_vehicle);
        // Kept so onDestroyView can null out the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void receiveDataFromPreActivity() {

    }

    @Override
    protected void initComponent() {
        mListView.setAdapter(adapter);
        // Hands the pull layout to the base class; the pull listeners themselves are attached in
        // initListener.
        setRefreshLayout(mRefreshLayout);
    }

    @Override
    protected void initListener() {
        // Both the containers and the inner text views are registered, but only clicks whose id
        // matches a case in onClick do anything.
        mStartPlaceConLayout.setOnClickListener(this);
        mEndPlaceConLayout.setOnClickListener(this);
        mTypeConLayout.setOnClickListener(this);
        mLengthConLayout.setOnClickListener(this);
        mTypeTv.setOnClickListener(this);
        mLengthTv.setOnClickListener(this);
        mRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                // Pull-down starts again at page 1 and asks for the list to be replaced.
                pageNum = 1;
                loadType = LoadType.ReplaceALL;
                getBargainingList();
            }

            @Override
            public void onPullUpToRefresh() {
                // Pull-up advances the page before the request; both response paths step it back
                // if the request fails.
                pageNum++;
                loadType = LoadType.AddAll;
                getBargainingList();
            }
        });
    }

    @Override
    protected void initData() {
        loadPlace = "";
        destination = "";
        pageNum = 1;
        maxPage = 1;
        carlen = 0;
        cartype = "";

        // The null check means the adapter is built once per fragment instance.
        if (adapter == null) {
            adapter = new QuickAdapter<Bargaining.Record>(getActivity(), R.layout.item_freight) {
                @Override
                protected void convert(BaseAdapterHelper helper, Bargaining.Record item) {
                    // Maps one record to a row: price gets a currency sign in front, length gets a
                    // unit character after it, and weight comes from getQTY.
                    helper.setText(R.id.start_place, item.getLoadPlace())
                            .setText(R.id.end_place, item.getDestination())
                            .setText(R.id.type, item.getCartypename())
                            .setText(R.id.price, "¥" + item.getPayTotal())
                            .setText(R.id.length, StringUtil.toString(item.getCarlen()) + "米")
                            .setText(R.id.weight, StringUtil.toString(item.getQTY()))
                            .setText(R.id.time, item.getLoadDate());
                }
            };
        }
        // Fetches only while the adapter is empty, so rows already shown are not loaded again.
        if (adapter.getCount() == 0) {
            getBargainingList();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.start_place_con:
                // A tap on either place container while the picker is showing only closes it;
                // otherwise it sets the direction and opens a new picker.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    isStartAdd = true;
                    selectCity();
                }
                break;
            case R.id.end_place_con:
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    isStartAdd = false;
                    selectCity();
                }
                break;
            case R.id.type:

                // Skips index 0 of the resource array and keeps the text before the first ';' of
                // each entry, so an entry "abc;7" becomes "abc".
                final List<String> mTypeList = new ArrayList<>();
                List<String> carTypes = Arrays.asList(getResources().getStringArray(R.array.car_type_list));
                for (int i = 1; i <= carTypes.size()-1; i++) {
                    mTypeList.add(carTypes.get(i).split(";")[0]);
                }
                linanUtil.showPopupWindow(getActivity(), mTypeTv, mTypeList, new VerticalPopupWindowView.OnSelectedListener() {
                    @Override
                    public void setOnPopupWindowSelectedListener(int position) {
                        // The chosen label becomes both the shown text and the cartype filter, and
                        // the list reloads from page 1 with replace.
                        mTypeTv.setText(mTypeList.get(position));
                        cartype = mTypeList.get(position);
                        pageNum = 1;
                        loadType = LoadType.ReplaceALL;
                        getBargainingList();
                    }
                }, new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                    }
                });


                break;
            case R.id.length:

                // Built the same way as the type list: index 0 is skipped and each entry is cut at
                // its first ';'.
                final List<String> mLenList = new ArrayList<>();
                List<String> temp1 = Arrays.asList(getResources().getStringArray(R.array.car_length_list));
                for (int i = 1; i <= temp1.size()-1; i++) {
                    mLenList.add(temp1.get(i).split(";")[0]);
                }
                linanUtil.showPopupWindow(getActivity(), mLengthTv, mLenList, new VerticalPopupWindowView.OnSelectedListener() {
                    @Override
                    public void setOnPopupWindowSelectedListener(int position) {
                        mLengthTv.setText(mLenList.get(position));
                        // The label is turned into a number for carlen, so a label "4.2" sends
                        // 4.2.
                        carlen = StringUtil.toFloat(mLenList.get(position));
                        pageNum = 1;
                        loadType = LoadType.ReplaceALL;
                        getBargainingList();
                    }
                }, new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                    }
                });

                break;
        }
    }

    /**
     * Builds a new content view and SelectCity on each opening and routes its picks to
     * onSelectListener.
     */
    private void selectCity() {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.public_select_city_fragment, null);
        selectCityActivity = new SelectCity(getActivity(), contentView, 1);
        selectCityActivity.setOnSelectListener(onSelectListener);
        popupWindowSelectCity(contentView, ll_select);
    }

    private void popupWindowSelectCity(View contentView, LinearLayout layout) {
        // Full width, content height and not focusable; showAsDropDown places it directly below
        // the given layout.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable( this.getResources().getDrawable(R.drawable.gray_dialog_bg));
        popupWindow.setFocusable(false);
        popupWindow.showAsDropDown(layout);
        // Marks the picker as shown; onSelectListener reads this through isShow to decide when to
        // close and reload.
        selectCityActivity.setShow(true);
    }

    private SelectCity.OnSelectListener onSelectListener = new SelectCity.OnSelectListener() {
        @Override
        public void onSelect(SelectCity selectCityActivity, String provinceName, String provinceCode,
                             String cityName, String cityCode, String countyName, String countyCode, int position, boolean isCheck) {
            String provinceCity = provinceName + cityName;
            String fullName = provinceName + cityName + countyName;
            // Three cases: a "不限" city entry at position 0 picks the whole province and ends the
            // pick; a "不限" county entry at position 0 picks the city and ends it; otherwise the
            // most specific non-empty name among county, city and province is used. Example:
            // province "P", city "C", county "" gives loadPlace "C", and the picker is no longer
            // shown.
            if (isStartAdd) {
                if (!StringUtil.isEmpty(cityName) && cityName.contains("不限") && position == 0) {
                    selectCityActivity.setShow(false);
                    mStartPlaceTv.setText(provinceName);
                    loadPlace = provinceName;
                } else if (!StringUtil.isEmpty(countyName) && countyName.contains("不限") && position == 0) {
                    selectCityActivity.setShow(false);
                    mStartPlaceTv.setText(cityName);
                    loadPlace = cityName;
                } else {
                    if (!StringUtil.isEmpty(countyName)) {
                        mStartPlaceTv.setText(countyName);
                        loadPlace = countyName;
                    } else if (!StringUtil.isEmpty(cityName)) {
                        mStartPlaceTv.setText(cityName);
                        loadPlace = cityName;
                    } else if (!StringUtil.isEmpty(provinceName)) {
                        mStartPlaceTv.setText(provinceName);
                        loadPlace = provinceName;
                    }
                    // Stays shown only when no city has been chosen yet, so tapping a province
                    // keeps the picker open for the city step.
                    selectCityActivity.setShow(StringUtil.isEmpty(cityName));
                } if (!selectCityActivity.isShow() || isCheck) {
                    popupWindow.dismiss();
                    adapter.clear();
                    pageNum = 1;
                    getBargainingList();
                }
            } else {
                // Same three cases as the load-place branch, but they write destination and
                // mEndPlaceTv.
                if (!StringUtil.isEmpty(cityName) && cityName.contains("不限") && position == 0) {
                    selectCityActivity.setShow(false);
                    mEndPlaceTv.setText(provinceName);
                    destination = provinceName;
                } else if (!StringUtil.isEmpty(countyName) && countyName.contains("不限") && position == 0) {
                    mEndPlaceTv.setText(cityName);
                    selectCityActivity.setShow(false);
                    destination = cityName;
                } else {
                    if (!StringUtil.isEmpty(countyName)) {
                        mEndPlaceTv.setText(countyName);
                        destination = countyName;
                    } else if (!StringUtil.isEmpty(cityName)) {
                        mEndPlaceTv.setText(cityName);
                        destination = cityName;
                    } else if (!StringUtil.isEmpty(provinceName)) {
                        mEndPlaceTv.setText(provinceName);
                        destination = provinceName;
                    }
                    selectCityActivity.setShow(StringUtil.isEmpty(cityName));
                }

                // Same closing rule as the load-place branch: the popup closes and the list
                // reloads from page 1.
                if (!selectCityActivity.isShow() || isCheck) {
                    popupWindow.dismiss();
                    pageNum = 1;
                    adapter.clear();
                    getBargainingList();
                }
            }
        }
    };

    private void getBargainingList() {
        // The loading dialog appears only when showDialog is set and the fragment still has a host
        // activity, which is cast to FreightActivity.
        if (showDialog&&(FreightActivity)getActivity()!=null){
            ((FreightActivity)getActivity()).showLoadingDialog();
        }
        FindAPI.getInstance().getBargainingList(loadPlace, destination, cartype, carlen, pageNum, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The bound views are nulled in onDestroyView, so a response that arrives after
                // that skips the refresh indicator.
                if (mRefreshLayout != null) {
                    mRefreshLayout.setRefreshing(false);
                }
                if ((FreightActivity)getActivity()!=null){
                    ((FreightActivity)getActivity()).hideLoadingDialog();
                }
                try {
                    // The body is AES-encoded and is decrypted with AES256Cipher.key before JSON
                    // parsing. A failure in decoding or parsing is only printed, which leaves the
                    // list and page as they were; the indicator and dialog have already been
                    // cleared above.
                    String content = AES256Cipher.AES_Decode(response, AES256Cipher.key);
                    Bargaining bargaining = JsonUtil.fromJson(content, Bargaining.class);

                    // A status of 1 is treated as success; any other status shows the server's
                    // description and undoes a pull-up's page step.
                    if (1 == bargaining.getStatus()) {
                        Bargaining.Body body = bargaining.getBody();
                        // The page count from the server is stored in maxPage for the base class's
                        // paging.
                        maxPage = body.getPage();
                        datas = body.getRecords();
                        refreshDatas();
                    } else {
                        showToast(bargaining.getDescription());
                        if (loadType == LoadType.AddAll) {
                            pageNum--;
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed pull-up undoes its page step, so pulling up again asks for the same page.
                if (loadType == LoadType.AddAll) {
                    pageNum--;
                }
                // Hides the dialog only while the host activity is still attached.
                if ((FreightActivity)getActivity()!=null){
                    ((FreightActivity)getActivity()).hideLoadingDialog();
                }
                // Null after onDestroyView, so a late failure skips the indicator.
                if (mRefreshLayout != null) {
                    mRefreshLayout.setRefreshing(false);
                }
            }
        });

    }

    @Override
    public void refreshDatas() {
        super.refreshDatas();
        // Passes the adapter and the latest records to setListViewStatus after the base class
        // refresh.
        setListViewStatus(adapter, datas);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; the null checks on mRefreshLayout in the request callbacks
        // rely on this.
        unbinder.unbind();
    }
}
