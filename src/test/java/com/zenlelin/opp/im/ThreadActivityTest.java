/*
 * Checks that the 消息 cell on the 我的 tab is refused with a toast unless the stored audit status is
 * "1", and that otherwise it opens ChatAllHistoryActivity with an empty list. tapMessages writes a
 * user into the USER_INFO shared preferences before opening MainTabActivity, so the values are in
 * place when the activity is created. It then switches to the 我的 tab and clicks grid item 6. open,
 * settle, toast, next and started come from ServerTest.
 */
package com.zenlelin.opp.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.widget.GridView;
import android.widget.ListView;

import com.beltano.linan.R;
import com.beltano.linan.chat.ChatAllHistoryActivity;
import com.beltano.linan.function.base.ServerTest;
import com.beltano.linan.logic.home.MainTabActivity;
import com.beltano.linan.logic.userInfo.UserManage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The IM conversation list, opened from the "我的" tab's 消息 cell (the Easemob stand-in holds no conversations). */
@RunWith(RobolectricTestRunner.class)
public class ThreadActivityTest extends ServerTest {

    /** Opens the tab screen on "我的" as a user with the given audit status and taps the 消息 cell. */
    private MainTabActivity tapMessages(String auditStatus) throws Exception {
        // commit rather than apply writes the values synchronously, before the activity is opened
        // on the next line.
        RuntimeEnvironment.getApplication().getSharedPreferences(UserManage.USER_INFO, Context.MODE_PRIVATE).edit().putInt(UserManage.WJ_ID, 5)
                .putString(UserManage.USER_NAME, "13900000031").putInt(UserManage.USER_TYPE, 1)
                .putString(UserManage.AUDIT_STATUE, auditStatus).commit();
        MainTabActivity main = open(MainTabActivity.class);
        main.tabGroup.check(R.id.HomeTab_My_But);
        settle();
        GridView grid = (GridView) main.findViewById(R.id.Persion_gridView);
        // Position 6 is taken to be the 消息 cell; if the grid order changed, this click would open
        // some other feature.
        grid.performItemClick(grid.getAdapter().getView(6, null, grid), 6, 6);
        settle();
        return main;
    }

    @Test
    public void messagesOpenAnEmptyConversationListOnlyWhenAudited() throws Exception {
        MainTabActivity refused = tapMessages("0");
        assertEquals("使用此功能,请先完善资料，且审核通过", toast());
        // No activity may be started for the refused user.
        assertNull(next(refused));

        ChatAllHistoryActivity list = started(ChatAllHistoryActivity.class, next(tapMessages("1")));
        assertEquals(0, ((ListView) list.findViewById(R.id.list)).getAdapter().getCount());
    }
}
