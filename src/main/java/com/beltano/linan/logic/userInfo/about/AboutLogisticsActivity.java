/*
 * Shows the about screen. It reads the installed version name from the package manager, fills the
 * version and publish-time labels, and sends each button tap to its target: the app market, an
 * in-app web page, the feedback screen, or a manual update check through the shared
 * NewUpdateVersion instance. In onCreate, getVersion must run before initUI, which writes the
 * version into its label, and initUI must run before isCheck, which attaches listeners to the
 * buttons that initUI looks up.
 */
package com.beltano.linan.logic.userInfo.about;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.base.BaseApplication;
import com.beltano.linan.logic.userInfo.about.update.NewUpdateVersion;
import com.beltano.linan.logic.userInfo.about.webView.WebViewActivity;
import com.beltano.linan.util.Utils;

/**
 * The activity is its own click listener, so a single onClick serves every button and tells them
 * apart by view id.
 */
@SuppressLint("NewApi")
@TargetApi(9)
public class AboutLogisticsActivity extends BaseActivity implements
		View.OnClickListener{

	private Button bt_Access, bt_Agreement, bt_versionUpdate, bt_functionUpdate,bt_commentFeedback,bt_productHelp;
	private BaseApplication app;
	private int localVersion;
	private String version;
	private TextView title,tv_version,tv_publishTime;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("关于我们");
		setContentView(R.layout.about_us);
		app = (BaseApplication) getApplication();
		// The up arrow is shown and the home icon is hidden; a tap on the arrow arrives in
		// onOptionsItemSelected as android.R.id.home.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getVersion();
		initUI();
		isCheck();
	}
	
	@Override
	 public boolean onOptionsItemSelected(MenuItem item) {
		// The up item finishes the screen, but the item is still passed to super, so the base
		// class also sees it.
		if (item.getItemId()==android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}
	
	private void initUI() {
		// This also rebinds the shared updater to this activity, so its dialogs, progress display
		// and messages appear on this screen until another caller takes it over.
		nuv=NewUpdateVersion.getNewUpdateVersion(this);
		bt_versionUpdate = (Button) findViewById(R.id.test_update);
		bt_Access = (Button) findViewById(R.id.Access_But);
		bt_productHelp= (Button) findViewById(R.id.bt_product_help);
		bt_functionUpdate = (Button) findViewById(R.id.function_update);
		bt_Agreement = (Button) findViewById(R.id.system_notif);
		bt_commentFeedback= (Button) findViewById(R.id.comment_feedback);
		tv_version=(TextView) findViewById(R.id.version);
		// The version label shows the installed version; the publish time shows the value cached
		// from the latest version response, and it stays null until a response has arrived.
		tv_version.setText("V"+version);
		tv_publishTime=(TextView) findViewById(R.id.tv_publishTime);
		tv_publishTime.setText(nuv.getPublishTime());
	}

	/**
	 * Assigned in initUI and null before that, so onClick depends on initUI having run.
	 */
	private NewUpdateVersion nuv=null;
	private void isCheck() {
		bt_versionUpdate.setOnClickListener(this);
		bt_Access.setOnClickListener(this);
		bt_productHelp.setOnClickListener(this);
		bt_functionUpdate.setOnClickListener(this);
		bt_Agreement.setOnClickListener(this);
		bt_commentFeedback.setOnClickListener(this);
	}

	// 获取版本号码
	private void getVersion() {
		// If the lookup fails, version stays null and localVersion stays 0, so the label reads
		// "Vnull".
		try {
			PackageManager manage = getPackageManager();
			PackageInfo info = manage.getPackageInfo(this.getPackageName(), 0);
			version = info.versionName;
			localVersion = info.versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.Access_But: // 给与我们好评
			Utils.jmupToMarket(this);
			break;
			
		case R.id.bt_product_help://产品帮助
			
			// WebViewActivity receives its page through the "title" and "url" extras, and the next
			// two buttons use the same pattern.
			Intent intent=new Intent(this,WebViewActivity.class);
			intent.putExtra("title", "产品帮助");
			intent.putExtra("url","http://help.logistics.example/helpList.html");
			startActivity(intent);
			break;
		case R.id.function_update: // 功能介绍
			Intent functionIntent = new Intent(this,
					WebViewActivity.class);
			functionIntent.putExtra("title", "功能介绍");
			functionIntent.putExtra("url", "http://www.logistics.example/down/introduce.html");
			startActivity(functionIntent);
			break;
		case R.id.comment_feedback://意见反馈
			
			Intent commentIntent = new Intent(this,
					CommentsAndFeedbackActivity.class);
			startActivity(commentIntent);
			break;
		case R.id.system_notif: // 协议与声明
			Intent systemIntent = new Intent(this,
					WebViewActivity.class);
			systemIntent.putExtra("title", "协议与声明");
			systemIntent.putExtra("url", "http://service.logistics.example/protocol/protocolList.action");
			startActivity(systemIntent);
			break;
			
		case R.id.test_update:
			// Passing true marks the check as started by the user: progress and result messages
			// are shown, and cancelling the update dialog only dismisses it instead of closing the
			// activity.
			nuv.update(true);
			break;
			
		default:
			break;
		}
	}

	/**
	 * 没有最新版本
	 */
	private void noUpdateDialog(){
			// The message joins the current-version string, the version name, a full-width comma
			// and the no-update string, and its OK button adds no action beyond dismissing the
			// dialog.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.update_notice);
			StringBuilder builder2 = new StringBuilder();
			builder2.append(getApplication().getString(R.string.current_version));
			builder2.append(version);
			builder2.append("，");
			builder2.append(getApplication().getString(R.string.can_not_update));
			builder.setMessage(builder2.toString());
			builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			builder.show();
	}
}
