/*
 * Holds one broadcast action string as a shared interface constant.
 */
package com.allavio.smartlife.constants;

public interface BroadcastConstants {
	
	public final String SAVE_RECORD_BROADCAST="com.allavio.smartlife.fragment.main_sava_record_send_content";
	
}
