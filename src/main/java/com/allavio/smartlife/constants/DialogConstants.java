/*
 * Dialog width factors: ExitAccountDialog multiplies the window width by 0.7, and RecordSaveDialog
 * multiplies it by 0.8.
 */
package com.allavio.smartlife.constants;

public interface DialogConstants {

	public double Exit_login_dialog_width = 0.7;
	
	public double SAVE_RECORD_DIALOG_WIDTH = 0.8;

}
