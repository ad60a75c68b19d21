/*
 * Connects a Flutter app to NFC lock operations on Android: Dart calls on a method channel start a
 * session, and results go back as maps on an event channel. Each start call records an Op in
 * currentOp, stores its hex arguments in the pending fields and turns on NFC reader mode. When a
 * tag arrives, handleTag routes it to the matching SDK call by op type. Unlock, lock and force
 * recover run an energy-wait flow that can suspend on a CompletableDeferred until credentials
 * arrive, either from stored arguments or from a later provideCredentials call. Every outcome goes
 * through emitFinished, which sends a finished event and clears per-tap state; one-shot operations
 * then end the session, while energy-wait operations re-arm reader mode. The host activity must
 * call register first and forward onResume, onPause and onDestroy.
 */
package com.miriren.offlineLock

import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.provider.Settings
import miriren.sdk.lock.bean.LockOperationBean
import miriren.sdk.lock.bean.PwdType
import miriren.sdk.lock.provide.bean.LockResult
import miriren.sdk.lock.provide.bean.RecoverResult
import miriren.sdk.lock.provide.bean.UnlockResult
import miriren.sdk.lock.provide.net.data.Resource
import miriren.sdk.lock.task.TasksOwner
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodChannel
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Session state lives in volatile fields because the reader callback thread, IO coroutines and the
 * UI thread all read and write it. Every coroutine here is launched in sdkScope, so cancelling
 * that scope also cancels pending SDK work and delayed reader shutdowns.
 */
class NfcLockChannelHandler(
    private val activity: Activity,
    private val tasksOwner: TasksOwner,
    private val sdkScope: CoroutineScope,
) {
    companion object {
        /**
         * Both channel names must match the Dart side exactly.
         */
        const val METHOD_CHANNEL = "miriren/nfc"
        const val EVENT_CHANNEL = "miriren/nfc_events"
        /**
         * Polls only for NFC-A tags and skips the NDEF probe, so the callback receives the raw Tag
         * without the system first trying to read NDEF data from it.
         */
        private const val READER_FLAGS =
            NfcAdapter.FLAG_READER_NFC_A or NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK
    }

    /**
     * isOneShot divides these values into two groups: operations that end the session after one
     * result, and operations that keep reader mode armed for another tap.
     */
    enum class OpType {
        Unlock,
        Lock,
        Read,
        BindInit,
        AuthPassword,
        ModifyPassword,
        PasswordReset,
        ForceRecover,
    }

    /**
     * When the argument is missing, startUnlock defaults isDoor to false and startLock defaults it
     * to true; every other start call passes false.
     */
    data class Op(val type: OpType, val isDoor: Boolean)

    /**
     * This is null on devices without NFC. Every use goes through a safe call, so the handler
     * still answers method calls without an adapter.
     */
    private var nfcAdapter: NfcAdapter? = null
    /**
     * Set only while Dart listens on the event channel. Events sent while it is null are dropped.
     */
    private var eventSink: EventChannel.EventSink? = null

    /**
     * Null means there is no session. In that state handleTag ignores tags, and a delayed reader
     * shutdown goes ahead.
     */
    @Volatile private var currentOp: Op? = null
    /**
     * Holds the last tag delivered in the current session. It is cleared when a result is emitted
     * or when the session resets.
     */
    @Volatile private var pendingTag: Tag? = null
    /**
     * The running energy-wait coroutine for unlock, lock or force recover. While it is active,
     * handleTag ignores new taps.
     */
    @Volatile private var sdkEnergyJob: Job? = null
    /**
     * The last one-shot SDK call (read, bind, auth, modify or reset), cancelled with the session.
     */
    @Volatile private var sdkJob: Job? = null
    /**
     * A pending delayed reader shutdown. enableReaderMode and disableReaderMode cancel it, so a
     * stale timer cannot turn the reader off under a new session.
     */
    @Volatile private var disableReaderJob: Job? = null
    /**
     * Credentials are set by startUnlock and startLock and read by handleNeedCredentials. For
     * force recover they stay null, so its credentials can only come from provideCredentials.
     */
    @Volatile private var pendingFixedHex: String? = null
    @Volatile private var pendingPwdHex: String? = null
    @Volatile private var pendingPwdType: String? = null
    /**
     * Set by startBindInit and read by doBindInitSdk. An admin password and a fixed code are
     * required; the share password is optional.
     */
    @Volatile private var bindNewAdminPasswordHex: String? = null
    @Volatile private var bindFixedCodeHex: String? = null
    @Volatile private var bindNewSharePasswordHex: String? = null
    /**
     * Set by startAuthPassword and read by doAuthPasswordSdk when the tag arrives.
     */
    @Volatile private var authPasswordHex: String? = null
    @Volatile private var authFixedCodeHex: String? = null
    @Volatile private var authPasswordType: String? = null
    /**
     * Set by startModifyPassword. The current admin password may be empty, in which case it is not
     * sent to the SDK.
     */
    @Volatile private var modifyPwdLockIdHex: String? = null
    @Volatile private var modifyPwdFixedHex: String? = null
    @Volatile private var modifyPwdNewHex: String? = null
    @Volatile private var modifyPwdNewType: String? = null
    @Volatile private var modifyPwdCurrentAdminHex: String? = null
    /**
     * Set by startPasswordReset. Only the lock id is required by doPasswordResetSdk.
     */
    @Volatile private var passwordResetLockIdHex: String? = null
    @Volatile private var passwordResetFixedCodeHex: String? = null
    @Volatile private var passwordResetCurrentAdminHex: String? = null

    /**
     * The deferred the SDK is waiting on for credentials. At most one is held at a time. It ends
     * either completed with a LockOperationBean or failed with CancellationException when the
     * session moves on.
     */
    @Volatile private var credentialDeferred: CompletableDeferred<LockOperationBean>? = null
    /**
     * One player per success sound. Each is recreated for every playback and released in
     * onDestroy.
     */
    private var mLockPlayer: MediaPlayer? = null
    private var mUnlockPlayer: MediaPlayer? = null

    /**
     * Reader mode delivers each discovered tag to this callback off the main thread.
     */
    private val mReaderCallback = NfcAdapter.ReaderCallback { tag -> handleTag(tag) }

    /**
     * Must run before anything else so that nfcAdapter and both channels exist. Calling it again
     * replaces the handlers on the same channel names.
     */
    fun register(messenger: BinaryMessenger) {
        // getDefaultAdapter returns null on devices without NFC, which isNfcSupported then reports
        // as false.
        nfcAdapter = NfcAdapter.getDefaultAdapter(activity)

        EventChannel(messenger, EVENT_CHANNEL).setStreamHandler(object : EventChannel.StreamHandler {
            override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
                eventSink = events
            }

            override fun onCancel(arguments: Any?) {
                eventSink = null
            }
        })

        // Every branch replies exactly once. Missing string arguments become empty strings, and a
        // missing password type becomes ADMIN.
        MethodChannel(messenger, METHOD_CHANNEL).setMethodCallHandler { call, result ->
            when (call.method) {
                "isNfcSupported" -> result.success(nfcAdapter != null)
                "isNfcEnabled" -> result.success(nfcAdapter?.isEnabled == true)
                "openNfcSettings" -> {
                    // startActivity throws if no activity handles the NFC settings action. That
                    // case is reported to Dart as false rather than as an error.
                    try {
                        activity.startActivity(Intent(Settings.ACTION_NFC_SETTINGS))
                        result.success(true)
                    } catch (ignored: Throwable) {
                        result.success(false)
                    }
                }

                "startSignalTest" -> result.success(false)

                "stopSignalTest" -> result.success(false)

                "startUnlock" -> {
                    // beginSession clears every pending field, so each start call must store its
                    // own arguments after it; reversing the order would wipe the values just
                    // stored.
                    beginSession(Op(OpType.Unlock, isDoor = call.argument<Boolean>("isDoor") ?: false))
                    pendingFixedHex = (call.argument<String>("fixedCodeHex") ?: "").trim()
                    pendingPwdHex = (call.argument<String>("passwordHex") ?: "").trim()
                    // The type text is only mapped later by parsePwdType, where unknown names also
                    // fall back to ADMIN.
                    pendingPwdType = (call.argument<String>("passwordType") ?: "ADMIN").trim()
                    result.success(true)
                }

                "startLock" -> {
                    beginSession(Op(OpType.Lock, isDoor = call.argument<Boolean>("isDoor") ?: true))
                    pendingFixedHex = (call.argument<String>("fixedCodeHex") ?: "").trim()
                    pendingPwdHex = (call.argument<String>("passwordHex") ?: "").trim()
                    pendingPwdType = (call.argument<String>("passwordType") ?: "ADMIN").trim()
                    result.success(true)
                }

                "startReadUid" -> {
                    // Read takes no arguments. The lock id comes back as a uid event before the
                    // finished event.
                    beginSession(Op(OpType.Read, isDoor = false))
                    result.success(true)
                }

                "startBindInit" -> {
                    beginSession(Op(OpType.BindInit, isDoor = false))
                    bindNewAdminPasswordHex = (call.argument<String>("newAdminPasswordHex") ?: "").trim()
                    bindFixedCodeHex = (call.argument<String>("fixedCodeHex") ?: "").trim()
                    bindNewSharePasswordHex = (call.argument<String>("newSharePasswordHex") ?: "").trim()
                    result.success(true)
                }

                "startAuthPassword" -> {
                    beginSession(Op(OpType.AuthPassword, isDoor = false))
                    authFixedCodeHex = (call.argument<String>("fixedCodeHex") ?: "").trim()
                    authPasswordHex = (call.argument<String>("passwordHex") ?: "").trim()
                    authPasswordType = (call.argument<String>("passwordType") ?: "ADMIN").trim()
                    result.success(true)
                }

                "startModifyPassword" -> {
                    beginSession(Op(OpType.ModifyPassword, isDoor = false))
                    // The lock id, fixed code and new password are required later. The current
                    // admin password is optional.
                    modifyPwdLockIdHex = (call.argument<String>("lockIdHex") ?: "").trim()
                    modifyPwdFixedHex = (call.argument<String>("fixedCodeHex") ?: "").trim()
                    modifyPwdNewHex = (call.argument<String>("newPasswordHex") ?: "").trim()
                    modifyPwdNewType = (call.argument<String>("newPasswordType") ?: "ADMIN").trim()
                    modifyPwdCurrentAdminHex = (call.argument<String>("currentAdminPasswordHex") ?: "").trim()
                    result.success(true)
                }

                "startPasswordReset" -> {
                    beginSession(Op(OpType.PasswordReset, isDoor = false))
                    passwordResetLockIdHex = (call.argument<String>("lockIdHex") ?: "").trim()
                    passwordResetFixedCodeHex = (call.argument<String>("fixedCodeHex") ?: "").trim()
                    passwordResetCurrentAdminHex = (call.argument<String>("currentAdminPasswordHex") ?: "").trim()
                    result.success(true)
                }

                "startForceMotorReset" -> {
                    // Force recover stores no credentials, so when the SDK asks for them, only
                    // provideCredentials can answer.
                    beginSession(Op(OpType.ForceRecover, isDoor = false))
                    result.success(true)
                }

                "cancelSession" -> {
                    // Order matters here: SDK work is stopped and any waiting deferred is failed
                    // before the op is cleared. The delayed shutdown therefore sees an idle
                    // handler when its one-second delay ends.
                    cancelJobs()
                    clearPendings()
                    currentOp = null
                    scheduleDisableReaderMode()
                    result.success(true)
                }

                "provideCredentials" -> {
                    // Accepted only during an unlock, lock or force-recover session, and only when
                    // both hex values are non-empty. True means a waiting deferred was actually
                    // completed. A call that arrives before the SDK asks returns false, and its
                    // values are not kept for later.
                    val fixedCode = (call.argument<String>("fixedCodeHex") ?: "").trim()
                    val pwdHex = (call.argument<String>("passwordHex") ?: "").trim()
                    val pwdType = (call.argument<String>("passwordType") ?: "ADMIN").trim()
                    AppDebugLog.d(
                        "SDK交互",
                        "提供数据：操作=${currentOp?.type} 固定码=$fixedCode 密码=*** 密码类型=$pwdType",
                    )
                    val op = currentOp
                    if (op == null || (op.type != OpType.Unlock && op.type != OpType.Lock && op.type != OpType.ForceRecover)) {
                        result.success(false)
                    } else if (fixedCode.isEmpty() || pwdHex.isEmpty()) {
                        result.success(false)
                    } else {
                        result.success(completeCredentialDeferred(fixedCode, pwdHex, pwdType))
                    }
                }

                else -> result.notImplemented()
            }
        }
    }

    /**
     * Disables reader mode before enabling it again, so switching operations re-registers the
     * callback and cancels the old SDK work. The waiting event is posted to the UI thread because
     * Flutter event sinks must be used from the main thread.
     */
    private fun beginSession(op: Op) {
        disableReaderMode()
        cancelJobs()
        currentOp = op
        clearPendings()
        enableReaderMode()
        activity.runOnUiThread {
            eventSink?.success(mapOf("event" to "waiting"))
        }
    }

    /**
     * Anything awaiting the failed deferred receives a CancellationException. This method does not
     * touch currentOp or the reader.
     */
    private fun cancelJobs() {
        sdkEnergyJob?.cancel()
        sdkEnergyJob = null
        sdkJob?.cancel()
        sdkJob = null
        failCredentialDeferred("会话已取消")
    }

    /**
     * Also fails the credential deferred, so after this runs no deferred is held. It leaves
     * currentOp and the jobs alone.
     */
    private fun clearPendings() {
        pendingTag = null
        pendingFixedHex = null
        pendingPwdHex = null
        pendingPwdType = null
        bindNewAdminPasswordHex = null
        bindFixedCodeHex = null
        bindNewSharePasswordHex = null
        authPasswordHex = null
        authFixedCodeHex = null
        authPasswordType = null
        modifyPwdLockIdHex = null
        modifyPwdFixedHex = null
        modifyPwdNewHex = null
        modifyPwdNewType = null
        modifyPwdCurrentAdminHex = null
        passwordResetLockIdHex = null
        passwordResetFixedCodeHex = null
        passwordResetCurrentAdminHex = null
        failCredentialDeferred("会话已清理")
    }

    /**
     * Determines what emitFinished does next: it either clears currentOp and schedules reader
     * shutdown, or re-arms reader mode.
     */
    private fun isOneShot(type: OpType): Boolean = when (type) {
        OpType.Read,
        OpType.BindInit,
        OpType.AuthPassword,
        OpType.ModifyPassword,
        OpType.PasswordReset -> true
        OpType.Unlock,
        OpType.Lock,
        OpType.ForceRecover -> false
    }

    /**
     * Cancels any pending delayed shutdown first so it cannot disable the reader that is just
     * being armed. Failures are only logged, never thrown to the caller.
     */
    private fun enableReaderMode() {
        try {
            disableReaderJob?.cancel()
            disableReaderJob = null
            val adapter = nfcAdapter ?: return
            adapter.enableReaderMode(activity, mReaderCallback, READER_FLAGS, null)
            AppDebugLog.d("NfcLock", "ReaderMode 已开启 op=${currentOp?.type}")
        } catch (t: Throwable) {
            AppDebugLog.e("NfcLock", "开启 ReaderMode 失败: ${t.message}")
        }
    }

    /**
     * Exceptions from the adapter are swallowed, because this also runs from onPause and
     * beginSession, where a failure must not stop the rest of the call.
     */
    private fun disableReaderMode() {
        try {
            disableReaderJob?.cancel()
            disableReaderJob = null
            nfcAdapter?.disableReaderMode(activity)
        } catch (ignored: Throwable) {
        }
    }

    /**
     * Replaces any earlier pending shutdown so that only the latest timer fires. Example:
     * cancelSession at t=0 and startUnlock at t=0.4s; enableReaderMode cancels this job, and even
     * if it did not, currentOp is non-null at t=1s, so the reader stays on.
     */
    private fun scheduleDisableReaderMode(delayMs: Long = 1000) {
        disableReaderJob?.cancel()
        disableReaderJob = sdkScope.launch {
            delay(delayMs)
            // A new session may have started during the delay; only close the reader when idle.
            if (currentOp == null) {
                AppDebugLog.d("NfcLock", "延迟关闭 ReaderMode")
                try {
                    nfcAdapter?.disableReaderMode(activity)
                } catch (ignored: Throwable) {
                }
            }
            disableReaderJob = null
        }
    }

    /**
     * Reader mode works only while the activity is in the foreground, so the host must forward
     * these calls. Resume re-arms the reader only if a session is open.
     */
    fun onResume() {
        if (currentOp != null) enableReaderMode()
    }

    fun onPause() {
        disableReaderMode()
    }

    /**
     * One-shot operations start an SDK call for each tap they receive. Energy-wait operations
     * ignore a tap while a wait is still running.
     */
    private fun handleTag(tag: Tag) {
        val op = currentOp
        val type = op?.type
        AppDebugLog.d("NfcLock", "贴到卡了 op=$type techs=${tag.techList.joinToString()}")
        if (op == null) {
            AppDebugLog.d("NfcLock", "当前没有会话，忽略这张卡")
            return
        }
        pendingTag = tag

        when (op.type) {
            OpType.Read -> doReadUidSdk(tag)
            OpType.BindInit -> doBindInitSdk(tag)
            OpType.AuthPassword -> doAuthPasswordSdk(tag)
            OpType.ModifyPassword -> doModifyPasswordSdk(tag)
            OpType.PasswordReset -> doPasswordResetSdk(tag)
            OpType.Unlock, OpType.Lock, OpType.ForceRecover -> {
                if (sdkEnergyJob?.isActive == true) {
                    AppDebugLog.d("NfcLock", "采能进行中，忽略这次贴卡")
                } else {
                    startEnergyWait(tag, op.type)
                }
            }
        }
    }

    /**
     * Success posts the uid (when non-empty) and then the finished event, in that order. Because
     * runOnUiThread runs at once on the UI thread, emitFinished's own UI block follows
     * immediately, so Dart sees the id before the session closes. Loading and Message resources
     * are ignored.
     */
    private fun doReadUidSdk(tag: Tag) {
        sdkJob = sdkScope.launch(Dispatchers.IO) {
            try {
                tasksOwner.nfcTask.getLockId(tag).collect { r ->
                    when (r) {
                        is Resource.Success -> {
                            val lockId = r.data ?: ""
                            activity.runOnUiThread {
                                if (lockId.isNotEmpty()) {
                                    eventSink?.success(mapOf("event" to "uid", "uid" to lockId))
                                }
                                emitFinished(success = true)
                            }
                        }

                        is Resource.DataError -> {
                            val code = r.code ?: 5003
                            emitFinished(
                                success = false,
                                code = code,
                                message = r.message ?: "读取锁ID失败",
                            )
                        }

                        else -> Unit
                    }
                }
            } catch (ignored: CancellationException) {
            } catch (t: Throwable) {
                emitFinished(
                    success = false,
                    code = 5003,
                    message = t.message ?: "NFC异常",
                )
            }
        }
    }

    /**
     * Only Unlock, Lock and ForceRecover get a label; any other type returns before anything is
     * cancelled. Any previous wait is cancelled and its deferred failed, so the new tap starts
     * fresh.
     */
    private fun startEnergyWait(tag: Tag, type: OpType) {
        val opLabel = when (type) {
            OpType.Unlock -> "unlockWait"
            OpType.Lock -> "lockWait"
            OpType.ForceRecover -> "forceRecoverWait"
            else -> return
        }

        sdkEnergyJob?.cancel()
        failCredentialDeferred("重新开始操作")

        val job = sdkScope.launch(Dispatchers.IO) {
            try {
                // All three SDK calls get the same credential callback and the activity, and the
                // final false is passed through unchanged.
                val flow = when (type) {
                    OpType.Unlock ->
                        tasksOwner.nfcTask.unlockWait(tag, { fullLockIdHex, d ->
                            handleNeedCredentials(fullLockIdHex, d)
                        }, activity, false)

                    OpType.Lock ->
                        tasksOwner.nfcTask.lockWait(tag, { fullLockIdHex, d ->
                            handleNeedCredentials(fullLockIdHex, d)
                        }, activity, false)

                    OpType.ForceRecover ->
                        tasksOwner.nfcTask.forceRecoverWait(tag, { fullLockIdHex, d ->
                            handleNeedCredentials(fullLockIdHex, d)
                        }, activity, false)
                    else -> return@launch
                }

                collectEnergyWaitFlow(opLabel, flow)
            } catch (ignored: CancellationException) {
            } catch (t: Throwable) {
                AppDebugLog.e(
                    "NfcLock",
                    "$opLabel Throwable: ${t.message}",
                    t,
                )
                emitFinished(
                    success = false,
                    code = 5003,
                    message = t.message ?: "NFC异常",
                )
            }
        }
        // The completion handler clears the field only while it still points to this job. That way
        // a finished old job cannot erase a newer one that replaced it.
        sdkEnergyJob = job
        job.invokeOnCompletion {
            if (sdkEnergyJob === job) sdkEnergyJob = null
        }
    }

    /**
     * The SDK calls this with the lock id and a deferred to fill. The deferred is stored first so
     * provideCredentials or a reset can reach it. When startUnlock or startLock supplied both a
     * fixed code and a password, the deferred is completed at once; otherwise it waits for
     * provideCredentials.
     */
    private fun handleNeedCredentials(fullLockIdHex: String, d: CompletableDeferred<LockOperationBean>) {
        AppDebugLog.d("NfcLock", "SDK 要凭据了，锁ID=$fullLockIdHex")
        credentialDeferred = d

        val lockId = fullLockIdHex.trim()
        if (lockId.isNotEmpty()) {
            activity.runOnUiThread {
                eventSink?.success(mapOf("event" to "uid", "uid" to lockId))
            }
        }

        val fixedCode = (pendingFixedHex ?: "").trim()
        val pwdHex = (pendingPwdHex ?: "").trim()
        val pwdType = (pendingPwdType ?: "ADMIN").trim()
        if (fixedCode.isNotEmpty() && pwdHex.isNotEmpty()) {
            val inputBean = buildLockOperationBean(fixedCode, pwdHex, pwdType)
            logLockOperationBean("onNeedInput 直接用已有凭据", inputBean)
            if (!d.isCompleted) d.complete(inputBean)
            // Clears the field only if no newer deferred has replaced it in the meantime.
            if (credentialDeferred === d) credentialDeferred = null
        }
    }

    /**
     * Returns false when nothing is waiting or the deferred is already completed. complete also
     * returns false if another path finished the deferred first, and in that case the field is
     * left as it is.
     */
    private fun completeCredentialDeferred(
        fixedCode: String,
        pwdHex: String,
        pwdType: String,
    ): Boolean {
        val d = credentialDeferred
        if (d == null || d.isCompleted) {
            AppDebugLog.w("NfcLock", "provideCredentials 时没有可填的 deferred")
            return false
        }

        val inputBean = buildLockOperationBean(fixedCode, pwdHex, pwdType)
        logLockOperationBean("provideCredentials", inputBean)
        val ok = d.complete(inputBean)
        if (ok && credentialDeferred === d) credentialDeferred = null
        return ok
    }

    /**
     * The field is cleared before completing, so the same deferred is never failed twice. A
     * deferred that is already completed is simply dropped.
     */
    private fun failCredentialDeferred(reason: String) {
        val d = credentialDeferred ?: return
        credentialDeferred = null
        if (!d.isCompleted) d.completeExceptionally(CancellationException(reason))
    }

    /**
     * Loading updates carry signal and energy readings, which become progress events. Success
     * reports the result's own isSuccess. Example: a Success whose data is none of the three
     * result types gives null, so success is false, code 0 becomes 5003, and the operation is
     * reported as failed.
     */
    private suspend fun collectEnergyWaitFlow(
        opLabel: String,
        flow: Flow<Resource<*>>,
    ) {
        flow.collect { r ->
            when (r) {
                is Resource.Loading -> {
                    val (signal, energy) = energyProgressOf(r.data)
                    if (signal != null || energy != null) {
                        emitProgress(signal, energy)
                    }
                }

                is Resource.Message -> Unit
                is Resource.Success -> {
                    val isSuccess = energySuccessOf(r.data) == true
                    emitFinished(success = isSuccess)
                }

                is Resource.DataError -> {
                    // A null code falls back to 5003, and every code other than -1000 ends the
                    // operation.
                    val code = r.code
                    // -1000: the lock is still being powered up, not a failure
                    if (code == -1000) {
                        AppDebugLog.d("NfcLock", "$opLabel waiting: ${r.message}")
                    } else {
                        AppDebugLog.e(
                            "NfcLock",
                            "$opLabel DataError: code=$code, message=${r.message}",
                        )
                        emitFinished(
                            success = false,
                            code = code ?: 5003,
                            message = r.message,
                        )
                    }
                }
            }
        }
    }

    /**
     * Missing the lock id, fixed code or new password reports 601 without touching the tag. When a
     * current admin password is given, it becomes an ADMIN bean with the same fixed code;
     * otherwise null is passed to the SDK.
     */
    private fun doModifyPasswordSdk(tag: Tag) {
        val lockIdHex = (modifyPwdLockIdHex ?: "").trim()
        val fixedCodeHex = (modifyPwdFixedHex ?: "").trim()
        val newPwdHex = (modifyPwdNewHex ?: "").trim()
        val newPwdType = (modifyPwdNewType ?: "ADMIN").trim()
        val currentAdminPwdHex = (modifyPwdCurrentAdminHex ?: "").trim()

        if (lockIdHex.isEmpty() || fixedCodeHex.isEmpty() || newPwdHex.isEmpty()) {
            emitFinished(false, 601, "无效参数")
            return
        }

        val newBean = buildLockOperationBean(fixedCodeHex, newPwdHex, newPwdType)
        val currentAdminBean =
            if (currentAdminPwdHex.isEmpty()) null else buildLockOperationBean(fixedCodeHex, currentAdminPwdHex, "ADMIN")
        logLockOperationBean("modifyPassword.newBean", newBean)
        currentAdminBean?.let { logLockOperationBean("modifyPassword.currentAdminBean", it) }
        AppDebugLog.d(
            "SDK交互",
            "修改密码参数：lockId=$lockIdHex 新密码类型=$newPwdType 当前管理员=${if (currentAdminBean == null) "不验" else "先验"}",
        )

        collectSimpleSdk(
            5003,
            "修改密码失败",
            tasksOwner.nfcTask.modifyPwd(tag, lockIdHex, newBean, currentAdminBean),
        )
    }

    /**
     * Only the lock id is required. The admin bean is built only when both the admin password and
     * the fixed code are present, so a password without a fixed code is not sent.
     */
    private fun doPasswordResetSdk(tag: Tag) {
        val lockIdHex = (passwordResetLockIdHex ?: "").trim()
        val fixedCodeHex = (passwordResetFixedCodeHex ?: "").trim()
        val currentAdminPwdHex = (passwordResetCurrentAdminHex ?: "").trim()

        if (lockIdHex.isEmpty()) {
            emitFinished(false, 601, "无效参数")
            return
        }

        val currentAdminBean =
            if (currentAdminPwdHex.isEmpty() || fixedCodeHex.isEmpty()) {
                null
            } else {
                buildLockOperationBean(fixedCodeHex, currentAdminPwdHex, "ADMIN")
            }
        currentAdminBean?.let { logLockOperationBean("passwordReset.currentAdminBean", it) }

        AppDebugLog.d(
            "SDK交互",
            "密码重置参数：lockId=$lockIdHex 当前管理员=${if (currentAdminBean == null) "不验" else "先验"}",
        )

        collectSimpleSdk(
            5003,
            "密码重置失败",
            tasksOwner.nfcTask.resetAllPassword(tag, lockIdHex, currentAdminBean),
        )
    }

    /**
     * A blank type becomes ADMIN here through ifEmpty. SDK errors without a code report 201
     * instead of the 5003 used by the other one-shot operations.
     */
    private fun doAuthPasswordSdk(tag: Tag) {
        val fixedCodeHex = (authFixedCodeHex ?: "").trim()
        val pwdHex = (authPasswordHex ?: "").trim()
        val pwdTypeText = (authPasswordType ?: "ADMIN").trim().ifEmpty { "ADMIN" }

        if (fixedCodeHex.isEmpty() || pwdHex.isEmpty()) {
            emitFinished(false, 601, "无效参数")
            return
        }

        val inputBean = buildLockOperationBean(fixedCodeHex, pwdHex, pwdTypeText)
        logLockOperationBean("authPassword", inputBean)
        AppDebugLog.d(
            "SDK交互",
            "验证密码参数：固定码=$fixedCodeHex 密码=*** 密码类型=$pwdTypeText",
        )

        collectSimpleSdk(
            201,
            "密码校验失败",
            tasksOwner.nfcTask.checkPassword(tag, inputBean),
        )
    }

    /**
     * These values are not trimmed here because startBindInit already trimmed them. The new admin
     * password is always typed ADMIN, and the optional share password is always typed USER1.
     */
    private fun doBindInitSdk(tag: Tag) {
        val newAdminHex = bindNewAdminPasswordHex ?: ""
        val fixedCode = bindFixedCodeHex ?: ""
        val shareHex = bindNewSharePasswordHex ?: ""

        if (newAdminHex.isEmpty() || fixedCode.isEmpty()) {
            emitFinished(false, 601, "无效参数")
            return
        }

        val operationBean = buildLockOperationBean(fixedCode, newAdminHex, "ADMIN")
        val sharePasswordBean = if (shareHex.isEmpty()) null else buildLockOperationBean(fixedCode, shareHex, "USER1")
        logLockOperationBean("bindInit.newBean", operationBean)
        sharePasswordBean?.let { logLockOperationBean("bindInit.newUserBean", it) }

        collectSimpleSdk(
            5003,
            "添加失败",
            tasksOwner.nfcTask.bindInit(tag, operationBean, sharePasswordBean),
        )
    }

    /**
     * Shared collector for the one-shot operations. Message data is turned into text and posted as
     * a uid event, and Success reports finished. DataError fills a missing code or message from
     * the given defaults. A thrown exception always reports 5003, whatever defaultErrorCode is.
     */
    private fun collectSimpleSdk(
        defaultErrorCode: Int,
        defaultErrorMessage: String,
        flow: Flow<Resource<*>>,
    ) {
        sdkJob = sdkScope.launch(Dispatchers.IO) {
            try {
                flow.collect { r ->
                    when (r) {
                        is Resource.Loading -> Unit
                        is Resource.Message -> {
                            val lockId = extractLockId(r.data)
                            if (!lockId.isNullOrEmpty()) {
                                activity.runOnUiThread {
                                    eventSink?.success(
                                        mapOf("event" to "uid", "uid" to lockId),
                                    )
                                }
                            }
                        }

                        is Resource.Success -> activity.runOnUiThread {
                            emitFinished(success = true)
                        }

                        is Resource.DataError -> {
                            emitFinished(
                                success = false,
                                code = r.code ?: defaultErrorCode,
                                message = r.message ?: defaultErrorMessage,
                            )
                        }
                    }
                }
            } catch (ignored: CancellationException) {
            } catch (t: Throwable) {
                emitFinished(
                    success = false,
                    code = 5003,
                    message = t.message ?: defaultErrorMessage,
                )
            }
        }
    }

    /**
     * Locale.US keeps uppercasing stable under locales such as Turkish, where i maps differently.
     * Unknown names, including empty text, map to ADMIN. Example: "user2" gives USER2, "productor"
     * gives PRODUCT, and "guest" gives ADMIN.
     */
    private fun parsePwdType(pwdTypeText: String): PwdType = when (pwdTypeText.uppercase(Locale.US)) {
        "ADMIN" -> PwdType.ADMIN
        "USER1" -> PwdType.USER1
        "USER2" -> PwdType.USER2
        "USER3" -> PwdType.USER3
        "USER4" -> PwdType.USER4
        "USER5" -> PwdType.USER5
        "PRODUCT", "PRODUCTOR" -> PwdType.PRODUCT
        else -> PwdType.ADMIN
    }

    /**
     * The fixed code is trimmed and lowercased, while the password is only trimmed. So " AB12 "
     * becomes "ab12", but the password hex keeps its case.
     */
    private fun buildLockOperationBean(
        fixedCodeHex: String,
        pwdHex: String,
        pwdTypeText: String,
    ): LockOperationBean = LockOperationBean(
        fixedCodeHex.trim().lowercase(Locale.US),
        pwdHex.trim(),
        parsePwdType(pwdTypeText),
    )

    /**
     * The password is always masked. Only the fixed code and the type reach the log.
     */
    private fun logLockOperationBean(where: String, bean: LockOperationBean) {
        AppDebugLog.d(
            "SDK交互",
            "$where -> LockOperationBean(固定码=${bean.fixedCode}, 密码hex=***, 密码类型=${bean.pwdType})",
        )
    }

    /**
     * Only the three result types carry readings. Anything else yields a pair of nulls, and the
     * caller then sends no progress event.
     */
    private fun energyProgressOf(data: Any?): Pair<Int?, Int?> = when (data) {
        is UnlockResult -> data.signal to data.energy
        is LockResult -> data.signal to data.energy
        is RecoverResult -> data.signal to data.energy
        else -> null to null
    }

    private fun energySuccessOf(data: Any?): Boolean? = when (data) {
        is UnlockResult -> data.isSuccess
        is LockResult -> data.isSuccess
        is RecoverResult -> data.isSuccess
        else -> null
    }

    /**
     * Missing readings are sent as -1 so Dart always gets two ints. For example, signal 3 with no
     * energy sends signal 3 and energy -1.
     */
    private fun emitProgress(signal: Int?, energy: Int?) {
        val s = signal ?: -1
        val e = energy ?: -1
        activity.runOnUiThread {
            eventSink?.success(
                mapOf(
                    "event" to "progress",
                    "signal" to s,
                    "energy" to e,
                ),
            )
        }
    }

    /**
     * Null data, or text that is empty after trimming, yields null, so no uid event is sent.
     */
    private fun extractLockId(data: Any?): String? {
        if (data == null) return null
        return data.toString().trim().ifEmpty { null }
    }

    /**
     * Every path that produces a result ends here. The stored unlock and lock credentials are
     * cleared, so a second tap in the same session must get its credentials through
     * provideCredentials. Energy-wait operations then re-arm reader mode for another tap; a result
     * that arrives after the session was cleared re-arms nothing.
     */
    private fun emitFinished(
        success: Boolean,
        code: Int = 0,
        message: String? = null,
    ) {
        // The op type and sounds are read on the calling thread, before the UI post, so they
        // reflect the session as it stands when the result arrives.
        val opType = currentOp?.type
        val isOneShot = opType != null && isOneShot(opType)
        val playUnlockMusic = success && opType == OpType.Unlock
        val playLockMusic = success && opType == OpType.Lock
        // Success always reports 0; a failure without a code falls back to 5003.
        val resultCode = if (success) 0 else if (code == 0) 5003 else code

        activity.runOnUiThread {
            val reason = if (success) "" else ", message=$message"
            AppDebugLog.d(
                "NfcLock",
                "emitFinished: success=$success, code=$resultCode, opType=$opType$reason",
            )

            // Failure events always include a message key, using an empty string when there is
            // none, so Dart can read it without checking for its presence.
            val ev = mutableMapOf<String, Any>(
                "event" to "finished",
                "success" to success,
                "code" to resultCode,
            )
            if (!success) ev["message"] = message ?: ""
            eventSink?.success(ev)

            pendingTag = null
            pendingFixedHex = null
            pendingPwdHex = null
            pendingPwdType = null
            // Releases anything still awaiting credentials, because the operation they were for
            // has ended.
            failCredentialDeferred("操作已结束")

            if (isOneShot) {
                currentOp = null
                scheduleDisableReaderMode()
            } else if (opType != null) {
                enableReaderMode()
            }

            // A sound plays only after a successful Unlock or Lock, and it is played off the UI
            // thread.
            if (playUnlockMusic || playLockMusic) {
                sdkScope.launch(Dispatchers.IO) {
                    if (playUnlockMusic) playUnlockSuccessMusic() else playLockSuccessMusic()
                }
            }
        }
    }

    /**
     * Example for "open_success": zh gives voice/open_success.mp3, ja gives
     * voice/open_success_ja.mp3, and any other language gives voice/open_success_en.mp3.
     */
    private fun getAudioFilePath(baseName: String): String {
        val language = Locale.getDefault().language.lowercase(Locale.ROOT)
        return when (language) {
            "zh" -> "voice/$baseName.mp3"
            "ja" -> "voice/${baseName}_ja.mp3"
            else -> "voice/${baseName}_en.mp3"
        }
    }

    /**
     * Any previous player is released before a new one is created, so at most one unlock sound
     * player exists. A missing localized asset falls back to the unsuffixed file. If that fails
     * too, the catch releases the player. openFd only works for assets stored uncompressed.
     */
    private fun playUnlockSuccessMusic() {
        try {
            if (mUnlockPlayer?.isPlaying == true) mUnlockPlayer?.stop()
            mUnlockPlayer?.release()
            mUnlockPlayer = null
            mUnlockPlayer = MediaPlayer()
            val audioFilePath = getAudioFilePath("open_success")
            val assetFileDescriptor = try {
                activity.assets.openFd(audioFilePath)
            } catch (e: Exception) {
                activity.assets.openFd("voice/open_success.mp3")
            }
            // The descriptor is closed as soon as setDataSource returns or fails, because the player
            // keeps its own reference to the data.
            assetFileDescriptor.use {
                mUnlockPlayer?.setDataSource(
                    assetFileDescriptor.fileDescriptor,
                    assetFileDescriptor.startOffset,
                    assetFileDescriptor.length,
                )
            }
            // prepare blocks until the player is ready, which is acceptable because this runs on
            // an IO coroutine.
            mUnlockPlayer?.prepare()
            mUnlockPlayer?.start()
        } catch (e: Exception) {
            AppDebugLog.e("NfcLock", "播放开锁成功提示音失败: ${e.message}")
            mUnlockPlayer?.release()
            mUnlockPlayer = null
        }
    }

    /**
     * Mirrors playUnlockSuccessMusic, using the close_success assets and its own player.
     */
    private fun playLockSuccessMusic() {
        try {
            if (mLockPlayer?.isPlaying == true) mLockPlayer?.stop()
            mLockPlayer?.release()
            mLockPlayer = null
            mLockPlayer = MediaPlayer()
            val audioFilePath = getAudioFilePath("close_success")
            val assetFileDescriptor = try {
                activity.assets.openFd(audioFilePath)
            } catch (e: Exception) {
                activity.assets.openFd("voice/close_success.mp3")
            }
            assetFileDescriptor.use {
                mLockPlayer?.setDataSource(
                    assetFileDescriptor.fileDescriptor,
                    assetFileDescriptor.startOffset,
                    assetFileDescriptor.length,
                )
            }
            mLockPlayer?.prepare()
            mLockPlayer?.start()
        } catch (e: Exception) {
            AppDebugLog.e("NfcLock", "播放关锁成功提示音失败: ${e.message}")
            mLockPlayer?.release()
            mLockPlayer = null
        }
    }

    /**
     * Work is cancelled and deferreds are failed before the session is dropped, so nothing
     * awaiting credentials stays suspended. Both players are stopped if playing and then released.
     */
    fun onDestroy() {
        cancelJobs()
        disableReaderMode()
        currentOp = null
        clearPendings()
        if (mLockPlayer?.isPlaying == true) mLockPlayer?.stop()
        mLockPlayer?.release()
        mLockPlayer = null
        if (mUnlockPlayer?.isPlaying == true) mUnlockPlayer?.stop()
        mUnlockPlayer?.release()
        mUnlockPlayer = null
    }
}
