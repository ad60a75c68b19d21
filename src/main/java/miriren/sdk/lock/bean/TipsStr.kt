/*
 * Supplies localized message texts for lock operations, each looked up by resource id from the
 * context held by the LockSdkManager singleton. Every accessor goes through one shared getter and
 * then calls getString, so no text is cached and each call reads the resources as they are at that
 * moment. All calls need LockSdkManager.getInstance() to already hold a usable context, because
 * this object does no setup of its own.
 */
package miriren.sdk.lock.bean

import android.content.Context
import miriren.sdk.lock.LockSdkManager
import miriren.sdk.lock.R

object TipsStr {
    /**
     * This getter has no backing field, so the SDK context is fetched again on every access
     * instead of being captured when the object first loads. A context set on the manager later is
     * therefore still used.
     */
    private val context: Context get() = LockSdkManager.getInstance().context


    /**
     * Each accessor is a single getString lookup with no format arguments, so any placeholders in
     * the resource text are returned unfilled.
     */
    fun alreadyLock(): String = context.getString(R.string.already_lock)

    fun alreadyUnlock(): String = context.getString(R.string.already_unlock)

    fun appConfirm(): String = context.getString(R.string.app_confirm)

    fun appTip(): String = context.getString(R.string.app_tip)

    fun chargingPercent(): String = context.getString(R.string.charging_percent)

    fun checkPwd(): String = context.getString(R.string.check_pwd)

    fun clearRecord(): String = context.getString(R.string.clear_record)

    fun configLock(): String = context.getString(R.string.config_lock)

    fun delUserPwd(): String = context.getString(R.string.del_user_pwd)

    fun differentLockId(): String = context.getString(R.string.different_lock_id)

    fun failed(): String = context.getString(R.string.failed)

    fun findBetterSignal(): String = context.getString(R.string.find_better_signal)

    val challengeCode: String get() = context.getString(R.string.get_challenge_code)

    val FWVer: String get() = context.getString(R.string.get_fw_ver)

    val HWVer: String get() = context.getString(R.string.get_hw_ver)

    val lockId: String get() = context.getString(R.string.get_lock_id)

    /**
     * The resource key here is getState in camel case, unlike the snake_case keys of the other
     * accessors.
     */
    val state: String get() = context.getString(R.string.getState)

    val uidVer: String get() = context.getString(R.string.get_uid_ver)

    val verFailed: String get() = context.getString(R.string.get_ver_failed)

    fun goodSignal(): String = context.getString(R.string.good_signal)

    /**
     * The method name and the key split door frame differently (Doorframe versus door_frame), so
     * searching for one spelling will not find the other.
     */
    fun keepDoorInDoorframe(): String = context.getString(R.string.keep_door_in_door_frame)

    fun lock(): String = context.getString(R.string.lock)

    fun lockFailed(): String = context.getString(R.string.lock_failed)

    fun lockFinish(): String = context.getString(R.string.lock_finish)

    fun mediumSignal(): String = context.getString(R.string.medium_signal)

    fun nearTheLock(): String = context.getString(R.string.near_the_lock)

    fun newPwdTypeError(): String = context.getString(R.string.new_pwd_type_error)

    fun notSupport(): String = context.getString(R.string.not_support)

    /**
     * notSupportLock reads the not_support_close resource, so edits must follow that key rather
     * than any key named after the method.
     */
    fun notSupportLock(): String = context.getString(R.string.not_support_close)

    fun nullFixedCode(): String = context.getString(R.string.null_fixed_code)

    fun oldPwdCheckFailed(): String = context.getString(R.string.old_pwd_check_failed)

    fun poorSignal(): String = context.getString(R.string.poor_signal)

    fun pwdCannotModify(): String = context.getString(R.string.pwd_cannot_modify)

    fun pwdCheckFailed(): String = context.getString(R.string.pwd_check_failed)

    fun pwdCheckSuccess(): String = context.getString(R.string.pwd_check_success)

    fun pwdHasModified(): String = context.getString(R.string.pwd_has_modified)

    fun pwdIncorrect(): String = context.getString(R.string.pwd_incorrect)

    fun pwdModifyFailed(): String = context.getString(R.string.pwd_modify_failed)

    fun pwdModifySuccess(): String = context.getString(R.string.pwd_modify_success)

    fun pwdResetFailed(): String = context.getString(R.string.pwd_reset_failed)

    fun pwdTypePCheckFailed(): String = context.getString(R.string.pwd_type_p_check_failed)

    fun readLockConfig(): String = context.getString(R.string.read_lock_config)

    fun readRecord(): String = context.getString(R.string.read_record)

    fun readRecordState(): String = context.getString(R.string.read_record_state)

    fun recoverFailed(): String = context.getString(R.string.recover_failed)

    fun resetPwd(): String = context.getString(R.string.reset_pwd)

    fun responseError(): String = context.getString(R.string.response_error)

    fun retry(): String = context.getString(R.string.retry)

    fun sendResponse(): String = context.getString(R.string.send_response)

    fun stayStill(): String = context.getString(R.string.stay_still)

    fun uidError(): String = context.getString(R.string.uid_error)

    fun unbind(): String = context.getString(R.string.unbind)

    fun unlock(): String = context.getString(R.string.unlock)

    fun unlockFailed(): String = context.getString(R.string.unlock_failed)

    fun unlockFinish(): String = context.getString(R.string.unlock_finish)

    fun unlocking(): String = context.getString(R.string.unlocking)

    fun wait(): String = context.getString(R.string.wait)

    /**
     * writeRecord and writeRecordFailed read separate keys (write_record and write_record_failed),
     * so the failure text is never built from the base text.
     */
    fun writeRecord(): String = context.getString(R.string.write_record)

    fun writeRecordFailed(): String = context.getString(R.string.write_record_failed)

}
