/*
 * Runs one NFC recovery session with a lock and reports each stage as Resource values into the
 * caller's flow. After connecting a TagSession, it reads the version and battery, then suspends
 * until the action callback completes a deferred with a LockOperationBean. It then writes that
 * bean, starts recovery and polls progress until the lock reports it is finished. Presenter
 * hooks run on the main dispatcher next to the matching emissions, and the connection is closed on
 * every exit path.
 */
package app.nfc

import android.content.Context
import android.nfc.Tag
import android.nfc.TagLostException
import miriren.ext.base.util.LogUtil
import miriren.nfc.exception.NfcException
import miriren.sdk.lock.bean.LockOperationBean
import miriren.sdk.lock.bean.TipsStr
import miriren.sdk.lock.provide.bean.RecoverResult
import miriren.sdk.lock.provide.net.data.Resource
import app.lock.MeasureData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import nfc.TagSession

class NfcWorker(
    private val useMain: Boolean,
    private val tag: Tag,
    private val presenter: LockOperationPresenter,
    private val context: Context,
    private val action: (battery: String, input: CompletableDeferred<LockOperationBean>) -> Unit
) {
    /**
     * Being an extension on FlowCollector, every emit here goes straight into the collecting flow,
     * so this must be called inside a flow builder.
     */
    suspend fun FlowCollector<Resource<RecoverResult>>.run() {
        if (useMain) {
            withContext(Dispatchers.Main) { ResetCachedTask(presenter, context).run() }
        }
        val session = TagSession(tag)
        try {
            // 1. 连接 并读取版本 电量信息
            session.connection.connect()
            val sender = session.sender
            val version = sender.readDeviceInfo()
            presenter.dismissLoading(version)
            val battery = sender.readBattery()
            emit(
                Resource.Message(
                    RecoverResult(false, 0, 0, battery)
                )
            )

            // 2. 等待外部输入
            val input = CompletableDeferred<LockOperationBean>()
            println("2. 等待外部输入...")
            // The callback must complete input, or await suspends forever; if it is completed
            // exceptionally, await rethrows into the outer catch.
            action(battery, input)
            val bean = input.await()

            // 3. 写入数据
            presenter.sendPassword(bean, sender, version.isGen3)

            val recoverStarted = sender.clearStorage()
            var progress = 0
            var data: MeasureData
            var lastData: MeasureData? = null
            var retryCount = 0
            // 轮询恢复进度，累计失败 5 次后放弃
            while (true) {
                try {
                    data = sender.getSignalQuality(progress, version.isGen3)
                    // Progress halves the previous value and adds the new energy, e.g. previous 40
                    // and energy 30 give 50, capped at 100.
                    progress = (progress * 0.5 + data.energy).toInt()
                    if (progress > 100) {
                        progress = 100
                    }
                } catch (e: Exception) {
                    // A lost tag ends the session at once and does not count toward the retry
                    // limit.
                    if (e is TagLostException || e is NfcException.TagLossError) {
                        emit(Resource.DataError(5003, TipsStr.retry()))
                        withContext(Dispatchers.Main) { RetryAfterResetNotifier(presenter)() }
                        return
                    }
                    // The counter is never reset after a successful read, so the fifth failed read
                    // overall ends polling.
                    retryCount++
                    if (retryCount >= 5) {
                        emit(Resource.DataError(5003, TipsStr.retry()))
                        withContext(Dispatchers.Main) { RetryOnlyNotifier(presenter)() }
                        return
                    }
                    continue
                }
                // An update is sent only for the first reading or when signal or energy changed, which
                // avoids repeated Loading emissions for identical readings.
                val changed = !(lastData != null && lastData.signal == data.signal && lastData.energy == data.energy)
                if (changed) {
                    withContext(Dispatchers.Main) { LockResultReporter(presenter, data, progress)() }
                    emit(
                        Resource.Loading(
                            RecoverResult(false, data.signal, progress, battery)
                        )
                    )
                }
                lastData = data
                if (data.enoughEle) {
                    break
                }
                delay(50L)
            }

            // The startRecover result is checked only after polling ends, so a false result still
            // polls until the lock reports it is finished.
            if (recoverStarted) {
                withContext(Dispatchers.Main) { CompleteNotifier(presenter).invoke() }
                emit(
                    Resource.Success(
                        RecoverResult(true, 0, 0, battery)
                    )
                )
            } else {
                emit(Resource.DataError(667, TipsStr.recoverFailed()))
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            LogUtil.logMessage("nfcWork hello exception ")
            e.printStackTrace()
            // Non-NFC errors are wrapped using their message, then their localized message, then
            // the generic retry text.
            val nfcException = when {
                e is NfcException -> e
                e.message != null -> NfcException.CommonError(e.message!!)
                e.localizedMessage != null -> NfcException.CommonError(e.localizedMessage)
                else -> NfcException.CommonError(TipsStr.retry())
            }
            val temporaryError = presenter.mapError(nfcException)
            val dataError = Resource.DataError<RecoverResult>(5003, temporaryError.message)
            withContext(Dispatchers.Main) { ErrorNotifier(presenter, dataError)(this) }
            emit(dataError)
        } finally {
            // 关闭 Nfc
            try {
                // Close failures are ignored, so they cannot replace a result that was already
                // emitted.
                session.connection.close()
            } catch (e: Exception) {
            }
        }
    }
}
