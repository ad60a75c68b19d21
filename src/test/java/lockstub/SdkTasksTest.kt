/*
 * Robolectric tests of the TasksOwner net and database tasks and of SecureStrings. Each test
 * starts its own LockServer on a free loopback port and points the SDK host at it. It also saves a
 * user with token token-1 under userData in the miriren.Apparel preferences, which the net tasks
 * are expected to send. tearDown stops the server.
 */
package lockstub

import android.content.Context
import android.net.ConnectivityManager
import app.locktype.SecureStrings
import com.google.gson.Gson
import kotlinx.coroutines.flow.toList
import lockserver.LockServer
import miriren.sdk.lock.LockSdkManager
import miriren.sdk.lock.provide.bean.LockInfoBean
import miriren.sdk.lock.provide.bean.UserBean
import miriren.sdk.lock.task.TasksOwner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SdkTasksTest {
    private val server = LockServer().start()
    private lateinit var tasks: TasksOwner

    @Before
    fun setUp() {
        LockSdkManager.getInstance().setHost(server.url)
        tasks = startTasks()
        // commit writes synchronously, so the user is stored before any task runs.
        RuntimeEnvironment.getApplication().getSharedPreferences("miriren.Apparel", Context.MODE_PRIVATE).edit()
            .putString("userData", Gson().toJson(UserBean("user", "token-1", "pw"))).commit()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun netTasksUploadAndListDeviceCodes() {
        val net = tasks.netTask
        assertEquals(200, onWorker { net.uploadDeviceCode("M-7", "door").toList() }.last().code)
        assertEquals(listOf(mapOf("deviceModel" to "M-7")), onWorker { net.getDeviceModelList().toList() }.last().data)
        val relations = onWorker { net.getDeviceRelationList().toList() }.last().data
        assertEquals(listOf(mapOf("deviceModel" to "M-7", "deviceName" to "door")), relations)
    }

    @Test
    fun netTasksReportServerAndNetworkErrors() {
        // With the saved user cleared no token is sent, and LockServer refuses a request without
        // one with 391.
        RuntimeEnvironment.getApplication().getSharedPreferences("miriren.Apparel", Context.MODE_PRIVATE).edit().clear().commit()
        assertEquals(391, onWorker { tasks.netTask.getDeviceModelList().toList() }.last().code)
        // No server context matches a path under missing/, so the HTTP server answers 404.
        LockSdkManager.getInstance().setHost(server.url + "missing/")
        assertEquals(404, onWorker { tasks.netTask.getDeviceModelList().toList() }.last().code)
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // With no active network the task is expected to report 4999.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        assertEquals(4999, onWorker { tasks.netTask.uploadDeviceCode("M-7", "door").toList() }.last().code)
    }

    @Test
    fun databaseTasksKeepLocksWithinTheirTime() {
        val db = tasks.databaseTask
        val now = System.currentTimeMillis()
        // Its time window spans now; the copy below ended 500 ms ago.
        val current = LockInfoBean(null, "front", "id-1", "3030", FIXED_CODE, address = "hall", starttime = now - 1000, endtime = now + 60_000)
        val expired = current.copy(name = "old", lockuid = "id-2", endtime = now - 500)
        assertEquals(-100, onWorker { db.insertAllLocks(null).toList() }.last().code)
        assertEquals(200, onWorker { db.insertAllLocks(listOf(current, expired)).toList() }.last().code)
        val loaded = onWorker { db.loadAllLocks() }.associateBy { it.id }
        // endtime comes back as a string of the millisecond value.
        assertEquals(listOf("front", "3030", FIXED_CODE, (now + 60_000).toString()),
            loaded.getValue("id-1").let { listOf(it.name, it.password, it.fixedCode, it.endtime) })
        assertEquals("front", onWorker { db.loadLockWithAuthority("id-1") }!!.name)
        // Only a lock within its time window is found: the expired id-2 gives null.
        assertNull(onWorker { db.loadLockWithAuthority("id-2") })
        // Deleting by overtime removes only the expired lock.
        onWorker { db.deleteLocksByOvertime() }
        assertEquals(listOf("id-1"), onWorker { db.loadAllLocks() }.map { it.id })
        assertEquals(200, onWorker { db.deleteAllLocks().toList() }.last().code)
        assertEquals(0, onWorker { db.loadAllLocks() }.size)
    }

    @Test
    fun secureStringsRoundTrip() {
        assertEquals("71776b6a", SecureStrings.decrypt(SecureStrings.encrypt("71776b6a")))
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("miriren.Apparel", Context.MODE_PRIVATE)
        // Using SecureStrings is expected to have stored an sdk_key in the same preferences.
        assertNotNull(prefs.getString("sdk_key", null))
    }
}
