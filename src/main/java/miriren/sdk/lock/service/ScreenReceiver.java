/*
 * Listens for screen on and off broadcasts and keeps TimerService's static counters in step.
 * Screen off clears screenOn so the one-second tick stops counting, and records the off time once.
 * Screen on sets screenOn again and, if an off time is pending, adds the elapsed off-period in
 * rounded seconds to activeSeconds, then clears the off time.
 */
package miriren.sdk.lock.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import miriren.ext.base.util.LogUtil;

public final class ScreenReceiver extends BroadcastReceiver {
	@Override
	public final void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
			LogUtil.logWithTag("screen on time: " + SystemClock.elapsedRealtime());
			TimerService.screenOn = true;
			// Skips the catch-up when no screen-off was recorded, such as a screen-on before any
			// screen-off.
			if(TimerService.screenOffTime != -1L) {
				long current = SystemClock.elapsedRealtime();
				long diffMillis = current - TimerService.screenOffTime;
				// Time spent with the screen off, rounded to whole seconds
				long diffSeconds = (long) ((float) diffMillis / 1000 + 0.5f);
				LogUtil.logWithTag("screen off time: " + TimerService.screenOffTime + ", screen on time: " + current);
				LogUtil.logWithTag("diffMillis: " + diffMillis + ", diffSeconds: " + diffSeconds);
				synchronized (TimerService.class) {
					TimerService.activeSeconds+=diffSeconds;
				}
				// Reset so a further screen-on without a screen-off in between adds nothing.
				TimerService.screenOffTime = -1L;
			}
		} else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
			LogUtil.logWithTag("screen off time: "+SystemClock.elapsedRealtime());
			TimerService.screenOn = false;
			// Only the first screen-off since the last screen-on records a time, so repeated off
			// broadcasts do not move the start later.
			if(TimerService.screenOffTime == -1L) {
				TimerService.screenOffTime = SystemClock.elapsedRealtime();
				LogUtil.logWithTag("screen off, time is " + TimerService.screenOffTime);
			}
		}
	}
}
