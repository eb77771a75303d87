/*
 * Shows the personal-centre menu and sends each row to its own screen. onCreate sets up the custom
 * title bar, looks up the row views in initial(), attaches the click listeners in setListener(),
 * and then compares the installed version with one stored in default SharedPreferences to fill in
 * the version label and the new-version badge. The "login" preferences file is shared by several
 * handlers: logout writes its login_state flag, the QR row reads that flag, and the QR, favourite
 * and other QR rows read the stored user id.
 */
package com.beltano.linan.activity.personalCentre;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beltano.linan.R;
import com.beltano.linan.activity.BaseActivity;
import com.beltano.linan.activity.HelpActivity;
import com.beltano.linan.activity.LoginActivity;
import com.beltano.linan.activity.Register;
import com.beltano.linan.activity.qr.LAcxtQRActvity;
import com.beltano.linan.activity.qr.QRActvity;
import com.beltano.linan.http.HTTPUtil;
import com.beltano.linan.http.VersionUpdate;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 个人中心界面
 *
 * */
public class PersonalActivity extends BaseActivity {
	private RelativeLayout modifyInfoLayout; // 修改信息
	private RelativeLayout qrInstall = null; // 扫我安装
	private RelativeLayout modifyPWDLayout; // 修改密码
	private RelativeLayout lacxt = null;// 刷林安通
	private RelativeLayout laMaster = null;// 入门指导
	private RelativeLayout soucang = null;// 我的收藏
	private RelativeLayout upgradeLayout; // 检查更新
	private RelativeLayout aboutLayout; // 关于
	private Button title_back;
	private Button exitButton; // 退出登录
	private TextView title;
	private TextView tv_newVersion;// 当前版本和发布时间
	private ImageView img_newVer;// 最新版本

	/**
	 * 多线程线程池
	 */
	private ExecutorService executorService = Executors.newFixedThreadPool(8);
	/**
	 * 当前版本名称
	 */
	private String currentVerName;
	/**
	 * ProgressDialog实例
	 */
	protected ProgressDialog progressDialog;
	/**
	 * 当前版本号
	 */
	private int currentVersionCode;
	public ProgressDialog pBar;// 进度条

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window win = getWindow();
		// The custom title feature must be requested before setContentView and filled with
		// setFeatureInt after it, or the window throws; the title, back button and right button
		// found below live in that title layout.
		win.requestFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.personal_index);
		win.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.button_title);
		title = (TextView) findViewById(R.id.title);
		exitButton = (Button) findViewById(R.id.title_btn);
		title_back = (Button) findViewById(R.id.title_back);
		// 对标题赋值
		exitButton.setText("退出登陆");
		title.setText("个人中心");
		HTTPUtil.checkNetWorkStatus(this);
		title_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// 初始化参数
		initial();
		// 设置监听器
		setListener();
		// 获取当前版本号
		try {
			// 获取包信息
			PackageInfo packageInfo = getPackageManager().getPackageInfo(
					getPackageName(), 0);
			currentVersionCode = packageInfo.versionCode;
			// 获取版本名称
			currentVerName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		// The default is the installed code, so when no newer version was ever stored the
		// comparison is false and no badge appears; for example installed 5 and stored 6 shows the
		// stored name and the ver_new image.
		int newVersionCode = sp.getInt("newVersionCode", currentVersionCode);
		String newVersionName = sp.getString("newVersionName", "");
		String publicTime = sp.getString("publicTime", "");
		if (newVersionCode > currentVersionCode) {
			tv_newVersion.setVisibility(View.VISIBLE);
			tv_newVersion.setText("V" + newVersionName + "(" + publicTime + ")");
			img_newVer.setVisibility(View.VISIBLE);
			img_newVer.setImageResource(R.drawable.ver_new);
		} else {
			tv_newVersion.setVisibility(View.VISIBLE);
			// The installed version name is paired with the stored publicTime, which is "" if
			// nothing was saved, giving text such as "V1.0()".
			tv_newVersion.setText("V" + currentVerName + "(" + publicTime + ")");
		}

	}

	/**
	 * 初始化参数
	 * */
	public void initial() {
		// 可以修改信息
		modifyInfoLayout = (RelativeLayout) findViewById(R.id.modify_info_layout);
		// 二维码安装
		qrInstall = (RelativeLayout) this.findViewById(R.id.QR_Install);
		// 修改密码
		modifyPWDLayout = (RelativeLayout) findViewById(R.id.modifyPwd_layout);
		// 刷林安通
		lacxt = (RelativeLayout) this.findViewById(R.id.lacxt);
		// 入门指导
		laMaster = (RelativeLayout) this.findViewById(R.id.LaMaster);
		// 我的收藏
		soucang=(RelativeLayout) this.findViewById(R.id.soucang);
		// 检查更新
		upgradeLayout = (RelativeLayout) findViewById(R.id.upgrade_layout);
		// 关于
		aboutLayout = (RelativeLayout) findViewById(R.id.about_layout);
		// 当前版本和发布时间
		tv_newVersion = (TextView) findViewById(R.id.tv_newVersion);
		// 最新版本
		img_newVer = (ImageView) findViewById(R.id.img_newVer);// 最新版本
	}

	/**
	 * 设置按钮的监听器
	 * */
	public void setListener() {
		// 退出登录
		exitButton.setOnClickListener(quitLoginListener);
		// 修改信息
		modifyInfoLayout.setOnClickListener(modifyInfoListener);
		// 修改密码
		modifyPWDLayout.setOnClickListener(modifyPWDListener);
		//刷林安通
		lacxt.setOnClickListener(LAcxtClickListener);
		//入门指导
		laMaster.setOnClickListener(laMasterListener);
		//我的收藏
		soucang.setOnClickListener(soucangListener);
		// 检查更新
		upgradeLayout.setOnClickListener(upgradeListener);
		// “关于”的点击响应
		aboutLayout.setOnClickListener(aboutListener);
		// 二维码
		qrInstall.setOnClickListener(QRClickListener);
	}

	// 退出登录
	public View.OnClickListener quitLoginListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// Logout goes through a confirmation dialog, and only the positive button changes any
			// state.
			new AlertDialog.Builder(PersonalActivity.this)
					.setTitle("退出登陆")
					.setMessage("你确定要退出登陆？")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialoginterface, int i) {
									// 登陆标记
									SharedPreferences sp = getSharedPreferences("login", Context.MODE_PRIVATE);
									// commit() writes synchronously, so the flag is already false
									// by the time the login screen starts and reads it.
									sp.edit().putBoolean("login_state", false).commit();
									Intent intent = new Intent();
									intent.setClass(PersonalActivity.this, LoginActivity.class);
									intent.putExtra("login_type", "login");
									startActivity(intent);
									// Finishing this screen keeps Back on the login screen from
									// coming back to the personal centre.
									PersonalActivity.this.finish();
								}
							})
					.setNegativeButton("取消", new DialogInterface.OnClickListener() {

						// Cancel does nothing beyond the dialog closing itself.
						@Override
						public void onClick(DialogInterface dialogInterface, int i) {

						}

					}).show();
		}
	};
	// 注册
	public View.OnClickListener registerListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(PersonalActivity.this, Register.class);
			startActivity(intent);
		}
	};
	// 修改个人信息
	public View.OnClickListener modifyInfoListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(PersonalActivity.this, ModifyInfo.class);
			startActivity(intent);
		}
	};

	// 修改密码
	public View.OnClickListener modifyPWDListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(PersonalActivity.this, ModifyPWD.class);
			startActivity(intent);
		}
	};
	// 二维码安装
	public View.OnClickListener QRClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			SharedPreferences sp = getSharedPreferences("login", Context.MODE_PRIVATE);
			// A missing flag counts as logged out, so a fresh install is sent to the login screen
			// first.
			boolean login_state = sp.getBoolean("login_state", false);
			Intent intent = new Intent();
			if (login_state == false) {
				intent.putExtra("login_type", "login");
				intent.setClass(PersonalActivity.this, LoginActivity.class);
				// The login screen is started for a result with request code 10 and login_type
				// "login".
				PersonalActivity.this.startActivityForResult(intent, 10);
			} else {
				intent.setClass(PersonalActivity.this, QRActvity.class);
				// REORDER_TO_FRONT brings an existing QR screen forward instead of stacking
				// another copy.
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				// The user id stored under "user_ID" is passed on, or "" if none was stored.
				intent.putExtra("user_id",sp.getString("user_ID", ""));
				PersonalActivity.this.startActivity(intent);
			}
		}
	};
	// 刷林安通
		public View.OnClickListener LAcxtClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Unlike the QR install row, this handler does not check login_state; with no
				// stored id the extra is "".
				SharedPreferences sp = getSharedPreferences("login", Context.MODE_PRIVATE);
				Intent intent = new Intent(PersonalActivity.this, LAcxtQRActvity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				intent.putExtra("user_id",sp.getString("user_ID", ""));
				PersonalActivity.this.startActivity(intent);
			}
		};

	//入门指导
	public View.OnClickListener laMasterListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent intent =new Intent(PersonalActivity.this,HelpActivity.class);
			startActivity(intent);
		}
	}; 
	//我的收藏
	public View.OnClickListener soucangListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// The favourites screen gets the stored user id the same way, with "" when it is
			// absent.
			SharedPreferences sp= getSharedPreferences("login", Context.MODE_PRIVATE);
			String user_id=sp.getString("user_ID", "");

			Intent intent =new Intent();
			intent.putExtra("user_id", user_id);
			intent.setClass(PersonalActivity.this, MyFavorite.class);
			startActivity(intent);
		}
	};
	// 检查更新
	public View.OnClickListener upgradeListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// 判断网络是否在用，否则不予处理
			if (HTTPUtil.checkNetWorkStatus2(PersonalActivity.this)) {
				new VersionUpdate(PersonalActivity.this, 1).checkVersion();
			} else {
				Toast.makeText(PersonalActivity.this, "网络连接失败，请稍后再试！",
						Toast.LENGTH_LONG).show();
			}
		}
	};

	// 关于
	public View.OnClickListener aboutListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(PersonalActivity.this, About.class);
			startActivity(intent);
		}
	};

	

}
