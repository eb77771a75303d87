/*
 * Loads the user's four push settings from the server into checkboxes, then sends all four back
 * whenever one is toggled. getPushInfo runs from initComponent. Only after its response arrives
 * does it attach this activity as the change listener, so onCheckedChanged cannot fire before the
 * stored values are shown. Settings travel as Y or N strings in both directions.
 */
package com.beltano.linan.function.mine.activity;

import android.support.v7.widget.Toolbar;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;

import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.beltano.linan.R;
import com.beltano.linan.api.MineAPI;
import com.beltano.linan.bean.MessageSet;
import com.beltano.linan.function.base.FrameActivity;

/**
 * 消息设置: 读取并修改消息开关、免打扰、响铃、震动 (Y/N)
 */
public class MessageSetActivity extends FrameActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.is_msg)
    CheckBox mMsg;
    @BindView(R.id.is_disturb)
    CheckBox mDisturb;
    @BindView(R.id.is_ring)
    CheckBox mRing;
    @BindView(R.id.is_vibrate)
    CheckBox mVibrate;

    @Override
    protected void receiveDataFromPreActivity() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_message_set);
        setToolbar(mToolbar);
        // The request starts only after the layout and toolbar are set, because its callback
        // writes into the checkbox fields.
        getPushInfo();
    }

    @Override
    protected void initListener() {
    }

    private void getPushInfo() {
        showLoadingDialog();
        MineAPI.getInstance().getPushInfo(new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                hideLoadingDialog();
                MessageSet messageSet = jsonResponse.getData(MessageSet.class);
                if (messageSet != null && messageSet.getPushInfo() != null) {
                    MessageSet.pushInfo info = messageSet.getPushInfo();
                    // Only an exact Y checks a box; N, null or any other text leaves it unchecked.
                    mMsg.setChecked("Y".equals(info.getIsMsg()));
                    mDisturb.setChecked("Y".equals(info.getIsDisturb()));
                    mRing.setChecked("Y".equals(info.getIsRing()));
                    mVibrate.setChecked("Y".equals(info.getIsVibrate()));
                }
                // 读完设置后才监听, 否则回显也会提交修改
                for (CheckBox box : new CheckBox[]{mMsg, mDisturb, mRing, mVibrate}) {
                    box.setOnCheckedChangeListener(MessageSetActivity.this);
                }
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                // On failure the listeners are never attached, so toggling the boxes afterwards
                // sends nothing.
                hideLoadingDialog();
                showRequestToast(jsonResponse.getStatus(), jsonResponse.getMessage());
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Sends the current state of all four boxes, not just the changed one. For example, with
        // only mMsg checked the call gets Y, N, N, N. Each toggle sends its own request, without a
        // loading dialog.
        MineAPI.getInstance().updatePushInfo(yn(mMsg), yn(mDisturb), yn(mRing), yn(mVibrate), new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                showToast("设置成功");
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                // Only a toast is shown, and the box keeps the state the user set.
                showRequestToast(jsonResponse.getStatus(), jsonResponse.getMessage());
            }
        });
    }

    /**
     * This uses the same Y/N encoding that getPushInfo reads.
     */
    private static String yn(CheckBox box) {
        return box.isChecked() ? "Y" : "N";
    }
}
