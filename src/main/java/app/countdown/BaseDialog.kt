/*
 * Base for centered, non-cancelable dialogs whose constructor sets up the window and then calls
 * the subclass hooks, createContentView before initViews. As a LifecycleObserver it dismisses
 * itself on ON_DESTROY once it is registered with a lifecycle.
 */
package app.countdown

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

abstract class BaseDialog @JvmOverloads constructor(
    context: Context,
    themeResId: Int = 0
) : Dialog(context, themeResId), LifecycleObserver {

    init {
        // Both abstract hooks run while the base constructor executes, before the subclass's own
        // property initializers have run.
        setContentView(createContentView())
        window?.setGravity(Gravity.CENTER)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setCancelable(false)
        window?.let { win ->
            // Dialog takes 80% of the screen width on a transparent background
            val params = win.attributes
            val metrics = context.resources.displayMetrics
            // For example, a screen 1080 pixels wide gives a dialog 864 pixels wide, which
            // replaces the MATCH_PARENT width set above.
            params.width = (metrics.widthPixels * 0.8).toInt()
            win.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            win.attributes = params
        }
        initViews()
    }

    abstract fun initViews()

    abstract fun createContentView(): ConstraintLayout

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    fun onDestory() {
        dismiss()
    }
}
