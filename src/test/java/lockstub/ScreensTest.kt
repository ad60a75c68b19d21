package lockstub

import android.content.Intent
import android.os.SystemClock
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import app.countdown.ImagePreviewDialog
import app.countdown.LockDialog
import com.github.chrisbanes.photoview.PhotoView
import com.miriren.offlineLock.MainActivity
import miriren.sdk.lock.R
import miriren.sdk.lock.service.ScreenReceiver
import miriren.sdk.lock.service.TimerService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private val lifecycle = object : Lifecycle() {
        override val currentState = State.RESUMED
        override fun addObserver(observer: LifecycleObserver) {}
        override fun removeObserver(observer: LifecycleObserver) {}
    }

    @Test
    fun guideDialogShowsUnlockAndLockTipsAndCloses() {
        val nfc = activity.tasksOwner.nfcTask
        nfc.showGuideDia(lifecycle, activity, true)
        val dialog = ShadowDialog.getLatestDialog() as LockDialog
        val title = dialog.requireViewById<TextView>(R.id.tv_hint)
        assertTrue(dialog.isShowing)
        assertEquals("Unlocking…", title.text)
        dialog.finishWithTip()
        assertEquals("Unlocked", title.text)
        nfc.showGuideDia(lifecycle, activity, false)
        dialog.finishWithTip()
        assertEquals("Locked", title.text)
        nfc.dismissGuideDia()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun imagePreviewShowsTheImageAndCloses() {
        val dialog = ImagePreviewDialog(activity).apply { imageResId = R.mipmap.huawei1; show() }
        assertNotNull(dialog.requireViewById<PhotoView>(R.id.photo_view).drawable)
        dialog.requireViewById<android.view.View>(R.id.btn_close).performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun timerServiceCountsAndScreenReceiverAddsTheTimeOff() {
        Robolectric.buildService(TimerService::class.java).create().get().onBind(Intent())
        val start = System.currentTimeMillis()
        while (TimerService.activeSeconds < 1 && System.currentTimeMillis() - start < 5000) Thread.sleep(10)
        assertTrue(TimerService.activeSeconds >= 1)
        ScreenReceiver().onReceive(activity, Intent(Intent.ACTION_SCREEN_OFF))
        val before = TimerService.activeSeconds
        ShadowSystemClock.advanceBy(Duration.ofMillis(2600))
        ScreenReceiver().onReceive(activity, Intent(Intent.ACTION_SCREEN_ON))
        assertTrue(TimerService.activeSeconds - before in 3L..4L)
        assertEquals(-1L, TimerService.screenOffTime)
    }
}
