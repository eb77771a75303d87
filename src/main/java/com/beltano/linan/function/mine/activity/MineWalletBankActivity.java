/*
 * Shows the user's bank cards as a paged list and lets them add, delete or, when opened with
 * extras, pick one. Each load asks MineAPI for the current pageNum and stores the returned page,
 * page count and cards before refreshDatas updates the list and empty-state views. onResume and
 * pull-down reload from page 1, and pull-up asks for the next page. A delete, confirmed from a
 * long press or a card's release button, calls the server and then either reloads or drops the row
 * locally. Adding a card goes through the wallet password screen, and only when the saved
 * profile-approval flag is set.
 */
package com.beltano.linan.function.mine.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenlelin.library.adapter.BaseAdapterHelper;
import com.zenlelin.library.adapter.QuickAdapter;
import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.StringUtil;
import com.zenlelin.library.view.refreshlayout.RefreshLayout;
import com.zenlelin.library.view.refreshlayout.RefreshLayoutDirection;
import com.beltano.linan.R;
import com.beltano.linan.api.MineAPI;
import com.beltano.linan.bean.BankCardList;
import com.beltano.linan.enums.BankEnum;
import com.beltano.linan.enums.LoadType;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.utils.Contants;
import com.beltano.linan.widgets.view.TipsDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的钱包-钱包账户-银行卡
 */
public class MineWalletBankActivity extends FrameActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.ok)
    RelativeLayout mOkBtn;
    //列表
    @BindView(R.id.list)
    ListView mListView;

    @BindView(R.id.refresh_layout)
    RefreshLayout mRefreshLayout;

    @BindView(R.id.ll_noData)
    LinearLayout ll_noData;
    @BindView(R.id.ivHint)
    ImageView ivHint;
    @BindView(R.id.tvHint)
    TextView tvHint;
    @BindView(R.id.tvsubscribe)
    TextView tvSubscribe;
    @BindView(R.id.subscribeBtn)
    Button btnSub;

    /**
     * Built once in initData; its rows come from setListViewStatus, and delete and item clicks
     * index into its data by list position.
     */
    private QuickAdapter<BankCardList.BankCard> adapter;
    /**
     * Holds only the cards from the most recent response, not the accumulated list; refreshDatas
     * uses its size to decide on the empty placeholder.
     */
    private List<BankCardList.BankCard> datas;
    /**
     * Non-null only when the caller passed extras, and that is what turns on picking a card as a
     * result.
     */
    private Bundle bundle;

    @Override
    protected void receiveDataFromPreActivity() {
        bundle = getIntent().getExtras();
    }

    @Override
    protected void initData() {
        // The null check keeps one adapter across repeated calls, so the list view never loses the
        // adapter it was given.
        datas = new ArrayList<>();
        if (adapter == null) {
            adapter = new QuickAdapter<BankCardList.BankCard>(this, R.layout.item_mine_wallet_bank) {
                @Override
                protected void convert(final BaseAdapterHelper helper, BankCardList.BankCard item) {
                    // Spaces are stripped from the card number before StringUtil.cardMiddleUnknown
                    // formats it. The icon is looked up by resource name as "bank" plus the key
                    // that BankEnum maps the bank name to.
                    helper.setText(R.id.bank_name, item.getBankName())
                            .setText(R.id.bank_num, StringUtil.cardMiddleUnknown(StringUtil.replaceSpace(item.getBankCard())))
                            .setImageResource(R.id.bank_icon, getResources().getIdentifier("bank" + BankEnum.getKey(item.getBankName())
                                    , "drawable", getPackageName()));
                    RelativeLayout cardBg = (RelativeLayout) helper.getView(R.id.rl_bank_card);
                    TextView tvReleaseBound = (TextView) helper.getView(R.id.release_bound);
                    // The row position picks one of three card backgrounds and matching
                    // release-button colours in rotation, for example position 4 gives 4 % 3 = 1
                    // and uses the bank2 style.
                    int bank = helper.getPosition() % 3;
                    switch (bank) {
                        case 0: {
                            cardBg.setBackgroundResource(R.drawable.shape_with_corner_bank1);
                            ColorStateList color1 = getResources().getColorStateList(R.color.selector_release_bank1);
                            tvReleaseBound.setTextColor(color1);
                            break;
                        }
                        case 1: {
                            cardBg.setBackgroundResource(R.drawable.shape_with_corner_bank2);
                            ColorStateList color2 = getResources().getColorStateList(R.color.selector_release_bank2);
                            tvReleaseBound.setTextColor(color2);
                            break;
                        }
                        case 2: {
                            cardBg.setBackgroundResource(R.drawable.shape_with_corner_bank3);
                            ColorStateList color3 = getResources().getColorStateList(R.color.selector_release_bank3);
                            tvReleaseBound.setTextColor(color3);
                            break;
                        }
                    }
                    tvReleaseBound.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            TipsDialog dialog = new TipsDialog(context, "提示", "确定删除该项", "确定", "取消");
                            dialog.setDialogListener(new TipsDialog.onDialogListener() {
                                @Override
                                public void onOkClick() {
                                    // The position is read when OK is pressed, not when the row
                                    // was drawn, so it matches the row's current place in the
                                    // adapter.
                                    delect(helper.getPosition());
                                }

                                @Override
                                public void onCancelClick() {
                                }
                            });
                            dialog.show();

                        }
                    });
                }
            };
        }
    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_mine_wallet_bank);
        setToolbar(mToolbar);
        setRefreshLayout(mRefreshLayout);
        // Uses the adapter created in initData, so initData must already have run when this is
        // called.
        mListView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        mOkBtn.setOnClickListener(this);
        if (bundle != null) {
            // Item clicks are wired only when extras were passed, so a plain visit to this screen
            // cannot return a card by tapping a row.
            mListView.setOnItemClickListener(this);
        }
        mListView.setOnItemLongClickListener(this);
        mRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                pageNum = 1;
                loadType = LoadType.ReplaceALL;
                // A full reload turns both pull directions back on, so pull-up paging works again
                // after a refresh from page 1.
                mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH);
                getBankCardList();
            }

            @Override
            public void onPullUpToRefresh() {
                // Pull-up keeps the current pageNum and adds one before requesting, for example
                // page 2 asks for page 3.
                loadType = LoadType.AddAll;
                pageNum++;
                getBankCardList();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list reloads from page 1 on every resume, so a card added in the add-card flow shows
        // up on return.
        pageNum = 1;
        loadType = LoadType.ReplaceALL;
        getBankCardList();
    }

    private void getBankCardList() {
        if (showDialog) {
            showLoadingDialog();
        }
        MineAPI.getInstance().getBankCardList(pageNum, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                BankCardList bankCardList = jsonResponse.getData(BankCardList.class);
                // The page number and page count come from the server's answer, overwriting the
                // local counter that was sent.
                pageNum = bankCardList.getPageNo();
                maxPage = bankCardList.getTotalPage();
                datas = bankCardList.getData();
                refreshDatas();
                hideLoadingDialog();
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                if (loadType == LoadType.AddAll) {
                    // A failed pull-up undoes the increment made before the request, so the next
                    // pull-up asks for the same page again.
                    pageNum--;
                }
                showRequestToast(jsonResponse.getStatus(), jsonResponse.getMessage());
                hideLoadingDialog();
            }
        });
    }

    @Override
    public void refreshDatas() {
        super.refreshDatas();
        // The bound views are set to null when the bindings are cleared, so a response that
        // arrives after that skips all view updates.
        if (mRefreshLayout != null) {
            setListViewStatus(adapter, datas);
            // The refresh layout follows the adapter's row count, while the placeholder below
            // follows only the latest response's card list.
            if (adapter.getCount() > 0) {
                mRefreshLayout.setVisibility(View.VISIBLE);
            } else {
                mRefreshLayout.setVisibility(View.GONE);
            }
            if (datas.size() > 0) {
                ll_noData.setVisibility(View.GONE);

            } else {
                ll_noData.setVisibility(View.VISIBLE);
                // The shared no-data layout is reused here with its subscribe text and button
                // hidden and a bank-card hint image and text.
                tvSubscribe.setVisibility(View.GONE);
                btnSub.setVisibility(View.GONE);
                ivHint.setImageResource(R.drawable.list_bank_card_default);
                tvHint.setText("暂未绑定银行卡");
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ok:
                // Adding a card requires the saved profile-approval flag. CHECK_TO_BIND_BANK is the
                // type that MineWalletCheckPwdActivity answers by opening MineWalletAddBank2Activity.
                if (preference.getBoolean("mine_profile_is_ok")) {
                    linanUtil.gotoMineWalletCheckPwdActivity(MineWalletBankActivity.this, Contants.CHECK_TO_BIND_BANK);
                } else {
                    showToast("不好意思，您还没通过审核");
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // Returns the tapped card's number and bank name to the caller, then closes this screen.
        intent.putExtra("bankCard", adapter.getData().get(position).getBankCard());
        intent.putExtra("bankName", adapter.getData().get(position).getBankName());
        setResult(RESULT_OK, intent);
        finish();
    }


    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int position, long l) {
        TipsDialog dialog = new TipsDialog(this, "提示", "确定删除该项", "确定", "取消");
        dialog.setDialogListener(new TipsDialog.onDialogListener() {
            @Override
            public void onOkClick() {
                delect(position);
            }

            @Override
            public void onCancelClick() {
            }
        });
        dialog.show();
        // Returning true consumes the long press so no item click follows.
        return true;
    }

    /**
     * Deletes the card at the given adapter position on the server by its id, using a blocking
     * loading dialog whatever the showDialog flag is.
     */
    private void delect(final int position) {
        showLoadingDialog();
        MineAPI.getInstance().getDelectBankCarList(adapter.getData().get(position).getId(), new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                hideLoadingDialog();
                showToast("删除银行卡信息成功");
                // With fewer than five rows the list is fetched again with the current pageNum and
                // loadType, and otherwise only the deleted row is removed from the adapter; for
                // example, with three rows a reload is sent.
                if (adapter.getCount() < 5) {
                    getBankCardList();
                } else {
                    adapter.remove(position);
                }
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                hideLoadingDialog();
                showRequestToast(jsonResponse.getStatus(), jsonResponse.getMessage());
            }
        });

    }
}
