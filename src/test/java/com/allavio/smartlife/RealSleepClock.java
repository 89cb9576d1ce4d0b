package com.allavio.smartlife;

import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * Lets SystemClock.sleep really sleep, so the app's endless clock and RSSI threads tick in real
 * time instead of spinning on Robolectric's fake clock.
 */
@Implements(value = SystemClock.class, isInAndroidSdk = false)
public class RealSleepClock extends ShadowPausedSystemClock {
	@Implementation
	protected static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			// Thread.sleep cleared the interrupt flag. Setting it again lets the calling thread
			// still see the interrupt.
			Thread.currentThread().interrupt();
		}
	}
}
