package com.beltano.linan.function.mine;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.beltano.linan.R;
import com.beltano.linan.function.base.ServerTest;
import com.beltano.linan.function.mine.activity.MineCollectActivity;
import com.beltano.linan.stub.StubServer;
import com.zenlelin.library.util.Preference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        server.insert("evaluate", StubServer.map("customerId", owner.get("id"), "evaluateType", 211, "count", 2));
        server.insert("attention", StubServer.map("customerId", me.get("id"), "attentionSource", 0, "sourceId", owner.get("id")));
        server.insert("goodsSource", StubServer.map("customerId", owner.get("id")));
        MineCollectActivity follows = open(MineCollectActivity.class);
        ListView list = follows.findViewById(R.id.list);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("钱*", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("当前1条货源信息有效", ((TextView) row.findViewById(R.id.description)).getText().toString());
        assertEquals("交易量：2次", ((TextView) row.findViewById(R.id.times)).getText().toString());
        assertEquals(3, ((RatingBar) row.findViewById(R.id.star)).getRating(), 0);
        list.performItemClick(null, 0, 0);
        assertEquals(((Number) owner.get("id")).longValue(), next(follows).getLongExtra("id", 0));

        // a bad trade evaluation: one trade more, a star less
        server.insert("evaluate", StubServer.map("customerId", owner.get("id"), "evaluateType", 221, "count", 1));
        list = open(MineCollectActivity.class).findViewById(R.id.list);
        row = list.getAdapter().getView(0, null, list);
        assertEquals("交易量：3次", ((TextView) row.findViewById(R.id.times)).getText().toString());
        assertEquals(2, ((RatingBar) row.findViewById(R.id.star)).getRating(), 0);
    }
}
