/*
 * Shows lock or unlock progress with a bobbing NFC wave view, a pulsing time label, a title and
 * two progress indicators. createContentView builds the binding, and initViews then wires the
 * clicks and starts the animations. showUnlocking and resetUnlockState swap between the progress
 * container and the content layout and start or stop the wave. finishWithTip shows a finish tip
 * chosen by unlockMode and then starts a DismissTimer. Both endless animations end when the
 * dialog stops.
 */
package app.countdown

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding.LockScreenBinding
import miriren.sdk.lock.R
import miriren.sdk.lock.view.LockView
import miriren.sdk.lock.view.NFCLocationActivity
import miriren.sdk.lock.view.NfcWaveView
import miriren.sdk.lock.view.SignalProgressBar

class LockDialog constructor(context: Context) : BaseDialog(context) {

    /**
     * Assigned in createContentView, and any access before that raises an uninitialized-property
     * error.
     */
    private lateinit var binding: LockScreenBinding

    /**
     * Shared by startWaveAnimation and AnimatorEndListener; resetUnlockState strips its listeners
     * and cancels it.
     */
    var animatorSet: AnimatorSet? = null

    /**
     * The time label's fade, started in initViews.
     */
    private lateinit var timeAnimator: ObjectAnimator

    /**
     * true picks the unlock finish tip, and false picks the lock finish tip.
     */
    public var unlockMode: Boolean = true

    override fun initViews() {
        binding.imageFirst.setOnClickListener {
            dismiss()
        }
        binding.imageSecond.setOnClickListener {
            dismiss()
        }
        binding.hintText.setOnClickListener {
            val intent = Intent(context, NFCLocationActivity::class.java)
            context.startActivity(intent)
        }
        startWaveAnimation(binding.nfcWave)

        // Fades the time text between full and 0.39 opacity, one second each way, and reverses
        // forever after a two-second delay.
        val animator = ObjectAnimator.ofFloat(binding.timeText, "alpha", 1f, 0.39f)
        animator.setDuration(1000)
        animator.setStartDelay(2000)
        animator.repeatCount = ValueAnimator.INFINITE
        animator.repeatMode = ValueAnimator.REVERSE
        animator.start()
        timeAnimator = animator
    }

    override fun onStop() {
        super.onStop()
        // The presenter builds a new dialog after a dismiss, so this one's animations end here.
        timeAnimator.cancel()
        animatorSet?.removeAllListeners()
        animatorSet?.cancel()
    }

    fun setTitleText(title: String) {
        binding.statusText.text = title
    }

    fun finishWithTip() {
        if (unlockMode) {
            setTitleText(miriren.sdk.lock.bean.TipsStr.unlockFinish())
        } else {
            setTitleText(miriren.sdk.lock.bean.TipsStr.lockFinish())
        }
        // The timer starts after the title changes, so the finish tip is already on screen.
        DismissTimer(this).start()
    }

    fun setProgress(signalProgress: Int, lockViewProgress: Int) {
        binding.lockView.setProgress(lockViewProgress)
        binding.signalProgress.setProgress(signalProgress)
    }

    fun showStatus(title: String) {
        setTitleText(title)
        setProgress(0, 0)
    }

    fun showUnlocking() {
        setTitleText(miriren.sdk.lock.bean.TipsStr.unlocking())
        setProgress(0, 0)
        // Shows the progress container and hides the content layout; resetUnlockState does the
        // reverse.
        binding.container.visibility = View.VISIBLE
        binding.contentLayout.visibility = View.GONE
        // startWaveAnimation keeps an existing set, so this reuses it and adds the loop listener
        // again if resetUnlockState removed it.
        startWaveAnimation(binding.nfcWave)
    }

    fun resetUnlockState() {
        setTitleText(miriren.sdk.lock.bean.TipsStr.unlocking())
        binding.container.visibility = View.GONE
        binding.contentLayout.visibility = View.VISIBLE
        // Listeners are removed first because cancel also fires onAnimationEnd, which would
        // otherwise restart the loop through AnimatorEndListener.
        animatorSet?.removeAllListeners()
        animatorSet?.cancel()
    }


    private fun startWaveAnimation(view: NfcWaveView) {
        // Moves the view 200 pixels up over 2 s, pauses 3 s, then moves it back down over 1 s, so
        // one cycle takes 2000 + 3000 + 1000 = 6000 ms.
        val offset = -200f
        val upAnimation = ObjectAnimator.ofFloat(view, "translationY", 0f, offset).apply {
            duration = 2000
        }

        val downAnimation = ObjectAnimator.ofFloat(view, "translationY", offset, 0f).apply {
            duration = 1000
            startDelay = 3000
        }

        // A set is built only on the first call, and later calls reuse it with its original
        // animators, so the two animators created above go unused then.
        if (animatorSet == null) {
            animatorSet = AnimatorSet().apply {
                playSequentially(upAnimation, downAnimation)
            }
        }
        // Attach the restart-on-end listener only once
        if (animatorSet?.listeners.isNullOrEmpty()) {
            animatorSet?.addListener(AnimatorEndListener(this))
        }
        animatorSet?.start()
    }

    override fun createContentView(): ConstraintLayout {
        // Inflated without a parent, so the root must be a ConstraintLayout or the cast below
        // fails.
        val rootView = layoutInflater.inflate(R.layout.dialog_unlock_two, null, false)
        // Id of the view being looked up, reported if it is missing
        var viewId = R.id.csl_progress
        // The lookups are nested so that the first missing view ends the chain; for example, if
        // csl_progress exists but gradient_progress_bar does not, viewId still holds
        // gradient_progress_bar when control falls through.
        val cslProgress = ViewBindings.findChildViewById<ConstraintLayout>(rootView, viewId)
        if (cslProgress != null) {
            viewId = R.id.gradient_progress_bar
            val gradientProgressBar = ViewBindings.findChildViewById<SignalProgressBar>(rootView, viewId)
            if (gradientProgressBar != null) {
                viewId = R.id.iv_close
                val ivClose = ViewBindings.findChildViewById<ImageView>(rootView, viewId)
                if (ivClose != null) {
                    viewId = R.id.iv_close2
                    val ivClose2 = ViewBindings.findChildViewById<ImageView>(rootView, viewId)
                    if (ivClose2 != null) {
                        viewId = R.id.iv_lock
                        val ivLock = ViewBindings.findChildViewById<ImageView>(rootView, viewId)
                        if (ivLock != null) {
                            viewId = R.id.ll_find
                            val llFind = ViewBindings.findChildViewById<LinearLayout>(rootView, viewId)
                            if (llFind != null) {
                                viewId = R.id.lock_view
                                val lockView = ViewBindings.findChildViewById<LockView>(rootView, viewId)
                                if (lockView != null) {
                                    viewId = R.id.nfc_location
                                    val nfcLocation = ViewBindings.findChildViewById<TextView>(rootView, viewId)
                                    if (nfcLocation != null) {
                                        viewId = R.id.nfc_phone_view
                                        val nfcPhoneView = ViewBindings.findChildViewById<NfcWaveView>(rootView, viewId)
                                        if (nfcPhoneView != null) {
                                            viewId = R.id.tv_hint
                                            val tvHint = ViewBindings.findChildViewById<TextView>(rootView, viewId)
                                            if (tvHint != null) {
                                                viewId = R.id.tv_signal_hint
                                                val tvSignalHint = ViewBindings.findChildViewById<TextView>(rootView, viewId)
                                                if (tvSignalHint != null) {
                                                    // Assigned only when all eleven lookups succeed, and
                                                    // this is the only path that returns normally.
                                                    binding = LockScreenBinding(
                                                        rootView as ConstraintLayout,
                                                        cslProgress,
                                                        gradientProgressBar,
                                                        ivClose,
                                                        ivClose2,
                                                        llFind,
                                                        lockView,
                                                        nfcLocation,
                                                        nfcPhoneView,
                                                        tvHint,
                                                        tvSignalHint
                                                    )
                                                    return rootView
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full name in the package:type/entry form for the error
        // message.
        val missingId = rootView.resources.getResourceName(viewId)
        // A missing view aborts construction of the dialog, because this runs from BaseDialog's
        // init block.
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
}
