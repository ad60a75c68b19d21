/*
 * Builds a cold flow that connects to an NFC tag, reads its device info and id, then calls
 * getSignalQuality in a loop until a step reports it is finished, emitting Message, Loading, Success or
 * DataError resources along the way. Presenter calls run on the main dispatcher, and each emit
 * follows them. A lost tag or five failed steps in a row end the flow early. Any other throwable
 * becomes a 5003 error, and the connection is closed on every exit path.
 */
package app.nfc

import android.content.Context
import android.nfc.Tag
import android.nfc.TagLostException
import app.lock.MeasureData
import miriren.ext.base.util.LogUtil
import miriren.nfc.exception.NfcException
import miriren.sdk.lock.bean.LockOperationBean
import miriren.sdk.lock.bean.TipsStr
import miriren.sdk.lock.provide.bean.RecoverResult
import miriren.sdk.lock.provide.net.data.Resource
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import nfc.TagSession

fun forceRecoverFlow(
    isInit: Boolean,
    tag: Tag,
    presenter: LockOperationPresenter,
    context: Context,
    bean: LockOperationBean,
): Flow<Resource<RecoverResult>> = flow {
    // The tips are shown only when the caller marks this run as the initial one.
    if (isInit) {
        withContext(Dispatchers.Main) {
            ResetCachedTask(presenter, context).run()
        }
    }

    val session = TagSession(tag)
    try {
        // 连接NFC设备
        session.connection.connect()
        val sender = session.sender
        // 读取锁信息
        val deviceInfo = sender.readDeviceInfo()
        presenter.dismissLoading(deviceInfo)
        val deviceId = sender.readUid()
        emit(Resource.Message(RecoverResult(false, 0, 0, deviceId)))
        presenter.sendPassword(bean, sender, deviceInfo.isGen3)
        // Support is read once, before the loop, and decides the final outcome only after every
        // step has finished.
        val recoverable = sender.clearStorage()

        var progress = 0
        var current: MeasureData
        var last: MeasureData? = null
        var retryCount = 0
        while (true) {
            try {
                current = sender.getSignalQuality(progress, deviceInfo.isGen3)
                // Half the old progress plus the step's energy, truncated: with progress 40 and
                // increment 30 the result is 50, and with progress 5 and increment 10 it is 12.
                progress = (progress * 0.5 + current.energy).toInt()
                if (progress > 100) {
                    progress = 100
                }
            } catch (e: Exception) {
                if (e is TagLostException || e is NfcException.TagLossError) {
                    // 标签丢失，直接结束
                    emit(Resource.DataError(5003, TipsStr.retry()))
                    withContext(Dispatchers.Main) {
                        RetryAfterResetNotifier(presenter)()
                    }
                    return@flow
                }
                // This counts consecutive failures only, because a successful step resets it to
                // zero. The continue skips the delay, so a failed step is retried at once.
                retryCount++
                // 连续失败5次后放弃
                if (retryCount >= 5) {
                    emit(Resource.DataError(5003, TipsStr.retry()))
                    withContext(Dispatchers.Main) {
                        RetryOnlyNotifier(presenter)()
                    }
                    return@flow
                }
                continue
            }
            retryCount = 0

            // 进度有变化时才通知界面
            val previous = last
            // Only signal and energy are compared, so the first step always notifies. A step that
            // repeats them is skipped even if the derived progress has moved, for example from 50
            // to 55 with increment 30.
            val unchanged = previous != null &&
                previous.signal == current.signal &&
                previous.energy == current.energy
            if (!unchanged) {
                withContext(Dispatchers.Main) {
                    LockResultReporter(presenter, current, progress)()
                }
                emit(Resource.Loading(RecoverResult(false, current.signal, progress, deviceId)))
            }

            last = current
            if (current.enoughEle) {
                break
            }
            delay(50)
        }

        if (recoverable) {
            withContext(Dispatchers.Main) {
                CompleteNotifier(presenter).invoke()
            }
            emit(Resource.Success(RecoverResult(true, 0, 0, deviceId)))
        } else {
            emit(Resource.DataError(667, TipsStr.recoverFailed()))
        }
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        // 失败后的处理
        LogUtil.logMessage("nfcWork hello exception ")
        e.printStackTrace()
        // Exceptions that are not an NfcException are wrapped, using the message, then the
        // localized message, then the generic retry text.
        val nfcException = when {
            e is NfcException -> e
            e.message != null -> NfcException.CommonError(e.message!!)
            e.localizedMessage != null -> NfcException.CommonError(e.localizedMessage)
            else -> NfcException.CommonError(TipsStr.retry())
        }
        val temporaryError = presenter.mapError(nfcException)
        val dataError = Resource.DataError<RecoverResult>(5003, temporaryError.message)
        withContext(Dispatchers.Main) {
            ErrorNotifier(presenter, dataError)(this)
        }
        emit(dataError)
    } finally {
        // A failure while closing is swallowed, so it cannot replace a result that was already
        // emitted.
        try {
            session.connection.close()
        } catch (e: Exception) {
        }
    }
}
