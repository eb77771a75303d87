/*
 * Drives the follow list in MineCollectActivity and the followed driver's detail screen against
 * rows put into the server before each screen opens. The first test checks one followed owner's
 * row: masked name, live source count, trade count and stars, and the owner id passed on tap. The
 * second checks paging by pull-up and the reset to page 1 on resume. The third checks that chat
 * from a followed driver's vehicle source starts ChartActivity with the driver's name.
 */
package com.beltano.linan.function.mine;

import static com.beltano.linan.function.find.FindScreensTest.pullUp;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.beltano.linan.R;
import com.beltano.linan.function.base.ServerTest;
import com.beltano.linan.function.mine.activity.CollectDriverDetailActivity;
import com.beltano.linan.function.mine.activity.MineCollectActivity;
import com.beltano.linan.stub.StubServer;
import com.zenlelin.library.util.Preference;
import com.zenlelin.opp.im.ChartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

/** Follows: the users the driver follows, with their live sources, trades and stars. */
@RunWith(RobolectricTestRunner.class)
public class FollowsTest extends ServerTest {

    @Test
    public void followsListFollowedGoodsOwners() throws Exception {
        Map<String, Object> me = loggedIn("13900000021");
        Preference.getInstance().putInt("user_type", 1);
        Map<String, Object> owner = account("13900000002", "secret2", 2);
        owner.put("realName", "钱七");
        owner.put("examine", 2);
        // Two evaluations of type 211 give the owner a trade count of 2, which the row shows with
        // a rating of 3.
        server.insert("evaluate", StubServer.map("customerId", owner.get("id"), "evaluateType", 211, "count", 2));
        // customerId is the follower (me) and sourceId the followed account, which links me to the
        // owner.
        server.insert("attention", StubServer.map("customerId", me.get("id"), "attentionSource", 0, "sourceId", owner.get("id")));
        // One goods source for the owner makes the row's live source count 1.
        server.insert("goodsSource", StubServer.map("customerId", owner.get("id")));
        MineCollectActivity follows = open(MineCollectActivity.class);
        ListView list = follows.findViewById(R.id.list);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        // Only the first character of the real name is kept, so 钱七 shows as 钱*.
        assertEquals("钱*", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("当前1条货源信息有效", ((TextView) row.findViewById(R.id.description)).getText().toString());
        assertEquals("交易量：2次", ((TextView) row.findViewById(R.id.times)).getText().toString());
        assertEquals(3, ((RatingBar) row.findViewById(R.id.star)).getRating(), 0);
        list.performItemClick(null, 0, 0);
        // The id extra must be the owner's id as a long. The account map holds a Number, which
        // longValue widens.
        assertEquals(((Number) owner.get("id")).longValue(), next(follows).getLongExtra("id", 0));

        // a bad trade evaluation: one trade more, a star less
        server.insert("evaluate", StubServer.map("customerId", owner.get("id"), "evaluateType", 221, "count", 1));
        // The screen is opened again so that a fresh load reads the new evaluation row.
        list = open(MineCollectActivity.class).findViewById(R.id.list);
        row = list.getAdapter().getView(0, null, list);
        assertEquals("交易量：3次", ((TextView) row.findViewById(R.id.times)).getText().toString());
        // Counts add across evaluation types, so 2 + 1 gives 3 trades, while the single type-221
        // row brings the rating from 3 down to 2.
        assertEquals(2, ((RatingBar) row.findViewById(R.id.star)).getRating(), 0);
    }

    @Test
    public void pullUpAddsTheNextPageOfFollows() throws Exception {
        Map<String, Object> me = loggedIn("13900000023");
        Preference.getInstance().putInt("user_type", 1);
        // i runs from 10 to 30, which makes 21 followed accounts, 13800000010 through 13800000030.
        // That is one more than the 20 rows a page holds.
        for (int i = 10; i < 31; i++)
            server.insert("attention", StubServer.map("customerId", me.get("id"), "attentionSource", 0,
                    "sourceId", account("138000000" + i, "secret2", 2).get("id")));
        // The controller is kept, not just the activity, so the same instance can be paused and
        // resumed later.
        ActivityController<MineCollectActivity> shown = Robolectric.buildActivity(MineCollectActivity.class).setup();
        settle();
        MineCollectActivity follows = shown.get();
        // pullUp, shared from FindScreensTest, loads page 2, so the count becomes 20 + 1 = 21.
        pullUp(follows, R.id.refresh_layout);
        assertEquals(21, ((ListView) follows.findViewById(R.id.list)).getAdapter().getCount());
        shown.pause().resume(); // back from a follow's details: page 1 again, no row twice
        settle();
        // After resume the list holds page 1 alone: 20 rows, not 21 and not 41.
        assertEquals(20, ((ListView) follows.findViewById(R.id.list)).getAdapter().getCount());
    }

    /** Chat from a followed driver's vehicle sources: the IM lookup's whole reply is the UserInfo the chat screen reads. */
    @Test
    public void followedDriverChatOpensWithTheDriver() throws Exception {
        loggedIn("13900000022");
        Preference.getInstance().putInt("reexamine", 2);
        Preference.getInstance().putBoolean("hlogin", true);
        Map<String, Object> driver = account("13900000003", "secret3", 1);
        driver.put("realName", "孙八");
        driver.put("hxUuid", "hx-driver");
        // One vehicle source owned by the driver gives the detail list its row 0.
        server.insert("vehicleSource", StubServer.map("vehOwnerId", driver.get("id")));
        CollectDriverDetailActivity detail = open(CollectDriverDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CollectDriverDetailActivity.class).putExtra("id", ((Number) driver.get("id")).longValue()));
        ListView list = detail.findViewById(R.id.list);
        // The offer button of the first row starts the chat, and settle lets its work finish
        // before the started intent is read.
        list.getAdapter().getView(0, null, list).findViewById(R.id.carInfo_offer).performClick();
        settle();
        Intent chat = next(detail);
        assertEquals(ChartActivity.class.getName(), chat.getComponent().getClassName());
        // The nickname extra carries the driver's real name.
        assertEquals("孙八", chat.getStringExtra("nickname"));
    }
}
