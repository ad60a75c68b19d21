/*
 * Runs one lock operation over an NFC tag and reports the outcome to a flow collector. It
 * connects, reads device info and lets the presenter dismiss loading. A device without config
 * support emits Success(0); otherwise it sends the password and emits the config type. Any
 * throwable becomes a DataError mapped by the presenter, and the connection is closed afterwards.
 */
package app.nfc

import android.nfc.Tag
import miriren.nfc.exception.NfcException
import miriren.sdk.lock.bean.LockOperationBean
import miriren.sdk.lock.bean.TemporaryError
import miriren.sdk.lock.bean.TipsStr
import miriren.sdk.lock.provide.net.data.Resource
import miriren.ext.base.util.LogUtil
import kotlinx.coroutines.flow.FlowCollector
import nfc.TagSession

class NfcWorkFlow(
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
                collector.emit(Resource.Success(serverConfig.type))
            }
        } catch (e: Throwable) {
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
