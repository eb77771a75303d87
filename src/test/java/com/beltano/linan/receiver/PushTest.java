/*
 * Tests the push path in two ways: by calling the intent service's callbacks directly, and by
 * broadcasting the SDK's intents so the receivers declared in the manifest handle them. A reported
 * client id is expected on the signed-in account held by the stub server. A payload becomes a
 * notification whose pending intent opens the screen its fields name. With the keyguard in
 * restricted input mode, payloads also start AlarmHandlerActivity, which lists each one received
 * and opens the order of a tapped entry.
 */
package com.beltano.linan.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.beltano.linan.R;
import com.beltano.linan.function.base.ServerTest;
import com.beltano.linan.function.order.activity.OrderDetailsActivity;
import com.beltano.linan.logic.find.search.details.GoodsDetailsGroup;
import com.beltano.linan.receiver.database.PushInfo;
import com.beltano.linan.logic.getui.PushReceiver;
import com.beltano.linan.util.SharedPreference;
import com.igexin.sdk.message.GTTransmitMessage;
import com.zenlelin.library.util.Preference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Getui: the client id is bound to the account; a payload is notified and, on a locked screen, stored and listed; the SDK's broadcast reaches both receivers. */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends ServerTest {

    private static GTTransmitMessage push(String json) throws Exception {
        // Wraps a JSON payload as UTF-8 bytes in a transmit message; only the payload differs
        // between calls.
        return new GTTransmitMessage("app", "task", "msg", "com.beltano.linan", "cid-42", json.getBytes("UTF-8"));
    }

    @Test
    public void payloadIsNotifiedStoredAndListed() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Map<String, Object> account = loggedIn("13900000009");
        GetuiIntentService service = Robolectric.setupService(GetuiIntentService.class);
        // The client id reaches the account only after settle, since binding goes through the stub
        // server.
        service.onReceiveClientId(service, "cid-42");
        settle();
        assertEquals("cid-42", account.get("clientId"));

        // Restricted input mode marks the screen as locked, which makes payloads also start the
        // alarm screen.
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setinRestrictedInputMode(true);
        // Code 2 with id 7 is an order message, so its notification must open order details with
        // orderId 7.
        service.onReceiveMessageData(service, push("{\"code\":2,\"message\":\"订单已确认\",\"id\":7}"));

        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        Intent open = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(OrderDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(7L, open.getLongExtra("orderId", 0));

        Intent lock = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<AlarmHandlerActivity> controller = Robolectric.buildActivity(AlarmHandlerActivity.class, lock).setup();
        AlarmHandlerActivity alarm = controller.get();
        service.onReceiveMessageData(service, push("{\"code\":8,\"message\":\"新公告\",\"title\":\"公告\",\"url\":\"http://h5.example/n\"}"));
        Intent second = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The second payload's intent goes to the existing alarm screen through newIntent, so its
        // list grows to two entries instead of a second screen opening.
        controller.newIntent(second);

        ListView list = (ListView) alarm.findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getCount());
        // Entries keep arrival order, so index 0 is the first payload with its message and order
        // id.
        PushInfo first = (PushInfo) list.getAdapter().getItem(0);
        assertEquals("订单已确认", first.getContent());
        assertEquals(7L, first.getOrderId());

        // The shadow list needs its items populated before an item click can be performed.
        shadowOf(list).populateItems();
        shadowOf(list).performItemClick(0);
        Intent detail = shadowOf(alarm).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(7L, detail.getLongExtra("orderId", 0));
        // Opening an entry also finishes the alarm screen.
        assertTrue(alarm.isFinishing());
    }

    /** The SDK's broadcast, as the push host sends it to the action the manifest declares. */
    private static Intent sdk(int action) {
        // The int extra action selects what the broadcast carries: 10002 carries a client id and
        // 10001 a payload, as used below.
        return new Intent("com.igexin.sdk.action.GETUI_APP_ID").putExtra("action", action);
    }

    @Test
    public void sdkBroadcastReachesBothReceiversThroughTheManifest() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Map<String, Object> account = loggedIn("13900000010");
        Preference.getInstance().putString("account", "13900000010");
        Preference.getInstance().putString("password", "secret1");
        app.sendBroadcast(sdk(10002).putExtra("clientid", "cid-7"));
        settle();
        assertEquals("cid-7", account.get("clientId"));
        // The client id is also written to the file named by PushReceiver.CLIENTID_FILE and read
        // back through SharedPreference.
        assertEquals("cid-7", SharedPreference.readSPstr(app, PushReceiver.CLIENTID_FILE));

        // One payload carries both an order (code 2, id 7) and goods fields (type 3, sourceId 12),
        // and two notifications result, told apart by the screen each opens.
        String payload = "{\"code\":2,\"message\":\"订单已确认\",\"id\":7,\"type\":3,\"title\":\"新货源\",\"sourceId\":\"12\"}";
        app.sendBroadcast(sdk(10001).putExtra("payload", payload.getBytes("UTF-8")));
        settle();
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(2, shown.size());
        // Notifications are keyed by target class, so the checks below do not depend on their
        // order.
        Map<String, Intent> opens = new HashMap<>();
        for (Notification n : shown) {
            Intent open = shadowOf(n.contentIntent).getSavedIntent();
            opens.put(open.getComponent().getClassName(), open);
        }
        assertEquals(7L, opens.get(OrderDetailsActivity.class.getName()).getLongExtra("orderId", 0));
        // The goods notification passes sourceId on as resourId, still as the string 12.
        assertEquals("12", opens.get(GoodsDetailsGroup.class.getName()).getStringExtra("resourId"));
    }
}
