/*
 * Helpers shared by the find, publish and order tests. They seed the StubServer with accounts,
 * goods and cars that carry fixed field values, store the current user in shared preferences, and
 * read rows back from pull-to-refresh lists. signedIn both inserts the account and makes it
 * current, so each call replaces the previous user. car needs the owner's carSource row, which
 * only signedIn with user type 1 creates.
 */
package com.beltano.linan.logic.find;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltano.linan.function.base.ServerTest;
import com.beltano.linan.logic.userInfo.UserManage;
import com.beltano.linan.stub.StubServer;

import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import la.framework.widget.pullListVIew.PullToRefreshListView;

/** Base of the logic/ find, publish and order tests: signed-in accounts, goods and cars in the store, list rows. */
public abstract class LogicServerTest extends ServerTest {

    /** A logic/ account stored on the device as after logging in (audited); a car owner also gets a car. */
    protected Map<String, Object> signedIn(String mobile, int userType) {
        // The real name is "用户" plus the last four digits of an eleven-digit mobile, for example
        // 13900000011 gives 用户0011.
        Map<String, Object> a = server.insert("account", StubServer.map("mobile", mobile, "userName", mobile, "password", "pass1234", "userType", userType,
                "realName", "用户" + mobile.substring(7)));
        // Makes the new account current straight away, so tests that sign in several accounts act
        // as the last one.
        use(a);
        // Car owners (type 1) also get one carSource with the plate "浙A" plus the same four
        // digits, for example 浙A0011. car and the ordering flows rely on that row.
        if (userType == 1) server.insert("carSource", StubServer.map("user_id", String.valueOf(a.get("id")), "carLicenseNumber", "浙A" + mobile.substring(7),
                "carTypeName", "平板车", "carLength", "9.6", "carLoad", "20"));
        return a;
    }

    /** Stores the account on the device as the logged-in user. */
    protected static void use(Map<String, Object> a) {
        // commit writes synchronously, so screens opened right after this see the new user. The
        // account map must hold a numeric id and an Integer userType, or the casts and unboxing
        // throw. Audit status is always stored as "1".
        RuntimeEnvironment.getApplication().getSharedPreferences(UserManage.USER_INFO, Context.MODE_PRIVATE).edit()
                .putInt(UserManage.WJ_ID, ((Number) a.get("id")).intValue()).putString(UserManage.USER_NAME, (String) a.get("mobile"))
                .putInt(UserManage.USER_TYPE, (Integer) a.get("userType")).putString(UserManage.MOBILE, (String) a.get("mobile"))
                .putString(UserManage.AUDIT_STATUE, "1").commit();
    }

    /**
     * Every goods row gets the same weight, car type, length, dates and status. Only publisher,
     * route and name vary, and the origin and destination double as the city fields.
     */
    protected Map<String, Object> goods(Object userId, String from, String to, String name) {
        return server.insert("logicGoods", StubServer.map("userId", String.valueOf(userId), "origin", from, "destination", to, "goodsName", name,
                "goodsWeight", "10", "goodsWeightUnit", "吨", "carTypeName", "平板车", "carLength", "9.6", "deliveryDate", "2026-12-20 08:00:00",
                "remark", "", "goodStatus", "0", "carTypeCode", "3", "originCity", from, "destinationCity", to, "addDate", "2026-12-17 08:00:00"));
    }

    protected Map<String, Object> car(Map<String, Object> owner, String from, String to, String type) {
        // Looks up the owner's carSource. For an owner without one, cs is null and the next line
        // throws.
        Map<String, Object> cs = server.find("carSource", "user_id", String.valueOf(owner.get("id")));
        // The car's route is from and to; type is passed through as given, as "0" or "1" in the
        // tests.
        return server.insert("logicCar", StubServer.map("userId", String.valueOf(owner.get("id")), "carSource_id", String.valueOf(cs.get("id")),
                "initiation", from, "destination", to, "theDate", "2026-12-20 00:00:00", "type", type, "remark", "", "addDate", "2026-12-17 08:00:00"));
    }

    /**
     * Builds a fresh view for the position from the list's adapter, with no convertView, rather
     * than reading the view on screen. The position must be below the adapter's count.
     */
    protected static View row(Activity activity, int listId, int position) {
        PullToRefreshListView list = (PullToRefreshListView) activity.findViewById(listId);
        return list.getRefreshableView().getAdapter().getView(position, null, list.getRefreshableView());
    }

    /**
     * Counts rows from the adapter of the ListView inside the pull-to-refresh wrapper, not from
     * the children laid out on screen.
     */
    protected static int rows(Activity activity, int listId) {
        return ((PullToRefreshListView) activity.findViewById(listId)).getRefreshableView().getAdapter().getCount();
    }

    /**
     * Throws if the id is missing under parent or does not name a TextView.
     */
    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
