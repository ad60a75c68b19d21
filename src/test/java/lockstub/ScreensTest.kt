/*
 * Robolectric tests of the screens and timing services. They cover the guide dialog that NfcTask
 * shows, the image preview dialog and the NFC location screen opened from that dialog. They also
 * check how TimerService's seconds count combines with ScreenReceiver's screen off and on events.
 * JUnit builds a new MainActivity for each test.
 */
package lockstub

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.RecyclerView
import app.countdown.ImagePreviewDialog
import app.countdown.LockDialog
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.material.button.MaterialButton
import com.miriren.offlineLock.MainActivity
import miriren.sdk.lock.R
import miriren.sdk.lock.service.ScreenReceiver
import miriren.sdk.lock.service.TimerService
import miriren.sdk.lock.view.NFCLocationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Always reports RESUMED and drops observers, so the dialogs shown with it never see a
     * lifecycle change.
     */
    private val lifecycle = object : Lifecycle() {
        override val currentState = State.RESUMED
        override fun addObserver(observer: LifecycleObserver) {}
        override fun removeObserver(observer: LifecycleObserver) {}
    }

    @Test
    fun guideDialogShowsUnlockAndLockTipsAndCloses() {
        val nfc = activity.tasksOwner.nfcTask
        nfc.showGuideDia(lifecycle, activity, true)
        // The second showGuideDia reuses this dialog: the same title view later reads Locked.
        val dialog = ShadowDialog.getLatestDialog() as LockDialog
        val title = dialog.requireViewById<TextView>(R.id.tv_hint)
        assertTrue(dialog.isShowing)
        assertEquals("Unlocking…", title.text)
        dialog.finishWithTip()
        assertEquals("Unlocked", title.text)
        nfc.showGuideDia(lifecycle, activity, false)
        dialog.finishWithTip()
        assertEquals("Locked", title.text)
        // Dismissing must hide the dialog and stop its animator set.
        nfc.dismissGuideDia()
        assertFalse(dialog.isShowing)
        assertFalse(dialog.animatorSet!!.isRunning)
    }

    @Test
    fun imagePreviewShowsTheImageAndCloses() {
        val dialog = ImagePreviewDialog(activity).apply { imageResId = R.mipmap.huawei1; show() }
        assertNotNull(dialog.requireViewById<PhotoView>(R.id.photo_view).drawable)
        dialog.requireViewById<android.view.View>(R.id.btn_close).performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun nfcLocationScreenOpensFromTheGuideDialogAndSwapsBrands() {
        // While paused, the Choreographer runs frame callbacks only as the main looper clock
        // advances. firstImage advances it by 100 ms before reading the list's first child.
        ShadowChoreographer.setPaused(true)
        activity.tasksOwner.nfcTask.showGuideDia(lifecycle, activity, true)
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.nfc_location).performClick()
        // The click on the location view started an activity; its intent builds the screen under
        // test.
        val intent = shadowOf(activity).nextStartedActivity
        val screen = Robolectric.buildActivity(NFCLocationActivity::class.java, intent).setup().get()
        val list = screen.requireViewById<RecyclerView>(R.id.rv_nfc)
        fun firstImage(): ImageView {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            return list.getChildAt(0) as ImageView
        }
        fun shownRes(image: ImageView) = shadowOf(image.drawable).createdFromResId
        // The order matters: index 4 is the vivo button.
        val brands = listOf(R.id.btn_huawei, R.id.btn_honor, R.id.btn_xiaomi, R.id.btn_oppo, R.id.btn_vivo, R.id.btn_oneplus)
            .map { screen.requireViewById<MaterialButton>(it) }
        assertTrue(brands.all { it.isShown })
        // The huawei list shows by default: three items, huawei1 first; after vivo it has four.
        assertEquals(3, list.adapter!!.itemCount)
        assertEquals(R.mipmap.huawei1, shownRes(firstImage()))
        brands[4].performClick()
        assertEquals(listOf(false, false, false, false, true, false), brands.map { it.isSelected })
        assertEquals(4, list.adapter!!.itemCount)
        // Clicking an image opens an ImagePreviewDialog with that image.
        firstImage().performClick()
        val preview = ShadowDialog.getLatestDialog() as ImagePreviewDialog
        assertEquals(R.mipmap.vivo1, shownRes(preview.requireViewById(R.id.photo_view)))
        screen.requireViewById<View>(R.id.tv_back).performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun timerServiceCountsAndScreenReceiverAddsTheTimeOff() {
        val service = Robolectric.buildService(TimerService::class.java).create()
        service.get().onBind(Intent())
        val start = System.currentTimeMillis()
        // After onBind the test waits up to 5 s of real time, polling every 10 ms, for the count
        // to reach one second.
        while (TimerService.activeSeconds < 1 && System.currentTimeMillis() - start < 5000) Thread.sleep(10)
        assertTrue(TimerService.activeSeconds >= 1)
        ScreenReceiver().onReceive(activity, Intent(Intent.ACTION_SCREEN_OFF))
        val before = TimerService.activeSeconds
        // Only the shadow system clock moves, by 2.6 s between screen off and screen on.
        // ScreenReceiver is expected to add that time, 3 or 4 seconds in all with rounding and a
        // possible tick of the running counter, and to reset screenOffTime to -1.
        ShadowSystemClock.advanceBy(Duration.ofMillis(2600))
        ScreenReceiver().onReceive(activity, Intent(Intent.ACTION_SCREEN_ON))
        assertTrue(TimerService.activeSeconds - before in 3L..4L)
        assertEquals(-1L, TimerService.screenOffTime)
        service.destroy()
        // After destroy the count must stay fixed for 1.5 s of real time.
        val stopped = TimerService.activeSeconds
        Thread.sleep(1500)
        assertEquals(stopped, TimerService.activeSeconds)
    }
}
