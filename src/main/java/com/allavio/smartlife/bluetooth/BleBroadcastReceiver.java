/*
 * Broadcast receiver whose onReceive takes no action on any intent it receives.
 */
package com.allavio.smartlife.bluetooth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BleBroadcastReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
	}

}
