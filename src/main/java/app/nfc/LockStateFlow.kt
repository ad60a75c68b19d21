/*
 * Reads a lock's state over an NFC tag session and emits it to a flow collector, or emits an error
 * resource if anything fails. The invocation connects the session and calls
 * readDeviceInfo, passing the result to the presenter's dismissLoading. It then calls getLockState
 * and emits Success. Any throwable becomes a DataError, built from the presenter's mapError
 * result, reported on the main dispatcher and then emitted. The connection is closed in finally on
 * every path.
 */
package app.nfc

import android.content.Context
import android.nfc.Tag
import miriren.ext.base.util.LogUtil
import miriren.nfc.bean.LockState
import miriren.nfc.exception.NfcException
import miriren.sdk.lock.bean.TipsStr
import miriren.sdk.lock.provide.net.data.Resource
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import nfc.TagSession

class LockStateFlow(
    private val tag: Tag,
    private val presenter: LockOperationPresenter,
    private val context: Context,
) {
    /**
     * Emits exactly one Resource per call, either Success with the lock state or one DataError.
     */
    suspend operator fun invoke(collector: FlowCollector<Resource<LockState>>) {
        val session = TagSession(tag)
        try {
            // A failed connect skips all sender calls and takes the same error path as later
            // failures.
            session.connection.connect()
            session.sender.run {
                val deviceInfo = readDeviceInfo()
                presenter.dismissLoading(deviceInfo)
                val lockStateResponse = getLockState()
                val lockState = lockStateResponse.lockState
                collector.emit(Resource.Success(lockState)) // 返回锁状态
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            LogUtil.logMessage("nfcWork hello exception ")
            e.printStackTrace()
            // An NfcException goes to mapError as is. Any other throwable is wrapped in
            // CommonError using its message, else its localizedMessage, else TipsStr.retry().
            if (e is NfcException) {
                LogUtil.logMessage("exception occur when unlocking: $e")
                val tempError = presenter.mapError(e)
                Resource.DataError<LockState>(
                    tempError.code,
                    tempError.message
                ).also {
                    // Only handleDataError is switched to Main. Emit runs afterwards in the caller's
                    // context.
                    withContext(Dispatchers.Main) {
                        presenter.handleDataError(it)
                    }
                    collector.emit(it)
                }
            } else e.message?.let { message ->
                NfcException.CommonError(message).let { commonError ->
                    LogUtil.logMessage("exception occur when unlocking: $commonError")
                    return@let presenter.mapError(commonError)
                        .let { Resource.DataError<LockState>(it.code, it.message) }
                        .also {
                            withContext(Dispatchers.Main) {
                                presenter.handleDataError(it)
                            }
                            collector.emit(it)
                        }
                }
            } ?: e.localizedMessage?.let { message ->
                NfcException.CommonError(message).let { commonError ->
                    LogUtil.logMessage("exception occur when unlocking: $commonError")
                    return@let presenter.mapError(commonError)
                        .let { Resource.DataError<LockState>(it.code, it.message) }
                        .also {
                            withContext(Dispatchers.Main) {
                                presenter.handleDataError(it)
                            }
                            collector.emit(it)
                        }
                }
            } ?: NfcException.CommonError(TipsStr.retry()).let { commonError ->
                LogUtil.logMessage("exception occur when unlocking: $commonError")
                // Reached only when both message and localizedMessage are null, so the retry tip
                // becomes the error text.
                return@let presenter.mapError(commonError)
                    .let { Resource.DataError<LockState>(it.code, it.message) }
                    .also {
                        withContext(Dispatchers.Main) {
                            presenter.handleDataError(it)
                        }
                        collector.emit(it)
                    }
            }
        } finally {
            // errors while closing the tag connection are ignored
            try {
                // Runs even after an emit has thrown, so the tag connection is not left open.
                session.connection.close()
            } catch (e: Exception) {
            }
        }
    }
}
