/*
 * Builds a RefreshLayout around a two-row ListView and fakes an upward finger drag. The test
 * checks that pulling up calls onPullUpToRefresh only when the direction is BOTH, and only once
 * while a refresh is still running. Every layout built in a test shares the pullUps counter, so
 * the counts add up across layouts.
 */
package com.zenlelin.library.view.refreshlayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** Paging rule: an upward drag at the list end loads the next page only with direction BOTH, once per refresh. */
@RunWith(RobolectricTestRunner.class)
public class RefreshLayoutTest {

	private int pullUps;

	private RefreshLayout layout(RefreshLayoutDirection direction) {
		RefreshLayout layout = new RefreshLayout(RuntimeEnvironment.getApplication());
		ListView list = new ListView(RuntimeEnvironment.getApplication());
		list.setAdapter(new ArrayAdapter<String>(RuntimeEnvironment.getApplication(),
				android.R.layout.simple_list_item_1, Arrays.asList("a", "b")));
		layout.addView(list);
		layout.setDirection(direction);
		layout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
			@Override
			public void onPullDownToRefresh() {
			}

			@Override
			public void onPullUpToRefresh() {
				pullUps++;
			}
		});
		return layout;
	}

	private void dragUp(RefreshLayout layout) {
		long t = SystemClock.uptimeMillis();
		// The finger moves from y 400 to y 100, a 300-pixel drag upward. The down, move and up
		// events all share one start time.
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 400, 0));
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 100, 0));
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 10, 100, 0));
	}

	@Test
	public void pullUpOnlyWithBoth() {
		dragUp(layout(RefreshLayoutDirection.TOP));
		assertEquals(0, pullUps);
		RefreshLayout both = layout(RefreshLayoutDirection.BOTH);
		dragUp(both);
		assertEquals(1, pullUps);
		assertTrue(both.isRefreshing());
		// The layout is still refreshing after the first drag, so a second drag must not add
		// another call.
		dragUp(both);
		assertEquals(1, pullUps);
	}
}
