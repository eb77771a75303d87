/*
 * Supplies app-wide constants and static helpers for list dialogs and photo display. The two list
 * builders turn a string-array resource into rows of maps with a "text" key and, for certain
 * values, an "img" key holding a drawable id. carTypeCodeMap gives a numeric code for each
 * vehicle-type name. The three image helpers share one rule for the photo string: a
 * comma-separated value is split and the entry at index is used, while a value without a comma is
 * used whole.
 */
package com.beltano.linan.publics;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.beltano.linan.R;
import com.beltano.linan.util.BitmapManager;
import com.beltano.linan.widget.CreatePhotoDialog;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import la.framework.tools.StringUtils;

public class Constant {

	
	public static final String RECORDDATE_FLAG="data";
	public static final String ONECE_START_APP="start_app";
	public static final String FIRST_START_APP ="first_pref";
	/**
	 * Unlike the final constants around it, this is mutable and shared by the whole process, so
	 * any class can change it for all others.
	 */
	public static Boolean isShow=true;
	public static final int RECORD_FLAG=1;
	
	
	public static final String file = "information";
	/**
	 * Context.MODE_PRIVATE is the Android mode that keeps a created file or preferences store
	 * readable only by this app.
	 */
	public static final int MODE=Context.MODE_PRIVATE;
	public static final String FLAG_TOUSERID="toUserId";
	public static final String FLAG_REMARK = "remark";
	public static final String FLAG_MONEY = "money";
	public static final String FLAG_MOBILE = "mobile";
	public static final String FLAG_REALNAME = "realName";
	public static final String FLAG_HEAD = "head";

	public static final String TitleName = "titleName";
	public static final String TITLENAME_ACCOUNTNUMBER="账号转账";
	public static final String TITLENAME_BANKCARD="银行卡转账";
	public static final String TITLENAME_SCANCODE="扫码转账";
	
	public static final CharSequence TITLENAME_ABOUTUS="关于我们";
		
	/**
	 * Codes 0, 1 and 2 follow the same order as the three title strings above.
	 */
	public static final int TITLENAMETYPE_ACCOUNTNUMBER=0;
	public static final int TITLENAMETYPE_BANKCARD=1;
	public static final int TITLENAMETYPE_SCANCODE=2;
	/**
	 * 按照车款 车长 ，配置数据
	 * @param act
	 * @param arrResId
	 * @return
	 */
	
	public static List<HashMap<String, Object>> carTypeForMuDialog(Activity act,int arrResId){
		// Each array entry becomes one row map, in array order. A row without a match gets only
		// the "text" key, so readers of "img" must allow for null.
		String[] str=act.getResources().getStringArray(arrResId);
		List<HashMap<String, Object>> list=new ArrayList<HashMap<String,Object>>();
		for (int i = 0; i < str.length; i++) {
			HashMap<String, Object> map=new HashMap<String, Object>();
			// Only exact, case-sensitive matches against these twelve fixed names mark a row with
			// the hot icon; a name with extra spaces stays unmarked.
			if(str[i].equals("平板车")||str[i].equals("高栏车")||str[i].equals("集装车")||str[i].equals("厢式车")||
					str[i].equals("半封闭")||str[i].equals("单桥车")||str[i].equals("双桥车")||str[i].equals("冷藏车")||
					str[i].equals("轿车运输车")||str[i].equals("特种车")||str[i].equals("大件车")|| str[i].equals("危险品车")){
				map.put("img", R.drawable.hot_icon);
			}
			map.put("text", str[i]);
			list.add(map);
		}
		return list;
	}
	
	public static List<HashMap<String, Object>> carLengthForMuDialog(Activity act,int arrResId){
		String[] str=act.getResources().getStringArray(arrResId);
		List<HashMap<String, Object>> list=new ArrayList<HashMap<String,Object>>();
		for (int i = 0; i < str.length; i++) {
			// Keeps only the part before the first semicolon and writes it back into the array, so
			// an entry such as "9.6;x" is both compared and shown as "9.6". An entry without a
			// semicolon is kept whole.
			str[i]=str[i].split(";")[0];
			HashMap<String, Object> map=new HashMap<String, Object>();
			// Matching is by string, so "9.6" is marked but "9.60" is not.
			if(str[i].equals("17.5")||str[i].equals("17.0")||str[i].equals("16.0")||str[i].equals("13.0")||
					str[i].equals("9.6")){
				map.put("img", R.drawable.hot_icon);
			}
			map.put("text", str[i]);
			list.add(map);
		}
		return list;
	}
	/**
	 * 将车型转换成对应的code值
	 * @return
	 */
	public static Map<String ,Object> carTypeCodeMap(){
		// A new map is built on every call, so callers may change it freely. Looking up a name
		// that is not listed returns null rather than a code.
		Map<String ,Object> carTypeMap=new HashMap<String, Object>();
		carTypeMap.put("平板车", 3);
		carTypeMap.put("高栏车",4);
		carTypeMap.put("集装车", 2);
		carTypeMap.put("厢式车", 32);
		carTypeMap.put("半封闭", 8);
		carTypeMap.put("单桥车", 6);
		carTypeMap.put("双桥车", 7);
		carTypeMap.put("冷藏车", 5);
		carTypeMap.put("轿车运输车", 35);
		carTypeMap.put("特种车", 9);
		carTypeMap.put("大件车", 36);
		carTypeMap.put("危险品车", 11);
		carTypeMap.put("封闭车", 30);
		carTypeMap.put("半挂车", 15);
		carTypeMap.put("商品运输车", 10);
		carTypeMap.put("挂车", 12);
		carTypeMap.put("爬梯车", 13);
		carTypeMap.put("可拼车", 14);
		carTypeMap.put("低栏车", 16);
		carTypeMap.put("半挂一拖二", 20);
		carTypeMap.put("半挂一拖三", 21);
		carTypeMap.put("半挂二拖二", 22);
		carTypeMap.put("半挂二拖三", 23);
		carTypeMap.put("前四后四", 24);
		carTypeMap.put("前四后六", 25);
		carTypeMap.put("前四后八", 26);
		carTypeMap.put("前四后十", 27);
		carTypeMap.put("五轮车", 28);
		carTypeMap.put("后八轮", 29);
		carTypeMap.put("罐式车", 31);
		carTypeMap.put("自卸车", 33);
		carTypeMap.put("棉被车", 34);
		carTypeMap.put("其他", 99);
		return carTypeMap;
	}
	/**
	 * 图片大图显示
	 * 
	 * @param photo
	 *            图片路径
	 * @param index
	 *            0为第一张，1为第二张
	 */
	public static void largeImg(String photo,
			CreatePhotoDialog createPhotoDialog,int index) {
		// Unlike loadImg, this does not check for an empty string first; such a value goes to the
		// dialog as a single path. For "a,b" with index 1 the dialog gets "b"; with index 2
		// nothing is shown.
		if (photo.contains(",")) {
			String[] urls = photo.split(",");
			if (urls.length > index&& !StringUtils.isEmpty(urls[index])) {
				createPhotoDialog.createPhotoDialog(1, urls[index]);
			}
		} else {
			createPhotoDialog.createPhotoDialog(1, photo);
		}
	}
	/**
	 * 加载图片
	 * 
	 * @param photo
	 *            加载网络图片路径
	 * @param index
	 *            为0加载第一张图片，1加载第二张图片
	 */
	public static void loadImg(String photo, ImageView iv_photo,
			Context context,int index) {
		// An empty or null photo shows the status_bg placeholder without starting a load.
		if (StringUtils.isEmpty(photo)) {
			iv_photo.setImageResource(R.drawable.status_bg);
		} else if (photo.contains(",")) {
			String[] urls = photo.split(",");
			// If index is past the end or the entry is empty, the view is left as it was and no
			// placeholder is set.
			if (urls.length > index&& !StringUtils.isEmpty(urls[index])) {
				BitmapManager bp = new BitmapManager();
				bp.loadBitmap(urls[index], iv_photo, BitmapManager
						.drawableToBitmap(context.getApplicationContext()
								.getResources()
								.getDrawable(R.drawable.status_bg)));
			}
		} else {
			BitmapManager bp = new BitmapManager();
			bp.loadBitmap(photo, iv_photo,
					BitmapManager.drawableToBitmap(context
							.getApplicationContext().getResources()
							.getDrawable(R.drawable.status_bg)));
		}
	}
	/**
	 * 加载图片
	 */
	public static void LoadImage(BitmapUtils bu,String photo,ImageView iv_photo,int index){
		if(StringUtils.isEmpty(photo)){
			iv_photo.setImageResource(R.drawable.status_bg);
		}	else if(photo.contains(",")){
			String[] urls= photo.split(",");
			if (urls.length > index&& !StringUtils.isEmpty(urls[index])) {
				// This configures the passed BitmapUtils instance itself, so the status_bg failure
				// image also applies to later loads through it.
				bu.configDefaultLoadFailedImage(R.drawable.status_bg);
				bu.display(iv_photo, urls[index]);
			}else{
				bu.configDefaultLoadFailedImage(R.drawable.status_bg);
				bu.display(iv_photo, photo);
			}
		}else{
			bu.configDefaultLoadFailedImage(R.drawable.status_bg);
			bu.display(iv_photo, photo);
		}
	}
}
