/*
 * Exercises LinanUtil's display helpers under Robolectric: how plates, ID numbers and names are
 * masked depending on who is logged in, vehicle code lookups, number trimming, unit names, joined
 * span text and password length checks, plus IdCardValidateUtil's checksum. loginAs builds a Login
 * from JSON through Gson and hands its customer info to util.login, so any test that depends on
 * the viewer must call it before asserting.
 */
package com.beltano.linan.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.beltano.linan.bean.Login;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What the screens show of others' and one's own data, and the formatting and checks they rest on. */
@RunWith(RobolectricTestRunner.class)
public class LinanUtilTest {

    private final LinanUtil util = LinanUtil.getInstance(RuntimeEnvironment.getApplication());

    private void loginAs(long customerId) {
        // Concatenation puts customerId into the JSON as a bare number, so Gson reads it as the
        // logged-in id. The session, authorization, type and mobile values are fixed samples.
        Login login = new Gson().fromJson("{\"customerInfo\":{\"customerId\":" + customerId + ",\"sessionId\":\"sess-1\","
                + "\"authorization\":\"auth-1\",\"customerType\":1,\"mobile\":\"13800000000\"}}", Login.class);
        util.login(login.getCustomerInfo());
    }

    @Test
    public void othersSeeMaskedPlateAndIdNumberTheUserSeesHisOwn() {
        loginAs(7);
        // Owner 8 differs from the logged-in 7, so the last two plate characters are expected as
        // asterisks, while owner 7 sees the whole plate. The ID number follows the same rule and
        // hides its last four digits.
        assertEquals("浙A123**", util.getLicensePlate("浙A12345", 8));
        assertEquals("浙A12345", util.getLicensePlate("浙A12345", 7));
        assertEquals("11010119900307****", util.getIdNumber("110101199003071234", 8));
        assertEquals("110101199003071234", util.getIdNumber("110101199003071234", 7));
        assertEquals("张**", util.getCustomerName("张三丰"));
    }

    @Test
    public void codesNumbersAndDatesAsShown() {
        assertEquals("厢式车", util.getVehicleType(1));
        assertEquals("9.6", util.getVehicleLong(5));
        assertEquals("", util.getVehicleType(99));
        // 15000 / 10000.0 is 1.5, which must keep its one decimal, while 2.0 must drop its
        // trailing ".0".
        assertEquals("1.5", util.subZeroAndDot(15000 / 10000.0));
        assertEquals("2", util.subZeroAndDot(2.0));
        assertEquals("公斤", util.getWeightUnit(2));
        assertEquals("吨", util.getWeightUnit(1));
        // The three parts are expected to join in order into plain text; any styling spans are not
        // checked.
        assertEquals("当前3条", util.getSpannableResult(RuntimeEnvironment.getApplication(), new String[]{"当前", "3", "条"}).toString());
        // abc123 has six characters, within the range 6 to 18, so it passes; abc12 has five, so it
        // fails.
        assertTrue(util.checkPassword("abc123", 6, 18));
        assertFalse(util.checkPassword("abc12", 6, 18));
    }

    @Test
    public void idCardChecksum() {
        assertTrue(IdCardValidateUtil.getInstance(RuntimeEnvironment.getApplication()).Check("11010519491231002X"));
        assertFalse(IdCardValidateUtil.getInstance(RuntimeEnvironment.getApplication()).Check("110105194912310021"));
        assertFalse(IdCardValidateUtil.getInstance(RuntimeEnvironment.getApplication()).Check("11010519491331002X"));
    }
}
