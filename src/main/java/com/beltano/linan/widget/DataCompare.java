/*
 * Compares date strings and builds a formatted date from its fields, with each method creating its
 * own SimpleDateFormat. The two compare methods return codes: 1 when time1 is later, 2 when both
 * are equal and 3 when time1 is earlier.
 */
package com.beltano.linan.widget;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间大小的比较
 * 1>格式：yyyy-MM-dd HH:mm
 * 2>格式：yyyy-MM-dd
 * 
 * */
public class DataCompare {
	private Context context;
	private String deliverGoodsDate;

	public DataCompare(Context context) {
		super();
		this.context = context;
	}

    /**  
     *   时间字符串比较 
     * @param time1 
     * @param time2 
     * @return 
     * @throws Exception  
     */  
   public int DateIs(String time1, String time2) throws Exception{  
       String pattern = "yyyy-MM-dd HH:mm";  
       SimpleDateFormat sf = new SimpleDateFormat(pattern);     //对输入的时间串进行解析  
       Date d1 = null;
       Date d2 = null;  
       // parse throws ParseException for text that does not fit the pattern, and the exception
       // leaves through throws Exception; trailing text after the minutes is ignored.
       d1 = sf.parse(time1); 
       d2 = sf.parse(time2);  
       if(d1.getTime() > d2.getTime()){  
           return 1; 
       }else if(d1.getTime() == d2.getTime()){  
           return 2;  
       }else{  
           return 3;  
       }  
   }
    /**  
     *   日期字符串比较->只判断年月日 
     * @param time1 
     * @param time2 
     * @return 
     * @throws Exception  
     */  
   public int DateYear(String time1, String time2) throws Exception{  
       // Only year, month and day are read, so two strings on the same day that differ only in a
       // time part after the date compare equal (2).
       String pattern = "yyyy-MM-dd";  
       SimpleDateFormat sf = new SimpleDateFormat(pattern);     //对输入的时间串进行解析  
       Date d1 = null;
       Date d2 = null;  
       d1 = sf.parse(time1); 
       d2 = sf.parse(time2);
       System.out.println("d1-->"+d1.getTime());
       System.out.println("d2-->"+d2.getTime());
       if(d1.getTime() > d2.getTime()){  
           return 1; 
       }else if(d1.getTime() == d2.getTime()){  
           return 2;  
       }else{  
           return 3;  
       }  
   }
   
   /**
    *   时间字符串比较->判断time1比time2晚的天数是否不超过7天
    * @param time1
    * @param time2
    * @return  boolean
    * @throws Exception  
    */  
   public boolean DateIs2(String time1, String time2) throws Exception{  
	   boolean b = false;
	   
       String pattern = "yyyy-MM-dd HH:mm";  
       SimpleDateFormat sf = new SimpleDateFormat(pattern);     //对输入的时间串进行解析  
       Date d1 = null;
       Date d2 = null;  
       d1 = sf.parse(time1); 
       d2 = sf.parse(time2);
       
       // Integer division cuts to whole days: 7 days 23 hours gives 7 and true, 8 days gives
       // false, and any negative difference (time1 earlier) also gives true.
       if ((d1.getTime() - d2.getTime())/1000/60/60/24 <= 7) {
		b = true;
	}
       
	return b;  
   }
   
   /**
    * 日期的时间
    * 
    * */
	public String timeJudge(int year,int month,int day,int hourOfDay,int minute, int second){
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); //设置时间显示格式
		Calendar calendar = Calendar.getInstance();                                //获取系统时间
		// Calendar months start at 0, so month 0 is January; milliseconds keep the current time's
		// value, but the pattern prints only to seconds.
		calendar.set(year,month,day,hourOfDay,minute,second);
		return dateFormat.format(calendar.getTime());
	}

}
