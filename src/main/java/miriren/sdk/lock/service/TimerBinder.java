/*
 * Empty Binder subclass that TimerService returns to clients from onBind.
 */
package miriren.sdk.lock.service;

import android.os.Binder;

public final class TimerBinder extends Binder {
}
