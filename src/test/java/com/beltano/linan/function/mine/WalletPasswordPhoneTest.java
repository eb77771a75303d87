/*
 * Walks the wallet password and wallet phone flows through their screens and checks, after each
 * step, what the server stored in the logged-in account's row. Each flow starts from
 * MineWalletActivity, whose button labels show the current state. It moves on by handing the
 * intent that next returns to started, so each following screen gets exactly the intent the
 * previous screen built. SMS steps read the code the server last issued for a number through
 * lastSmsCode, and the reset flow checks a wrong code before the right one.
 */
package com.beltano.linan.function.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.TextView;

import com.beltano.linan.R;
import com.beltano.linan.function.base.ServerTest;
import com.beltano.linan.function.mine.activity.MineWalletActivity;
import com.beltano.linan.function.mine.activity.MineWalletFindPwd1Activity;
import com.beltano.linan.function.mine.activity.MineWalletFindPwd3Activity;
import com.beltano.linan.function.mine.activity.MineWalletModifyPasswordActivity;
import com.beltano.linan.function.mine.activity.MineWalletModifyPasswordsActivity;
import com.beltano.linan.function.mine.activity.MineWalletModifyPhone1Activity;
import com.beltano.linan.function.mine.activity.MineWalletModifyPhone2Activity;
import com.beltano.linan.function.mine.activity.MineWalletPasswordActivity;
import com.beltano.linan.function.mine.activity.MineWalletPhoneActivity;
import com.beltano.linan.utils.Contants;
import com.zenlelin.library.util.Preference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** Wallet password set, change and reset by SMS code; wallet phone bind and change. */
@RunWith(RobolectricTestRunner.class)
public class WalletPasswordPhoneTest extends ServerTest {

    /**
     * The account row, from which payPassword, password and walletMobile are read after each step.
     */
    private Map<String, Object> me;

    @Before
    public void wallet() {
        me = loggedIn("13600000011");
        // The account preference holds the same number that loggedIn used.
        Preference.getInstance().putString("account", "13600000011");
    }

    @Test
    public void setChangeAndResetWalletPassword() throws Exception {
        MineWalletActivity wallet = open(MineWalletActivity.class);
        // With no wallet password yet, the button reads 设置钱包密码 and leads to the set screen. Once a
        // password is stored, the same button leads to the change screen.
        assertEquals("设置钱包密码", ((TextView) wallet.findViewById(R.id.modify_pwd)).getText().toString());
        click(wallet, R.id.modify_pwd);
        MineWalletPasswordActivity set = started(MineWalletPasswordActivity.class, next(wallet));
        type(set, R.id.new_pwd, "123456");
        click(set, R.id.ok);
        assertEquals("123456", me.get("payPassword"));

        wallet = open(MineWalletActivity.class);
        click(wallet, R.id.modify_pwd);
        MineWalletModifyPasswordsActivity change = started(MineWalletModifyPasswordsActivity.class, next(wallet));
        // 111111 differs from the stored 123456, so the change is refused and 123456 is kept.
        type(change, R.id.old_pwd, "111111");
        type(change, R.id.new_pwd, "222222");
        click(change, R.id.ok);
        assertEquals("原钱包密码错误", toast());
        // Only old_pwd is retyped, and new_pwd still holds 222222 from before.
        type(change, R.id.old_pwd, "123456");
        click(change, R.id.ok);
        assertEquals("222222", me.get("payPassword"));

        MineWalletFindPwd1Activity find = open(MineWalletFindPwd1Activity.class);
        click(find, R.id.get_auth_code);
        // Picks a code that is sure to be wrong: 111111 if the server issued 000000, otherwise
        // 000000.
        type(find, R.id.code, "000000".equals(server.lastSmsCode("13600000011")) ? "111111" : "000000");
        click(find, R.id.ok);
        assertEquals("验证码错误", toast());
        type(find, R.id.code, server.lastSmsCode("13600000011"));
        click(find, R.id.ok);
        // Once the right code is accepted, the find screen starts the third reset screen.
        MineWalletFindPwd3Activity reset = started(MineWalletFindPwd3Activity.class, next(find));
        type(reset, R.id.new_pwd, "333333");
        click(reset, R.id.ok);
        assertEquals("333333", me.get("payPassword"));
    }

    /** The older change screen, opened as the wallet-password type, changes the wallet password and not the login one. */
    @Test
    public void walletTypeOfTheOlderChangeScreenChangesTheWalletPassword() throws Exception {
        // The wallet password is stored directly, so the old password typed below has something to
        // match.
        me.put("payPassword", "123456");
        MineWalletModifyPasswordActivity change = open(MineWalletModifyPasswordActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MineWalletModifyPasswordActivity.class).putExtra(Contants.MINE_MODIFY_BUNDLE_KEY, Contants.MINE_WALLET_MODIFY_PASSWORD));
        type(change, R.id.old_pwd, "123456");
        type(change, R.id.password, "222222");
        type(change, R.id.password_cfm, "222222");
        click(change, R.id.ok);
        assertEquals("222222", me.get("payPassword"));
        // The login password keeps the secret1 the account was created with.
        assertEquals("secret1", me.get("password"));
    }

    @Test
    public void bindThenChangeWalletPhone() throws Exception {
        MineWalletActivity wallet = open(MineWalletActivity.class);
        click(wallet, R.id.phone);
        // With no bound wallet phone, the phone button leads to the bind screen.
        MineWalletPhoneActivity bind = started(MineWalletPhoneActivity.class, next(wallet));
        type(bind, R.id.phone, "13600000012");
        click(bind, R.id.get_auth_code);
        type(bind, R.id.auth_code, server.lastSmsCode("13600000012"));
        click(bind, R.id.ok);
        assertEquals("13600000012", me.get("walletMobile"));

        wallet = open(MineWalletActivity.class);
        // Once a phone is bound, the button reads 修改手机号 and leads to the two-step change.
        assertEquals("修改手机号", ((TextView) wallet.findViewById(R.id.phone)).getText().toString());
        click(wallet, R.id.phone);
        MineWalletModifyPhone1Activity unbind = started(MineWalletModifyPhone1Activity.class, next(wallet));
        click(unbind, R.id.get_auth_code);
        // The unbind code goes to the bound wallet number 13600000012, not to the login number.
        type(unbind, R.id.code, server.lastSmsCode("13600000012"));
        click(unbind, R.id.ok);
        // The first step clears the wallet phone before a new one is bound.
        assertNull(me.get("walletMobile"));
        MineWalletModifyPhone2Activity rebind = started(MineWalletModifyPhone2Activity.class, next(unbind));
        type(rebind, R.id.phone, "13600000013");
        click(rebind, R.id.get_auth_code);
        type(rebind, R.id.auth_code, server.lastSmsCode("13600000013"));
        click(rebind, R.id.ok);
        assertEquals("13600000013", me.get("walletMobile"));
    }
}
