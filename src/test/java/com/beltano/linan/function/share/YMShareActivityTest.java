/*
 * Checks YMShareActivity's share grid. Built from an intent with type 2 and a share URL, it offers
 * five entries, and the last one hands an SMS intent carrying the goods-source text plus the URL
 * to the messaging app.
 */
package com.beltano.linan.function.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import com.beltano.linan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The share panel: the SMS entry hands the goods-source text and link to the messaging app, then the panel closes. */
@RunWith(RobolectricTestRunner.class)
public class YMShareActivityTest {

    @Test
    public void smsSharesGoodsTextWithLink() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YMShareActivity.class)
                .putExtra("type", 2).putExtra("shareUrl", "https://h5.app.example/goods/7");
        YMShareActivity share = Robolectric.buildActivity(YMShareActivity.class, intent).setup().get();
        GridView grid = share.findViewById(R.id.share_gridView);
        // Five entries, with the SMS one at the last index, 4.
        assertEquals(5, grid.getAdapter().getCount());

        // The adapter's row view is passed in so a listener that reads the clicked view gets a
        // real one.
        grid.performItemClick(grid.getAdapter().getView(4, null, grid), 4, 4);

        Intent sms = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals(share.getString(R.string.share_sms_content_goodSource) + "https://h5.app.example/goods/7",
                sms.getStringExtra("sms_body"));
        // The panel finishes itself as soon as the SMS intent is sent.
        assertTrue(share.isFinishing());
    }
}
