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
import kotlinx.coroutines.flow.FlowCollector
import nfc.TagSession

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
            val info = controller.lockInfo()
            LogUtil.logMessage("lock information: $info")
            collector.emit(Resource.Success(info))
        } catch (throwable: Throwable) {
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
