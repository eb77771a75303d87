/*
 * Shows one blacklist record's details, fetched by the id that the list screen puts in the
 * launching Intent's extras. initComponent sets the layout and starts the request. On success,
 * setDatas fills each text view, loads the avatar image, and keeps its URL so that a tap on the
 * avatar can pass it to linanUtil.openDisplayPhotoActivity.
 */
package com.beltano.linan.function.find.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.beltano.linan.R;
import com.beltano.linan.api.FindAPI;
import com.beltano.linan.bean.GoodsBlackListDetails;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.utils.UniversalImageLoaderUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public class GoodsBlackListDetailsActivity extends FrameActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.goods_name)
    TextView mGoodsName;
    @BindView(R.id.goods_number)
    TextView mGoodsNumber;
    @BindView(R.id.goods_owner_avater)
    ImageView mGoodsOwnerAvater;
    @BindView(R.id.id_card_number)
    TextView mIdCardNumber;
    @BindView(R.id.company_name)
    TextView mCompanyName;
    @BindView(R.id.campany_address)
    TextView mCampanyAddress;
    @BindView(R.id.main_line)
    TextView mMainLine;
    @BindView(R.id.black_list_time)
    TextView mBlackListTime;
    @BindView(R.id.accident_reason)
    TextView mAccidentReason;
    @BindView(R.id.accident_details)
    TextView mAccidentDetails;
    /**
     * Read from the "id" extra in receiveDataFromPreActivity, which therefore has to run before
     * initComponent sends the request.
     */
    private long id;

    /**
     * Stays null until the details arrive, so a tap on the avatar before then passes null to the
     * photo screen.
     */
    private String headPortrait;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void receiveDataFromPreActivity() {
        // getExtras() is used without a null check, so the activity must be started with a Bundle
        // that holds a long under "id".
        id = getIntent().getExtras().getLong("id");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_goods_black_list_details);
        setToolbar(mToolbar);
        getGoohBlackDetail(id);
    }

    @Override
    protected void initListener() {
        mGoodsOwnerAvater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linanUtil.openDisplayPhotoActivity(GoodsBlackListDetailsActivity.this, headPortrait);
            }
        });
    }

    protected void getGoohBlackDetail(long id) {
        FindAPI.getInstance().getGooBlackDetail(id, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                GoodsBlackListDetails details = jsonResponse.getData(GoodsBlackListDetails.class);
                // A response without a data object leaves every view as the layout defined it.
                if (details != null) {
                    setDatas(details);
                }
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                showRequestToast(jsonResponse.getStatus(), jsonResponse.getMessage());
            }
        });
    }

    public void setDatas(GoodsBlackListDetails details) {
        headPortrait=details.getHeadPortrait();
        mGoodsName.setText(details.getCustomerName());
        // The avatar loads asynchronously through Universal Image Loader, using the display
        // options returned by UniversalImageLoaderUtil.getInstance().
        ImageLoader.getInstance().displayImage(details.getHeadPortrait(), mGoodsOwnerAvater, UniversalImageLoaderUtil.getInstance());
        mGoodsNumber.setText(details.getMobile());
        mIdCardNumber.setText(details.getIdNumber());
        mCompanyName.setText(details.getCompanyName());
        mCampanyAddress.setText(details.getCompanyAddress());
        mMainLine.setText(details.getMainContent());
        // blackTime is a long, formatted the same way as in the list rows.
        mBlackListTime.setText(linanUtil.getLongToDateString(details.getBlackTime()));
        mAccidentReason.setText(details.getCause());
        mAccidentDetails.setText(details.getCauseDetail());

    }
}
