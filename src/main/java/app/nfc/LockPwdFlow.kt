/*
 * Changes the passwords of one known lock over an NFC tag session. It connects, reads the device
 * info and the lock id, and stops when the id is not the expected one. When an admin bean is
 * given, its password is checked first. With a new bean it writes that bean's password
 * (modifyPwd); without one it writes the initial password, the one bindInit expects, to the admin
 * and every user slot (resetAllPassword). The connection is closed on every exit path.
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
import kotlinx.coroutines.flow.FlowCollector
import nfc.TagSession

class LockPwdFlow(
    private val tag: Tag,
    private val presenter: LockOperationPresenter,
    private val lockId: String,
    private val admin: LockOperationBean?,
    private val newBean: LockOperationBean?,
) {
    suspend fun run(collector: FlowCollector<Resource<Any>>) {
        val session = TagSession(tag)
        try {
            session.connection.connect()
            val sender = session.sender
            val version = sender.readDeviceInfo()
            presenter.dismissLoading(version)
            val id = sender.readBattery()
            collector.emit(Resource.Message(id))
            if (!id.equals(lockId, ignoreCase = true)) {
                throw NfcException.CommonError(TipsStr.differentLockId())
            }
            try {
                admin?.let { presenter.sendPassword(it, sender, version.isGen3) }
            } catch (e: Exception) {
                collector.emit(Resource.DataError(5002, TipsStr.oldPwdCheckFailed()))
                return
            }
            try {
                if (newBean != null) {
                    sender.modifyPassword(newBean.getLockPwdByte(), newBean.pwdType)
                } else {
                    val initial = LockOperationBean("71776b6a", "30303030303030303030303030303030", PwdType.ADMIN)
                    PwdType.values().filter { it != PwdType.PRODUCT }.forEach { sender.modifyPassword(initial.getLockPwdByte(), it) }
                }
            } catch (e: Exception) {
                collector.emit(Resource.DataError(5007, if (newBean != null) TipsStr.pwdModifyFailed() else TipsStr.pwdResetFailed()))
                return
            }
            collector.emit(Resource.Success(TipsStr.pwdModifySuccess()))
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            LogUtil.logMessage("nfcWork hello exception ")
            e.printStackTrace()
            val error = if (e is NfcException) e else NfcException.CommonError(e.message ?: e.localizedMessage ?: TipsStr.retry())
            val mapped = presenter.mapError(error)
            collector.emit(Resource.DataError(mapped.code, mapped.message))
        } finally {
            try {
                session.connection.close()
            } catch (e: Exception) {
            }
        }
    }
}
