/*
 * Formats the current local time as a 14-digit yyyyMMddHHmmss string.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

	/**
	 * 获取SimpleDateFormat
	 * 
	 * @return SimpleDateFormat对象
	 */
	public static SimpleDateFormat newDateFormat() {
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyyMMddHHmmss");
		return dateFormat;
	}

	public static String currentTimestamp() {
		Date nowTime = new Date();
		// A new formatter is made on each call, so no SimpleDateFormat instance is shared between
		// threads.
		SimpleDateFormat sdFormatter = newDateFormat();
		String retStrFormatNowDate = sdFormatter.format(nowTime);
		return retStrFormatNowDate;
	}
}
