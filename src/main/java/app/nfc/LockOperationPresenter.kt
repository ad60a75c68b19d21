/*
 * Holds at most one LockDialog for lock operations and turns lock and NFC failures into dialog
 * tips and TemporaryError codes. showDialog creates the dialog on first use and registers it with
 * the lifecycle and a dismiss listener. That listener clears the field, so the next call builds a
 * new dialog. sendPassword picks the password role from the bean and passes it to
 * LockController.verifyPassword. mapError assigns a numeric code to each NfcException kind.
 */
package app.nfc

import android.content.Context
import android.content.DialogInterface
import androidx.lifecycle.Lifecycle
import app.countdown.LockDialog
import app.lock.LockConfig
import app.lock.VersionBean
import app.lock.device.DeviceLockRepository
import app.lock.session.LockController
import miriren.ext.base.util.ByteUtil
import miriren.ext.base.util.LogUtil
import miriren.nfc.exception.NfcException
import miriren.sdk.lock.bean.LockOperationBean
import miriren.sdk.lock.bean.PwdType
import miriren.sdk.lock.bean.TemporaryError
import miriren.sdk.lock.bean.TipsStr
import miriren.sdk.lock.provide.database.LockDao
import miriren.sdk.lock.provide.database.UnlockParamRecordDao
import miriren.sdk.lock.provide.database.UnlockRecordDao
import miriren.sdk.lock.provide.net.data.Resource
import miriren.sdk.lock.task.TasksOwner
import com.miriren.lock.cloud.bean.LockType
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LockOperationPresenter(
    tasksOwner: TasksOwner,
    lockDao: LockDao,
    unlockRecordDao: UnlockRecordDao,
    unlockParamRecordDao: UnlockParamRecordDao,
    remoteData: DeviceLockRepository,
    internal val ioDispatcher: CoroutineContext
) {

    /**
     * Also read by the small invoker classes in this package, and null whenever no dialog is
     * alive.
     */
    var dialog: LockDialog? = null

    private fun handleDialogDismiss(dialogInterface: DialogInterface) {
        this.dialog = null
    }

    fun handleDataError(error: Resource.DataError<*>) {
        val errorMsg = error.message
        LogUtil.logMessage("deal error: $errorMsg")
        // Only messages equal to one of these tips get a status, and every match shows the
        // password-check-failed tip. Other messages are only logged.
        when (errorMsg) {
            TipsStr.alreadyUnlock(),
            TipsStr.notSupport(),
            TipsStr.notSupportLock(),
            TipsStr.retry(),
            TipsStr.keepDoorInDoorframe(),
            TipsStr.alreadyLock(),
            TipsStr.unlockFailed(),
            TipsStr.lockFailed(),
            TipsStr.differentLockId(),
            TipsStr.pwdCheckFailed(),
            TipsStr.checkPwd() + "A" + TipsStr.failed(),
            TipsStr.checkPwd() + "U" + TipsStr.failed() -> dialog?.showStatus(TipsStr.pwdCheckFailed())
        }
    }

    fun showDialog(
        lifecycle: Lifecycle?,
        context: Context,
        unlock: Boolean
    ) {
        // The observer and dismiss listener are attached only to a newly built dialog, so reusing
        // a dialog never registers them twice.
        if (dialog == null) {
            val newDialog = LockDialog(context)
            dialog = newDialog
            lifecycle?.addObserver(newDialog)
            dialog?.setOnDismissListener { di -> handleDialogDismiss(di) }
        }
        dialog?.unlockMode = unlock
        dialog?.showUnlocking()
        // A dialog that is already visible is only switched to the unlocking view, not shown
        // again.
        if (dialog?.isShowing != true) {
            dialog?.show()
        }
    }

    @Throws(NfcException.CommonError::class)
    internal suspend fun checkAlreadyUnlocked() {
        // Runs AlreadyUnlockedNotifier on the main thread first, then always throws code 1004, so
        // callers treat this check as a stop.
        withContext(Dispatchers.Main) { AlreadyUnlockedNotifier(this@LockOperationPresenter)() }
        throw NfcException.CommonError(
            TipsStr.alreadyUnlock(),
            TipsStr.alreadyUnlock(),
            1004
        )
    }

    /**
     * Touches no dialog and only calls logApiCodeCount.
     */
    internal fun dismissLoading(version: VersionBean) {
        version.logApiCodeCount()
    }

    private fun isMotorLockType(type: Int?): Boolean {
        return type == LockType.QWUS_1.getTypeInt() || type == LockType.QWZM_1S.getTypeInt() || type == LockType.QWDS_1S.getTypeInt()
    }

    @Throws(NfcException.CommonError::class, NfcException.PasswordError::class)
    internal suspend fun sendPassword(
        bean: LockOperationBean,
        controller: LockController,
        isNewType: Boolean
    ) {
        // Rejects the literal text null before any byte conversion.
        if (bean.fixedCode == "null") {
            throw NfcException.CommonError(TipsStr.nullFixedCode())
        }
        val fixedCodeBytes = bean.getFixedCodeByte()
        val passwordBytes = ByteUtil.hexToBytes(bean.getLockPassword())
        val pwdType = bean.pwdType
        // Admin sends A and product sends P, both with index -1. Any other type sends U with its
        // enum ordinal, so a type with ordinal 3 sends U and 3. A null type throws
        // NullPointerException at the !!.
        when (pwdType) {
            PwdType.ADMIN -> controller.verifyPassword(
                fixedCodeBytes,
                "A",
                -1,
                passwordBytes,
                isNewType
            )

            PwdType.PRODUCT -> controller.verifyPassword(
                fixedCodeBytes,
                "P",
                -1,
                passwordBytes,
                isNewType
            )

            else -> controller.verifyPassword(
                fixedCodeBytes,
                "U",
                pwdType?.ordinal!!,
                passwordBytes,
                isNewType
            )
        }
    }

    private fun isSupportedLockType(type: Int?): Boolean {
        // QWDS_1S is in both this list and the motor list.
        return type == LockType.QWGS_5.getTypeInt() || type == LockType.QWGS_3.getTypeInt() || type == LockType.QWSS_1.getTypeInt() || type == LockType.QWDS_1S.getTypeInt()
    }

    private fun isNotSpecialLock(config: LockConfig): Boolean {
        // True for any type except QWSS_1 and QWBBS_1.
        return config.getType() != LockType.QWSS_1.getTypeInt() && config.getType() != LockType.QWBBS_1.getTypeInt()
    }

    /**
     * Unregistered maps to 5001, tag loss to 5004, IO error to 5005 and password to 5002.
     * CommonError and any other kind keep their own code, and the fallback uses the exception
     * message instead of getWarn. Tag loss also waits for NotifyCompleteTask on the main thread
     * before returning.
     */
    internal suspend fun mapError(exception: NfcException): TemporaryError {
        when (exception) {
            is NfcException.UnRegisterError -> return TemporaryError(5001, exception.warn)
            is NfcException.TagLossError -> return TemporaryError(
                5004,
                exception.warn
            ).also { withContext(Dispatchers.Main) { NotifyCompleteTask(this@LockOperationPresenter).run() } }

            is NfcException.IOError -> return TemporaryError(
                5005,
                exception.warn
            )

            is NfcException.PasswordError -> return TemporaryError(
                5002,
                exception.warn
            )

            is NfcException.CommonError -> return TemporaryError(
                exception.code,
                exception.warn
            )

            else -> return TemporaryError(exception.code, exception.message)
        }
    }
}
