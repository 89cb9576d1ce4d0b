/*
 * Three pattern strings in SimpleDateFormat syntax: a date, a time, and a full timestamp.
 */
package com.allavio.smartlife.constants;

public interface DateFormatConstants {
	  public String DATE_FORMAT = "yyyy-MM-dd";
	  public String TIME_FORMAT = "HH:mm";
	  public String SYSTEM_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
}
