/*
 * Runs one lock or unlock over an NFC tag session and reports each stage into the caller's flow.
 * It connects, reads the device info and the lock id, takes the credential bean (given, or from
 * onNeedInput through a deferred), sends the password and checks the current state. It then sends
 * the lock or unlock command, polls the energy until the lock has enough to act, and waits for the
 * lock to reach the target state. The connection is closed on every exit path.
 */
package app.nfc

import android.content.Context
import android.nfc.Tag
import app.lock.MeasureData
import miriren.ext.base.util.LogUtil
import miriren.nfc.bean.LockState
import miriren.nfc.exception.NfcException
import miriren.sdk.lock.bean.LockOperationBean
import miriren.sdk.lock.bean.TipsStr
import miriren.sdk.lock.provide.net.data.Resource
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import nfc.TagSession

class LockActionFlow<T>(
    private val isShowGuide: Boolean,
    private val tag: Tag,
    private val presenter: LockOperationPresenter,
    private val context: Context,
    private val unlock: Boolean,
    private val bean: LockOperationBean?,
    private val onNeedInput: ((String, CompletableDeferred<LockOperationBean>) -> Unit)?,
    private val result: (Boolean?, Int?, Int?, String) -> T,
) {
    suspend fun run(collector: FlowCollector<Resource<T>>) {
        if (isShowGuide) {
            withContext(Dispatchers.Main) {
                if (unlock) ShowUnlockDialog(presenter, context).invoke() else ShowLockDialog(presenter, context).invoke()
            }
        }
        val session = TagSession(tag)
        try {
            session.connection.connect()
            val sender = session.sender
            val version = sender.readDeviceInfo()
            presenter.dismissLoading(version)
            val lockId = sender.readBattery()
            collector.emit(Resource.Message(result(false, 0, 0, lockId)))
            val operation = bean ?: CompletableDeferred<LockOperationBean>().also { onNeedInput!!(lockId, it) }.await()
            presenter.sendPassword(operation, sender, version.isGen3)

            val target = if (unlock) LockState.U else LockState.L
            if (sender.matchesState(target)) {
                if (unlock) presenter.checkAlreadyUnlocked()
                withContext(Dispatchers.Main) { AlreadyLockNotifier(presenter)() }
                throw NfcException.CommonError(TipsStr.alreadyLock(), TipsStr.alreadyLock(), 1004)
            }
            if (unlock) sender.clearStorage() else sender.clearLog()

            // Polls the energy like forceRecover until the lock has enough to move its bolt.
            var progress = 0
            var data: MeasureData
            var retryCount = 0
            while (true) {
                try {
                    data = sender.getSignalQuality(progress, version.isGen3)
                    progress = (progress * 0.5 + data.energy).toInt().coerceAtMost(100)
                } catch (e: NfcException.CommonError) {
                    if (++retryCount >= 5) throw e
                    continue
                }
                withContext(Dispatchers.Main) { LockResultReporter(presenter, data, progress)() }
                collector.emit(Resource.Loading(result(false, data.signal, progress, lockId)))
                if (data.enoughEle) break
                delay(50L)
            }

            if (sender.waitForState(target, 3000)) {
                withContext(Dispatchers.Main) { CompleteNotifier(presenter).invoke() }
                collector.emit(Resource.Success(result(true, 0, 100, lockId)))
            } else {
                withContext(Dispatchers.Main) {
                    if (unlock) UnlockFailedNotifier(presenter).invoke() else LockFailedNotifier(presenter)()
                }
                collector.emit(Resource.DataError(5003, if (unlock) TipsStr.unlockFailed() else TipsStr.lockFailed()))
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            LogUtil.logMessage("nfcWork hello exception ")
            e.printStackTrace()
            val nfcException = when {
                e is NfcException -> e
                else -> NfcException.CommonError(e.message ?: e.localizedMessage ?: TipsStr.retry())
            }
            val temporaryError = presenter.mapError(nfcException)
            val dataError = Resource.DataError<T>(temporaryError.code, temporaryError.message)
            withContext(Dispatchers.Main) { ErrorNotifier(presenter, dataError)(this) }
            collector.emit(dataError)
        } finally {
            try {
                session.connection.close()
            } catch (e: Exception) {
            }
        }
    }
}
