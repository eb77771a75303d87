/*
 * Implements every SwipeListViewListener callback as a no-op, so a subclass overrides only the
 * callbacks it needs and the rest do nothing.
 */
package la.framework.widget.swipelistview;

/**
 * SwipeListViewListener的空实现, 按需覆盖
 */
public class BaseSwipeListViewListener implements SwipeListViewListener {

	public void onOpened(int position, boolean toRight) {
	}

	public void onClosed(int position, boolean fromRight) {
	}

	public void onListChanged() {
	}

	public void onMove(int position, float x) {
	}

	public void onStartOpen(int position, int action, boolean right) {
	}

	public void onStartClose(int position, boolean right) {
	}

	public void onClickFrontView(int position) {
	}

	public void onClickBackView(int position) {
	}

	public void onDismiss(int[] reverseSortedPositions) {
	}

	public int onChangeSwipeMode(int position) {
		// This is the only callback with a result, and here it is -1 for every position.
		return -1;
	}

	public void onChoiceChanged(int position, boolean selected) {
	}

	public void onChoiceStarted() {
	}

	public void onChoiceEnded() {
	}

	public void onFirstListItem() {
	}

	public void onLastListItem() {
	}
}
