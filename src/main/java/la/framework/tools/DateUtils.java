/*
 * Formats the current time and shifts yyyy-MM-dd dates by a whole number of days.
 */
package la.framework.tools;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

	/**
	 * 当前时间 yyyy-MM-dd HH:mm:ss
	 */
	public static String getStringDate() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/**
	 * 日期(yyyy-MM-dd)加上若干天
	 */
	public static String getNextDay(String date, String delay) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Calendar c = Calendar.getInstance();
			c.setTime(format.parse(date));
			// Calendar.add carries over month and year ends, and a negative delay moves the date
			// back.
			c.add(Calendar.DAY_OF_MONTH, Integer.parseInt(delay.trim()));
			return format.format(c.getTime());
		} catch (Exception e) {
			// An unparseable date or a non-numeric delay returns the input date unchanged.
			return date;
		}
	}
}
