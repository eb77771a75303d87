/*
 * Vertical strip that draws '#' and A to Z in equal-height cells. It reports the letter under the
 * finger to a listener on press and drag events, but not on release.
 */
package la.framework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 通讯录右侧字母索引条
 */
public class LetterIndexView extends View {

	private static final String[] LETTERS = { "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
			"N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private OnLetterTouchListener letterListener = null;

	public LetterIndexView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.DKGRAY);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	/**
	 * This overloads View.setOnTouchListener rather than overriding it, because its parameter type
	 * is the letter listener.
	 */
	public void setOnTouchListener(OnLetterTouchListener listener) {
		letterListener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Example: with a height of 540, each of the 27 cells is 20 px tall. The text size is 80%
		// of the smaller of the cell height and the view width.
		float cell = getHeight() / (float) LETTERS.length;
		paint.setTextSize(Math.min(cell * 0.8f, getWidth() * 0.8f));
		for (int i = 0; i < LETTERS.length; i++) {
			// The baseline sits at 0.8 of each cell, so each glyph fills the cell above it.
			canvas.drawText(LETTERS[i], getWidth() / 2f, cell * (i + 0.8f), paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The y position as a fraction of the height picks the cell. A drag above or below the
		// view gives an index outside 0 to 26, and that index is skipped.
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		if (letterListener != null && index >= 0 && index < LETTERS.length
				&& event.getAction() != MotionEvent.ACTION_UP) {
			letterListener.onTouchEvent(this, LETTERS[index]);
		}
		return true;
	}

	public interface OnLetterTouchListener {
		public void onTouchEvent(View view, String letter);
	}
}
