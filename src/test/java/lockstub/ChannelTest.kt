/*
 * Robolectric tests that start MainActivity with the LockServer address as the "host" extra, store
 * every event-channel message in a list, and make method-channel calls the way a Dart caller does.
 * A tap hands the simulated lock's tag to the shadow NFC adapter. It then runs the main looper
 * until the expected event arrives or 20 seconds pass. The tests cover the NFC state calls,
 * reading the lock id, bind and password checks, password change and reset, unlock then lock,
 * credentials given while a force reset waits, and cancelling a session.
 */
package lockstub

import android.content.Intent
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.os.Looper
import com.miriren.offlineLock.MainActivity
import com.miriren.offlineLock.NfcLockChannelHandler
import io.flutter.plugin.common.MethodChannel
import lockserver.LockServer
import miriren.sdk.lock.LockSdkManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNfcAdapter
import java.time.Duration

/** Starts the program as its host does and makes the method-channel calls a Dart user makes. */
@RunWith(RobolectricTestRunner::class)
class ChannelTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets a fresh lock and a fresh
     * server; tests read the lock's passwords and locked fields after the calls.
     */
    private val lock = newLock()
    private val events = mutableListOf<Map<*, *>>()
    /**
     * Started for each instance and stopped in tearDown.
     */
    private val server = LockServer().start()
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        // nfcStateCallsAndUnknownMethods expects isNfcSupported and isNfcEnabled to answer true,
        // and that rests on these two flags and on setEnabled below.
        ShadowNfcAdapter.setNfcHardwareExists(true)
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        // setup() drives the activity through create, start and resume; the assertion below checks
        // that the host extra reached the SDK.
        activity = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("host", server.url)).setup().get()
        assertEquals(server.url, LockSdkManager.getInstance().host)
        shadowOf(NfcAdapter.getDefaultAdapter(activity)).setEnabled(true)
        // Each event arrives as a map; tap and readUid search this list by its "event" key.
        activity.messenger.listen(NfcLockChannelHandler.EVENT_CHANNEL) { events.add(it as Map<*, *>).also { _ -> println("event <- $it") } }
    }

    @After
    fun tearDown() = server.stop()

    private fun call(method: String, vararg args: Pair<String, Any>): Any? {
        // Stays "notImplemented" when the handler calls notImplemented or does not answer during
        // invokeMethod, so the unknown-method test compares against this string.
        var answer: Any? = "notImplemented"
        activity.messenger.invokeMethod(NfcLockChannelHandler.METHOD_CHANNEL, method, mapOf(*args), object : MethodChannel.Result {
            override fun success(result: Any?) { answer = result }
            override fun notImplemented() {}
        })
        // The answer is read straight after invokeMethod, so only answers given during the call
        // are seen.
        println("call $method${args.toMap()} -> $answer")
        return answer
    }

    /** Holds the lock's tag to the reader and waits for the finished event (or the given event). */
    private fun tap(until: String = "finished"): Map<*, *> {
        // Clearing first keeps events from an earlier tap from matching.
        events.clear()
        shadowOf(NfcAdapter.getDefaultAdapter(activity)).dispatchTagDiscovered(lock.tag())
        val end = System.currentTimeMillis() + 20_000
        // Idling the looper runs work posted to the main thread, and the short sleep gives
        // background work time to post more.
        while (events.none { it["event"] == until } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // last throws if the event never came within the 20 seconds, and that fails the test.
        return events.last { it["event"] == until }
    }

    private fun readUid(): String {
        call("startReadUid")
        tap()
        // The uid event comes before finished, so it is already in the list when tap returns.
        return events.first { it["event"] == "uid" }["uid"] as String
    }

    @Test
    fun nfcStateCallsAndUnknownMethods() {
        assertEquals(true, call("isNfcSupported"))
        assertEquals(true, call("isNfcEnabled"))
        assertEquals(true, call("openNfcSettings"))
        // Both signal-test calls answer false here, while an unknown method such as "fly" gets no
        // answer and keeps the default.
        assertEquals(false, call("startSignalTest"))
        assertEquals(false, call("stopSignalTest"))
        assertEquals("notImplemented", call("fly"))
    }

    @Test
    fun startReadUidSendsTheLockId() {
        // The stub lock's id is 64 hex characters long.
        assertEquals(64, readUid().length)
        assertEquals(true, events.last()["success"])
    }

    @Test
    fun aSecondTapDuringAReadLeavesTheReaderOffAfterwards() {
        // The second tag is dispatched while the first read is still running.
        call("startReadUid")
        shadowOf(NfcAdapter.getDefaultAdapter(activity)).dispatchTagDiscovered(lock.tag())
        tap()
        val end = System.currentTimeMillis() + 20_000
        // Waits for a finished event from each of the two tags, then idleFor moves the main looper
        // two seconds ahead before the reader-mode check.
        while (events.count { it["event"] == "finished" } < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertFalse(shadowOf(NfcAdapter.getDefaultAdapter(activity)).isInReaderMode)
    }

    @Test
    fun startBindInitThenStartAuthPassword() {
        // After bind, the lock's admin password is the new one, so the initial password fails with
        // code 5002 and the new one succeeds.
        call("startBindInit", "fixedCodeHex" to FIXED_CODE, "newAdminPasswordHex" to "31313131313131313131313131313131")
        assertEquals(true, tap()["success"])
        call("startAuthPassword", "fixedCodeHex" to FIXED_CODE, "passwordHex" to INITIAL_PWD)
        assertEquals(5002, tap()["code"])
        call("startAuthPassword", "fixedCodeHex" to FIXED_CODE, "passwordHex" to "31313131313131313131313131313131")
        assertEquals(true, tap()["success"])
    }

    @Test
    fun startModifyPasswordThenStartPasswordReset() {
        val lockId = readUid()
        // The assertion below shows that the stub keeps the USER1 password under the key "U0".
        call("startModifyPassword", "lockIdHex" to lockId, "fixedCodeHex" to FIXED_CODE, "newPasswordHex" to "32323232323232323232323232323232",
            "newPasswordType" to "USER1", "currentAdminPasswordHex" to INITIAL_PWD)
        assertEquals(true, tap()["success"])
        assertEquals("2222222222222222", String(lock.passwords["U0"]!!))
        // A reset writes the initial password into the user slot as well, so U0 reads back as
        // zeros.
        call("startPasswordReset", "lockIdHex" to lockId, "fixedCodeHex" to FIXED_CODE, "currentAdminPasswordHex" to INITIAL_PWD)
        assertEquals(true, tap()["success"])
        assertEquals("0000000000000000", String(lock.passwords["U0"]!!))
    }

    @Test
    fun startUnlockThenStartLock() {
        // startUnlock answers true at once, and the success event only comes with the tap.
        assertEquals(true, call("startUnlock", "fixedCodeHex" to FIXED_CODE, "passwordHex" to INITIAL_PWD))
        assertEquals(true, tap()["success"])
        assertFalse(lock.locked)
        call("startLock", "fixedCodeHex" to FIXED_CODE, "passwordHex" to INITIAL_PWD)
        assertEquals(true, tap()["success"])
        assertTrue(lock.locked)
    }

    @Test
    fun startForceMotorResetTakesProvidedCredentials() {
        // With no session waiting for input, provideCredentials answers false. Once the uid event
        // shows the reset is waiting, a blank password is refused and a full one is accepted.
        assertEquals(false, call("provideCredentials", "fixedCodeHex" to FIXED_CODE, "passwordHex" to INITIAL_PWD))
        call("startForceMotorReset")
        tap(until = "uid")
        assertEquals(false, call("provideCredentials", "fixedCodeHex" to FIXED_CODE, "passwordHex" to ""))
        assertEquals(true, call("provideCredentials", "fixedCodeHex" to FIXED_CODE, "passwordHex" to INITIAL_PWD))
        assertEquals(true, tap()["success"])
    }

    @Test
    fun cancelSessionIgnoresLaterTags() {
        call("startReadUid")
        // After cancelSession, a dispatched tag produces no event at all.
        assertEquals(true, call("cancelSession"))
        events.clear()
        shadowOf(NfcAdapter.getDefaultAdapter(activity)).dispatchTagDiscovered(lock.tag())
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(events.isEmpty())
    }
}
