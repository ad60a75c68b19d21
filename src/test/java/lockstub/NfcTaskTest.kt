/*
 * Robolectric tests of NfcTask driving a LockDevice through the tags it hands out. Each Flow is
 * collected off the main thread with all(), and the test checks the last Resource's code or data.
 * The device's own fields (passwords, locked) confirm the effect. JUnit builds a new instance per
 * test, so each test gets a fresh lock with every password at its initial value and a new NfcTask.
 */
package lockstub

import kotlinx.coroutines.CompletableDeferred
import miriren.nfc.bean.LockState
import miriren.sdk.lock.bean.LockOperationBean
import miriren.sdk.lock.bean.PwdType
import miriren.sdk.lock.provide.net.data.Resource
import miriren.sdk.lock.task.NfcTask
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NfcTaskTest {
    private lateinit var nfc: NfcTask
    private val lock = newLock()
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each read runs getLockId again and takes the data of its last emission.
     */
    private val lockId get() = nfc.getLockId(lock.tag()).all().last().data!!

    @Before
    fun setUp() {
        nfc = startTasks().nfcTask
    }

    @Test
    fun bindInitSetsTheAdminPasswordOnce() {
        val bound = nfc.bindInit(lock.tag(), admin("31313131313131313131313131313131")).all()
        assertEquals(200, bound.last().code)
        // Slot A now holds the new password, so a second bindInit with the initial password is
        // expected to fail with 5006.
        assertEquals("1111111111111111", String(lock.passwords["A"]!!))
        assertEquals(5006, nfc.bindInit(lock.tag(), admin()).all().last().code)
    }

    @Test
    fun readsLockInfoAndLockId() {
        // The expected headers are the single bytes LockDevice answers to its public (0x21) and
        // secret (0x42) info reads.
        assertEquals(0x21, nfc.readPublicLockInfo(lock.tag()).all().last().data!!.headerValue)
        assertEquals(0x42, nfc.readSecretLockInfo(lock.tag(), admin()).all().last().data!!.headerValue)
        assertEquals(64, lockId.length)
        assertEquals(8, nfc.getLockType(lock.tag(), admin()).all().last().data)
        // The lock type must stay 8 with the other firmware string as well.
        lock.firmware = "TNLG2V3.0.0API2.0.0"
        assertEquals(8, nfc.getLockType(lock.tag(), admin()).all().last().data)
        assertEquals(LockState.L, nfc.getLockState(lock.tag(), context).all().last().data)
    }

    @Test
    fun checkPasswordAcceptsOnlyTheRightPassword() {
        assertEquals(200, nfc.checkPassword(lock.tag(), admin()).all().last().code)
        assertEquals(5002, nfc.checkPassword(lock.tag(), admin("39393939393939393939393939393939")).all().last().code)
    }

    @Test
    fun modifyPwdAndResetAllPassword() {
        val user = LockOperationBean(FIXED_CODE, "32323232323232323232323232323232", PwdType.USER2)
        assertEquals(200, nfc.modifyPwd(lock.tag(), lockId, user, admin()).all().last().code)
        assertEquals("2222222222222222", String(lock.passwords["U1"]!!))
        assertEquals(200, nfc.resetAllPassword(lock.tag(), lockId, admin()).all().last().code)
        assertEquals("0000000000000000", String(lock.passwords["U1"]!!))
        assertEquals(5003, nfc.modifyPwd(lock.tag(), "00", user, admin()).all().last().code)
    }

    @Test
    fun unlockThenLock() {
        // LockDevice refuses lock and unlock commands until a password check passes, so a 200 here
        // also shows the challenge was answered.
        assertEquals(200, nfc.unlock(lock.tag(), admin(), context, false).all().last().code)
        assertFalse(lock.locked)
        assertEquals(200, nfc.lock(lock.tag(), admin(), context, false).all().last().code)
        assertTrue(lock.locked)
        // Locking a lock that is already locked is expected to give 1004.
        assertEquals(1004, nfc.lock(lock.tag(), admin(), context, false).all().last().code)
    }

    @Test
    fun waitVariantsTakeTheCredentialsFromTheCallback() {
        // Ignores the string it is given and completes the deferred with the admin credentials,
        // which the wait variants then use.
        val answer = { _: String, deferred: CompletableDeferred<LockOperationBean> -> deferred.complete(admin()); Unit }
        assertEquals(200, nfc.unlockWait(lock.tag(), answer, context, false).all().last().code)
        assertFalse(lock.locked)
        assertEquals(200, nfc.lockWait(lock.tag(), answer, context, false).all().last().code)
        assertTrue(lock.locked)
    }

    @Test
    fun unlockWithAWrongPasswordLeavesTheLockShut() {
        val result = nfc.unlock(lock.tag(), admin("39393939393939393939393939393939"), context, false).all().last()
        assertTrue(result is Resource.DataError)
        // LockDevice refuses the unlock without a passed check, so the lock stays shut.
        assertTrue(lock.locked)
    }

    @Test
    fun signalTestReportsSignal() {
        val signals = mutableListOf<Int>()
        // The signal callback records each reading, and the stop check turns true once two are
        // recorded.
        val result = nfc.signalTest(lock.tag(), { signals.add(it) }, { signals.size >= 2 }, 10, context, false).all()
        assertEquals(75, signals.first())
        assertEquals(200, result.last().code)
    }

    @Test
    fun forceRecoverAndForceRecoverWait() {
        assertEquals(200, nfc.forceRecover(lock.tag(), admin(), context, false).all().last().code)
        val answer = { _: String, deferred: CompletableDeferred<LockOperationBean> -> deferred.complete(admin()); Unit }
        assertEquals(200, nfc.forceRecoverWait(lock.tag(), answer, context, false).all().last().code)
    }
}
