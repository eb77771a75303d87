/*
 * Lists the user's insurance policies page by page and lets the user open, print or buy a policy.
 * initData builds the adapter over datas, initComponent attaches it and requests the page held in
 * the inherited pageNum, and the refresh listeners reload page 1 (replacing rows) or the next page
 * (appending). Each successful response overwrites datas, pageNum and maxPage with the server's
 * values. refreshDatas then updates the list and switches between the data and no-data layouts.
 * The print button asks the server to send the policy PDF, and the buy button opens a web page
 * only once the profile is approved.
 */
package com.beltano.linan.function.mine.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenlelin.library.adapter.BaseAdapterHelper;
import com.zenlelin.library.adapter.QuickAdapter;
import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.DateUtil;
import com.zenlelin.library.util.LogUtil;
import com.zenlelin.library.view.refreshlayout.RefreshLayout;
import com.beltano.linan.R;
import com.beltano.linan.api.MineAPI;
import com.beltano.linan.bean.InsuranceList;
import com.beltano.linan.enums.LoadType;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.function.find.activity.WebActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 往日保单
 */
public class MineInsuranceActivity extends FrameActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
    private QuickAdapter<InsuranceList.Insurance> adapter;
    /**
     * Replaced by each response, so it holds only the latest page until onItemClick re-reads it
     * from the adapter.
     */
    private List<InsuranceList.Insurance> datas;//数据
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.result)
    TextView mResultTv;
    @BindView(R.id.list)
    ListView mListView;
    @BindView(R.id.refresh_layout)
    RefreshLayout mRefreshLayout;//下拉刷新
    @BindView(R.id.no_data_layout)
    LinearLayout mNodataLayout;
    @BindView(R.id.data_layout)
    LinearLayout mDataLayout;
    @BindView(R.id.insuranceBtn)
    RelativeLayout insuranceBtn;


    @Override
    protected void receiveDataFromPreActivity() {


    }

    @Override
    protected void initData() {
        datas = new ArrayList<>();
        if (adapter == null) {
            adapter = new QuickAdapter<InsuranceList.Insurance>(this, R.layout.item_mine_safe_new, datas) {
                @Override
                protected void convert(BaseAdapterHelper helper, final InsuranceList.Insurance item) {
                    // text_time is set twice and the later call wins, so the row shows the
                    // getReateTime value formatted as yyyy-MM-dd; the cost is shown after a ￥
                    // sign.
                    helper.setText(R.id.num, item.getInsuranceNo())
                            .setText(R.id.text_time, item.getReateTime())
                            .setText(R.id.start_place, item.getStartPlace())
                            .setText(R.id.end_place, item.getEndPlace())
                            .setText(R.id.text_time, DateUtil.parseToString(item.getReateTime(), "yyyy-MM-dd"))
                            .setText(R.id.text_money, "￥" + String.valueOf(item.getInsuranceCost()));
                    // The listener captures this row's item, so each print button requests the PDF
                    // for the policy number of its own row, separately from the row tap.
                    helper.setOnClickListener(R.id.printBtn, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getDownInsurancePdft(item.getInsuranceNo());
                        }
                    });
                }
            };
        }
    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_mine_insurance);
        setToolbar(mToolbar);
        setRefreshLayout(mRefreshLayout);

        mListView.setAdapter(adapter);
        getInsuranceList();
    }

    @Override
    protected void initListener() {
        insuranceBtn.setOnClickListener(this);
        mListView.setOnItemClickListener(this);
        mRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                loadType = LoadType.ReplaceALL;
                pageNum = 1;
                getInsuranceList();
            }

            @Override
            public void onPullUpToRefresh() {
                loadType = LoadType.AddAll;
                ++pageNum;
                getInsuranceList();
            }
        });
    }

    private void getDownInsurancePdft(String insuranceNo) {
        // After the first successful list load sets showDialog to false, this request runs without
        // the loading dialog.
        if (showDialog) {
            showLoadingDialog();
        }
        MineAPI.getInstance().getDownInsurancePdf(insuranceNo, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                hideLoadingDialog();
                // The PDF is not shown in the app: success only tells the user that an SMS has
                // been sent to their phone, and failure shows the server's message.
                showToast("短信已经发送到您的手机，请注意查看");

            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                hideLoadingDialog();
                showToast(jsonResponse.getMsg());
            }
        });

    }



    /**
     * 获取保险列表
     */
    private void getInsuranceList() {
        if (showDialog) {
            showLoadingDialog();
        }
        MineAPI.getInstance().getInsuranceList(pageNum, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                LogUtil.i("msg", "getInsuranceList1 " + jsonResponse.toString());
                InsuranceList insuranceList = jsonResponse.getData(InsuranceList.class);
                datas = insuranceList.getData();
                // Turned off after the first success, so later list loads and print requests skip
                // the loading dialog.
                showDialog = false;
                // The server's page number replaces the local counter, so the next pull-up asks
                // for the page after the one actually received.
                pageNum = insuranceList.getPageNo();
                maxPage = insuranceList.getTotalPage();
                refreshDatas();
                hideLoadingDialog();
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                LogUtil.i("msg", "getInsuranceList0 " + jsonResponse.toString());
                // Stop the pull indicator on failure so the user can pull again. Rows are left
                // unchanged and a pull-up's page step is undone.
                if (loadType == LoadType.AddAll) {
                    --pageNum;
                }
                mRefreshLayout.setRefreshing(false);
                showRequestToast(jsonResponse.getStatus(), jsonResponse.getMessage());
                hideLoadingDialog();
            }
        });

    }


    @Override
    public void refreshDatas() {
        super.refreshDatas();
        setListViewStatus(adapter, datas);
        // The choice counts the rows the adapter holds after the update, not the size of the
        // latest page; zero rows shows the no-data layout and hides the data layout.
        if (adapter.getCount() == 0) {
            mNodataLayout.setVisibility(View.VISIBLE);
            mDataLayout.setVisibility(View.GONE);

        } else {
            mNodataLayout.setVisibility(View.GONE);
            mDataLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the result text from five parts in order: tip1, the total, tip2, the success count
     * and tip3, which linanUtil turns into spannable text.
     */
    private void setResult(int total, int success) {
        String[] content = new String[]{
                getString(R.string.mine_safe_tip1), String.valueOf(total),
                getString(R.string.mine_safe_tip2), String.valueOf(success),
                getString(R.string.mine_safe_tip3)
        };
        mResultTv.setText(linanUtil.getSpannableResult(MineInsuranceActivity.this, content));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Re-reading the adapter's list makes position index the rows on screen, which span every
        // appended page rather than only the latest response.
        datas = adapter.getData();
        Bundle bundle = new Bundle();
        System.out.println("id:  " + datas.get(position).getId());
        // The detail screen receives only the policy id, under the key id.
        bundle.putInt("id", datas.get(position).getId());
        openActivityNotClose(MineInsuranceDetailActivity.class, bundle);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.insuranceBtn:
                // Buying stays blocked until the stored mine_profile_is_ok flag is true; otherwise
                // a toast says review has not passed and asks the user to complete their profile.
                if (!preference.getBoolean("mine_profile_is_ok")) {
                    showToast("您还没通过审核，请先完善资料");
                    return;
                }
                // The page address carries the stored sessionId and authorization values as query
                // parameters, appended as they are.
                String url = "https://h5.app.example/app/banche/buySafe/index.html?origin=bc&sessionId=" + preference.getString("sessionId") +"&authorization="+preference.getString("authorization");
                Bundle bundle = new Bundle();
                bundle.putString("url",url);
                openActivityNotClose(WebActivity.class, bundle);
                break;
        }
    }
}
