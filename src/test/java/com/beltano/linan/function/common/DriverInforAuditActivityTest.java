/*
 * Drives DriverInforAuditActivity over a profile map stored on the account row. Pickers are worked
 * through the latest popup window, and the ID check is set off by laying out the ID field smaller
 * and then larger again. Results are read back from the row and from a second opening of the
 * screen. The cases cover submitting and the locked review state, the ID check's two answers, and
 * main lines not being doubled when the check returns them again.
 */
package com.beltano.linan.function.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.beltano.linan.R;
import com.beltano.linan.function.base.ServerTest;
import com.beltano.linan.function.common.activity.DriverInforAuditActivity;
import com.beltano.linan.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** Driver profile review: name, ID number, vehicle type and length complete the stored photos and lines; once submitted the form is locked. */
@RunWith(RobolectricTestRunner.class)
public class DriverInforAuditActivityTest extends ServerTest {

    /** Opens the row's picker panel and taps the entry that shows the text. */
    private static void pick(DriverInforAuditActivity audit, int row, String text) throws Exception {
        // The row click opens the popup and settles, so the popup is then the application's latest
        // one.
        click(audit, row);
        GridView cells = (GridView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.carInfo);
        for (int i = 0; i < cells.getAdapter().getCount(); i++) {
            // A fresh cell view is built for each position, so its click goes to the listener
            // getView wires; cells with other text are left alone, and a text no cell shows picks
            // nothing.
            TextView cell = (TextView) cells.getAdapter().getView(i, null, cells).findViewById(R.id.rb_select);
            if (text.equals(cell.getText().toString())) cell.performClick();
        }
        settle();
    }

    @Test
    public void submittedProfileIsLockedWhileUnderReview() throws Exception {
        Map<String, Object> account = loggedIn("13400000001");
        // The same stored image URL fills every photo field, so the submit depends only on the
        // picked and typed values.
        String photo = server.storeImage(new byte[]{1});
        account.put("fnProfile", StubServer.map("headPortrait", photo, "idPhoto", photo, "vehicleLicense", photo,
                "drivingLicense", photo, "vehiclePhoto", photo, "mainLine", "北京,上海"));

        DriverInforAuditActivity audit = open(DriverInforAuditActivity.class);
        pick(audit, R.id.rl_car_type, "平板车");
        pick(audit, R.id.rl_car_length, "9.6米");
        assertEquals("9.6米", ((TextView) audit.findViewById(R.id.car_length)).getText().toString());
        type(audit, R.id.edName, "张三");
        type(audit, R.id.edIdCard, "11010519491231002X");
        click(audit, R.id.btnSubmit);
        assertEquals("提交成功", toast());
        assertTrue(audit.isFinishing());
        Map<?, ?> stored = (Map<?, ?>) account.get("fnProfile");
        // The picks travel as string codes: the type chosen by its label is stored as "2" and the
        // 9.6 length as "5".
        assertEquals("2", stored.get("vehicleType"));
        assertEquals("5", stored.get("vehicleLong"));

        // A new instance reads back the row the submit changed and shows the review state with the
        // form locked.
        DriverInforAuditActivity again = open(DriverInforAuditActivity.class);
        assertEquals("审核中", ((TextView) again.findViewById(R.id.tvStatue)).getText().toString());
        assertEquals("平板车", ((TextView) again.findViewById(R.id.car_type)).getText().toString());
        assertEquals(View.GONE, again.findViewById(R.id.btnSubmit).getVisibility());
        assertFalse(again.findViewById(R.id.edName).isEnabled());
    }

    /** The keyboard closing over the ID field (its layout grows back) starts the ID check. */
    private static void keyboardClosed(DriverInforAuditActivity audit) throws InterruptedException {
        View input = audit.findViewById(R.id.input_idcard);
        // Three layouts give two size changes, the field shrinking to 400 and growing back to 800;
        // settle then lets the check request answer.
        for (int h : new int[]{800, 400, 800}) input.layout(0, 0, 480, h);
        settle();
    }

    @Test
    public void idCheckAnswersFromTheProfileAndLocksNameAndNumber() throws Exception {
        Map<String, Object> account = loggedIn("13400000002");
        account.put("fnProfile", StubServer.map("headPortrait", server.storeImage(new byte[]{1}), "vehicleType", 2));
        DriverInforAuditActivity audit = open(DriverInforAuditActivity.class);
        TextView status = (TextView) audit.findViewById(R.id.tvIdCarStatus);
        type(audit, R.id.edName, "张三");
        // This number differs from the accepted one only in its last character; the check rejects
        // it and leaves the field editable.
        type(audit, R.id.edIdCard, "110105194912310021");
        keyboardClosed(audit);
        assertEquals("身份信息核验未通过", status.getText().toString());
        assertTrue(audit.findViewById(R.id.edIdCard).isEnabled());

        type(audit, R.id.edIdCard, "11010519491231002X");
        keyboardClosed(audit);
        assertEquals("一致", status.getText().toString());
        // vehicleType 2 in the profile shows the same label picked in the first case, so the
        // check's reply also fills the vehicle fields.
        assertEquals("平板车", ((TextView) audit.findViewById(R.id.car_type)).getText().toString());
        assertFalse(audit.findViewById(R.id.edName).isEnabled());
        assertFalse(audit.findViewById(R.id.edIdCard).isEnabled());
    }

    /** The ID check answers the stored lines again: they replace the shown ones instead of doubling them, and the 7-line cap counts them. */
    @Test
    public void idCheckKeepsEachLineOnceAndTheCapCountsThem() throws Exception {
        Map<String, Object> account = loggedIn("13400000003");
        account.put("fnProfile", StubServer.map("mainLine", "北京,上海,天津,重庆,河北,山西,辽宁"));
        DriverInforAuditActivity audit = open(DriverInforAuditActivity.class);
        GridView lines = (GridView) audit.findViewById(R.id.minLine);
        // All seven stored lines show before the check runs.
        assertEquals(7, lines.getAdapter().getCount());
        type(audit, R.id.edName, "张三");
        type(audit, R.id.edIdCard, "11010519491231002X");
        keyboardClosed(audit);
        assertEquals("一致", ((TextView) audit.findViewById(R.id.tvIdCarStatus)).getText().toString());
        // Still seven after the check returns the same lines, so they replaced the shown ones.
        assertEquals(7, lines.getAdapter().getCount());
        click(audit, R.id.ivAdd);
        // The add button is refused because the seven shown lines already reach the cap.
        assertEquals("最多只能添加7条主营路线", toast());
    }
}
