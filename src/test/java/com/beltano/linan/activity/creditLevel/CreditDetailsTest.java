/*
 * Exercises the credit screens reached from the credit index against the stub server, whose
 * "credit" rows are told apart by their operation field: list rows, detail payloads keyed by id,
 * and blacklist entries. The two detail tests go from index tile to list to details and check
 * masked and formatted fields. One test checks that each of six list screens ignores a click on
 * its footer row. Another checks that scroll-state changes at the end of a list leave exactly the
 * inserted rows. The tapFirstRow helper takes a detail test through the index, list and details
 * screens in that order.
 */
package com.beltano.linan.activity.creditLevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.beltano.linan.R;
import com.beltano.linan.function.base.ServerTest;
import com.beltano.linan.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Credit ratings: from the credit index through a list to a rating's or a blacklist entry's details. */
@RunWith(RobolectricTestRunner.class)
public class CreditDetailsTest extends ServerTest {

    /** Opens the index tile's list and taps its first row; returns the details screen. */
    private <T extends Activity> T tapFirstRow(int tile, Class<? extends Activity> listClass, Class<T> detailsClass) throws Exception {
        Credit_Level_Index index = open(Credit_Level_Index.class);
        click(index, tile);
        // The list screen is built from what the tile click launched, and row 0 can be clicked
        // only once that list has loaded.
        Activity list = started(listClass, next(index));
        shadowOf((ListView) list.findViewById(R.id.result)).performItemClick(0);
        return started(detailsClass, next(list));
    }

    /**
     * Reads a TextView's text as a String so it can be compared with literals.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void seatRatingRowShowsTheServersDetails() throws Exception {
        // The list row and the details payload use the same id 21 (siteno_id and siteId), so the
        // tapped row and the details request line up.
        server.insert("credit", StubServer.map("operation", "SiteNoCredit", "siteno_id", "21", "site_number", "X08", "creadit_level", "AA",
                "main_line", "杭州-南京", "site_username", "钱"));
        List<Object> items = new ArrayList<>();
        // Builds four assessment items with three results each, named r<item><result>, so the
        // asserted text shows exactly which cell the screen reads.
        for (int i = 0; i < 4; i++)
            items.add(StubServer.map("ObjectName", "评估" + i, "AssessItemList", List.of(StubServer.map("Result", "r" + i + "0"),
                    StubServer.map("Result", "r" + i + "1"), StubServer.map("Result", "r" + i + "2"))));
        server.insert("credit", StubServer.map("operation", "GetSiteNoDetails", "siteId", "21", "items", items, "creditSiteNo", StubServer.map(
                "SiteNo", "X08", "CompanyName", "钱氏物流", "SiteUserName", "钱", "SiteTel", "13812345678", "CreaditLevel", "AA")));
        Activity details = tapFirstRow(R.id.xwcreditlevel, Creditlevel_Seat.class, LevelDetails_Seat.class);
        assertEquals("钱氏物流", text(details, R.id.gsm));
        // The phone 13812345678 is shown with its last four digits replaced by asterisks.
        assertEquals("1381234****", text(details, R.id.phone));
        assertEquals("AA", text(details, R.id.cxzs));
        // r12 is item 1's result 2, which is the second item's third result, appended after the
        // fixed dispute-rule label.
        assertEquals("1. 每年纠纷单数少于5件，同时积极配合处理：r12", text(details, R.id.jiuFen_check));
    }

    @Test
    public void tappingTheFooterUnderEachCreditListOpensNothing() throws Exception {
        // Inserts one row for each of the six list screens, so each list holds that row plus its
        // footer.
        server.insert("credit", StubServer.map("operation", "DriverCredit", "driver_id", "41", "driver_username", "孙", "creadit_level", "A",
                "driver_tel", "13712345678", "car_length", "9.6", "main_line", "杭州-南京", "pos_cityaddr", "杭州", "car_number", "浙A12345"));
        server.insert("credit", StubServer.map("operation", "BlacklistDriverList", "blacklist_id", "42", "driver_username", "赵",
                "driver_cardno", "330102199001011234", "driver_mobile", "13712345678", "car_number", "浙A54321", "input_reason", "骗货"));
        server.insert("credit", StubServer.map("operation", "CompanyCredit", "company_id", "43", "company_name", "杭州快运", "header", "周",
                "creadit_level", "AAA", "main_business", "零担"));
        server.insert("credit", StubServer.map("operation", "BlacklistNewsList", "news_id", "44", "title", "曝光", "add_date", "2026-12-01"));
        server.insert("credit", StubServer.map("operation", "SiteNoCredit", "siteno_id", "45", "site_number", "X08", "creadit_level", "AA",
                "main_line", "杭州-南京", "site_username", "钱"));
        server.insert("credit", StubServer.map("operation", "BlacklistCompanyList", "blacklist_id", "46", "name", "黑心物流", "main_line", "广州-北京",
                "address", "广州", "username", "吴", "input_reason", "骗货", "table_type", "company"));
        for (Class<? extends Activity> screen : Arrays.asList(Creditlevel_Driver.class, Creditlevel_DriverBlack.class, Creditlevel_Member.class,
                Creditlevel_MemberBlack.class, Creditlevel_Seat.class, Creditlevel_SeatBlack.class)) {
            Activity list = open(screen);
            ListView rows = (ListView) list.findViewById(R.id.result);
            // A count of 2 is the single inserted row plus the footer view.
            assertEquals(screen.getSimpleName(), 2, rows.getCount());
            // Position 1 is the footer, and next(list) being null means the click started no
            // screen.
            shadowOf(rows).performItemClick(1);
            assertNull(screen.getSimpleName(), next(list));
        }
    }

    @Test
    public void scrollingTwiceToTheFooterLoadsTheNextPageOnce() throws Exception {
        // Inserts twelve driver rows and twelve company rows, so 12 is the expected data-row total
        // once further rows are loaded.
        for (int i = 0; i < 12; i++) {
            server.insert("credit", StubServer.map("operation", "DriverCredit", "driver_id", String.valueOf(i), "driver_username", "司机" + i,
                    "creadit_level", "A", "driver_tel", "1371234567" + i % 10, "car_length", "9.6", "main_line", "杭州-南京", "pos_cityaddr", "杭州",
                    "car_number", "浙A1234" + i % 10));
            server.insert("credit", StubServer.map("operation", "CompanyCredit", "company_id", String.valueOf(i), "company_name", "物流" + i,
                    "header", "周", "creadit_level", "A", "main_business", "整车"));
        }
        for (Class<? extends Activity> screen : Arrays.asList(Creditlevel_Driver.class, Creditlevel_Member.class)) {
            Activity list = open(screen);
            ListView rows = (ListView) list.findViewById(R.id.result);
            // Moves to the last position, which is the footer, so the scroll callbacks see the
            // list at its end.
            rows.setSelection(rows.getCount() - 1);
            // After layout settles, the activity, which itself implements OnScrollListener,
            // receives a touch-scroll state and then an idle state.
            settle();
            ((AbsListView.OnScrollListener) list).onScrollStateChanged(rows, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
            ((AbsListView.OnScrollListener) list).onScrollStateChanged(rows, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            settle();
            // Footers are subtracted because the adapter count includes them; 12 equals every
            // inserted row, so a repeated page would push the count past 12.
            assertEquals(screen.getSimpleName(), 12, rows.getAdapter().getCount() - rows.getFooterViewsCount());
        }
    }

    @Test
    public void companyBlacklistRowShowsTheServersDetails() throws Exception {
        server.insert("credit", StubServer.map("operation", "BlacklistCompanyList", "blacklist_id", "31", "name", "黑心物流", "main_line", "广州-北京",
                "address", "广州", "username", "吴", "input_reason", "骗货", "table_type", "company"));
        // The details are keyed by blacklistId 31, the same id as the list row, and carry the
        // reason detail as HTML.
        server.insert("credit", StubServer.map("operation", "BlacklistCompanyDetails", "blacklistId", "31", "creditLogisticsCompanyBlacklist",
                StubServer.map("CompanyName", "黑心物流", "MainLine", "广州-北京", "Header", "吴", "HeaderCarno", "330102199001011234",
                        "CompanyAddress", "广州", "InputReason", "骗货", "ReasonDetail", "<p>收货不付款</p>")));
        Activity details = tapFirstRow(R.id.xwhmd, Creditlevel_SeatBlack.class, LevelDetails_SeatBlack.class);
        assertEquals("黑心物流", text(details, R.id.xwh));
        // The card number is expected to be shown masked with asterisks, not in full.
        assertEquals("3301021990010****", text(details, R.id.phone));
        assertEquals("吴", text(details, R.id.link));
        assertEquals("骗货", text(details, R.id.hmd));
    }
}
