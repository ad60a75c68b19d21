/*
 * Countdown of one second with 500 ms ticks that do nothing; once started, it dismisses the given
 * LockDialog when it finishes.
 */
package app.countdown;

import android.os.CountDownTimer;

public final class DismissTimer extends CountDownTimer {

	public final LockDialog dialog;

	public DismissTimer(LockDialog dialog) {
		super(1000L, 500L);
		this.dialog = dialog;
	}

	@Override
	public void onTick(long millisUntilFinished) {
	}

	@Override
	public void onFinish() {
		this.dialog.dismiss();
	}
}
