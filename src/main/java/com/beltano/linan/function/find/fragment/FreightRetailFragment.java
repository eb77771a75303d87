/*
 * Lists freight offers for a start place, end place and cargo category, paged in a pull-to-refresh
 * list. Tapping a place opens a province dialog and tapping the category opens a two-item popup;
 * each choice stores its filter, resets to page 1 with ReplaceALL and calls getFreightList, which
 * sends startLines, endLine, cateId and pageNum through FindAPI. Pull-down and pull-up reuse the
 * stored filters. Replies set datas, pageNum and maxPage, and refreshDatas hands the adapter and
 * datas to setListViewStatus. Dialogs and toasts go through a cast, so the host must be a
 * FreightActivity.
 */
package com.beltano.linan.function.find.fragment;

import android.os.Bundle;
import android.view.Gravity;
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
import com.beltano.linan.api.FindAPI;
import com.beltano.linan.bean.FreightList;
import com.beltano.linan.enums.LoadType;
import com.beltano.linan.function.base.BaseFragment;
import com.beltano.linan.function.find.activity.FreightActivity;
import com.beltano.linan.utils.ProvincesCascade;
import com.beltano.linan.widgets.view.DialogProvince;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FreightRetailFragment extends BaseFragment implements View.OnClickListener {
    /**
     * One shared instance while its screen lives; route, category, page and adapter go with it
     * when it is destroyed, so the next screen gets a fresh one.
     */
    private static volatile FreightRetailFragment fragment;
    public static FreightRetailFragment getInstance() {
        if (fragment == null) {
            synchronized (FreightRetailFragment.class) {
                if (fragment == null) {
                    fragment = new FreightRetailFragment();
                }
            }
        }
        return fragment;
    }
    @BindView(R.id.list)
    ListView mListView;
    @BindView(R.id.refresh_layout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.start_place_con)
    LinearLayout mStartPlaceCon;
    @BindView(R.id.start_place)
    TextView mStartPlace;
    @BindView(R.id.end_place)
    TextView mEndPlace;
    @BindView(R.id.end_place_con)
    LinearLayout mEndPlaceCon;
    @BindView(R.id.retail)
    TextView mRetail;
    @BindView(R.id.retail_con)
    LinearLayout mRetailCon;
    /**
     * Stays 0 until a category is picked; the popup sets 3 for its first entry and 4 for the
     * second.
     */
    private int cateId;
    private Unbinder unbinder;
    /**
     * Both route filters are sent empty until a place is chosen; startLines can hold several
     * comma-separated city names.
     */
    private String endLine = "";
    private String startLines = "";
    /**
     * Rows of the latest successful reply only.
     */
    private List<FreightList.Freight> datas;
    private QuickAdapter<FreightList.Freight> adapter;
    /**
     * Province and city table used to list the cities of a province picked as a whole.
     */
    ProvincesCascade pc;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        datas = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = setContentView(inflater, R.layout.fragment_freight_retail);
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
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
                // pageNum and maxPage are inherited paging fields; pull-down restarts from page 1
                // and replaces the rows.
                pageNum = 1;
                loadType = LoadType.ReplaceALL;
                getFreightList();
            }

            @Override
            public void onPullUpToRefresh() {
                // Pull-up asks for the next page and appends; a failed request steps pageNum back.
                pageNum++;
                loadType = LoadType.AddAll;
                getFreightList();
            }
        });
    }

    @Override
    protected void initData() {
        pc = ProvincesCascade.newInstance(getActivity(),2);
        // Paging restarts only when there is no adapter or it has no rows, so rows already loaded
        // keep their current and last page.
        if (adapter == null || adapter.getCount() == 0) {
            pageNum = 1;
            maxPage = 1;
        }
        if (adapter == null) {
            // Built on the application context, so the adapter kept by this instance does not
            // refer to the activity through its context.
            adapter = new QuickAdapter<FreightList.Freight>(getActivity().getApplicationContext(), R.layout.item_freight) {
                @Override
                protected void convert(BaseAdapterHelper helper, FreightList.Freight item) {
                    // Each row hides the length column but keeps its space, shows the price after
                    // a yen sign and the period time as a date, and reuses the weight column as a
                    // right-aligned fixed label.
                    helper
                            .setText(R.id.start_place, item.getStartLine())
                            .setText(R.id.end_place, item.getEndLine())
                            .setText(R.id.type, item.getName())
                            .setVisible(R.id.length, View.INVISIBLE)
                            .setText(R.id.price, "¥" + StringUtil.toString(item.getPrice()))
                            .setText(R.id.time, DateUtil.parseToString(item.getPeriodTime(), "yyyy-MM-dd"));
                    TextView weight_tv = (TextView) helper.getView(R.id.weight);
                    weight_tv.setGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
                    weight_tv.setPadding(0,0,8,0);
                    weight_tv.setText("均价");
                }
            };
        }
        // Fetches only when there are no rows yet.
        if (adapter.getCount() == 0) {
            getFreightList();
        }
    }


    //得到货源列表信息
    private void getFreightList() {
        // The dialog shows while showDialog is true; the choice handlers set it, a successful
        // reply clears it and a failed one leaves it set.
        if (showDialog) {
            ((FreightActivity)getActivity()).showLoadingDialog();
        }
        FindAPI.getInstance().getFreightList(startLines, endLine, cateId, pageNum, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                LogUtil.i("msg", "getFreightList1----" + jsonResponse.toString());
                FreightList outList = jsonResponse.getData(FreightList.class);
                datas = outList.getData();
                maxPage = outList.getTotalPage();
                pageNum = outList.getPageNo();
                // refreshDatas runs before the activity check, and showDialog is cleared on every
                // success.
                refreshDatas();
                if (getActivity() != null) {
                    ((FreightActivity)getActivity()).hideLoadingDialog();
                }
                showDialog = false;
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                LogUtil.i("msg", "getFreightList0----" + jsonResponse.toString());
                if (getActivity() != null) {
                    ((FreightActivity)getActivity()).hideLoadingDialog();
                    ((FreightActivity)getActivity()).showRequestToast(jsonResponse.getStatus(),jsonResponse.getMessage());
                }
                // A failed pull-up takes back its increment, e.g. page 3 going to 4 and failing
                // leaves 3.
                if (loadType == LoadType.AddAll) {
                    pageNum--;
                }
                // mRefreshLayout is null once the view is unbound, hence the check before stopping
                // the spinner.
                if (mRefreshLayout != null) {
                    mRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void refreshDatas() {
        super.refreshDatas();
        setListViewStatus(adapter, datas);
    }


    private void showProvienceDialog(final int flag) {
        final TextView view;
        // flag 0 fills the start place and startLines, any other value the end place and endLine.
        if (flag == 0) {
            view = mStartPlace;
        } else {
            view = mEndPlace;
        }
        DialogProvince dialog = new DialogProvince(getActivity(),2);
        dialog.setCityListener(new DialogProvince.OnCitySelectedListener() {
            @Override
            public void onCitySelectedAddress(long provId, long cityId, long disId, String... datas) {
                String line = "";
                // When cityId is 0 the text shows datas[0] and the filter becomes every city
                // listed for that province whose code differs from provId, joined by commas;
                // entries X市 (code equal to provId), Y市 and Z市 give Y,Z after the 市 removal below.
                if (cityId == 0) {
                    view.setText(datas[0]);
                    int index = pc.getCityIndex(datas[0]);
                    ArrayList<HashMap<String, Object>> list = (ArrayList) pc.getCity().get(index);
                    StringBuffer sb = new StringBuffer();
                    for (HashMap<String, Object> map : list) {
                        if (StringUtil.toInt(map.get("code")) != provId) {
                            String code = (String) map.get("name");
                            sb.append(code).append(",");
                        }
                    }
                    // Drops the trailing comma; with no matching city the buffer stays empty and
                    // the filter is the empty string.
                    if (sb.length() > 1) {
                        sb.deleteCharAt(sb.length() - 1);
                    }
                    line = sb.toString();
                } else {
                    view.setText(datas[1]);
                    line = datas[1].replaceAll("市", "");
                }
                // Every 市 is stripped from the filter in either branch before it is stored.
                if (line.contains("市")) {
                    line = line.replaceAll("市", "");
                }
                if (flag == 0) {
                    startLines = line;
                } else {
                    endLine = line;
                }
                // Any new place restarts the list at page 1, replaces the rows and shows the
                // loading dialog.
                pageNum = 1;
                loadType = LoadType.ReplaceALL;
                showDialog = true;
                getFreightList();
            }
        });
        dialog.show();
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
                final List<String> retailTitle=new ArrayList<>();
                retailTitle.add("零担重货");
                retailTitle.add("零担轻货");
                // Selecting shows the chosen title, stores its category and reloads from page 1
                // with the dialog; dismissing without a choice changes nothing.
                linanUtil.showPopupWindow(getActivity(), mRetail, retailTitle, new VerticalPopupWindowView.OnSelectedListener() {
                    @Override
                    public void setOnPopupWindowSelectedListener(int position) {
                        mRetail.setText(retailTitle.get(position));
                        if(position==0){
                            cateId = 3;
                        }else{
                            cateId = 4;
                        }
                        pageNum = 1;
                        loadType = LoadType.ReplaceALL;
                        showDialog=true;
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
        // Unbinding nulls the bound views, so callbacks arriving later must check them, as
        // onFailResponse does.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The next getInstance then builds a new fragment with empty filters, a new row buffer and
        // no adapter.
        fragment = null;
    }
}
