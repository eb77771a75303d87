/*
 * Shows one insurance policy's details and lets the user submit it. initView reads an "id" and an
 * optional JSON "data" string from the launching Intent, and onCreate picks one of two paths. One
 * path fetches the policy by id, and callBack fills the views from the server map. The other path,
 * fillData, fills the views from the Intent JSON and builds the params map for submission.
 * Submitting asks for confirmation through dialogJudge, then posts params to addPicc, and
 * addCallBack reports the result.
 */
package com.beltano.linan.logic.userInfo.myInsure;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.network.HttpRequest;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.HashMap;

import la.framework.network.JsonResolver;
import la.framework.network.LARequestCallBack;
import la.framework.tools.StringUtils;
import la.framework.widget.dialog.LAProgressBar;

import org.json.JSONException;
import org.json.JSONObject;

public class MyInsureDetailsActivity extends BaseActivity {
	
	private TextView			tv_insureMan;							// 被保险人
	private TextView			tv_insureManAdd;						// 被保人地址	
	private TextView			tv_insureManMobile;						// 被保人手机
	private TextView			tv_GoodsType;							// 货物类型
	private TextView			tv_GoodsName;							// 货物名称
	private TextView			tv_packQty;								// 包装及数量
	private TextView			tv_Goodsweight;							// 货物重量	
	private TextView			tv_proposalNo;							// 货物清单号
	private TextView			tv_transitMode;							// 运输方式	
	private TextView			tv_conveyanceName;						// 交通工具
	private TextView			tv_fromAddre;							// 起运地
	private TextView			tv_toAddre;								// 目的地
	private TextView			tv_time;								// 开船/开航时间
	private TextView			tv_mainglausesName;						// 主险名称
	private TextView			tv_Additive;							// 附加险
	private TextView			tv_moneyType;							// 投保币别
	private TextView			tv_insureMoney;							// 投保金额
	private TextView			tv_insureRate;							// 投保费率
	private TextView			tv_insureFee;							// 保险费
	private Button				btn_sumbit;
	
	/**
	 * Policy id taken from the "id" Intent extra; it is the only request parameter loadDate sends.
	 */
	private String 				piccId;
	/**
	 * Goods type code written by callBack and then read by correspondingGoodType to look up the
	 * display name.
	 */
	private String 				goodsType;			
	private LAProgressBar 		progressBar;
	/**
	 * Stays null unless the "data" extra is a non-empty, parseable JSON string.
	 */
	private JSONObject          jsonObject = null;
	/**
	 * Built only by fillData and sent unchanged by dialogJudge; it stays null if fillData never
	 * runs or throws before creating it.
	 */
	private HashMap<String , Object> params = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_insure_details);
		
		setTitle("我的保单");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false); 
		
		// initView must run first, because it sets jsonObject and piccId, which the branch below
		// depends on.
		initView();
		
		// Tests the string form of jsonObject to choose between a server lookup by piccId and
		// showing the Intent data. The submit button is made visible only on the Intent-data path.
		if(StringUtils.isEmpty(String.valueOf(jsonObject))){
			loadDate();
		}else{
			btn_sumbit.setVisibility(View.VISIBLE);
			fillData();
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The action-bar home arrow closes this screen instead of navigating up to a parent.
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Posts piccId to getPiccDetail; the response arrives asynchronously in callBack, which fills
	 * the views.
	 */
	private void loadDate(){
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("piccId", piccId);
		httpRequest.httpPost(HttpRequest.getPiccDetail, map, callBack);
	}
	
	/**
	 * Searches every group of child goods types for an entry whose "value" equals the goodsType
	 * field and returns that entry's "name". The labelled break stops both loops at the first
	 * match. It returns null when nothing matches or goodsType is empty.
	 */
	private String correspondingGoodType(String goodsTpye){

		String childGT = null;
		InsuranceGoodsType insuGT    = new InsuranceGoodsType(this);
		ArrayList<ArrayList<HashMap<String, String>>> arrayLists = insuGT.childGoodsType();
		
		outerloop:
		for(ArrayList<HashMap<String, String>> arrList : arrayLists){
			for(HashMap<String, String> hashMap : arrList){
				if(!StringUtils.isEmpty(goodsType) && hashMap.get("value").equals(goodsType)){
					childGT = hashMap.get("name");
					break outerloop;
				}
			}
		}
		return childGT;
	}
	
	private void initView(){
		
		progressBar = new LAProgressBar(this);
		// Read before the views so that onCreate can branch on these extras right after initView
		// returns.
		piccId      = getIntent().getStringExtra("id");
		// A malformed "data" string is only logged here, so jsonObject stays null.
		try {
			if(!StringUtils.isEmpty(getIntent().getStringExtra("data"))){
				jsonObject = new JSONObject(getIntent().getStringExtra("data"));	
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		tv_insureMan      		= (TextView)findViewById(R.id.MyInsure_details_insureMan);
		tv_insureManAdd 		= (TextView)findViewById(R.id.MyInsure_details_insureManAddr);		
		tv_insureManMobile 		= (TextView)findViewById(R.id.MyInsure_details_insureManMobile);
		tv_GoodsType			= (TextView)findViewById(R.id.MyInsure_details_GoodsType);
		tv_GoodsName     		= (TextView)findViewById(R.id.MyInsure_details_GoodsName);
		tv_packQty  			= (TextView)findViewById(R.id.MyInsure_details_packQty);		
		tv_Goodsweight 			= (TextView)findViewById(R.id.MyInsure_details_Goodsweight);
		tv_proposalNo			= (TextView)findViewById(R.id.MyInsure_details_proposalNo);
		tv_transitMode     		= (TextView)findViewById(R.id.MyInsure_details_transitMode);
		tv_conveyanceName  		= (TextView)findViewById(R.id.MyInsure_details_conveyanceName);		
		tv_fromAddre 			= (TextView)findViewById(R.id.MyInsure_details_fromAddre);
		tv_toAddre 				= (TextView)findViewById(R.id.MyInsure_details_toAddre);
		tv_time     			= (TextView)findViewById(R.id.MyInsure_details_time);
		tv_mainglausesName  	= (TextView)findViewById(R.id.MyInsure_details_mainglausesName);
		tv_Additive 			= (TextView)findViewById(R.id.MyInsure_details_Additive);
		tv_moneyType 			= (TextView)findViewById(R.id.MyInsure_details_moneyType);
		tv_insureMoney 			= (TextView)findViewById(R.id.MyInsure_details_insureMoney);
		tv_insureRate     		= (TextView)findViewById(R.id.MyInsure_details_insureRate);
		tv_insureFee  			= (TextView)findViewById(R.id.MyInsure_details_insureFee);		
		btn_sumbit 				= (Button)findViewById(R.id.MyInsure_details_Submit);
	}
	
	
	/**
	 * Each getString throws JSONException for a missing key. So one absent key skips every setText
	 * and params.put that follows it, and params is left null.
	 */
	private void fillData(){
		
		try {
			String smsMobile     	= jsonObject.getString("smsMobile");
			String FromLoc 			= jsonObject.getString("FromLoc");
			String GoodsName        = jsonObject.getString("GoodsName");
			String amount   		= jsonObject.getString("amount");
			String username 		= jsonObject.getString("username");
			String TransportType  	= jsonObject.getString("TransportType");
			String Weight    		= jsonObject.getString("Weight");
			String Ratio  			= jsonObject.getString("Ratio");
			String ToLoc   			= jsonObject.getString("ToLoc");
			String userId 			= jsonObject.getString("userId");
			String MainGlauses    	= jsonObject.getString("MainGlauses");
			String RecognizeeAddr  	= jsonObject.getString("RecognizeeAddr");
			String MainGlausesCode  = jsonObject.getString("MainGlausesCode");
			String fromSystem 		= jsonObject.getString("fromSystem");
			// The value is discarded, but a missing "sendFlag" key still aborts the method here.
			jsonObject.getString("sendFlag");
			String Additive   		= jsonObject.getString("Additive");
			String PackQty 			= jsonObject.getString("PackQty");
			String DepartureDate 	= jsonObject.getString("DepartureDate");
			String addUserName 		= jsonObject.getString("addUserName");
			String pwd 				= jsonObject.getString("pwd");
			String auditFlag   		= jsonObject.getString("auditFlag");
			String InsuredAmount    = jsonObject.getString("InsuredAmount");
			String InvRefNo         = jsonObject.getString("InvRefNo");
			String Transport        = jsonObject.getString("Transport");
			String GoodsTypeNo    	= jsonObject.getString("GoodsTypeNo");
			String AdditiveNo   	= jsonObject.getString("AdditiveNo");
			String RecognizeeName   = jsonObject.getString("RecognizeeName");
			String mobile 			= jsonObject.getString("mobile");
			String goodsType 		= jsonObject.getString("GoodsType");
			String shipmentsDate 	= jsonObject.getString("shipmentsDate");
			
			// 填数据
			tv_insureMan.setText(RecognizeeName);
			tv_insureManAdd.setText(RecognizeeAddr);		
			tv_insureManMobile.setText(mobile);
			tv_GoodsType.setText(goodsType);
			tv_GoodsName.setText(GoodsName);
			tv_packQty.setText(PackQty);
			// Appends the tonne unit, e.g. "5" becomes "5吨".
			tv_Goodsweight.setText(Weight.concat("吨"));	
			tv_proposalNo.setText(InvRefNo);
			tv_transitMode.setText(TransportType);	
			tv_conveyanceName.setText(Transport);
			tv_fromAddre.setText(FromLoc);
			tv_toAddre.setText(ToLoc);
			tv_time.setText(shipmentsDate);	
			tv_mainglausesName.setText(MainGlauses);
			tv_Additive.setText(Additive);
			// The currency is fixed to RMB on this path; callBack instead uses the server's
			// endCurrencyID.
			tv_moneyType.setText("人民币");
			tv_insureMoney.setText(InsuredAmount.concat("元"));
			
			// The rate is shown per mille only when present, e.g. "0.3" becomes "0.3‰". If it is
			// empty, the view keeps its previous text.
			if(!StringUtils.isEmpty(Ratio)){
				tv_insureRate.setText(String.valueOf(Ratio).concat("‰"));
			}
			tv_insureFee.setText(String.valueOf(amount).concat("元"));
			
			//  保存参数
			params = new HashMap<String, Object>();
			
			params.put("fromSystem", fromSystem);
			params.put("userId", userId);
			params.put("pwd", pwd);
			params.put("username", username);
			
			params.put("MainGlauses", MainGlauses);
			params.put("MainGlausesCode", MainGlausesCode);
			params.put("RecognizeeName", RecognizeeName);
			params.put("PackQty", PackQty);
			
			params.put("GoodsName", GoodsName);
			params.put("GoodsTypeNo", GoodsTypeNo);
			params.put("TransportType", TransportType);
			params.put("Transport", Transport);
			
			params.put("FromLoc", FromLoc);
			params.put("ToLoc", ToLoc);
			params.put("DepartureDate", DepartureDate);
			params.put("InsuredAmount", InsuredAmount);
			
			params.put("amount", amount);
			params.put("Ratio", Ratio);
			params.put("mobile", mobile);
			params.put("smsMobile", smsMobile);
			
			params.put("Additive", Additive);
			params.put("AdditiveNo", AdditiveNo);
			params.put("RecognizeeAddr", RecognizeeAddr);
			params.put("Weight", Weight);
			
			params.put("InvRefNo", InvRefNo);
			params.put("auditFlag", auditFlag);
			params.put("addUserName", addUserName);			
			// Always sends "1" here, whatever sendFlag the JSON held.
			params.put("sendFlag", "1");
			
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}
	
	/**
	 * The negative button has no listener, so "取消" only closes the dialog. Only "确定" posts params
	 * to addPicc, with addCallBack handling the reply.
	 */
	private void dialogJudge(final HashMap<String , Object> params,String content){

		new AlertDialog.Builder(this).setTitle("提示")
				.setMessage(content)
				.setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						httpRequest.httpPost(HttpRequest.addPicc, params, addCallBack);
					}
				}).show();
	}
	
	/**
	 * Asks the user to confirm before submitting whatever params fillData built.
	 */
	public void onClickListener(View view){
		dialogJudge(params , "您确认信息无误，要提交保单吗？");
	}
	
	/**
	 * Handles the getPiccDetail reply. The progress bar is shown on start and dismissed on both
	 * success and failure.
	 */
	private LARequestCallBack<String> callBack = new LARequestCallBack<String>(){

		@Override
		public void onStart() {
			progressBar.show();
			progressBar.setTitle("正在查询.....");
		}
		
		@SuppressWarnings("static-access")
		@Override
		public void onSuccess(ResponseInfo<String> responseInfo ,String data, JSONObject dataJson) {
			
			progressBar.dismiss();
			
			JsonResolver jsonResolver = new JsonResolver();
			jsonResolver.autoParse(data);
			HashMap<String , Object> map = jsonResolver.getUnpackMap();
			System.out.println("--map--" + map);
			
			// Only "1" fills the views and "-1" shows the server description; any other status
			// changes nothing.
			String status = String.valueOf(map.get("status"));

			if (status.equals("1")) {
	
				// Response keys are lower camel case, unlike the Intent JSON. String.valueOf turns
				// a missing key into the text "null".
				tv_insureMan.setText(String.valueOf(map.get("recognizeeName")));
				tv_insureManAdd.setText(String.valueOf(map.get("recognizeeAddr")));
				tv_insureManMobile.setText(String.valueOf(map.get("smsMobile")));
				
				goodsType  = String.valueOf(map.get("goodsTypeNo"));
				tv_GoodsName.setText(String.valueOf(map.get("goodsName")));	
				tv_packQty.setText(String.valueOf(map.get("packQty")));	
				
				// An empty weight stays empty so that "吨" is not shown alone.
				tv_Goodsweight.setText(String.valueOf(map.get("weight")).equals("") ? "" :String.valueOf(map.get("weight")).concat("吨"));
				tv_proposalNo.setText(String.valueOf(map.get("invRefNo")));
				tv_transitMode.setText(String.valueOf(map.get("transportType")));
				tv_conveyanceName.setText(String.valueOf(map.get("transport")));
				tv_fromAddre.setText(String.valueOf(map.get("fromLoc")));
				tv_toAddre.setText(String.valueOf(map.get("toLoc")));
				
				String date = String.valueOf(map.get("DepartureDate"));
				if(!StringUtils.isEmpty(date)){
					// Cuts the text at its last colon, dropping the seconds, e.g. "08:30:00"
					// becomes "08:30".
					tv_time.setText(date.substring(0, date.lastIndexOf(":")));	
				}else{
					tv_time.setText("");	
				}
				
				
				tv_mainglausesName.setText(String.valueOf(map.get("mainGlauses")));	
				String endCurrencyID = String.valueOf(map.get("endCurrencyID"));
				// An empty currency id falls back to RMB.
				if(StringUtils.isEmpty(endCurrencyID)){
					tv_moneyType.setText("人民币");
				}else {
					tv_moneyType.setText(endCurrencyID);
				}
				tv_insureMoney.setText(String.valueOf(String.valueOf(map.get("insuredAmount"))).concat("元"));

				String insureRate = String.valueOf(map.get("ratio"));
				if(!StringUtils.isEmpty(insureRate)){
					tv_insureRate.setText(String.valueOf(insureRate).concat("‰"));
				}
				tv_insureFee.setText(String.valueOf(String.valueOf(map.get("amount"))).concat("元"));
				
				// goodsType was assigned above from goodsTypeNo; the code is turned into a
				// readable name, which is null when no type matches.
				String goodTypeName = correspondingGoodType(goodsType);
				tv_GoodsType.setText(goodTypeName);
				
			} else if (status.equals("-1")) {
				show(String.valueOf(map.get("description")));
			}

		}

		@Override
		public void onFailure(String message) {
			progressBar.dismiss();
			show(message);
		}
		
	};
	
	/**
	 * Handles the addPicc reply, showing and dismissing laPro around the request.
	 */
	private LARequestCallBack<String> addCallBack = new LARequestCallBack<String>() {
		public void onStart() {
			laPro.show();
			laPro.setTitle("正在提交保单......");
		};
		public void onSuccess(ResponseInfo<String> responseInfo ,
				String dataStr, JSONObject dataJson) {
			laPro.dismiss();
			
			JsonResolver jsonResolver = new JsonResolver();
			jsonResolver.autoParse(dataStr);
			HashMap<String , Object> map = jsonResolver.getUnpackMap();
			System.out.println("--map--" + map);
			String status = String.valueOf(map.get("status"));
			// On success it shows the server message, opens the policy list screen and closes this
			// one.
			if (status.equals("1")) {
				show(String.valueOf(map.get("description")));
				startActivity(new Intent(MyInsureDetailsActivity.this, MyInsureActivity.class));
				finish();
				
			} else if (status.equals("-1")) {
				// Replaces "支付密码" (payment password) with "钱包密码" (wallet password) in the server
				// message before showing it.
				show(String.valueOf(map.get("description")).replaceAll("支付密码", "钱包密码"));
			}
		};

		@Override
		public void onFailure(String message) {
			laPro.dismiss();
			show(message);
		}

	};
}
