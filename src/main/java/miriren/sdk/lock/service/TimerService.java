/*
 * Binding the service starts a single-thread scheduled task that adds one to the static
 * activeSeconds each second while screenOn is true, and registers a ScreenReceiver for screen on
 * and off broadcasts. The receiver flips screenOn and, when the screen comes back on, adds the
 * rounded off-period to activeSeconds, so the count keeps growing in both states. All counter
 * state is static and shared with ScreenReceiver; onDestroy stops the task and unregisters the
 * receiver.
 */
package miriren.sdk.lock.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import miriren.ext.base.util.LogUtil;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class TimerService extends Service {
	
	public final TimerBinder binder = new TimerBinder();
	public ScreenReceiver screenReceiver;
	/**
	 * Written by the tick task and by ScreenReceiver on screen-on; boxed Long, so each += makes a
	 * new object.
	 */
	public static volatile Long activeSeconds = 0L;
	public static volatile boolean screenOn = true;
	/**
	 * -1 means no screen-off start is pending; otherwise it holds the SystemClock.elapsedRealtime
	 * millis when the screen went off.
	 */
	public static Long screenOffTime = -1L;
	private static ScheduledExecutorService executorService;
	
	@Override
	public final int onStartCommand(Intent intent, int flags, int startId) {
		LogUtil.logMessage("onStartCommand invoke");
		// START_STICKY asks the system to recreate the service if it is killed.
		return START_STICKY;
	}
	
	// Counts one second per tick while the screen is on.
	public static void startTimer() {
		executorService = Executors.newScheduledThreadPool(1);
		// Initial delay 0 means the first tick runs at once, then again every second.
		executorService.scheduleAtFixedRate(() -> {
			if(screenOn) {
				synchronized (TimerService.class) {
					activeSeconds+=1L;
				}
			}
		}, 0L, 1L, TimeUnit.SECONDS);
	}
	
	@Override
	public final IBinder onBind(Intent intent) {
		startTimer();
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		screenReceiver = new ScreenReceiver();
		registerReceiver(screenReceiver, filter);
		return binder;
	}
	
	@Override
	public final void onDestroy() {
		super.onDestroy();
		if(executorService != null) {
			executorService.shutdownNow();
		}
		// screenReceiver is only set in onBind, so a service that was started but never bound has
		// nothing to unregister.
		if(screenReceiver != null) {
			unregisterReceiver(screenReceiver);
		}
	}
}
