/*
 * Holds typed references to the lock screen's root, content layout, signal progress bar, two
 * images, container, LockView, NFC wave view and three text views, with getRoot returning the root
 * layout. It offers no inflate method, so its caller must find every view and pass it to the
 * constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import miriren.sdk.lock.view.LockView;
import miriren.sdk.lock.view.NfcWaveView;
import miriren.sdk.lock.view.SignalProgressBar;

public final class LockScreenBinding implements ViewBinding {

	@NonNull
	public final ConstraintLayout rootView;

	@NonNull
	public final ConstraintLayout contentLayout;

	@NonNull
	public final SignalProgressBar signalProgress;

	@NonNull
	public final ImageView imageFirst;

	@NonNull
	public final ImageView imageSecond;

	@NonNull
	public final LinearLayout container;

	@NonNull
	public final LockView lockView;

	@NonNull
	public final TextView hintText;

	@NonNull
	public final NfcWaveView nfcWave;

	@NonNull
	public final TextView statusText;

	@NonNull
	public final TextView timeText;

	public LockScreenBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout,
			@NonNull SignalProgressBar signalProgress, @NonNull ImageView imageFirst, @NonNull ImageView imageSecond,
			@NonNull LinearLayout container, @NonNull LockView lockView, @NonNull TextView hintText,
			@NonNull NfcWaveView nfcWave, @NonNull TextView statusText, @NonNull TextView timeText) {
		this.rootView = rootView;
		this.contentLayout = contentLayout;
		this.signalProgress = signalProgress;
		this.imageFirst = imageFirst;
		this.imageSecond = imageSecond;
		this.container = container;
		this.lockView = lockView;
		this.hintText = hintText;
		this.nfcWave = nfcWave;
		this.statusText = statusText;
		this.timeText = timeText;
	}

	@NonNull
	@Override
	public View getRoot() {
		return rootView;
	}
}
