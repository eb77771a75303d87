/*
 * Test screen that wires clickable views to InitMacauPay calls: pay, order query, refund,
 * withdraw, withdraw query and account recharge. Each handler builds a request as hand-written
 * JSON-like text, or as an MPOrder serialized by MPSdkOrderCreator, and passes it to a new
 * InitMacauPay with a listener. Every listener appends its result to the shared logText and shows
 * the whole log in tv, so results pile up in the order they arrive. The pay and recharge paths
 * sign the order fields with MD5Util.getMD5Str2 before serializing, and they print the decoded
 * order and sign for checking.
 */
package com.td.macaupay.sdk.macaupay;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.ble.R;
import com.google.gson.Gson;
import com.td.macaupay.sdk.bean.MPOrder;
import com.td.macaupay.sdk.bean.MPSdkOrderCreator;
import com.td.macaupay.sdk.interf.IMPQueryTradeListener;
import com.td.macaupay.sdk.interf.MPTradeOperateListener;
import com.td.macaupay.sdk.interf.MPTradeStatusListener;
import com.td.macaupay.sdk.util.MD5Util;
import com.td.macaupay.sdk.view.MyAlert;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONException;

public class TestActivity extends BaseActivity implements View.OnClickListener{
    private EditText et;
    private TextView tv;
    private MPOrder order = new MPOrder();
    private String orderId;
    private String cardNo="4100621234567890";
    private String accName="张三";
    /**
     * Never cleared, so each SDK result is appended below all earlier ones for the life of the
     * activity.
     */
    private String logText = "";
    MyAlert alert;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        // The ids come from several R classes, and onClick switches on these same constants, so
        // both places must change together.
        tv=(TextView)findViewById(com.baidu.navisdk.R.id.first_btn);
        et=(EditText)findViewById(R.style.AppTheme);
        findViewById(R.style.AppBaseTheme).setOnClickListener(this);
        findViewById(com.beltano.linan.R.raw.garvimex_rootca).setOnClickListener(this);
        findViewById(com.beltano.linan.R.raw.garvimex_server).setOnClickListener(this);

        findViewById(com.beltano.linan.R.raw.splash).setOnClickListener(this);
        findViewById(com.baidu.navisdk.R.id.left_div).setOnClickListener(this);

        findViewById(R.style.DialogLight).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; only ids registered in onCreate can reach this
        // switch.
        switch(v.getId()){
            case R.style.AppBaseTheme:

                next();
                break;
            case com.beltano.linan.R.raw.garvimex_rootca:
                queryOrder();
                break;
            case com.beltano.linan.R.raw.garvimex_server:
                // Static call made before the refund request is built, so the refund is sent after
                // the server URL has been changed.
                InitMacauPay.setServerUrl("http://www.baidu.com");
                ordRefound();
                break;
            case com.baidu.navisdk.R.id.left_div:
                withdraw();
                break;
            case com.beltano.linan.R.raw.splash:
                queryWithdrawOrder();
                break;
            case R.style.DialogLight:
                // With no break this falls into default, which does nothing, so the effect is the
                // same as breaking here.
                gotoRecharge();
                default:break;
        }
    }

    /**
     * 提现申请
     */
    private void withdraw(){
        // Single-quoted values and unquoted keys; the order number and date are generated fresh on
        // every click, while card number and account name come from the fields.
        String data = "{ORDERID:'"+getOrderNo()+"',MERCHANTID:'11111100000000',ORDERAMOUNT:'10',ORDERDATE:'"+
                getDate()+"',BANKPAYACNO:'"+cardNo+"',BANKPAYUSERNM:'"+accName+"',SIGNTYPE:'ZJCA',SIGNATURE:''}";
        try {
            new InitMacauPay(TestActivity.this).accountWithdraw(data, new MPTradeOperateListener() {
                @Override
                public void onSuccess(int code, String message) {
                    logText+="----------提现成功----------\n";
                    logText+=message+"\n" +
                            "statusCode="+code;
                    tv.setText(logText);
                }

                @Override
                public void onFailed(int code, String message) {
                    logText+="----------提现失败----------\n";
                    logText+=message+"\n" +
                            "statusCode="+code;
                    tv.setText(logText);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询提现订单
     */
    private void queryWithdrawOrder(){
        // Uses a fixed order id, so every click queries the same withdraw order.
        String data = "{ORDERID:'201511030154071929984852',MERCHANTID:'11111100000000',SIGNTYPE:ZJCA,SIGNATURE:''}";
        InitMacauPay initStart = new InitMacauPay(TestActivity.this);
        initStart.queryWithdrawOrder(data, new IMPQueryTradeListener() {
            @Override
            public void onQuerySuccess(int code, String message, HashMap<String, String> params) {
                logText+=message+"\n";
                tv.setText(logText);
                System.out.println("------------返回数据----------------");
                // Dumps each returned key and value to standard output; only the message goes to
                // the screen.
                for (String key:params.keySet()){
                    System.out.println(key+"=="+params.get(key));
                }
            }
            @Override
            public void onQueryFailed(int code, String message) {
                logText+="------查询失败------\n";
                logText+=message+"\n";
                tv.setText(logText);
            }
        }, true);
    }

    /**
     * 申请退款
     */
    private void ordRefound(){
        // RFAMT is read straight from the input box with no empty check, so an empty box yields
        // RFAMT:''.
        String data = "{ORDERID:'20151106023049851763038',MERCHANTID:'11111100000000',ORDERAMOUNT:'10'," +
                "ORDERDATE:'"+getDate()+"',BANKPAYACNO:'"+cardNo+"',BANKPAYUSERNM:'"+accName+"'," +
                "RFAMT:'"+et.getText().toString().trim()+"',RFSAKE:'无理由退款',NOTIFYURL:'http://www.baidu.com'," +
                "SIGNTYPE:'ZJCA',SIGNATURE:''}";
        try {
            new InitMacauPay(TestActivity.this).orderRefound(data, new MPTradeOperateListener() {
                @Override
                public void onSuccess(int code, String message) {
                    logText+="----------申请成功----------\n";
                    logText+=message+"\n" +
                            "statusCode="+code;
                    tv.setText(logText);
                }

                @Override
                public void onFailed(int code, String message) {
                    logText+="----------申请失败----------\n";
                    logText+=message+"\n" +
                            "statusCode="+code;
                    tv.setText(logText);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void gotoRecharge() {
        // Returns silently when no amount was entered, so no order is built or sent.
        if(et.getText().length()==0){
            return;
        }
        MPOrder order = new MPOrder();
        order.setPrdOrdType("3");       //3为账户充值
        order.setPrdOrdNo(getOrderNo());
        order.setBizType("00");
        order.setOrdAmt(et.getText().toString().trim());
        order.setOrderDate(getDate());//yyyyMMdd
        order.setMerchantId("11111100000000");
        order.setProdCode("CP00000003");
        order.setRETURL("http://www.baidu.com");
        order.setRETURNURL("http://www.baidu.com");
        order.setPRDDESC("虚拟账户充值");
        order.setPRDNAME("账户充值");
        // Fields are joined in a fixed order, and that order must match whatever the receiver uses
        // to check the signature; with order number N and amount 10 the middle reads "&ORDERID=N"
        // + "ORDERAMOUNT10&ORDERDATE=".
        String SinggtureNew = "prodCode="+order.getProdCode() +
                "&MERCHANTID="+order.getMerno() +
                "&ORDERID="+order.getPrdOrdNo() +
                "ORDERAMOUNT"+order.getOrdAmt() +
                "&ORDERDATE="+order.getOrderDate() +
                "&BIZTYPE="+order.getBizType() +
                "&RETURL="+order.getRETURL() +
                "&RETURNURL="+order.getRETURNURL() +
                "&PRDNAME="+order.getPRDNAME() +
                "&PRDDESC="+order.getPRDDESC() +
                "&SIGNTYPE="+order.getSIGNTYPE();
        String newSinggture = MD5Util.getMD5Str2(SinggtureNew);
        System.out.println("--------------Signature-------------");
        System.out.println(newSinggture);
        // The signature has to be set before createOrderJson, because that call serializes the
        // order as it stands.
        order.setSIGNATURE(newSinggture);
        String ordStr = new MPSdkOrderCreator().createOrderJson(order);
        // Only prints the decoded content; the request goes ahead even if what is printed looks
        // wrong.
        checkOrderSign(ordStr);
        InitMacauPay initSDK = new InitMacauPay(TestActivity.this, ordStr, new MPTradeStatusListener() {
            @Override
            public void onUnionPayFinish(String s) {
                System.out.println("交易结束--");
                logText+=s+"\n";
                tv.setText(logText);
            }
            @Override
            public void onFailed(int code, String msg) {
                // Calls the base listener first, so its default failure handling still runs before
                // the message is logged.
                super.onFailed(code, msg);
                logText+=msg+"\n";
                tv.setText(logText);
            }
        });
        // Starts the trade with the signed order string passed to the constructor above.
        initSDK.startTrade(true);
    }

    /*
     * 查询订单详情
     */
    private void queryOrder(){
        // Fixed order id and queryType 1, so each click queries the same order.
        String testData = "{orderId:'20151028052951786109323',merchantId:'11111100000000',queryType:1,signType:ZJCA,signature:''}";
        InitMacauPay initStart = new InitMacauPay(TestActivity.this);
        initStart.queryOrderDetails(testData, new IMPQueryTradeListener() {
            @Override
            public void onQuerySuccess(int resultCode, String message, HashMap<String, String> map) {
                logText+=message+"\n";
                tv.setText(logText);
                System.out.println("------------返回数据----------------");
                for (String key:map.keySet()){
                    System.out.println(key+"=="+map.get(key));
                }
            }
            @Override
            public void onQueryFailed(int resultCode, String message) {
                logText+=message+"\n";
                tv.setText(logText);
            }
        });
    }

    /*
     * 下一步,产生支付串
     */
    private void next() {
    	// An empty amount box ends the click here with no feedback.
    	if(et.getText().length()==0){
    		return;
    	} 
        MPOrder order = new MPOrder();
        // Same flow as gotoRecharge; besides the order type "0" instead of "3", only the product
        // name and description differ.
        order.setPrdOrdType("0");       //0为购物
        order.setPrdOrdNo(getOrderNo());
        order.setBizType("00");
        order.setOrdAmt(et.getText().toString().trim());
        order.setOrderDate(getDate());//yyyyMMdd
        order.setMerchantId("11111100000000");
        order.setProdCode("CP00000003");
        order.setRETURL("http://www.baidu.com");
        order.setRETURNURL("http://www.baidu.com");
        order.setPRDDESC("智能青苹果系列空调！活力青春外观，智能WiFi链接！隐藏LED显示！更多精彩，请点击");
        order.setPRDNAME("格兰仕（Galanz）KFR-23GW/dL71E-150(3)");

        String SinggtureNew = "prodCode="+order.getProdCode() +
                "&MERCHANTID="+order.getMerno() +
                "&ORDERID="+order.getPrdOrdNo() +
                "ORDERAMOUNT"+order.getOrdAmt() +
                "&ORDERDATE="+order.getOrderDate() +
                "&BIZTYPE="+order.getBizType() +
                "&RETURL="+order.getRETURL() +
                "&RETURNURL="+order.getRETURNURL() +
                "&PRDNAME="+order.getPRDNAME() +
                "&PRDDESC="+order.getPRDDESC() +
                "&SIGNTYPE="+order.getSIGNTYPE();
        String newSinggture = MD5Util.getMD5Str2(SinggtureNew);
        System.out.println("--------------Signature-------------");
        System.out.println(newSinggture);
        order.setSIGNATURE(newSinggture);
        String ordStr = new MPSdkOrderCreator().createOrderJson(order);
        checkOrderSign(ordStr);
        InitMacauPay initSDK = new InitMacauPay(TestActivity.this, ordStr, new MPTradeStatusListener() {
			@Override
			public void onUnionPayFinish(String s) {
		        System.out.println("交易结束--");
                logText+=s+"\n";
		        tv.setText(logText);
			}
			@Override
			public void onFailed(int code, String msg) {
				super.onFailed(code, msg);
				logText+=msg+"\n";
		        tv.setText(logText);
			}
        });
        initSDK.startTrade(true);
    }

    private void checkOrderSign(String OrdJson){
        // Treats the order string as Base64 text, decodes it with default flags, and reads the
        // bytes in the platform's default charset.
        String base64Json = new String(Base64.decode(OrdJson.getBytes(),Base64.DEFAULT));
        // Parses the decoded JSON into MPSdkOrderCreator so that its data and sign fields can be
        // printed separately.
        MPSdkOrderCreator mpCreator = new Gson().fromJson(base64Json,MPSdkOrderCreator.class);
        System.out.println("order="+mpCreator.data);
        System.out.println("md5="+mpCreator.sign);
    }

    @SuppressLint("SimpleDateFormat")
	private String getDate(){
    	// A new formatter on every call; a request made on 6 November 2015 gets "20151106".
    	SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
    	Date date = new Date();
    	String tmp = df.format(date);
    	return tmp;
    }
    
    // 获取订单号
    @SuppressLint("SimpleDateFormat")
	private String getOrderNo(){
    	// Fourteen timestamp digits followed by a random number, e.g. "20151106143049" +
    	// "123456789" gives "20151106143049123456789"; the random part varies in length.
    	SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
    	Date date = new Date();
    	String tmp = df.format(date)+getRandom();
    	// Every call overwrites orderId, so it holds only the most recently generated number.
    	orderId=new String(tmp);
    	return orderId;
    }
    
    private String getRandom(){
    	// Creates a new Random on each call and drops the sign with Math.abs before turning the
    	// value into text.
    	int tmp = java.lang.Math.abs((new Random()).nextInt());
    	return tmp+"";
    }
}
