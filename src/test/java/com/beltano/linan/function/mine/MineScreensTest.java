/*
 * Covers the mine tab in MainActivity and the screens reached from it, each run against rows
 * inserted into the server before the screen opens. The screens are fund flow grouped by month
 * with a detail screen chosen by type, the underway fund flow fragment and its paging, insurance
 * with a PDF sent by SMS, notices, password and message settings, the update check, logout, and
 * invitations. login runs before every test and leaves me as the account row, which tests change
 * directly and read back to see what the server stored. The paging tests point the linan.server
 * property at an address where requests fail, then restore server.baseUrl() before the next
 * request.
 */
package com.beltano.linan.function.mine;

import static com.beltano.linan.function.find.FindScreensTest.pullUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.beltano.linan.R;
import com.beltano.linan.function.MainActivity;
import com.beltano.linan.function.auth.activity.LoginActivity;
import com.beltano.linan.function.base.ServerTest;
import com.beltano.linan.function.mine.activity.MessageSetActivity;
import com.beltano.linan.function.mine.activity.MineAboutUsActivity;
import com.beltano.linan.function.mine.activity.MineInfoNoticedActivity;
import com.beltano.linan.function.mine.activity.MineInsuranceActivity;
import com.beltano.linan.function.mine.activity.MineInsuranceDetailActivity;
import com.beltano.linan.function.mine.activity.MineSettingActivity;
import com.beltano.linan.function.mine.activity.MineWalletFundFlowNewActivity;
import com.beltano.linan.function.mine.activity.ModifyLoginPsw;
import com.beltano.linan.function.mine.activity.TopUpDetail;
import com.beltano.linan.function.mine.activity.WithdrawalRecordAndInsureanceAndTransferDetail;
import com.beltano.linan.function.mine.fragment.MineWalletNewFundFlowUnderwayAndTheMonthFragment;
import com.beltano.linan.function.mine.invitation.fragment.InvitationFragment;
import com.beltano.linan.stub.StubServer;
import com.beltano.linan.utils.UniversalImageLoaderUtil;
import com.zenlelin.library.util.Preference;
import com.zenlelin.library.view.refreshlayout.RefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** The mine tab and the screens it reaches besides the wallet: fund flow, insurance, notices, settings, invitations. */
@RunWith(RobolectricTestRunner.class)
public class MineScreensTest extends ServerTest {

    /**
     * The logged-in account's row. Tests set fields on it before opening screens and read it after
     * actions to see changes made on the server.
     */
    private Map<String, Object> me;

    @Before
    public void login() {
        UniversalImageLoaderUtil.initImageLoader(RuntimeEnvironment.getApplication());
        me = loggedIn("13900000001");
    }

    /**
     * findViewById must return a TextView here for the cast to hold.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void mineTabShowsProfileAndOpensHelpAndReward() throws Exception {
        me.put("realName", "张三");
        // The realName and examine 2 written to the account row show on the tab as the nickname
        // and as 已认证.
        me.put("examine", 2);
        Preference.getInstance().putInt("user_type", 1);
        MainActivity main = open(MainActivity.class);
        click(main, R.id.mine);
        assertEquals("张三", text(main, R.id.nickname));
        assertEquals("已认证", text(main, R.id.tvStatue));

        click(main, R.id.mine_icon_help);
        // contains is used, so any host or prefix in front of the help path is accepted.
        assertTrue(next(main).getStringExtra("url").contains("/front/help/helpList.android?device=2&userType=0"));
        click(main, R.id.mine_icon_reward);
        // The reward URL must end with the logged-in customer's id.
        assertTrue(next(main).getStringExtra("url").endsWith("getRedPagerListToUI.act?customerId=" + me.get("id")));
    }

    @Test
    public void fundFlowGroupsByMonthAndOpensDetailByType() throws Exception {
        long now = System.currentTimeMillis();
        server.insert("fundFlow", StubServer.map("customerId", me.get("id"), "tradingType", 2, "tradingState", 1, "tradingTo", 0,
                "tradingAmount", 50.0, "name", "充值", "createDate", now - 40L * 24 * 3600 * 1000));
        server.insert("fundFlow", StubServer.map("customerId", me.get("id"), "tradingType", 0, "tradingState", 1, "tradingTo", 1,
                "tradingAmount", 20.0, "name", "转账", "customerName", "李四", "createDate", now));
        MineWalletFundFlowNewActivity flow = open(MineWalletFundFlowNewActivity.class);
        ExpandableListView list = flow.findViewById(R.id.list);
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());

        // Positions count group headers too. Position 1 is the transfer under the newer month's
        // header at 0, and position 3 is the top-up under the older month's header at 2.
        list.performItemClick(null, 1, 0);
        Intent detail = next(flow);
        assertEquals(WithdrawalRecordAndInsureanceAndTransferDetail.class.getName(), detail.getComponent().getClassName());
        WithdrawalRecordAndInsureanceAndTransferDetail transfer = open(WithdrawalRecordAndInsureanceAndTransferDetail.class, detail);
        // The transfer shows as money out with a spaced minus, "- 20.0", while the top-up below
        // shows "+50.0" with no space.
        assertEquals("- 20.0", text(transfer, R.id.text_dealMoney));
        assertEquals("李四", text(transfer, R.id.text_accountName));

        list.performItemClick(null, 3, 0);
        TopUpDetail topUp = open(TopUpDetail.class, next(flow));
        assertEquals("+50.0", text(topUp, R.id.text_dealMoney));
    }

    /**
     * commitNow adds the fragment under android.R.id.content at once, and settle runs before the
     * host is returned, so callers can look up the fragment's views.
     */
    private static FragmentActivity host(Fragment fragment) throws InterruptedException {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle();
        return host;
    }

    /** The underway tab, made together with the month tab, lists its own rows, each (recycled) row with its own name. */
    @Test
    public void underwayTabListsItsOwnRowsWithTheirNames() throws Exception {
        // The two rows with tradingState 0, dated 40 days back, are the ones the underway tab
        // lists. The third row, state 1 and dated now, stays off it.
        long old = System.currentTimeMillis() - 40L * 24 * 3600 * 1000;
        server.insert("fundFlow", StubServer.map("customerId", me.get("id"), "tradingType", 2, "tradingState", 0, "name", "充值", "createDate", old));
        server.insert("fundFlow", StubServer.map("customerId", me.get("id"), "tradingType", 16, "tradingState", 0, "name", "代收", "createDate", old));
        server.insert("fundFlow", StubServer.map("customerId", me.get("id"), "tradingType", 2, "tradingState", 1, "name", "本月", "createDate", System.currentTimeMillis()));
        Fragment underway = MineWalletNewFundFlowUnderwayAndTheMonthFragment.getInstance(0);
        // The month-tab instance is created after the underway one but never hosted, and the
        // underway list must still count 2.
        MineWalletNewFundFlowUnderwayAndTheMonthFragment.getInstance(1);
        ListView list = host(underway).findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        // Row 1's view is passed back as convertView for row 0, so the name must be rebound to 代收
        // rather than kept from the other row.
        assertEquals("代收", ((TextView) list.getAdapter().getView(0, row, list).findViewById(R.id.text_category)).getText().toString());
    }

    /** A failed pull-up on the underway tab stops the spinner, and the next one asks for the next 20 rows. */
    @Test
    public void failedUnderwayPullUpStopsTheSpinner() throws Exception {
        // 45 underway rows make pages of 20, 20 and 5, and only the first two pages matter here.
        for (int i = 0; i < 45; i++)
            server.insert("fundFlow", StubServer.map("customerId", me.get("id"), "tradingType", 2, "tradingState", 0, "createDate", System.currentTimeMillis()));
        FragmentActivity host = host(MineWalletNewFundFlowUnderwayAndTheMonthFragment.getInstance(0));
        RefreshLayout refresh = host.findViewById(R.id.refresh_layout);
        // The spinner is turned on by hand, so the failed load is what must turn it off.
        refresh.setRefreshing(true);
        // Requests to port 1 on the local host fail, so the next pull-up gets no reply.
        System.setProperty("linan.server", "http://127.0.0.1:1");
        pullUp(host, R.id.refresh_layout);
        assertFalse(refresh.isRefreshing());
        System.setProperty("linan.server", server.baseUrl());
        pullUp(host, R.id.refresh_layout);
        // The retry asks for rows 21 to 40 rather than skipping a page, giving 20 + 20 = 40.
        assertEquals(40, ((ListView) host.findViewById(R.id.list)).getAdapter().getCount());
    }

    @Test
    public void insurancePoliciesListDetailAndSendPdf() throws Exception {
        server.insert("insurance", StubServer.map("customerId", me.get("id"), "insuranceName", "张三", "goodsName", "钢材",
                "startDestination", "广州", "endDestination", "长沙", "insuranceCost", "30.0", "insuranceRate", "3", "goodsValue", "10000",
                "startTime", String.valueOf(System.currentTimeMillis())));
        MineInsuranceActivity insurance = open(MineInsuranceActivity.class);
        ListView list = insurance.findViewById(R.id.list);
        assertEquals(1, list.getAdapter().getCount());
        // The print button sends the PDF request, and settle lets it finish before the toast and
        // the pdfSent table are read.
        list.getAdapter().getView(0, null, list).findViewById(R.id.printBtn).performClick();
        settle();
        assertEquals("短信已经发送到您的手机，请注意查看", toast());
        // The PDF goes to the mobile that loggedIn used.
        assertEquals("13900000001", server.table("pdfSent").get(0).get("mobile"));

        list.performItemClick(null, 0, 0);
        MineInsuranceDetailActivity detail = open(MineInsuranceDetailActivity.class, next(insurance));
        assertEquals("钢材", text(detail, R.id.goods_name));
    }

    @Test
    public void failedPullUpAsksForTheSamePageAgain() throws Exception {
        // 21 rows make a full first page of 20 plus one row on page 2.
        for (int i = 0; i < 21; i++) server.insert("insurance", StubServer.map("customerId", me.get("id")));
        MineInsuranceActivity insurance = open(MineInsuranceActivity.class);
        System.setProperty("linan.server", "http://127.0.0.1:1");
        // This pull-up fails. If it still moved the page counter on, the retry would ask for page
        // 3 and the list would stay at 20.
        pullUp(insurance, R.id.refresh_layout);
        System.setProperty("linan.server", server.baseUrl());
        pullUp(insurance, R.id.refresh_layout);
        assertEquals(21, ((ListView) insurance.findViewById(R.id.list)).getAdapter().getCount());
    }

    @Test
    public void noticesListOpensTheirPages() throws Exception {
        server.insert("pushLog", StubServer.map("title", "平台公告", "url", "http://127.0.0.1/notice/1", "isHot", 1, "createDate", "2026-12-01"));
        // This notice belongs to customer -1, not to me, and must be left out, so the list holds 1
        // row.
        server.insert("pushLog", StubServer.map("customerId", -1, "title", "别人的消息"));
        MineInfoNoticedActivity notices = open(MineInfoNoticedActivity.class);
        ListView list = notices.findViewById(R.id.list);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        assertEquals("http://127.0.0.1/notice/1", next(notices).getStringExtra("url"));
    }

    @Test
    public void settingsChangeLoginPasswordAndMessagesThenLogOut() throws Exception {
        ModifyLoginPsw modify = open(ModifyLoginPsw.class);
        // secret1 is the login password the account was created with, and the new password is
        // typed twice.
        type(modify, R.id.old_pwd, "secret1");
        type(modify, R.id.password, "newpass1");
        type(modify, R.id.password_cfm, "newpass1");
        click(modify, R.id.ok);
        assertEquals("newpass1", me.get("password"));

        MessageSetActivity messages = open(MessageSetActivity.class);
        click(messages, R.id.is_ring);
        // Tapping is_ring stores N under isRing in the account's pushInfo map.
        assertEquals("N", ((Map<?, ?>) me.get("pushInfo")).get("isRing"));

        server.insert("appVersion", StubServer.map("version", "9.0.0", "isForce", 0, "url", "http://127.0.0.1/app.apk", "msg", "修复问题"));
        MineAboutUsActivity about = open(MineAboutUsActivity.class);
        click(about, R.id.check_update);
        // The update dialog's message is the msg of the appVersion row.
        assertEquals("修复问题", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());

        MineSettingActivity setting = open(MineSettingActivity.class);
        click(setting, R.id.logout);
        // The positive button confirms logout. After it the next screen is LoginActivity and
        // sessionId is gone from the account row.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(LoginActivity.class.getName(), next(setting).getComponent().getClassName());
        assertNull(me.get("sessionId"));
    }

    @Test
    public void invitationSendsOnceAndCounts() throws Exception {
        InvitationFragment invitation = open(InvitationFragment.class);
        assertEquals("已成功邀请0人", text(invitation, R.id.invitation_result));
        type(invitation, R.id.phone, "13900000009");
        click(invitation, R.id.invitation);
        // The first invite of 13900000009 raises the count from 0 to 1. Inviting the same number
        // again gets the already-invited toast and no second count.
        assertEquals("已成功邀请1人", text(invitation, R.id.invitation_result));
        type(invitation, R.id.phone, "13900000009");
        click(invitation, R.id.invitation);
        assertEquals("已邀请过该用户", toast());
    }
}
