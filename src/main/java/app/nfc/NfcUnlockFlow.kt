/*
 * Runs one NFC unlock exchange with a lock and reports the result to a flow collector. invoke
 * connects a TagSession, reads device info, has the presenter send the password, then fetches lock
 * info and emits it as Resource.Success. Any thrown error is turned by mapError into a
 * Resource.DataError, and the connection is closed either way.
 */
package app.nfc

import android.nfc.Tag
import app.lock.HeaderByte
import miriren.ext.base.util.LogUtil
import miriren.nfc.exception.NfcException
import miriren.sdk.lock.bean.LockOperationBean
import miriren.sdk.lock.bean.TemporaryError
import miriren.sdk.lock.bean.TipsStr
import miriren.sdk.lock.provide.net.data.Resource
import kotlinx.coroutines.flow.FlowCollector
import nfc.TagSession

class NfcUnlockFlow(

    private val tag: Tag,

    private val lockManager: LockOperationPresenter,

    private val lockOperation: LockOperationBean
) {

    /**
     * 手机 nfc端 与 lock 通信
     * 完成nfc 开门流程 .
     */
    suspend fun invoke(
        collector: FlowCollector<Resource<HeaderByte>>
    ) {
        val session = TagSession(tag)
        try {
            session.connection.connect()

            val controller = session.sender
            // Read first because its isGen3 flag is passed to sendPassword below.
            val versionBean = controller.readDeviceInfo()
            lockManager.dismissLoading(versionBean)

            lockManager.sendPassword(
                bean = lockOperation,
                controller = controller,
                isNewType = versionBean.isGen3
            )

            val info = controller.fetchLockInfo()
            LogUtil.logMessage("secret lock information received")
            collector.emit(Resource.Success(info))

        } catch (error: Throwable) {
            LogUtil.logMessage("nfcWork hello exception ")
            error.printStackTrace()

            // Falls back from an NfcException to the message, then the localized message, then
            // TipsStr.retry(), so mapError always gets an NfcException; for example, an exception
            // with message "Tag was lost" becomes CommonError("Tag was lost").
            val temporaryError: TemporaryError = when {
                error is NfcException -> {
                    lockManager.mapError(error)
                }
                error.message != null -> {
                    lockManager.mapError(NfcException.CommonError(error.message!!))
                }
                error.localizedMessage != null -> {
                    lockManager.mapError(NfcException.CommonError(error.localizedMessage))
                }
                else -> {
                    lockManager.mapError(NfcException.CommonError(TipsStr.retry()))
                }
            }

            collector.emit(Resource.DataError(temporaryError.code, temporaryError.message))

        } finally {
            try {
                // Runs after either emit, and a failing close is swallowed so it cannot escape
                // invoke.
                session.connection.close()
            } catch (_: Exception) {
                // Close failures are ignored.
            }
        }
    }

}
