/*
 * Shows the user's subscribed routes, deletes a route after a confirm dialog, and opens
 * AddRouteActivity to add a new one. One three-way test on the stored ROLE and user_type and the
 * incoming goAddRoute flag picks which of two QuickAdapter lists the screen uses. initData builds
 * that adapter, initComponent attaches it to the ListView, and onResume reloads it from the server
 * each time the screen comes back. Both lists share one row layout and the ProvincesCascade pc,
 * which turns province, city and area codes into place names. The request callbacks fill the
 * adapter and switch the empty-state panel on or off.
 */
package com.beltano.linan.function.role.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.zenlelin.library.adapter.BaseAdapterHelper;
import com.zenlelin.library.adapter.QuickAdapter;
import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.CheckUtil;
import com.zenlelin.library.util.StringUtil;
import com.beltano.linan.R;
import com.beltano.linan.api.CarSourceAPI;
import com.beltano.linan.api.RoleAPI;
import com.beltano.linan.bean.GoodsSubscibeRouteList;
import com.beltano.linan.bean.ManageRouteList;
import com.beltano.linan.enums.UserType;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.utils.ProvincesCascade;
import com.beltano.linan.widgets.view.TipsDialog;

import java.util.ArrayList;
import java.util.List;

public class RouteManageActivity extends FrameActivity implements View.OnClickListener {
    @InjectView(R.id.toolbar)
    Toolbar mToolbar;
    @InjectView(R.id.manageList)
    ListView mListView;
    @InjectView(R.id.manageAddBtn)
    Button manageAddBtn;
    @InjectView(R.id.ll_noData)
    LinearLayout ll_noData;
    @InjectView(R.id.tvsubscribe)
    TextView tvSubscribe;
    @InjectView(R.id.tvHint)
    TextView tvHint;
    @InjectView(R.id.ivHint)
    ImageView ivHint;
    @InjectView(R.id.subscibeBtn)
    Button subscibeBtn;

    /**
     * Customer id read from preferences in initComponent and sent with the subscribed-routes
     * query.
     */
    long id;
    private String startPlace;
    private String endPlace;
    private QuickAdapter<ManageRouteList.ManageRoute> adapter;
    private ProvincesCascade pc;
    private List<ManageRouteList.ManageRoute> datas;
    private List<GoodsSubscibeRouteList.SubscibeRoute> goodsDatas;
    private QuickAdapter<GoodsSubscibeRouteList.SubscibeRoute> goodsAdapter;
    /**
     * Extras of the starting intent, or null when none were passed; every branch test checks for
     * null before reading goAddRoute.
     */
    private Bundle bundle = null;

    @Override
    protected void receiveDataFromPreActivity() {
        bundle = getIntent().getExtras();
    }

    @Override
    protected void initData() {
        // The same test appears in initComponent, onResume and onClick. Example: ROLE 3 with
        // goAddRoute 1 uses the subscribed-route list whatever the user_type. ROLE 3 without the
        // flag and user_type equal to the Goods key uses the managed-route list. Every other case
        // falls back to the subscribed-route list.
        if (preference.getInt("ROLE") == 3 && bundle != null && bundle.getInt("goAddRoute") == 1) {
            setGoodsListAdapter();
        } else if (preference.getInt("user_type") == UserType.Goods.getKey()) {
            CarRoute();
        } else {
            setGoodsListAdapter();
        }
    }

    /**
     * Builds the managed-route adapter used by getManageRouteList and delSubscribeRouteList. The
     * null check keeps a single adapter instance if this is called again.
     */
    private void CarRoute() {
        datas = new ArrayList<ManageRouteList.ManageRoute>();
        if (adapter == null) {
            adapter = new QuickAdapter<ManageRouteList.ManageRoute>(this, R.layout.item_manage_route_list) {
                @Override
                protected void convert(final BaseAdapterHelper helper, final ManageRouteList.ManageRoute item) {
                    // The car-type block is hidden only for the Driver user type; every other type
                    // sees it.
                    helper.setVisible(R.id.ll_carType, preference.getInt("user_type") == UserType.Driver.getKey() ? View.GONE : View.VISIBLE);
                    // Codes are passed to pc as the item supplies them. The resolved names are
                    // captured as finals so the delete dialog can quote them.
                    final String start = pc.getPositionNameById(item.getStartProvinceCode(), item.getStartCityCode(), item.getStartAreaCode());
                    final String end = pc.getPositionNameById(item.getDestProvinceCode(), item.getDestCityCode(), item.getDestAreaCode());
                    helper.setText(R.id.manage_start_place, pc.substringCity(start)).
                            setText(R.id.manage_end_place, pc.substringCity(end));
                    // Vehicle type and length are stored as numeric strings. They are parsed to
                    // int and mapped through linanUtil only when non-empty; a non-numeric value
                    // throws NumberFormatException.
                    if (!StringUtil.isEmpty(item.getVehicleType())) {
                        helper.setText(R.id.tvManage_CarType, linanUtil.getVehicleType(Integer.parseInt(item.getVehicleType())));
                    }
                    if (!StringUtil.isEmpty(item.getVehicleLong())) {
                        helper.setText(R.id.tvManage_CarLenth, linanUtil.getVehicleLong(Integer.parseInt(item.getVehicleLong())));
                    }
                    helper.setOnClickListener(R.id.deleteBtn, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            TipsDialog.makeDialog(RouteManageActivity.this, "删除提示", "你确定要删除" + pc.substringCity(start) + "-" + pc.substringCity(end) + "这条路线吗？", "是", "否", new TipsDialog.onDialogListener() {
                                @Override
                                public void onOkClick() {
                                    // The row position is read when the user confirms, not when
                                    // the row was bound, so it matches the adapter's current data.
                                    delSubscribeRouteList(helper.getPosition());
                                }

                                @Override
                                public void onCancelClick() {

                                }
                            }).show();
                        }
                    });
                }
            };
        }
    }


    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_route_manage);
        setToolbar(mToolbar);
        // pc must exist before any row is drawn, because both convert methods call it.
        pc = ProvincesCascade.newInstance(this);
        id = preference.getLong("customerId");
        // Attaches whichever adapter initData built under the same condition. If the two tests
        // disagreed, the list would get a null or unfilled adapter.
        if (preference.getInt("ROLE") == 3 && bundle != null && bundle.getInt("goAddRoute") == 1) {
            mListView.setAdapter(goodsAdapter);
        } else if (preference.getInt("user_type") == UserType.Goods.getKey()) {
            mListView.setAdapter(adapter);
        } else {
            mListView.setAdapter(goodsAdapter);
        }
    }

    @Override
    protected void initListener() {
        manageAddBtn.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and after returning from AddRouteActivity, so a newly added route
        // appears.
        if (preference.getInt("ROLE") == 3 && bundle != null && bundle.getInt("goAddRoute") == 1) {
            // Cleared before fetching because getGoodsRoute only appends; without this, each
            // resume would duplicate the rows.
            goodsAdapter.clear();
            getGoodsRoute();
        } else if (preference.getInt("user_type") == UserType.Goods.getKey()) {
            getManageRouteList();
        } else {
            goodsAdapter.clear();
            getGoodsRoute();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.manageAddBtn:
                // Only the role-3 flagged case passes goAddRoute 1 on to AddRouteActivity;
                // otherwise it is opened with no extras.
                if (preference.getInt("ROLE") == 3 && bundle != null && bundle.getInt("goAddRoute") == 1) {
                    Bundle goodsAddrRouteFlag = new Bundle();
                    goodsAddrRouteFlag.putInt("goAddRoute", 1);
                    openActivityNotClose(AddRouteActivity.class, goodsAddrRouteFlag);
                } else {
                    openActivityNotClose(AddRouteActivity.class, null);
                }
                break;
        }
    }

    /**
     * 获取管理路线列表
     */
    private void getManageRouteList() {
        // Cleared here rather than in onResume, because this method itself appends the fetched
        // rows.
        adapter.clear();
        showLoadingDialog();
        RoleAPI.getInstance().getManageRouteList(new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                ManageRouteList manageRouteList = jsonResponse.getData(ManageRouteList.class);
                datas = manageRouteList.getData();
                adapter.addAll(datas);
                // An empty result shows the no-data panel, hides subscibeBtn and sets the
                // empty-state image and texts. A non-empty result only hides the panel.
                if (datas.size() > 0) {
                    ll_noData.setVisibility(View.GONE);
                } else {
                    ll_noData.setVisibility(View.VISIBLE);
                    subscibeBtn.setVisibility(View.GONE);
                    ivHint.setImageResource(R.drawable.subscribe_nodata);
                    tvSubscribe.setText("暂无订阅路线");
                    tvHint.setText("快快去添加路线吧");
                }

                hideLoadingDialog();
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                hideLoadingDialog();
                showRequestToast(jsonResponse.getStatus(), jsonResponse.getMessage());
            }
        });
    }

    /**
     * 删除管理路线
     */
    private void delSubscribeRouteList(final int position) {
        showLoadingDialog();
        // The server id comes from the adapter row at the given position, so the position must
        // still be in range when the dialog is confirmed.
        RoleAPI.getInstance().delSubscribeRouteList(adapter.getData().get(position).getId(), new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                showToast("删除成功");
                // The row is removed locally only after the server confirms; on failure the list
                // is left unchanged and a toast shows the status and message.
                adapter.remove(position);
                hideLoadingDialog();
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                hideLoadingDialog();
                showRequestToast(jsonResponse.getStatus(), jsonResponse.getMessage());
            }
        });
    }

    /**
     * 查询订阅路线
     */
    private void getGoodsRoute() {
        showLoadingDialog();
        // Sends the customer id and pageNum; the response is appended to goodsAdapter, which
        // onResume has already cleared.
        CarSourceAPI.getInstance().getSubscribeAllRoutes(id, pageNum, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                GoodsSubscibeRouteList subscibeRouteList = jsonResponse.getData(GoodsSubscibeRouteList.class);
                goodsDatas = subscibeRouteList.getData();
                goodsAdapter.addAll(goodsDatas);
                if (goodsDatas.size() > 0) {
                    ll_noData.setVisibility(View.GONE);
                } else {
                    ll_noData.setVisibility(View.VISIBLE);
                    subscibeBtn.setVisibility(View.GONE);
                    ivHint.setImageResource(R.drawable.subscribe_nodata);
                    tvSubscribe.setText("暂无订阅路线");
                    tvHint.setText("快快去添加路线吧");
                }

                hideLoadingDialog();
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                hideLoadingDialog();
                showRequestToast(jsonResponse.getStatus(), jsonResponse.getMessage());
            }
        });
    }


    /**
     * 删除订阅路线
     */
    private void DelectGoodsRoute(final int position, int routeId) {
        showLoadingDialog();
        // Unlike delSubscribeRouteList, the route id arrives as an argument, taken from the bound
        // item instead of looked up by position.
        RoleAPI.getInstance().deleteSubscribeRoute(routeId, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                showToast("删除成功");
                goodsAdapter.remove(position);
                // An explicit refresh of the list after removing the row at position.
                goodsAdapter.notifyDataSetChanged();
                hideLoadingDialog();
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                hideLoadingDialog();
                showRequestToast(jsonResponse.getStatus(), jsonResponse.getMessage());
            }
        });
    }


    /**
     * Builds a fresh subscribed-route adapter on every call, with no null check, unlike CarRoute.
     */
    private void setGoodsListAdapter() {
        goodsDatas = new ArrayList<GoodsSubscibeRouteList.SubscibeRoute>();
        goodsAdapter = new QuickAdapter<GoodsSubscibeRouteList.SubscibeRoute>(this, R.layout.item_manage_route_list) {
            @Override
            protected void convert(final BaseAdapterHelper helper, final GoodsSubscibeRouteList.SubscibeRoute item) {
                // Province and city codes arrive as strings and are parsed to long. A null area
                // code becomes 0 so that only province and city are resolved. A non-numeric code
                // throws NumberFormatException while the row is drawn.
                final String startPlace = pc.getPositionNameById(Long.parseLong(item.getStartProvinceCode()), Long.parseLong(item.getStartCityCode()), CheckUtil.isNull(item.getStartAreaCode()) ? 0 : Long.parseLong(item.getStartAreaCode()));
                final String endPlace = pc.getPositionNameById(Long.parseLong(item.getDestProvinceCode()), Long.parseLong(item.getDestCityCode()), CheckUtil.isNull(item.getDestAreaCode()) ? 0 : Long.parseLong(item.getDestAreaCode()));
                helper.setText(R.id.manage_start_place, pc.substringCity(startPlace)).
                        setText(R.id.manage_end_place, pc.substringCity(endPlace));
                helper.setOnClickListener(R.id.deleteBtn, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog quotes the full resolved names, while the row itself shows
                        // them shortened by substringCity.
                        TipsDialog.makeDialog(RouteManageActivity.this, "删除提示", "你确定要删除" + startPlace + "-" + endPlace + "这条路线吗？", "是", "否", new TipsDialog.onDialogListener() {
                            @Override
                            public void onOkClick() {
                                // Passes both the current row position, for the local removal, and
                                // the item's own id, for the server request.
                                DelectGoodsRoute(helper.getPosition(), item.getId());
                            }

                            @Override
                            public void onCancelClick() {

                            }
                        }).show();
                    }
                });
            }
        };
    }
}
