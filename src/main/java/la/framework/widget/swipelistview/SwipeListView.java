/*
 * ListView whose rows slide left to reveal controls behind them. On ACTION_UP, a move longer than
 * SWIPE_DISTANCE that is more horizontal than vertical opens (leftward) or closes (rightward) the
 * row pressed at ACTION_DOWN. The event is then turned into a cancel. opened holds the adapter
 * positions of open rows, with header rows excluded, and onScrollChanged uses it to reapply
 * offsets to recycled row views.
 */
package la.framework.widget.swipelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.HashSet;

import la.framework.R;

/**
 * 行可左滑的列表: 行布局中 id为swipelist_frontview 的前景左移, 露出后面的按钮
 */
public class SwipeListView extends ListView {

	private static final int SWIPE_DISTANCE = 60; // 判定为滑动的距离(px)

	private SwipeListViewListener swipeListener = null;
	private float offsetLeft = 0;
	private final HashSet<Integer> opened = new HashSet<Integer>();
	private float downX, downY;
	private int downPosition = INVALID_POSITION;

	public SwipeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (swipeListener != null) {
					// Header rows are subtracted so the listener receives adapter positions.
					swipeListener.onClickFrontView(position - getHeaderViewsCount());
				}
			}
		});
	}

	public void setSwipeListViewListener(SwipeListViewListener listener) {
		swipeListener = listener;
	}

	/** 打开后前景左侧保留的宽度 */
	public void setOffsetLeft(float offsetLeft) {
		this.offsetLeft = offsetLeft;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			// pointToPosition returns INVALID_POSITION when the press misses every row, and
			// ACTION_UP then ignores the gesture.
			downPosition = pointToPosition((int) downX, (int) downY);
			break;
		case MotionEvent.ACTION_UP:
			float dx = ev.getX() - downX;
			if (downPosition != INVALID_POSITION && Math.abs(dx) > SWIPE_DISTANCE
					&& Math.abs(dx) > Math.abs(ev.getY() - downY)) {
				int position = downPosition - getHeaderViewsCount();
				if (dx < 0) {
					openAnimate(position);
				} else {
					closeAnimate(position);
				}
				// Turning the event into a cancel lets the superclass end the gesture without
				// treating the swipe as a tap.
				ev.setAction(MotionEvent.ACTION_CANCEL);
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	private View frontView(int position) {
		// Maps an adapter position to a child index. Example: with 1 header and first visible
		// position 3, position 5 is child 5 + 1 - 3 = 3.
		View row = getChildAt(position + getHeaderViewsCount() - getFirstVisiblePosition());
		if (row == null) {
			return null;
		}
		View front = row.findViewById(R.id.swipelist_frontview);
		// A row without a front view slides as a whole.
		return front == null ? row : front;
	}

	public void openAnimate(int position) {
		View front = frontView(position);
		if (front != null) {
			// Example: a 300 px front view with offsetLeft 40 moves to -260, leaving 40 px
			// showing.
			front.animate().translationX(-(front.getWidth() - offsetLeft));
			opened.add(position);
			if (swipeListener != null) {
				swipeListener.onOpened(position, false);
			}
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// After scrolling, recycled row views show other positions, so each visible row is
		// snapped, without animation, to the offset that its position's open or closed state
		// requires.
		for (int i = 0; i < getChildCount(); i++) {
			int position = getFirstVisiblePosition() + i - getHeaderViewsCount();
			View front = frontView(position);
			float x = opened.contains(position) ? -(front.getWidth() - offsetLeft) : 0;
			if (front.getTranslationX() != x) {
				front.animate().cancel();
				front.setTranslationX(x);
			}
		}
	}

	public void closeAnimate(int position) {
		View front = frontView(position);
		if (front != null) {
			front.animate().translationX(0);
		}
		// onClosed fires only when the position was recorded as open, so closing an already closed
		// row reports nothing.
		if (opened.remove(position) && swipeListener != null) {
			swipeListener.onClosed(position, false);
		}
	}

	public void closeOpenedItems() {
		// Iterates over a copy because closeAnimate removes entries from opened.
		for (Integer position : new HashSet<Integer>(opened)) {
			closeAnimate(position);
		}
	}
}
