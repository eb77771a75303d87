/*
 * Tells the user their profile is incomplete and sends them to ImproveProfileActivity from the OK
 * button. The title and tip depend on the stored user type: drivers get the vehicle-source title
 * and car tip, everyone else the goods-source title and goods tip.
 */
package com.beltano.linan.function.home.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.InjectView;

import com.beltano.linan.R;
import com.beltano.linan.enums.UserType;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.function.common.activity.ImproveProfileActivity;

public class ImperfectInformationActivity extends FrameActivity {

    @InjectView(R.id.toolbar)
    Toolbar mToolbar;
    @InjectView(R.id.tips_content)
    TextView mTipsContent;
    @InjectView(R.id.ok_btn)
    Button mOkBtn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void receiveDataFromPreActivity() {

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_imperfect_information);
        setToolbar(mToolbar);

        // Only a user_type equal to UserType.Driver's key takes the driver branch; any other
        // stored value falls to the goods title and text.
        if (preference.getInt("user_type") == UserType.Driver.getKey()) {
            getSupportActionBar().setTitle("发布车源");
            mTipsContent.setText(getResources().getString(R.string.imperfect_information_car_tip));
        } else {
            getSupportActionBar().setTitle("发布货源");
            mTipsContent.setText(getResources().getString(R.string.imperfect_information_goods_tip));
        }

    }

    @Override
    protected void initListener() {
        mOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(ImproveProfileActivity.class, null);
            }
        });
    }
}
