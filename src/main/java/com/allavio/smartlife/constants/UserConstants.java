/*
 * The USER and USER_ID key strings, plus -1, the user id value that ExitAccountDialog writes on
 * logout.
 */
package com.allavio.smartlife.constants;

public interface UserConstants {
	  public String USER="USER";
	  public String USER_ID="USER_ID";
	  
	  public int USER_ID_DEF_VALUE=-1;
}
