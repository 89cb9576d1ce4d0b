/*
 * Two tag strings, "error" and "info", held as constants for log calls.
 */
package com.allavio.smartlife.constants;

public interface LogConstants {

	public String LOG_ERROR_TAG="error";
	public String LOG_INFO_TAG="info";	
}
