/*
 * Runs one NFC password check against a lock tag and reports each step as a Resource on the given
 * collector. It connects the tag session, reads device info and battery, asks the presenter to
 * send the password, then emits success or an error, and closes the connection in the finally
 * block.
 */
package app.nfc

import android.nfc.Tag
import miriren.ext.base.util.LogUtil
import miriren.nfc.exception.NfcException
import miriren.nfc.exception.NfcException.CommonError
import miriren.sdk.lock.bean.LockOperationBean
import miriren.sdk.lock.bean.TipsStr
import miriren.sdk.lock.provide.net.data.Resource
import nfc.TagSession
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

class PwdCheckFlow(
    private val tag: Tag,
    private val lockManager: LockOperationPresenter,
    private val operation: LockOperationBean
) {

    suspend fun run(collector: FlowCollector<Resource<Any>>) {
        val tagSession = TagSession(tag)
        try {
            tagSession.connection.connect()
            val sender = tagSession.sender
            val deviceInfo = sender.readDeviceInfo()
            lockManager.dismissLoading(deviceInfo)
            collector.emit(Resource.Message(sender.readBattery()))
            // Any exception from the password check is reported as a failed check
            try {
                lockManager.sendPassword(operation, sender, deviceInfo.isGen3)
            } catch (e: Exception) {
                collector.emit(Resource.DataError(5002, TipsStr.pwdCheckFailed()))
                // Returning here skips the success emit, but the finally block still closes the
                // connection.
                return
            }
            collector.emit(Resource.Success(TipsStr.pwdCheckSuccess()))
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            LogUtil.logMessage("nfcWork hello exception ")
            e.printStackTrace()
            // Any other failure becomes an NfcException, taking its text from message, then
            // localizedMessage, then the retry tip.
            val error: NfcException = when {
                e is NfcException -> e
                e.message != null -> CommonError(e.message!!)
                e.localizedMessage != null -> CommonError(e.localizedMessage!!)
                else -> {
                    CommonError(TipsStr.retry())
                }
            }
            val mapError = lockManager.mapError(error)
            collector.emit(Resource.DataError(mapError.code, mapError.message))
        } finally {
            try {
                // Close failures are ignored, so they never replace the result already emitted.
                tagSession.connection.close()
            } catch (e: Exception) {
            }
        }
    }
}
