/*
 * Two key strings, SET_DATA and SET_DATA_FLAG, held as shared constants.
 */
package com.allavio.smartlife.constants;

public interface SharedPreferencesConstants {

	public String SET_DATA = "SET_DATA";
	public String SET_DATA_FLAG = "SET_DATA_FLAG";
}
