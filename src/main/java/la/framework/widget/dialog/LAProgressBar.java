/*
 * Shows a modal dialog with a text label and a frame animation as a loading indicator. The
 * constructor takes the animation from the image's background, so that background must be an
 * AnimationDrawable. show and dismiss start and stop the animation together with the dialog.
 */
package la.framework.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import la.framework.R;

public class LAProgressBar {

	private Dialog dialog = null;
	private TextView title = null;
	private ImageView image = null;
	private AnimationDrawable imageAnim = null;
	
	public LAProgressBar(Context context) {
		dialog = new Dialog(context, R.style.LAProgressDialog_Style);
		dialog.setContentView(R.layout.progress_bar_view);

		title = (TextView) dialog.findViewById(R.id.ProgressBar_Title);
		image = (ImageView) dialog.findViewById(R.id.ProgressBar_Image);
		imageAnim = (AnimationDrawable) image.getBackground();
	}

	public void setTitle(String titleStr){
		title.setText(titleStr);
	}
	
	public void setCancelable(boolean flag){
		dialog.setCancelable(flag);
	}
	
	public void show(){
		try{
			// A dialog that is already showing is dismissed first, so a second show restarts it
			// rather than stacking.
			if(dialog.isShowing()){
				dialog.dismiss();
			}
			dialog.show();
			imageAnim.start();
		} catch(Exception e) {}
	}
	
	public void dismiss(){
		try{
			imageAnim.stop();
			dialog.dismiss();
		} catch(Exception e) {}
	}
}
