/*
 * Runs one NFC exchange with a lock tag and reports the outcome to a flow collector. It connects a
 * TagSession, passes the device info to the presenter, then reads a string and emits it as
 * Success. Any throwable is mapped to a DataError instead, and the connection is closed either
 * way.
 */
package app.nfc

import android.nfc.Tag
import miriren.ext.base.util.LogUtil
import miriren.nfc.exception.NfcException
import miriren.sdk.lock.bean.TipsStr
import miriren.sdk.lock.provide.net.data.Resource
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import nfc.TagSession

class NfcLockCollector(
    private val tag: Tag,
    private val lockManager: LockOperationPresenter,
) {

    suspend fun work(collector: FlowCollector<Resource<*>>) {
        val session = TagSession(tag)
        try {
            session.connection.connect()
            val sender = session.sender
            val deviceInfo = sender.readDeviceInfo()
            lockManager.dismissLoading(deviceInfo)
            val result = sender.readBattery()
            LogUtil.logMessage("lock id: $result")
            collector.emit(Resource.Success(result))
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            LogUtil.logMessage("nfcWork hello exception ")
            e.printStackTrace()
            // Error source order: an NfcException is mapped as is; otherwise the message, then
            // localizedMessage, then the retry tip is wrapped in CommonError, e.g. a throwable
            // with message "timeout" maps CommonError("timeout").
            val error = when {
                e is NfcException -> lockManager.mapError(e)
                e.message != null -> lockManager.mapError(NfcException.CommonError(e.message!!))
                e.localizedMessage != null -> lockManager.mapError(NfcException.CommonError(e.localizedMessage!!))
                else -> lockManager.mapError(NfcException.CommonError(TipsStr.retry()))
            }
            collector.emit(Resource.DataError<Any>(error.code, error.message))
        } finally {
            // Close failures are swallowed so they cannot replace the result already emitted.
            try {
                session.connection.close()
            } catch (e: Exception) {
                // ignore
            }
        }

    }
}
