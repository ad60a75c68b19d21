/*
 * Restarts the owner's current animator set whenever an animation ends, so the wave in LockDialog
 * keeps looping.
 */
package app.countdown

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AnimatorEndListener(private val owner: LockDialog) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        owner.animatorSet?.start()
    }
}
