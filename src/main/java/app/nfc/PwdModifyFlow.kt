/*
 * Builds a cold flow that changes a lock's password over one NFC tag session and reports progress
 * as Resource values. Each run opens its own TagSession, reads device info and battery,
 * authenticates with a fixed default credential through the presenter, then writes one or two
 * passwords. The presenter also ends the loading state and maps errors to codes.
 */
package app.nfc

import android.nfc.Tag
import miriren.ext.base.util.LogUtil
import miriren.nfc.exception.NfcException
import miriren.sdk.lock.bean.LockOperationBean
import miriren.sdk.lock.bean.PwdType
import miriren.sdk.lock.bean.TipsStr
import miriren.sdk.lock.provide.net.data.Resource
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import nfc.TagSession

/**
 * 修改密码。
 * 步骤：校验管理员密码类型 → 连接+读设备信息 → 读取消息并 emit → 下发初始密码 → 写入 bean 的密码，
 * targetBean 非空时再写入 targetBean 的密码 → 提交成功。任一步失败 emit DataError，finally 关闭连接。
 */
class PwdModifyFlow(
    private val bean: LockOperationBean,
    private val tag: Tag,
    private val helper: LockOperationPresenter,
    private val targetBean: LockOperationBean?,
) {
    /**
     * Nothing runs until the flow is collected, and every collection repeats the whole sequence on
     * the tag.
     */
    fun run(): Flow<Resource<String>> = flow {
        // Only the ADMIN type goes on; any other type emits 5012 before a session exists, so there
        // is no connection to close.
        if (bean.pwdType != PwdType.ADMIN) {
            emit(Resource.DataError(5012, TipsStr.newPwdTypeError()))
            return@flow
        }
        val session = TagSession(tag)
        try {
            session.connection.connect()
            val sender = session.sender

            val lockDeviceInfo = sender.readDeviceInfo()
            helper.dismissLoading(lockDeviceInfo)

            val batteryMsg = sender.readBattery()
            emit(Resource.Message(batteryMsg))

            // 发送初始密码（全零）
            val defaultBean = LockOperationBean(
                "71776b6a",
                "30303030303030303030303030303030",
                PwdType.ADMIN,
            )
            // A failure here is reported as 5006 instead of being mapped, and return@flow still
            // passes through finally, so the connection is closed.
            try {
                helper.sendPassword(defaultBean, sender, lockDeviceInfo.isGen3)
            } catch (e: Exception) {
                emit(Resource.DataError(5006, TipsStr.pwdHasModified()))
                return@flow
            }

            // If the first write succeeds and the targetBean write throws, 5007 is emitted and the
            // first change stays in place.
            try {
                sender.modifyPassword(bean.getLockPwdByte(), bean.pwdType)
                targetBean?.let { tb ->
                    sender.modifyPassword(tb.getLockPwdByte(), tb.pwdType)
                }
            } catch (e: Exception) {
                emit(Resource.DataError(5007, TipsStr.pwdModifyFailed()))
                return@flow
            }
            emit(Resource.Success(TipsStr.pwdModifySuccess()))
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            LogUtil.logMessage("nfcWork hello exception ")
            e.printStackTrace()
            // The error source is chosen in this order: an NfcException as is, then message, then
            // localizedMessage, then a retry tip. For example, an exception with message "x"
            // becomes CommonError("x").
            val nfcError = when {
                e is NfcException -> e
                e.message != null -> NfcException.CommonError(e.message!!)
                e.localizedMessage != null -> NfcException.CommonError(e.localizedMessage)
                else -> NfcException.CommonError(TipsStr.retry())
            }
            val info = helper.mapError(nfcError)
            emit(Resource.DataError(info.code, info.message))
        } finally {
            // Errors from close are swallowed, so they cannot replace the result already emitted.
            try { session.connection.close() } catch (_: Exception) {}
        }
    }
}
