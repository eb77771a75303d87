/*
 * Shows the user's wallet QR code. The customer id is read from preferences in initData, and
 * initComponent builds a 600-pixel code from the text "linan", that id and the saved user type,
 * separated by commas. If no bitmap comes back, the image view is left empty.
 */
package com.beltano.linan.function.mine.activity;

import android.graphics.Bitmap;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;

import butterknife.BindView;

import com.beltano.linan.R;
import com.beltano.linan.function.base.FrameActivity;
import com.zbar.lib.utils.ZxingUtil;

public class MineWalletCodeActivity extends FrameActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.wallet_code)
    ImageView mCodeIv;
   private long customerId ;
    @Override
    protected void receiveDataFromPreActivity() {

    }

    @Override
    protected void initData() {
        // initComponent builds the code from this value, so it must be loaded first.
        customerId = preference.getLong("customerId");

    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_mine_wallet_code);
        setToolbar(mToolbar);
        Bitmap qrCodeMatrix = ZxingUtil.initMatrixCode("linan,"+customerId+","+preference.getInt("user_type"),600);
        // A null bitmap leaves the image view as the layout set it.
        if (qrCodeMatrix!=null){
            mCodeIv.setImageBitmap(qrCodeMatrix);
        }

    }

    @Override
    protected void initListener() {

    }



}
