/*
 * Renders a view into a new ARGB bitmap of the view's current size.
 */
package la.framework.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class ImageUtlis {

	/**
	 * 把控件当前的样子画成图片
	 */
	public static Bitmap viewToBitmap(View view) {
		if (view.getWidth() == 0) { // 未布局的控件先测量
			view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		}
		// Each side is clamped to at least 1 because createBitmap rejects a zero width or height,
		// which an empty view can still measure to.
		int width = Math.max(view.getWidth(), 1), height = Math.max(view.getHeight(), 1);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}
}
