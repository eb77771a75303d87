/*
 * Lists less-than-truckload (零担) freight offers in a pull-to-refresh list that can be filtered by
 * start place, end place and cargo category. Each filter choice and each pull sets pageNum and
 * loadType and then calls getFreightList. That method requests a page from HomeAPI and, on
 * success, hands the result to refreshDatas, which applies it to the adapter through
 * setListViewStatus. initData creates the adapter and fetches the first page only while the list
 * is empty. The loading-dialog calls cast the host activity to FreightActivity.
 */
package com.beltano.linan.function.home.frament;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlelin.library.adapter.BaseAdapterHelper;
import com.zenlelin.library.adapter.QuickAdapter;
import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.DateUtil;
import com.zenlelin.library.util.LogUtil;
import com.zenlelin.library.util.StringUtil;
import com.zenlelin.library.view.VerticalPopupWindowView;
import com.zenlelin.library.view.refreshlayout.RefreshLayout;
import com.beltano.linan.R;
import com.beltano.linan.api.HomeAPI;
import com.beltano.linan.bean.FreightList;
import com.beltano.linan.enums.LoadType;
import com.beltano.linan.function.base.BaseFragment;
import com.beltano.linan.function.find.activity.FreightActivity;
import com.beltano.linan.utils.ProvincesCascade;
import com.beltano.linan.widgets.view.DialogProvince;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 描述：零担页面
 */
public class FreightRetailFragment extends BaseFragment implements View.OnClickListener {

    @InjectView(R.id.list)
    ListView mListView;
    @InjectView(R.id.refresh_layout)
    RefreshLayout mRefreshLayout;
    @InjectView(R.id.start_place_con)
    LinearLayout mStartPlaceCon;
    @InjectView(R.id.start_place)
    TextView mStartPlace;
    @InjectView(R.id.end_place)
    TextView mEndPlace;
    @InjectView(R.id.end_place_con)
    LinearLayout mEndPlaceCon;
    @InjectView(R.id.retail)
    TextView mRetail;
    @InjectView(R.id.retail_con)
    LinearLayout mRetailCon;

    /**
     * Lazily created shared instance returned by getInstance, released when it is destroyed.
     */
    private static FreightRetailFragment fragment;

    /**
     * Holds only the latest page returned by the server and is replaced on each successful
     * response; refreshDatas applies it to the adapter.
     */
    private List<FreightList.Freight> datas;

    private QuickAdapter<FreightList.Freight> adapter;

    /**
     * Category filter sent with each request: 3 for heavy goods and 4 for light goods, set from
     * the popup. It stays 0 until a category is chosen.
     */
    private int cateId;

    /**
     * Route filters sent with each request, empty until a place is picked. Either one holds a
     * comma-separated list of cities when only a province was chosen.
     */
    private String startLines = "", endLine = "";

    ProvincesCascade pc;


    /**
     * Returns the shared instance and creates it on first use. onDestroy clears it, so the next
     * call builds a new one.
     */
    public static FreightRetailFragment getInstance() {
        if (fragment == null) {
            fragment = new FreightRetailFragment();
        }
        return fragment;
    }

    public FreightRetailFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts empty so that refreshDatas has a list to work with before any response arrives.
        datas = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = setContentView(inflater, R.layout.fragment_freight_retail);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    protected void receiveDataFromPreActivity() {

    }

    @Override
    protected void initComponent() {
        mListView.setAdapter(adapter);
        setRefreshLayout(mRefreshLayout);
    }

    @Override
    protected void initListener() {
        mStartPlaceCon.setOnClickListener(this);
        mEndPlaceCon.setOnClickListener(this);
        mRetailCon.setOnClickListener(this);
        mRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                // Pull-down reloads from page 1 and replaces the list; pull-up requests the next
                // page and appends it.
                pageNum = 1;
                loadType = LoadType.ReplaceALL;
                getFreightList();
            }

            @Override
            public void onPullUpToRefresh() {
                pageNum++;
                loadType = LoadType.AddAll;
                getFreightList();
            }
        });
    }

    @Override
    protected void initData() {
        // Used by the province dialog to expand a province into its cities.
        pc = ProvincesCascade.newInstance(getActivity());
        // pageNum and maxPage are reset only when nothing is listed, so returning to a filled list
        // keeps its paging.
        if (adapter == null || adapter.getCount() == 0) {
            pageNum = 1;
            maxPage = 1;
        }
        if (adapter == null) {
            adapter = new QuickAdapter<FreightList.Freight>(getActivity().getApplicationContext(),
                    R.layout.item_freight) {
                @Override
                protected void convert(BaseAdapterHelper helper,
                                       FreightList.Freight item) {
                    // Fills one row with the route, category name, price with a ¥ prefix, and
                    // period time formatted as yyyy-MM-dd. The weight cell is reused as a
                    // right-aligned label that reads 均价 (average price).
                    helper.setText(R.id.start_place, item.getStartLine())
                            .setText(R.id.end_place, item.getEndLine())
                            .setText(R.id.type, item.getName()).setVisible(R.id.length, 4)
                            .setText(R.id.price, "¥" + StringUtil.toString(item.getPrice()))
                            .setText(R.id.time, DateUtil.parseToString(item.getPeriodTime(), "yyyy-MM-dd"));
                    TextView textView = helper.getView(R.id.weight);
                    textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                    textView.setPadding(0,0,8,0);
                    textView.setText("均价");
                }

            };
        }

        // Fetches only when the list is empty, so recreating the view does not reload the data.
        if (adapter.getCount() == 0) {
            getFreightList();
        }
    }



    private void getFreightList() {
        // showDialog is set only by filter changes, so pulls to refresh show no dialog.
        if (showDialog) {
            ((FreightActivity) getActivity()).showLoadingDialog();
        }
        HomeAPI.getInstance().getFreightList(startLines, endLine, cateId, pageNum, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse response) {
                LogUtil.i("msg", "getFreightList1----" + response.toString());
                // The response can arrive after the fragment has left its activity or had its
                // views reset; returning here keeps the code away from them.
                if (getActivity() == null || mRefreshLayout == null) {
                    return;
                }
                FreightList freightList = response.getData(FreightList.class);
                // The server's page number and total replace the local values, so a later pull-up
                // continues from the page actually returned.
                datas = freightList.getData();
                maxPage = freightList.getTotalPage();
                pageNum = freightList.getPageNo();
                refreshDatas();
                ((FreightActivity) getActivity()).hideLoadingDialog();
                showDialog = false;
            }

            @Override
            public void onFailResponse(JsonResponse response) {
                LogUtil.i("msg", "getFreightList0----" + response.toString());
                // A failed append undoes the increment from onPullUpToRefresh, so the next pull
                // asks for the same page again. This runs before the detached check, so the
                // counter is corrected even when the view is gone.
                if (loadType == LoadType.AddAll) {
                    pageNum--;
                }
                if (getActivity() == null || mRefreshLayout == null) {
                    return;
                }
                ((FreightActivity) getActivity()).hideLoadingDialog();
                ((FreightActivity) getActivity()).showRequestToast(response.getStatus(), response.getMessage());
                // Ends the pull animation after a failed request.
                mRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void refreshDatas() {
        super.refreshDatas();
        setListViewStatus(adapter, datas);
    }


    /**
     * A flag of 0 edits the start place and any other value edits the end place. The chosen text
     * goes into the matching TextView, the route goes into startLines or endLine, and the list
     * then reloads from page 1 with the loading dialog.
     */
    private void showProvienceDialog(final int flag) {
        TextView view;
        if (flag == 0) {
            view = mStartPlace;
        } else {
            view = mEndPlace;
        }
        DialogProvince dialogProvince = new DialogProvince(getActivity(), 2);
        dialogProvince.setCityListener(new DialogProvince.OnCitySelectedListener() {
            @Override
            public void onCitySelectedAddress(long pronviceId, long cityId, long countyId, String... address) {
                String line;
                // A cityId of 0 means only a province was picked. The province name is shown, and
                // the filter becomes each of its cities joined by commas, leaving out the entry
                // whose code equals the province id. For example, cities A, B and C give "A,B,C".
                if (cityId == 0) {
                    view.setText(address[0]);
                    int index = pc.getCityIndex(address[0]);
                    ArrayList<HashMap<String, Object>> citys = pc.getCity().get(index);
                    StringBuffer stringBuffer = new StringBuffer();
                    for (HashMap<String, Object> city : citys) {
                        if (StringUtil.toInt(city.get("code")) != pronviceId) {
                            String cityName = (String) city.get("name");
                            stringBuffer.append(cityName);
                            stringBuffer.append(",");
                        }
                    }
                    // Drops the trailing comma left by the loop; an empty buffer is left
                    // unchanged.
                    if (stringBuffer.length() > 1) {
                        stringBuffer.deleteCharAt(stringBuffer.length() - 1);
                    }
                    line = stringBuffer.toString();
                } else {
                    view.setText(address[1]);
                    // When a city was picked, it is shown and 市 is removed from it for the filter.
                    line = address[1].replaceAll("市","");
                }
                // The province branch can still hold 市 in the joined names, so it is removed here
                // as well; for example, "A市,B市" becomes "A,B".
                if (line.contains("市")) {
                    line = line.replaceAll("市", "");
                }
                if (flag == 0) {
                    startLines = line;
                } else {
                    endLine = line;
                }
                pageNum = 1;
                loadType = LoadType.ReplaceALL;
                showDialog = true;
                getFreightList();
            }
        });

        dialogProvince.show();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.start_place_con:
                showProvienceDialog(0);
                break;

            case R.id.end_place_con:
                showProvienceDialog(1);
                break;

            case R.id.retail_con:
                final List<String> list = new ArrayList<>();
                list.add("零担重货");
                list.add("零担轻货");
                linanUtil.showPopupWindow(getActivity(), mRetail, list, new VerticalPopupWindowView.OnSelectedListener() {
                    @Override
                    public void setOnPopupWindowSelectedListener(int position) {

                        mRetail.setText(list.get(position));
                        // Position 0 (heavy goods) sends category 3, and any other position (light
                        // goods) sends 4.
                        if (position == 0) {
                            cateId = 3;
                        } else {
                            cateId = 4;
                        }

                        pageNum = 1;
                        loadType = LoadType.ReplaceALL;
                        showDialog = true;
                        getFreightList();
                    }
                }, new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                    }
                });
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, which the null checks in getFreightList's callbacks rely on.
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared instance so getInstance does not return a destroyed fragment.
        fragment = null;
    }
}
