/*
 * Exercises the wallet screens against rows in the server, starting each test from an account with
 * balance 500.0 and wallet password 123456, and reads balances back through MineRoutes.num. Most
 * flows move between screens by handing the intent that next returns to started. The card picker
 * in the withdraw test is started for a result, and its result intent is delivered back to the
 * withdraw screen by hand. The cases cover the overview and QR dialog, top-up that stays unpaid,
 * adding and deleting a card behind the password check, withdraw, transfer with payee lookup and
 * password check, a scanned code, and a deposit thaw that can be applied only once.
 */
package com.beltano.linan.function.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.beltano.linan.R;
import com.beltano.linan.function.base.ServerTest;
import com.beltano.linan.function.mine.activity.MineWalletActivity;
import com.beltano.linan.function.mine.activity.MineWalletAddBank2Activity;
import com.beltano.linan.function.mine.activity.MineWalletBankActivity;
import com.beltano.linan.function.mine.activity.MineWalletCheckPwdActivity;
import com.beltano.linan.function.mine.activity.MineWalletDepositActivity;
import com.beltano.linan.function.mine.activity.MineWalletRechargeActivity;
import com.beltano.linan.function.mine.activity.MineWalletTransferActivity;
import com.beltano.linan.function.mine.activity.MineWalletWithdrawActivity;
import com.beltano.linan.stub.MineRoutes;
import com.beltano.linan.stub.StubServer;
import com.beltano.linan.utils.UniversalImageLoaderUtil;
import com.zenlelin.library.util.Preference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** The wallet: overview and QR code, top-up, bank cards, withdraw, transfer and deposit thaw against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest extends ServerTest {

    /**
     * The account row, with balance and payPassword set by wallet. Tests add bond to it or read
     * balance from it.
     */
    private Map<String, Object> me;

    @Before
    public void wallet() {
        me = loggedIn("13700000001");
        me.put("balance", 500.0);
        me.put("payPassword", "123456");
        Preference.getInstance().putInt("reexamine", 2);
        // The mobile preference holds the same number the account logs in with.
        Preference.getInstance().putString("mobile", "13700000001");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Inserts a bank card row for me with verificationState 2 and returns the row that insert
     * gives back.
     */
    private Map<String, Object> card(String bankName, String no) {
        return server.insert("bankCard", StubServer.map("customerId", me.get("id"), "bankName", bankName, "bankCard", no, "verificationState", 2));
    }

    @Test
    public void overviewShowsBalancesAndOwnQrCode() throws Exception {
        me.put("bond", 100.0);
        MineWalletActivity wallet = open(MineWalletActivity.class);
        assertEquals("￥500.00", text(wallet, R.id.balance));
        // The total is balance plus bond, 500 + 100 = 600, shown with two decimals and a ￥ sign.
        assertEquals("￥600.00", text(wallet, R.id.total));
        // payPassword is already set by wallet, so the button reads 修改钱包密码. No wallet phone is
        // bound, so the phone button reads 绑定手机号.
        assertEquals("修改钱包密码", text(wallet, R.id.modify_pwd));
        assertEquals("绑定手机号", text(wallet, R.id.phone));

        click(wallet, R.id.code);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void topUpSaysUnpaidForBothPayWays() throws Exception {
        MineWalletRechargeActivity recharge = open(MineWalletRechargeActivity.class);
        type(recharge, R.id.amount, "100");
        click(recharge, R.id.rb_pay_with_swt);
        click(recharge, R.id.ok);
        assertEquals("支付已取消", toast());
        // The order row is created even though payment is cancelled, and it stays unpaid.
        assertEquals(false, server.table("rechargeOrder").get(0).get("paid"));

        assertEquals(View.VISIBLE, recharge.findViewById(R.id.rb_pay_with_wx).getVisibility());
        click(recharge, R.id.rb_pay_with_wx);
        click(recharge, R.id.ok);
        assertEquals("未安装微信，请先安装微信客户端才能支付", toast());
        // The second pay way stops before any new order: the table still has one row and the
        // balance stays 500.0.
        assertEquals(1, server.table("rechargeOrder").size());
        assertEquals(500.0, MineRoutes.num(me, "balance"), 0);
        assertFalse(recharge.isFinishing());
    }

    @Test
    public void addCardAfterWalletPasswordThenDeleteIt() throws Exception {
        Preference.getInstance().putBoolean("mine_profile_is_ok", true);
        MineWalletBankActivity bank = open(MineWalletBankActivity.class);
        click(bank, R.id.ok);
        MineWalletCheckPwdActivity check = started(MineWalletCheckPwdActivity.class, next(bank));
        type(check, R.id.password, "123456");
        click(check, R.id.ok);
        MineWalletAddBank2Activity add = started(MineWalletAddBank2Activity.class, next(check));
        ((TextView) add.findViewById(R.id.bank_name)).setText("招商银行");
        // The number is typed with spaces and stored as the 16 digits without them.
        type(add, R.id.bank_num, "6225 8800 1234 5678");
        click(add, R.id.ok);
        assertEquals("6225880012345678", server.table("bankCard").get(0).get("bankCard"));

        bank = open(MineWalletBankActivity.class);
        ListView list = bank.findViewById(R.id.list);
        assertEquals(1, list.getAdapter().getCount());
        // The long-click listener is called directly with a null view for row 0, which opens the
        // delete dialog.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        // Here the negative button is the one that confirms the delete, as the toast and the empty
        // table show.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("删除银行卡信息成功", toast());
        assertTrue(server.table("bankCard").isEmpty());
    }

    @Test
    public void withdrawToPickedCardTakesMoneyFromBalance() throws Exception {
        card("中国银行", "6216600000001234");
        MineWalletActivity wallet = open(MineWalletActivity.class);
        click(wallet, R.id.withdraw);
        MineWalletWithdrawActivity withdraw = started(MineWalletWithdrawActivity.class, next(wallet));
        click(withdraw, R.id.bank);
        // The bank picker is started for a result, so its intent comes from
        // peekNextStartedActivityForResult rather than from next.
        MineWalletBankActivity bank = started(MineWalletBankActivity.class, shadowOf(withdraw).peekNextStartedActivityForResult().intent);
        ListView list = bank.findViewById(R.id.list);
        list.performItemClick(null, 0, 0);
        // next(withdraw) supplies the request intent, and the picker's result intent is delivered
        // with RESULT_OK as if the picker had closed.
        shadowOf(withdraw).receiveResult(next(withdraw), Activity.RESULT_OK, shadowOf(bank).getResultIntent());
        // 600 is more than the 500.0 balance, so the withdraw is refused.
        type(withdraw, R.id.amount, "600");
        click(withdraw, R.id.ok);
        assertEquals("余额不足", toast());

        type(withdraw, R.id.amount, "200");
        click(withdraw, R.id.ok);
        assertEquals("提现成功", toast());
        // 500 − 200 leaves 300, and the fund flow row records the number of the picked card.
        assertEquals(300.0, MineRoutes.num(me, "balance"), 0);
        assertEquals("6216600000001234", server.table("fundFlow").get(0).get("bankCard"));
    }

    @Test
    public void transferToAccountChecksPayeeAndPassword() throws Exception {
        Map<String, Object> payee = account("13700000002", "secret2", 1);
        payee.put("realName", "王五");
        MineWalletActivity wallet = open(MineWalletActivity.class);
        click(wallet, R.id.transfer);
        MineWalletTransferActivity transfer = started(MineWalletTransferActivity.class, next(wallet));
        type(transfer, R.id.account, "13700000002");
        // settle lets the lookup for the typed account finish before the payee's name is read.
        settle();
        assertEquals("姓名:王五", text(transfer, R.id.name));
        type(transfer, R.id.amount, "120");
        click(transfer, R.id.ok);
        MineWalletCheckPwdActivity check = started(MineWalletCheckPwdActivity.class, next(transfer));
        type(check, R.id.password, "654321");
        click(check, R.id.ok);
        // The wrong password leaves the balance at 500.0.
        assertEquals("钱包密码错误", toast());
        assertEquals(500.0, MineRoutes.num(me, "balance"), 0);

        type(check, R.id.password, "123456");
        click(check, R.id.ok);
        assertEquals("转账成功", toast());
        assertEquals(380.0, MineRoutes.num(me, "balance"), 0);
        // 120 moves from me to the payee: 500 − 120 = 380, and the payee, who had no balance set,
        // now reads 120.
        assertEquals(120.0, MineRoutes.num(payee, "balance"), 0);
    }

    @Test
    public void scannedCodeNamesThePayee() throws Exception {
        UniversalImageLoaderUtil.initImageLoader(RuntimeEnvironment.getApplication());
        Map<String, Object> payee = account("13700000003", "secret3", 1);
        payee.put("realName", "赵六");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineWalletTransferActivity.class)
                .putExtra("wallet_transfer", 808).putExtra("content", "linan," + payee.get("id") + ",1");
        MineWalletTransferActivity transfer = started(MineWalletTransferActivity.class, intent);
        assertEquals("赵六(13700000003)", text(transfer, R.id.code_name));
    }

    @Test
    public void depositThawIsAppliedOnce() throws Exception {
        me.put("bond", 100.0);
        MineWalletActivity wallet = open(MineWalletActivity.class);
        click(wallet, R.id.deposit_container);
        MineWalletDepositActivity deposit = started(MineWalletDepositActivity.class, next(wallet));
        click(deposit, R.id.applyThaw);
        assertEquals("提交申请成功", toast());
        // The amount applied for equals the bond, 100.0.
        assertEquals(100.0, server.table("thawApply").get(0).get("amount"));

        // A copy of the same intent reopens the screen, so the second apply sees the first request
        // already stored.
        deposit = started(MineWalletDepositActivity.class, new Intent(deposit.getIntent()));
        click(deposit, R.id.applyThaw);
        assertEquals("已提交解冻申请，请耐心等待", toast());
    }
}
