/*
 * Splash screen shown at launch. A worker thread sets the loading animation frames, opens and
 * closes the DB_Logistics database, starts the animation, waits three seconds, then messages
 * StartHandler. The handler runs on the UI thread: it stops the animation, opens MainMenuActivity
 * and finishes this screen. On the first run only, ShortcutUtil.createShortCut is called with the
 * logo, app name and this class, and the isFirstTime preference is then cleared.
 */
package com.beltano.linan.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.KeyEvent;

import com.beltano.linan.R;
import com.beltano.linan.util.LoadingView;
import com.beltano.linan.util.ShortcutUtil;
import com.beltano.linan.util.database.DatabaseHelper;

public class InitialActivity extends BaseActivity {

	private static final String TAG = InitialActivity.class.getSimpleName();
	
	private LoadingView main_imageview;
	private Handler handler = new StartHandler();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start_page);
		main_imageview = (LoadingView) findViewById(R.id.main_imageview);
		new Thread(){
			public void run() {
				super.run();
				initLoadingImages();//初始化动画
				DatabaseHelper helper = new DatabaseHelper(InitialActivity.this, "DB_Logistics");
				// Getting a writable database and closing it at once does the opening work during
				// the splash; the handle itself is not kept.
				SQLiteDatabase db = helper.getWritableDatabase();
				helper.close();
				db.close();
				main_imageview.startAnim();
				try {
					// The fixed 3000 ms pause keeps the splash up at least that long after the
					// database work.
					sleep(3000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Message message = handler.obtainMessage();
				message.sendToTarget();
			};
		}.start();
		
		SharedPreferences sp=PreferenceManager.getDefaultSharedPreferences(this);
		// The preference defaults to true when missing, so a fresh install takes this branch once.
		// commit writes false synchronously, so later launches skip it.
		if(sp.getBoolean("isFirstTime", true)){
			ShortcutUtil.createShortCut(this, R.drawable.logo_new, R.string.app_name, InitialActivity.class);
			sp.edit().putBoolean("isFirstTime", false).commit();
		}

	}



	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes every key, Back included, so the user cannot leave the splash
		// early.
		return true;
	}

	class StartHandler extends Handler{

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			main_imageview.stopAnim();
			Intent intent = new Intent();
			// REORDER_TO_FRONT brings an existing MainMenuActivity in the task forward instead of
			// stacking a new one.
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			intent.setClass(InitialActivity.this, MainMenuActivity.class);
			startActivity(intent);
			InitialActivity.this.finish();
		}
		
	}
	
	private void initLoadingImages(){
		int[] imageIds = {R.drawable.loader_frame_1, R.drawable.loader_frame_2, 
				R.drawable.loader_frame_3, R.drawable.loader_frame_4, 
				R.drawable.loader_frame_5, R.drawable.loader_frame_6 };
		main_imageview.setImageIds(imageIds);
	}
	
}
