/*
 * Runs an NFC hello handshake with a tag as a cold flow. On the main variant it first runs a reset
 * task on the main thread, then connects, reads device info and sends hellos in a loop, passing
 * each result to the presenter, to blockAfterHello and to a Loading emission. The loop ends with
 * Success once checkRunning returns true, or with a 5003 DataError after repeated hello failures;
 * other failures are mapped, shown and emitted as a 5003 DataError.
 */
package app.nfc

import android.content.Context
import android.nfc.Tag
import miriren.ext.base.util.LogUtil
import miriren.nfc.exception.NfcException
import miriren.sdk.lock.bean.TipsStr
import miriren.sdk.lock.provide.bean.SignalResult
import miriren.sdk.lock.provide.net.data.Resource
import app.lock.MeasureData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import nfc.TagSession

// ======================== Hello握手 ========================
fun signalTestFlow(
    isMain: Boolean,
    tag: Tag,
    presenter: LockOperationPresenter,
    context: Context,
    blockAfterHello: (Int) -> Unit,
    delay: Long,
    checkRunning: () -> Boolean
): Flow<Resource<SignalResult>> = flow {
    if (isMain) {
        withContext(Dispatchers.Main) {
            ResetUncachedTask(presenter, context).run()
        }
    }
    val session = TagSession(tag)
    var retry = 0
    try {
        session.connection.connect()
        val sender = session.sender
        // The device info picks the hello variant through isGen3 and is handed to
        // dismissLoading.
        val version = sender.readDeviceInfo()

        presenter.dismissLoading(version)

        var helloData: MeasureData? = null
        while (true) {
            try {
                helloData = sender.getSignalQuality(0, version.isGen3)
            } catch (e: Exception) {
                // Give up after five consecutive failed hello attempts
                retry++
                if (retry >= 5) {
                    emit(Resource.DataError(5003, TipsStr.retry()))
                    withContext(Dispatchers.Main) {
                        RetryNotifier(presenter)()
                    }
                    break
                }
                continue
            }
            // A success resets the counter, so only failures in a row count; four failures, a
            // success, then four more never give up.
            retry = 0
            withContext(Dispatchers.Main) {
                LockResultReporter(presenter, helloData, 0)()
            }
            blockAfterHello(helloData.signal)
            emit(Resource.Loading(SignalResult(false, helloData.signal, 0)))
            // Spaces successive hellos by the caller's interval before checkRunning is consulted.
            delay(delay)
            // Keep saying hello until checkRunning() reports true
            if (checkRunning()) {
                emit(Resource.Success(SignalResult(true, 0, 0)))
                break
            }
        }
    } catch (throwable: Throwable) {
        if (throwable is CancellationException) throw throwable
        LogUtil.logMessage("nfcWork hello exception ")
        throwable.printStackTrace()
        // Throwables other than NfcException become CommonError, using the retry tip when they
        // carry no message.
        val exception =
            if (throwable is NfcException) throwable else NfcException.CommonError(throwable.message ?: throwable.localizedMessage ?: TipsStr.retry())
        val error = presenter.mapError(exception)
        val dataError = Resource.DataError<SignalResult>(5003, error.message)
        withContext(Dispatchers.Main) {
            ErrorNotifier(presenter, dataError)(this)
        }
        emit(dataError)
    } finally {
        // Close errors are swallowed, so the result already emitted is the flow's last word.
        try {
            session.connection.close()
        } catch (e: Exception) {
        }
    }
}
