/*
 * Holds one shared Message instance, created once when the class loads.
 */
package com.allavio.smartlife.util;

import android.os.Message;

/**
 * 类描述：定义Message 
 */
public class MessageUtil {
	public static Message message=new Message();
	

}
