/*
 * Shared test helpers: a LockDevice built from the fixed code, admin credentials, a TasksOwner set
 * up the way the host activity sets it up, and onWorker. onWorker runs suspend work on
 * Dispatchers.IO while this thread keeps idling the Robolectric main looper, so the steps the
 * tasks post to Dispatchers.Main can run.
 */
package lockstub

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import miriren.ext.base.util.ByteUtil
import miriren.sdk.lock.LockSdkManager
import miriren.sdk.lock.bean.LockOperationBean
import miriren.sdk.lock.bean.PwdType
import miriren.sdk.lock.task.TasksOwner
import org.robolectric.Shadows.shadowOf

const val FIXED_CODE = "71776b6a"
const val INITIAL_PWD = "30303030303030303030303030303030"

fun newLock() = LockDevice(ByteUtil.hexToBytes(FIXED_CODE))

fun admin(password: String = INITIAL_PWD) = LockOperationBean(FIXED_CODE, password, PwdType.ADMIN)

/** Builds the tasks as the host activity does. */
fun startTasks(): TasksOwner {
    LockSdkManager.getInstance().setContext(RuntimeEnvironment.getApplication())
    return TasksOwner(Dispatchers.IO).also { it.init(CoroutineScope(Dispatchers.Main)) }
}

/** Runs [work] off the main thread while the main looper keeps running the UI steps it posts. */
@OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
fun <T> onWorker(work: suspend () -> T): T {
    // Polls every 5 ms; runBlocking then only reads the finished result, rethrowing the failure if
    // work threw.
    val result = GlobalScope.async(Dispatchers.IO) { work() }
    while (!result.isCompleted) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
    return runBlocking { result.await() }
}

fun <T> Flow<T>.all(): List<T> = onWorker { toList() }
