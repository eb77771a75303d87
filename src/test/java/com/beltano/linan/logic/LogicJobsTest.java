/*
 * Walks the older logic screens end to end under Robolectric: start and guide, login and
 * registration, station lists, wallet, transfers, push handling, settings, profiles, collections,
 * credit and insurance. Tests seed StubServer tables and usually write the stored login with
 * signedIn rather than logging in. They then open a screen and drive its views and dialogs.
 * Toasts, started intents, view text and server rows are checked afterwards. Rows returned by
 * insert are live, so changing one changes what the server answers next, and assertions read the
 * same rows back after the screens have written them. The after hook clears every location
 * property a test may set.
 */
package com.beltano.linan.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.beltano.linan.R;
import com.beltano.linan.function.base.ServerTest;
import com.beltano.linan.logic.find.search.details.CarDetailsGroup;
import com.beltano.linan.logic.getui.PushReceiver;
import com.beltano.linan.logic.find.credit.activity.CreditDriverListActivity;
import com.beltano.linan.logic.home.AppGuideActivity;
import com.beltano.linan.logic.home.AssemblyStandActivity;
import com.beltano.linan.logic.home.assemblyStand.AddAssemblyStandGroup;
import com.beltano.linan.logic.home.AppStartActivity;
import com.beltano.linan.logic.home.MainTabActivity;
import com.beltano.linan.logic.userInfo.MyCollect.CollectCarSource;
import com.beltano.linan.logic.userInfo.MyCollect.CollectGoodsSource;
import com.beltano.linan.logic.userInfo.UserManage;
import com.beltano.linan.logic.userInfo.about.AboutLogisticsActivity;
import com.beltano.linan.logic.userInfo.about.CommentsAndFeedbackActivity;
import com.beltano.linan.logic.userInfo.credit.activity.DriverCreditDetailsActivity;
import com.beltano.linan.logic.userInfo.information.GoodsInformation;
import com.beltano.linan.logic.userInfo.information.NotAuditInfromationActicity;
import com.beltano.linan.logic.userInfo.information.OwnersInformation;
import com.beltano.linan.logic.userInfo.login.LoginActivity;
import com.beltano.linan.logic.userInfo.login.RegisterActivity;
import com.beltano.linan.logic.userInfo.login.RegisterAuthCodeActivity;
import com.beltano.linan.logic.userInfo.login.RegisterNextActivity;
import com.beltano.linan.logic.userInfo.login.ResetPWEndActivity;
import com.beltano.linan.logic.userInfo.myInsure.MyInsureActivity;
import com.beltano.linan.logic.userInfo.myInvite.ContactsFragment;
import com.beltano.linan.logic.userInfo.myWallet.Bindingbank.BindingbankSecondActivity;
import com.beltano.linan.logic.userInfo.myWallet.MywalletActivity;
import com.beltano.linan.logic.userInfo.myWallet.account.accountNumber.AccountNumberMoneyPasswordActivity;
import com.beltano.linan.logic.userInfo.myWallet.account.accountNumber.AccountNumberOneActivity;
import com.beltano.linan.logic.userInfo.myWallet.account.accountNumber.AccountNumberResultActivity;
import com.beltano.linan.logic.userInfo.myWallet.bingMobile.BindingMobileActivity;
import com.beltano.linan.logic.userInfo.myWallet.expense.AccountRecordGroup;
import com.beltano.linan.logic.userInfo.myWallet.expense.ExpenseDetailGroup;
import com.beltano.linan.logic.userInfo.myWallet.expense.ExpenseDetailsActivity;
import com.beltano.linan.logic.userInfo.myWallet.setWalletPsd.BankNumberInfoActivity;
import com.beltano.linan.logic.userInfo.myWallet.setWalletPsd.CellPhoneCertificationActivity;
import com.beltano.linan.logic.userInfo.myWallet.setWalletPsd.ChangeWalletPswActivity;
import com.beltano.linan.logic.userInfo.myWallet.setWalletPsd.FindWalletPswActivity;
import com.beltano.linan.logic.userInfo.myWallet.setWalletPsd.SettingWalletPswActivity;
import com.beltano.linan.logic.userInfo.myWallet.withDraw.WithdrawDepositActivity;
import com.beltano.linan.logic.userInfo.setting.ChangePasswordActivity;
import com.beltano.linan.logic.userInfo.setting.ReceiptAddrActivity;
import com.beltano.linan.stub.StubServer;
import com.beltano.linan.util.SharedPreference;

import la.framework.widget.pullListVIew.PullToRefreshListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;

/** The older generation's jobs (logic/ home, guide, getui, userInfo), from AppStartActivity or the screen that starts them. */
@RunWith(RobolectricTestRunner.class)
public class LogicJobsTest extends ServerTest {

    /** A logic/ account (LogicRoutes uses the shared "account" table). */
    private Map<String, Object> lgAccount(String mobile, String password, int userType) {
        // userName is the mobile number, so the same string serves for logging in and for looking
        // the account up.
        return server.insert("account", StubServer.map("mobile", mobile, "userName", mobile, "password", password, "userType", userType));
    }

    /** An account stored on the device as after logging in (audited when auditStatus is "1"). */
    private Map<String, Object> signedIn(String mobile, int userType, String auditStatus) {
        // Every account made this way has the password pass1234, which the settings test types as
        // the old password.
        Map<String, Object> account = lgAccount(mobile, "pass1234", userType);
        // The id is narrowed to int because the preference holds an int; the start test widens it
        // back to long to compare with the server's id.
        RuntimeEnvironment.getApplication().getSharedPreferences(UserManage.USER_INFO, Context.MODE_PRIVATE).edit()
                .putInt(UserManage.WJ_ID, ((Number) account.get("id")).intValue()).putString(UserManage.USER_NAME, mobile)
                .putString(UserManage.WJ_USER_PWD, "pass1234").putInt(UserManage.USER_TYPE, userType)
                .putString(UserManage.MOBILE, mobile).putString(UserManage.AUDIT_STATUE, auditStatus).commit();
        return account;
    }

    /** A wallet password as the server keeps it. */
    private static String md5(String text) throws Exception {
        // BigInteger(1, …) reads the digest as positive, and %032x pads to 32 hex digits, so a
        // digest that starts with zero bits keeps its leading zeros.
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))));
    }

    /** True when some TextView of the screen shows the text. */
    private static boolean shows(View v, String text) {
        // Searches the view tree depth-first; any TextView subclass, such as a Button or EditText,
        // also matches, and only the whole text counts, not a substring.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** Logs in through LoginActivity and returns the screen it opened. */
    private Intent login(String user, String password) throws Exception {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.wjUser, user);
        type(login, R.id.wjUserPwd, password);
        click(login, R.id.login_submit);
        // next returns null when no screen was started, which is how a rejected login shows to
        // callers.
        return next(login);
    }

    private static Intent after(Activity activity, long millis) throws Exception {
        // Sleeps on the real clock before settling, for screens that move on after a delay;
        // callers pass 3200 ms for AppStartActivity.
        Thread.sleep(millis);
        settle();
        return next(activity);
    }

    @After
    public void clearLocation() {
        // Leftover values would give later tests a location fix or place name they never set.
        for (String k : new String[] {"linan.lat", "linan.lon", "linan.province", "linan.city", "linan.district"}) System.clearProperty(k);
    }

    @Test
    public void startShowsGuideOnceThenLoginThenTabsTitledWithThePlaceThenSilentLogin() throws Exception {
        // Province, city and district are joined without separators into the tab screen's title.
        System.setProperty("linan.lat", "30.27");
        System.setProperty("linan.lon", "120.15");
        System.setProperty("linan.province", "浙江省");
        System.setProperty("linan.city", "杭州市");
        System.setProperty("linan.district", "西湖区");
        AppStartActivity start = open(AppStartActivity.class);
        // With no first_pref entry yet, the first start goes to the guide screen.
        assertEquals(AppGuideActivity.class.getName(), after(start, 3200).getComponent().getClassName());
        AppGuideActivity guide = open(AppGuideActivity.class);
        click(guide, R.id.AppGuide_start);
        assertEquals(LoginActivity.class.getName(), next(guide).getComponent().getClassName());

        Map<String, Object> account = lgAccount("13900000001", "pass1234", 1);
        // A wrong password starts no screen and shows the error toast.
        assertEquals(null, login("13900000001", "wrong"));
        assertEquals("用户名或密码错误", toast());
        MainTabActivity main = started(MainTabActivity.class, login("13900000001", "pass1234"));
        assertEquals("浙江省杭州市西湖区", ((TextView) main.findViewById(R.id.HomeTitleLayout_Number)).getText().toString());
        Context app = RuntimeEnvironment.getApplication();
        // getInt is widened to long because the server id is a Long and assertEquals compares
        // boxed values.
        assertEquals(account.get("id"), (long) app.getSharedPreferences(UserManage.USER_INFO, 0).getInt(UserManage.WJ_ID, 0));

        // Changed on the live row after the first login, so the next start must fetch the profile
        // again to show it.
        account.put("realName", "张师傅");
        start = open(AppStartActivity.class);
        // The new real name is stored as soon as the start screen has opened, before its timed
        // hand-off, which then goes straight to the tabs without the login screen.
        assertEquals("张师傅", app.getSharedPreferences(UserManage.USER_INFO, 0).getString(UserManage.REAL_NAME, null));
        assertEquals(MainTabActivity.class.getName(), after(start, 3200).getComponent().getClassName());
    }

    @Test
    public void startWithoutStoredLoginOpensLoginAndCloses() throws Exception {
        // isFirstIn false skips the guide, so without a stored login the start screen can only
        // hand off to LoginActivity.
        RuntimeEnvironment.getApplication().getSharedPreferences("first_pref", Context.MODE_PRIVATE).edit().putBoolean("isFirstIn", false).commit();
        AppStartActivity start = open(AppStartActivity.class);
        assertEquals(LoginActivity.class.getName(), after(start, 3200).getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void tabScreenKeepsTheUserShowsBalanceAdsAndTiles() throws Exception {
        Map<String, Object> account = signedIn("13900000002", 1, "1");
        // 88.5 must show with two decimals, as 88.50元.
        account.put("balance", new BigDecimal("88.5"));
        account.put("realName", "孙师傅");
        // The ad image is served from a few stored bytes; opening the tabs saves it under the
        // adimage directory as ad0.ini.
        server.insert("homeAd", StubServer.map("pic_path", server.storeImage(new byte[] {(byte) 0x89, 'P', 'N', 'G'}), "add_date", "2026-01-02 10:00:00"));

        MainTabActivity main = open(MainTabActivity.class);
        assertEquals("88.50元", ((TextView) main.findViewById(R.id.tv_Balance)).getText().toString());
        assertEquals(8, ((GridView) main.findViewById(R.id.Home_gridView)).getAdapter().getCount());
        assertTrue(new File(main.getDir("adimage", 0), "ad0.ini").exists());
        SharedPreferences user = main.getSharedPreferences(UserManage.USER_INFO, Context.MODE_PRIVATE);
        // Opening the tabs keeps the stored user name and refreshes the real name from the server
        // row.
        assertEquals("13900000002", user.getString(UserManage.USER_NAME, null));
        assertEquals("孙师傅", user.getString(UserManage.REAL_NAME, null));
    }

    @Test
    public void homeWithdrawTakesTheBalanceTheServerReports() throws Exception {
        Map<String, Object> account = signedIn("13900000021", 1, "1");
        account.put("balance", new BigDecimal("20"));
        account.put("walletPassword", md5("abc12345"));
        // Built through a controller so the same activity can be paused and resumed below.
        ActivityController<MainTabActivity> tabs = Robolectric.buildActivity(MainTabActivity.class).setup();
        settle();
        account.put("balance", new BigDecimal("88.5")); // e.g. after a recharge, the home screen shows again
        // Resuming must reload the balance; a screen that kept its first answer would still show
        // 20.
        tabs.pause().resume();
        settle();
        MainTabActivity main = tabs.get();
        assertEquals("88.50元", ((TextView) main.findViewById(R.id.tv_Balance)).getText().toString());
        click(main, R.id.bt_withdraw_deposit);
        Intent draw = next(main);
        assertEquals(WithdrawDepositActivity.class.getName(), draw.getComponent().getClassName());
        // The withdraw screen receives the balance as an int extra, so 88.5 arrives as 88.
        assertEquals(88, draw.getIntExtra("account", 0));
    }

    @Test
    public void stationsListedByCityThenAddedThroughTheForm() throws Exception {
        Map<String, Object> me = signedIn("13900000017", 1, "1");
        // Two checked stations, one in the current city and one elsewhere; only the first should
        // be listed.
        server.insert("logisticsPark", StubServer.map("user_id", "99", "logistics_name", "西湖配货站", "tel", "057188880000",
                "address", "杭州市西湖区文三路1号", "latitude", "30.27", "longitude", "120.16", "checkStatus", "1"));
        server.insert("logisticsPark", StubServer.map("user_id", "99", "logistics_name", "江宁配货站", "tel", "02588880000",
                "address", "南京市江宁区1号", "latitude", "31.95", "longitude", "118.84", "checkStatus", "1"));
        AssemblyStandActivity list = open(AssemblyStandActivity.class, new Intent(RuntimeEnvironment.getApplication(), AssemblyStandActivity.class)
                .putExtra("currentLocation", "浙江省杭州市西湖区").putExtra("latitude", "30.27").putExtra("longitude", "120.15"));
        // The listed station is 0.01° of longitude east of the fix at about 30.27° north, about
        // 0.96 km, shown as 1.0km.
        assertTrue(shows(list.getWindow().getDecorView(), "1.0km"));
        assertFalse(shows(list.getWindow().getDecorView(), "江宁配货站"));

        // The add action is the options item Add_car, which starts the add form.
        list.onOptionsItemSelected(new RoboMenuItem(R.id.Add_car));
        Activity add = open(AddAssemblyStandGroup.class, next(list));
        type(add, R.id.addAssemblystand_character_name, "城东配货站");
        type(add, R.id.addAssemblystand_character_phone, "13900000018");
        type(add, R.id.addAssemblystand_character_address, "杭州市上城区2号");
        type(add, R.id.addAssemblystand_character_line, "杭州-上海");
        click(add, R.id.addAssemblystand_character_submitBtn);
        Map<String, Object> mine = server.find("logisticsPark", "logistics_name", "城东配货站");
        // The station is stored under the signed-in user's id as a string, with the line field
        // saved as main_business.
        assertEquals(String.valueOf(me.get("id")), mine.get("user_id"));
        assertEquals("杭州-上海", mine.get("main_business"));
        assertTrue(shows(add.getWindow().getDecorView(), "待审核"));
    }

    @Test
    public void stationsListedForAPlaceWithoutCity() throws Exception {
        signedIn("13900000022", 1, "1");
        server.insert("logisticsPark", StubServer.map("user_id", "99", "logistics_name", "伊宁配货站", "tel", "09998880000",
                "address", "伊犁哈萨克自治州伊宁县1号", "latitude", "43.98", "longitude", "81.53", "checkStatus", "1"));
        server.insert("logisticsPark", StubServer.map("user_id", "99", "logistics_name", "西湖配货站", "tel", "057188880000",
                "address", "杭州市西湖区文三路1号", "latitude", "30.27", "longitude", "120.16", "checkStatus", "1"));
        // This location names a prefecture where the other test names a city, and the station
        // there must still be found.
        AssemblyStandActivity list = open(AssemblyStandActivity.class, new Intent(RuntimeEnvironment.getApplication(), AssemblyStandActivity.class)
                .putExtra("currentLocation", "新疆维吾尔自治区伊犁哈萨克自治州伊宁县").putExtra("latitude", "43.97").putExtra("longitude", "81.52"));
        assertTrue(shows(list.getWindow().getDecorView(), "伊宁配货站"));
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.PullToRefresh_list_assemblyStand)).getRefreshableView();
        // The adapter also counts the pull-to-refresh list's header and footer views, so they are
        // subtracted to get data rows.
        assertEquals(1, rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount());
    }

    @Test
    public void loginFieldsKeepTheirBackgroundWhenTapped() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        // Moving focus to the password field must leave a background on both fields.
        login.findViewById(R.id.wjUserPwd).requestFocus();
        assertNotNull(login.findViewById(R.id.wjUser).getBackground());
        assertNotNull(login.findViewById(R.id.wjUserPwd).getBackground());
    }

    @Test
    public void registerThenResetPassword() throws Exception {
        RegisterActivity reg = open(RegisterActivity.class);
        type(reg, R.id.registerPNum, "13900000003");
        click(reg, R.id.userType);
        // The first entry of the user-type dialog stores userType 1.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        click(reg, R.id.rNextBtn);
        Activity code = open(RegisterAuthCodeActivity.class, next(reg));
        click(code, R.id.rReGetAuthCodeBtn);
        // lastSmsCode returns the code the server recorded for that number, so the real code is
        // typed.
        type(code, R.id.getAuthCodeEdt, server.lastSmsCode("13900000003"));
        click(code, R.id.rAuthCodeNextBtn);
        Activity pwd = open(RegisterNextActivity.class, next(code));
        type(pwd, R.id.rUserPWEdt, "abc12345");
        type(pwd, R.id.againUserPWEdt, "abc12345");
        ((CheckBox) pwd.findViewById(R.id.xieyiCbox)).setChecked(true);
        click(pwd, R.id.rSubmitBtn);
        assertEquals(MainTabActivity.class.getName(), next(pwd).getComponent().getClassName());
        Map<String, Object> account = server.find("account", "mobile", "13900000003");
        // The login password is kept as typed; only the wallet password is kept as an MD5 hex
        // string.
        assertEquals("abc12345", account.get("password"));
        assertEquals(1, account.get("userType"));

        // This extra turns the code screen into the reset path, which uses its own phone field.
        Intent forgot = new Intent(RuntimeEnvironment.getApplication(), RegisterAuthCodeActivity.class)
                .putExtra("ResetPWEndActivity", true);
        code = open(RegisterAuthCodeActivity.class, forgot);
        type(code, R.id.resetPwUserPhoneEdt, "13900000003");
        click(code, R.id.rReGetAuthCodeBtn);
        type(code, R.id.getAuthCodeEdt, server.lastSmsCode("13900000003"));
        click(code, R.id.rAuthCodeNextBtn);
        Activity reset = open(ResetPWEndActivity.class, next(code));
        type(reset, R.id.newPWEdt, "new12345");
        type(reset, R.id.newPWAgainEdt, "new12345");
        click(reset, R.id.submitBtn);
        // The same live row now holds the reset password.
        assertEquals("new12345", account.get("password"));
    }

    @Test
    public void walletPasswordWithdrawAndRecords() throws Exception {
        Map<String, Object> account = signedIn("13900000004", 1, "1");
        account.put("balance", new BigDecimal("100"));
        Activity wallet = open(MywalletActivity.class);
        assertEquals("100.00元", ((TextView) wallet.findViewById(R.id.tv_available_balance)).getText().toString());
        click(wallet, R.id.Set_wallet_password_But);
        Activity set = open(SettingWalletPswActivity.class, next(wallet));
        type(set, R.id.ed_wallet_newPsw, "abc12345");
        // A mismatched confirmation is refused with a toast before anything is stored.
        type(set, R.id.ed_psw_isOk, "abc12346");
        click(set, R.id.bind_but);
        assertEquals(set.getString(R.string.entered_psw_differ), toast());
        type(set, R.id.ed_psw_isOk, "abc12345");
        click(set, R.id.bind_but);
        assertEquals("钱包密码设置成功", toast());

        wallet = open(MywalletActivity.class);
        click(wallet, R.id.bt_withdraw_deposit);
        Activity draw = open(WithdrawDepositActivity.class, next(wallet));
        click(draw, R.id.Withdraw_card);
        // Choosing a card starts another screen; its result is delivered directly with the card's
        // name and number.
        shadowOf(draw).receiveResult(next(draw), Activity.RESULT_OK, new Intent().putExtra("cardName", "中国银行")
                .putExtra("cardNumber", "6222000011112222"));
        type(draw, R.id.Withdraw_money, "130");
        type(draw, R.id.Withdraw_password, "abc12345");
        click(draw, R.id.Withdraw_submit);
        // 130 is above the balance of 100, so the amount is refused before the password is
        // checked.
        assertEquals("请输入不超过100元的提现金额", toast());
        type(draw, R.id.Withdraw_money, "30");
        type(draw, R.id.Withdraw_password, "abc99999");
        click(draw, R.id.Withdraw_submit);
        assertEquals("钱包密码错误", toast());
        type(draw, R.id.Withdraw_password, "abc12345");
        click(draw, R.id.Withdraw_submit);
        assertEquals("提现申请已提交", toast());
        // 100 minus 30 leaves 70; compareTo ignores scale, so 70 and 70.00 compare equal where
        // equals would not.
        assertEquals(0, new BigDecimal("70").compareTo((BigDecimal) account.get("balance")));

        Activity group = open(ExpenseDetailGroup.class);
        click(group, R.id.ExpenseDetail_WithdrawRecord);
        Activity records = open(ExpenseDetailsActivity.class, next(group));
        // The withdrawal record names the chosen card's bank.
        assertTrue(shows(records.getWindow().getDecorView(), "提现到中国银行"));

        Activity change = open(ChangeWalletPswActivity.class);
        type(change, R.id.ed_wallet_olderPsw, "abc12345");
        type(change, R.id.ed_wallet_newPsw, "def12345");
        type(change, R.id.ed_psw_isOk, "def12345");
        click(change, R.id.bind_but);
        // The changed password replaces the old one in MD5 form.
        assertEquals(md5("def12345"), account.get("walletPassword"));
    }

    @Test
    public void pushPayloadsOpenTheirScreensAndClientIdIsKept() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PushReceiver receiver = new PushReceiver();
        // Action 10002 carries the push client id, which is saved under clientID_file.
        receiver.onReceive(app, new Intent().putExtra("action", 10002).putExtra("clientid", "cid-1"));
        assertEquals("cid-1", SharedPreference.readSPstr(app, "clientID_file"));

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        String[] payloads = {"{\"type\":4,\"title\":\"车源\",\"description\":\"新车源\",\"sourceId\":\"12\"}",
                "{\"type\":7,\"title\":\"订单\",\"description\":\"新订单\"}"};
        // Action 10001 carries a JSON payload as UTF-8 bytes, and each payload posts one
        // notification, in order.
        for (String payload : payloads)
            receiver.onReceive(app, new Intent().putExtra("action", 10001).putExtra("payload", payload.getBytes("UTF-8")));
        List<Notification> all = shadowOf(nm).getAllNotifications();
        assertEquals(2, all.size());
        // Type 4 opens the car details with sourceId passed on as resourId; type 7 opens the tabs
        // with order set to 1.
        Intent car = shadowOf(all.get(0).contentIntent).getSavedIntent();
        assertEquals(CarDetailsGroup.class.getName(), car.getComponent().getClassName());
        assertEquals("12", car.getStringExtra("resourId"));
        Intent order = shadowOf(all.get(1).contentIntent).getSavedIntent();
        assertEquals(MainTabActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(1, order.getIntExtra("order", 0));
    }

    @Test
    public void settingsPasswordAddressFeedbackAndUpdateCheck() throws Exception {
        Map<String, Object> account = signedIn("13900000005", 2, "1");
        Activity pwd = open(ChangePasswordActivity.class);
        type(pwd, R.id.ed_oldPsw, "wrong123");
        type(pwd, R.id.ed_newPsw, "new12345");
        type(pwd, R.id.ed_user_againpwd, "new12345");
        click(pwd, R.id.bt_submit);
        // The old password is checked first; the new fields stay filled, so only the old one is
        // retyped.
        assertEquals("原密码错误", toast());
        type(pwd, R.id.ed_oldPsw, "pass1234");
        click(pwd, R.id.bt_submit);
        assertEquals("new12345", account.get("password"));

        Activity addr = open(ReceiptAddrActivity.class);
        type(addr, R.id.ed_receiptAddr, "杭州市西湖区1号");
        click(addr, R.id.btn_save);
        assertEquals("杭州市西湖区1号", account.get("receiptAdr"));

        Activity feedback = open(CommentsAndFeedbackActivity.class);
        type(feedback, R.id.ed_comments, "定位不准");
        click(feedback, R.id.bt_commit);
        assertEquals("定位不准", server.table("feedback").get(0).get("content"));

        Activity about = open(AboutLogisticsActivity.class);
        // The version row is inserted after the screen opens, since the check runs only when the
        // button is pressed.
        server.insert("version", StubServer.map("verCode", 1, "verName", "1.0", "autoUpdateString", ""));
        click(about, R.id.test_update);
        // verCode 1 counts as current; after a row with verCode 99 is added, the check shows that
        // row's autoUpdateString in a dialog.
        assertEquals("当前此版本为最新", toast());
        server.insert("version", StubServer.map("verCode", 99, "verName", "9.9", "apkUrl", server.baseUrl() + "/app.apk",
                "autoUpdateString", "修复若干问题"));
        click(about, R.id.test_update);
        assertEquals("修复若干问题", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void aboutShowsTheInstalledVersion() throws Exception {
        signedIn("13900000009", 2, "1");
        Activity about = open(AboutLogisticsActivity.class);
        // The version text carries a V prefix.
        assertEquals("V1.0", ((TextView) about.findViewById(R.id.version)).getText().toString());
    }

    @Test
    public void profileReadEditWithPhotos() throws Exception {
        Map<String, Object> account = signedIn("13900000006", 2, "0");
        account.put("realName", "王货主");
        Activity profile = open(NotAuditInfromationActicity.class);
        // A small real JPEG is written so the picked image can be decoded and uploaded.
        File jpg = new File(profile.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(jpg)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        for (int id : new int[] {R.id.iv_head_photo, R.id.iv_idCard_photo}) {
            click(profile, id);
            // Entry 1 of the photo dialog starts a picker whose result is faked with the file's
            // URI.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
            shadowOf(profile).receiveResult(next(profile), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpg)));
            settle();
        }
        click(profile, R.id.TransportGoods_Submit_But);
        assertEquals("提交成功", toast());
        @SuppressWarnings("unchecked")
        Map<String, Object> sent = (Map<String, Object>) account.get("lgProfile");
        // Both photos are uploaded first, so the profile holds server URLs; the head URL ends in
        // .png although a JPEG was picked.
        assertTrue(String.valueOf(sent.get("head")).endsWith(".png") && String.valueOf(sent.get("head")).startsWith(server.baseUrl()));
        assertTrue(String.valueOf(sent.get("idPhoto")).startsWith(server.baseUrl()));
        // A submitted profile stays unaudited.
        assertEquals("0", sent.get("auditStatus"));
    }

    @Test
    public void unauditedCarOwnerPicksACarTypeAndTheReopenedProfileNamesIt() throws Exception {
        Map<String, Object> owner = signedIn("13900000026", 1, "0");
        String photo = server.storeImage(new byte[] {1});
        // All four photos are already on the profile, so a submit needs only the car type.
        owner.put("lgProfile", StubServer.map("head", photo, "idPhoto", photo, "vehicleLicensePhoto", photo, "drivingLicencePhoto", photo));
        Activity profile = open(NotAuditInfromationActicity.class);
        for (int item : new int[] {1, 0}) { // 高栏车 (code 4), then 平板车 (code 3)
            click(profile, R.id.carType_But);
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
            click(profile, R.id.TransportGoods_Submit_But);
            assertEquals("提交成功", toast());
            // Reopening reads the profile back from the server, so the button label proves the
            // type was stored.
            profile = open(NotAuditInfromationActicity.class);
            assertEquals(item == 1 ? "高栏车" : "平板车", ((TextView) profile.findViewById(R.id.carType_But)).getText().toString());
        }
        // The last pick wins.
        assertEquals("3", ((Map<?, ?>) owner.get("lgProfile")).get("carSourceType_id"));
    }

    @Test
    public void unauditedCarOwnerResubmitsWithoutPickingAndKeepsTheCarType() throws Exception {
        Map<String, Object> owner = signedIn("13900000027", 1, "0");
        String photo = server.storeImage(new byte[] {1});
        owner.put("lgProfile", StubServer.map("head", photo, "idPhoto", photo, "vehicleLicensePhoto", photo, "drivingLicencePhoto", photo,
                "carSourceType_id", "4", "carTypeName", "高栏车"));
        Activity profile = open(NotAuditInfromationActicity.class);
        click(profile, R.id.TransportGoods_Submit_But);
        assertEquals("提交成功", toast());
        // Submitting without a pick keeps the stored code rather than clearing it.
        assertEquals("4", ((Map<?, ?>) owner.get("lgProfile")).get("carSourceType_id"));
        profile = open(NotAuditInfromationActicity.class);
        assertEquals("高栏车", ((TextView) profile.findViewById(R.id.carType_But)).getText().toString());
    }

    @Test
    public void collectionsListAndRemove() throws Exception {
        Map<String, Object> account = signedIn("13900000007", 1, "1");
        Map<String, Object> goods = server.insert("logicGoods", StubServer.map("realName", "赵发货", "address", "宁波", "mobile", "13900000008",
                "locationTime", "2026-01-02 10:00:00", "creditLevel", "3"));
        // Two users collect the same goods; deleting must remove only the signed-in user's entry.
        server.insert("collect", StubServer.map("user_id", account.get("id"), "resourCategory", "1", "resourId", goods.get("id")));
        server.insert("collect", StubServer.map("user_id", 999, "resourCategory", "1", "resourId", goods.get("id")));
        Activity list = open(CollectGoodsSource.class);
        assertTrue(shows(list.getWindow().getDecorView(), "赵发货"));

        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.Collect_GoodsSource_list))
                .getRefreshableView();
        // The first data row sits after the header views, and without scrolling its child index
        // equals its position.
        int pos = rows.getHeaderViewsCount();
        rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getChildAt(pos), pos, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // Only user 999's entry is left.
        assertEquals(1, server.table("collect").size());
        assertEquals(999, server.table("collect").get(0).get("user_id"));
    }

    @Test
    public void myCreditSubmittedThenItsDetailsOpenFromTheDirectory() throws Exception {
        Map<String, Object> me = signedIn("13900000010", 1, "1");
        // Fills the account and profile fields DriverCreditDetailsActivity submits for the
        // signed-in driver.
        me.putAll(StubServer.map("realName", "钱司机", "idNumber", "330106199001011205", "headPortrait", server.storeImage(new byte[] {1}),
                "lgProfile", StubServer.map("idAddress", "杭州市西湖区", "nativePlace", "浙江", "drivingLicenceNumber", "330106199001011205",
                        "vehicleLicenseNumber", "330100123456")));
        server.insert("carSource", StubServer.map("user_id", String.valueOf(me.get("id")), "carLicenseNumber", "浙A12345", "carTypeName", "平板车",
                "carLength", "9.6"));
        Class<DriverCreditDetailsActivity> cls = DriverCreditDetailsActivity.class;
        // myCredit 1 opens the screen on the signed-in user's own credit, with a submit button.
        Activity mine = open(cls, new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("myCredit", 1).putExtra("userType", "1"));
        click(mine, R.id.bind_but);
        assertEquals(String.valueOf(me.get("id")), server.find("driverCredit", "driver_username", "钱司机").get("driver_id"));

        // Signing in again replaces the stored login, so the directory is seen by a second
        // account.
        signedIn("13900000011", 2, "1");
        Activity list = open(CreditDriverListActivity.class);
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.DriverCreditList_List)).getRefreshableView();
        int pos = rows.getHeaderViewsCount();
        rows.performItemClick(rows.getChildAt(pos), pos, 0);
        // The row click opens the same details class for the listed driver.
        Activity other = open(cls, next(list));
        assertEquals("钱司机", ((TextView) other.findViewById(R.id.PersonalCenter_UserName_Text)).getText().toString());
    }

    @Test
    public void carSourceKeepsItsTypeAndACollectedCarShowsIt() throws Exception {
        Map<String, Object> owner = signedIn("13900000018", 1, "1");
        Activity info = open(OwnersInformation.class);
        // With no car type chosen, the button shows the hint.
        assertEquals("车型", ((TextView) info.findViewById(R.id.car_type_But)).getHint().toString());
        click(info, R.id.car_type_But);
        // Entry 1 of the car-type dialog is stored as carTypeName 高栏车.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        type(info, R.id.ed_car_number, "浙A12345");
        click(info, R.id.bt_carSource_submit);
        Map<String, Object> cs = server.find("carSource", "user_id", String.valueOf(owner.get("id")));
        assertEquals("高栏车", cs.get("carTypeName"));

        // A collectable car entry that points at the car source just saved.
        Map<String, Object> car = server.insert("logicCar", StubServer.map("userId", String.valueOf(owner.get("id")), "carSource_id",
                String.valueOf(cs.get("id"))));
        Map<String, Object> me = signedIn("13900000019", 2, "1");
        server.insert("collect", StubServer.map("user_id", me.get("id"), "resourCategory", "2", "resourId", car.get("id")));
        Activity cars = open(CollectCarSource.class);
        // The plate is shown with its last two characters masked.
        assertTrue(shows(cars.getWindow().getDecorView(), "浙A123**"));
        assertTrue(shows(cars.getWindow().getDecorView(), "高栏车"));
    }

    @Test
    public void aGoodsOwnerViewingAnotherProfileKeepsTheirOwnStoredAccount() throws Exception {
        signedIn("13900000028", 2, "1");
        lgAccount("13900000029", "pass1234", 2).put("realName", "冯老板");
        Activity other = open(GoodsInformation.class, new Intent(RuntimeEnvironment.getApplication(), GoodsInformation.class)
                .putExtra("goods", 1).putExtra("userName", "13900000029"));
        assertEquals("冯老板", ((TextView) other.findViewById(R.id.ed_Real_Name)).getText().toString());
        SharedPreferences user = other.getSharedPreferences(UserManage.USER_INFO, Context.MODE_PRIVATE);
        // Opening another user's profile must not overwrite the stored name or mobile of the
        // signed-in user.
        assertEquals("13900000028", user.getString(UserManage.USER_NAME, null));
        assertEquals("13900000028", user.getString(UserManage.MOBILE, null));
    }

    @Test
    public void myInsuranceCountsAndInviteAContact() throws Exception {
        Map<String, Object> account = signedIn("13900000012", 2, "1");
        for (int status = 1; status <= 3; status++)
            server.insert("picc", StubServer.map("user_id", account.get("id"), "policyNo", "P00" + status, "recognizeeName", "孙",
                    "insuredAmount", "10000", "amount", "30", "piccStatus", status));
        Activity insure = open(MyInsureActivity.class);
        // Three policies in all; exactly one of the three statuses is counted in tv_number.
        assertEquals("3", ((TextView) insure.findViewById(R.id.tv_count)).getText().toString());
        assertEquals("1", ((TextView) insure.findViewById(R.id.tv_number)).getText().toString());

        MainTabActivity main = open(MainTabActivity.class);
        // The invite is sent from the address-book tab, so that tab is opened first.
        main.tabGroup.check(R.id.HomeTab_AddressBook_But);
        settle();
        ContactsFragment.sendRecomMsg(main, "13900000020", "周");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("13900000020", server.table("invite").get(0).get("coverInvitationMobile"));
        // Confirming records the invite on the server and starts an SMS intent.
        assertEquals(Intent.ACTION_SENDTO, next(main).getAction());
    }

    @Test
    public void walletPhoneBankCardAndForgottenPassword() throws Exception {
        Map<String, Object> account = signedIn("13900000013", 1, "1");
        account.put("realName", "吴师傅");
        account.put("idNumber", "330106199001011205");
        // The real name is also stored on the device, since signedIn does not write it.
        RuntimeEnvironment.getApplication().getSharedPreferences(UserManage.USER_INFO, Context.MODE_PRIVATE).edit().putString(UserManage.REAL_NAME, "吴师傅").commit();
        open(MywalletActivity.class);

        Activity bind = open(BindingMobileActivity.class);
        type(bind, R.id.ed_bind_mobile, "13900000014");
        click(bind, R.id.rReGetAuthCodeBtn);
        type(bind, R.id.ed_psd, server.lastSmsCode("13900000014"));
        click(bind, R.id.bind_but);
        assertEquals("13900000014", account.get("bindingMobile"));

        Activity card = open(BindingbankSecondActivity.class);
        // The card is typed with spaces here and later entered without them, and it still matches.
        type(card, R.id.ed_bankNumber, "6222 0000 1111 2222");
        click(card, R.id.bank_type_But);
        // Third bank entry of the dialog.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        click(card, R.id.biddingback_second_next);
        assertEquals("绑定银行卡成功", toast());
        assertEquals("中国银行", server.table("bankCard").get(0).get("bankCardName"));

        open(MywalletActivity.class);
        Activity phone = open(CellPhoneCertificationActivity.class);
        click(phone, R.id.rReGetAuthCodeBtn);
        type(phone, R.id.ed_psd, server.lastSmsCode("13900000014"));
        click(phone, R.id.submit_but);
        Activity info = open(BankNumberInfoActivity.class, next(phone));
        type(info, R.id.ed_bankCarNumber, "6222000011113333");
        type(info, R.id.ed_Cardholder, "330106199001011205");
        click(info, R.id.btn_ok);
        // A card number that was never bound is refused.
        assertEquals("银行卡号或身份证号不正确", toast());
        type(info, R.id.ed_bankCarNumber, "6222000011112222");
        click(info, R.id.btn_ok);
        Activity reset = open(FindWalletPswActivity.class, next(info));
        type(reset, R.id.ed_wallet_newPsw, "xyz12345");
        type(reset, R.id.ed_psw_isOk, "xyz12345");
        click(reset, R.id.bind_but);
        assertEquals(md5("xyz12345"), account.get("walletPassword"));
    }

    @Test
    public void transferToAnotherAccount() throws Exception {
        Map<String, Object> payer = signedIn("13900000015", 1, "1");
        payer.put("balance", new BigDecimal("50"));
        payer.put("walletPassword", md5("abc12345"));
        Map<String, Object> payee = lgAccount("13900000016", "pass1234", 2);
        payee.put("realName", "郑老板");
        Activity one = open(AccountNumberOneActivity.class);
        View number = one.findViewById(R.id.AccountNumberOne_oppositeNumber);
        type(one, R.id.AccountNumberOne_oppositeNumber, "13900000016");
        // The payee is looked up when the number field loses focus, and the name found is shown.
        number.getOnFocusChangeListener().onFocusChange(number, false);
        settle();
        assertEquals("郑老板", ((TextView) one.findViewById(R.id.AccountNumberOne_accountNumber)).getText().toString());
        type(one, R.id.AccountNumberOne_outMoney, "20");
        click(one, R.id.AccountNumberOne_nextStepButton);
        Activity pwd = open(AccountNumberMoneyPasswordActivity.class, next(one));
        type(pwd, R.id.AccountNumber_moneyPassword, "abc99999");
        click(pwd, R.id.AccountNumber_confirmShift);
        assertEquals("钱包密码错误", toast());
        type(pwd, R.id.AccountNumber_moneyPassword, "abc12345");
        click(pwd, R.id.AccountNumber_confirmShift);
        open(AccountNumberResultActivity.class, next(pwd));
        // 50 minus 20 leaves 30 for the payer, and the payee gains 20.
        assertEquals(0, new BigDecimal("30").compareTo((BigDecimal) payer.get("balance")));
        assertEquals(0, new BigDecimal("20").compareTo((BigDecimal) payee.get("balance")));
    }

    @Test
    public void transferAmountIsCheckedAndAPlainRemarkPasses() throws Exception {
        signedIn("13900000021", 1, "1");
        lgAccount("13900000022", "pass1234", 2);
        Activity one = open(AccountNumberOneActivity.class);
        View number = one.findViewById(R.id.AccountNumberOne_oppositeNumber);
        type(one, R.id.AccountNumberOne_oppositeNumber, "13900000022");
        number.getOnFocusChangeListener().onFocusChange(number, false);
        settle();
        // 20.5 is refused, so only whole amounts pass this step.
        type(one, R.id.AccountNumberOne_outMoney, "20.5");
        click(one, R.id.AccountNumberOne_nextStepButton);
        assertEquals("请输入转账金额", toast());
        type(one, R.id.AccountNumberOne_outMoney, "20");
        type(one, R.id.AccountNumberOne_feeDescription, "运费");
        click(one, R.id.AccountNumberOne_nextStepButton);
        // The remark typed on the first screen travels as an extra to the password screen.
        assertEquals("运费", started(AccountNumberMoneyPasswordActivity.class, next(one)).getIntent().getStringExtra("remark"));
    }

    @Test
    public void aFailedPayeeLookupDoesNotLeaveTheEarlierPayee() throws Exception {
        signedIn("13900000023", 1, "1");
        lgAccount("13900000024", "pass1234", 2);
        Map<String, Object> second = lgAccount("13900000025", "pass1234", 2);
        Activity one = open(AccountNumberOneActivity.class);
        View number = one.findViewById(R.id.AccountNumberOne_oppositeNumber);
        type(one, R.id.AccountNumberOne_oppositeNumber, "13900000024");
        number.getOnFocusChangeListener().onFocusChange(number, false);
        settle();
        // Port 1 on localhost refuses connections, so this second lookup fails.
        System.setProperty("linan.server", "http://127.0.0.1:1");
        type(one, R.id.AccountNumberOne_oppositeNumber, "13900000025");
        number.getOnFocusChangeListener().onFocusChange(number, false);
        settle();
        System.setProperty("linan.server", server.baseUrl());
        type(one, R.id.AccountNumberOne_outMoney, "20");
        click(one, R.id.AccountNumberOne_nextStepButton);
        // After the failed lookup the next step starts nothing rather than sending to the first
        // payee.
        assertEquals(null, next(one));
        // A fresh lookup with the server back finds the second account.
        number.getOnFocusChangeListener().onFocusChange(number, false);
        settle();
        click(one, R.id.AccountNumberOne_nextStepButton);
        assertEquals(String.valueOf(second.get("id")), next(one).getStringExtra("toUserId"));
    }

    @Test
    public void aRebuiltTransferResultScreenDoesNotTransferAgain() throws Exception {
        Map<String, Object> payer = signedIn("13900000026", 1, "1");
        payer.put("balance", new BigDecimal("50"));
        Map<String, Object> payee = lgAccount("13900000027", "pass1234", 2);
        // The result screen is given the transfer extras directly, with no earlier screens
        // involved.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountNumberResultActivity.class).putExtra("titleName", 0)
                .putExtra("toUserId", String.valueOf(payee.get("id"))).putExtra("money", "20").putExtra("remark", "");
        ActivityController<AccountNumberResultActivity> result = Robolectric.buildActivity(AccountNumberResultActivity.class, intent).setup();
        settle();
        // recreate rebuilds the activity from the same intent, yet the balance shows only one
        // deduction of 20.
        result.recreate();
        settle();
        assertEquals(0, new BigDecimal("30").compareTo((BigDecimal) payer.get("balance")));
        assertEquals("转账成功", ((TextView) result.get().findViewById(R.id.AccountNumberResult_result)).getText().toString());
    }

    @Test
    public void transferRecordsLeftBeforeTheyArriveDoNotCrash() throws Exception {
        signedIn("13900000030", 1, "1");
        synchronized (server) { // the stand-in answers both tabs' lists only after the screen is gone
            ActivityController<AccountRecordGroup> records = Robolectric.buildActivity(AccountRecordGroup.class).setup();
            ((RadioGroup) records.get().findViewById(R.id.AccountRecord_RadioGroup)).check(R.id.AccountRecord_scanCode);
            // The screen is destroyed while the lock is held; the settle after the block lets the
            // late replies reach it, and the test passes if nothing throws.
            records.pause().stop().destroy();
        }
        settle();
    }

    @Test
    public void addingAnEnterpriseGeocodesItsAddressAndSubmitsIt() throws Exception {
        signedIn("13900000017", 2, "1");
        Activity group = open(AddAssemblyStandGroup.class);
        ((RadioGroup) group.findViewById(R.id.AddAssemblyStand_RadioGroup)).check(R.id.AddAssemblyStand_enterprise);
        // The enterprise fields are typed only after the tab switch has settled and continueAdd
        // has been clicked.
        settle();
        click(group, R.id.add_enterprise_character_continueAdd);
        type(group, R.id.addEnterprise_character_name, "林安物流");
        type(group, R.id.addEnterprise_character_phone, "13812345678");
        type(group, R.id.addEnterprise_character_mainLine, "杭州-上海");
        type(group, R.id.addEnterprise_character_address, "浙江省杭州市西湖区文三路");
        click(group, R.id.addEnterprise_character_submitBtn);
        // No coordinates were typed, so the latitude and longitude on the stored row come from the
        // typed address and are compared as strings.
        Map<String, Object> market = server.find("market", "company_name", "林安物流");
        assertEquals("30.287459", market.get("latitude"));
        assertEquals("120.153576", market.get("longitude"));
    }
}
