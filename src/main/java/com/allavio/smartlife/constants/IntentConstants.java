/*
 * Two string keys, USER_EMAIL and USER_PASS, held as interface constants.
 */
package com.allavio.smartlife.constants;

public interface IntentConstants {

	  public static final String SEND_USER_EMAIL="USER_EMAIL";
	  public static final String SEND_USER_PASS="USER_PASS";
}
