/*
 * Runs one NFC exchange as a flow body: it connects to the tag, reads device info and then lock
 * info, and emits a single Resource. On success it emits the lock info. Any throwable is converted
 * to an NfcException, mapped by the presenter and emitted as a DataError instead of being
 * rethrown. The connection is closed in finally, and failures while closing are swallowed.
 */
package app.nfc

import android.nfc.Tag
import app.lock.HeaderByte
import miriren.ext.base.util.LogUtil
import miriren.nfc.exception.NfcException
import miriren.sdk.lock.bean.TipsStr
import miriren.sdk.lock.provide.net.data.Resource
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import nfc.TagSession
import miriren.sdk.lock.bean.LockOperationBean
import miriren.sdk.lock.bean.TemporaryError

class NfcWorkFlow(
    private val tag: Tag,
    private val presenter: LockOperationPresenter,
) : suspend (FlowCollector<Resource<HeaderByte>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Resource<HeaderByte>>) {
        val session = TagSession(tag)
        try {
            session.connection.connect()
            val controller = session.sender
            val version = controller.readDeviceInfo()
            // Loading is dismissed with the version as soon as device info is read, before the
            // lock info request.
            presenter.dismissLoading(version)
            val info = controller.getLockInfo()
            LogUtil.logMessage("lock information: $info")
            collector.emit(Resource.Success(info))
        } catch (throwable: Throwable) {
            if (throwable is CancellationException) throw throwable
            LogUtil.logMessage("nfcWork hello exception ")
            throwable.printStackTrace()
            // Wrap anything that is not already an NFC error, preferring its message
            val error = when {
                throwable is NfcException -> throwable
                throwable.message != null -> NfcException.CommonError(throwable.message!!)
                throwable.localizedMessage != null -> NfcException.CommonError(throwable.localizedMessage)
                else -> NfcException.CommonError(TipsStr.retry())
            }
            // The presenter supplies the code and message that the emitted DataError carries.
            val mapped = presenter.mapError(error)
            collector.emit(Resource.DataError(mapped.code, mapped.message))
        } finally {
            // Failures while closing the tag connection are ignored
            try {
                session.connection.close()
            } catch (_: Exception) {
            }
        }
    }
}

/*
 * Runs one lock operation over an NFC tag and reports the outcome to a flow collector. It
 * connects, reads device info and lets the presenter dismiss loading. A device without config
 * support emits Success(0); otherwise it sends the password and emits the config type. Any
 * throwable becomes a DataError mapped by the presenter, and the connection is closed afterwards.
 */
class NfcLockTypeFlow(
    private val tag: Tag,
    private val lockManager: LockOperationPresenter,
    private val operation: LockOperationBean
) {

    suspend operator fun invoke(collector: FlowCollector<Resource<Int>>) {
        val resource: TemporaryError
        val session = TagSession(tag)
        try {
            session.connection.connect()
            val resp = session.sender.readDeviceInfo()
            lockManager.dismissLoading(resp)
            if (!resp.supportsConfig()) {
                collector.emit(Resource.Success(0))
            } else {
                val sender = session.sender
                // The password goes out on the same sender before the config is read.
                lockManager.sendPassword(operation, sender, resp.isGen3)
                val serverConfig = sender.getConfig()
                collector.emit(Resource.Success(serverConfig.getType()))
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            LogUtil.logMessage("nfcWork hello exception ")
            e.printStackTrace()
            // Error text comes first from message, then localizedMessage, then the retry tip, so
            // the error always carries text.
            val nfcException = if (e is NfcException) {
                e
            } else {
                val exceptionMsg = e.message
                if (exceptionMsg != null) {
                    NfcException.CommonError(exceptionMsg)
                } else {
                    val localizedMsg = e.localizedMessage
                    if (localizedMsg != null) {
                        NfcException.CommonError(localizedMsg)
                    } else {
                        NfcException.CommonError(TipsStr.retry())
                    }
                }
            }
            resource = lockManager.mapError(nfcException)
            collector.emit(Resource.DataError(resource.code, resource.message))
        } finally {
            // A failing close is ignored, so the result already emitted stays the last word.
            try {
                session.connection.close()
            } catch (ignored: Exception) {
            }
        }
    }
}
