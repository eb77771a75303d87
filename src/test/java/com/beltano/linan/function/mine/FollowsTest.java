package com.beltano.linan.function.mine;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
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

/** Follows: the users the driver follows, with their live sources. */
@RunWith(RobolectricTestRunner.class)
public class FollowsTest extends ServerTest {

    @Test
    public void followsListFollowedGoodsOwners() throws Exception {
        Map<String, Object> me = loggedIn("13900000021");
        Preference.getInstance().putInt("user_type", 1);
        Map<String, Object> owner = account("13900000002", "secret2", 2);
        owner.put("realName", "钱七");
        server.insert("attention", StubServer.map("customerId", me.get("id"), "attentionSource", 0, "sourceId", owner.get("id")));
        server.insert("goodsSource", StubServer.map("customerId", owner.get("id")));
        MineCollectActivity follows = open(MineCollectActivity.class);
        ListView list = follows.findViewById(R.id.list);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("钱*", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("当前1条货源信息有效", ((TextView) row.findViewById(R.id.description)).getText().toString());
        list.performItemClick(null, 0, 0);
        assertEquals(((Number) owner.get("id")).longValue(), next(follows).getLongExtra("id", 0));
    }
}
