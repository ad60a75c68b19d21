/*
 * The flow bodies that NfcTask runs: each one hands the tag, the presenter and the operation's
 * inputs to the class in app.nfc that holds the operation, and emits into the caller's flow.
 */
@file:Suppress("UNCHECKED_CAST")

package nfc

import android.content.Context
import android.nfc.Tag
import app.lock.HeaderByte
import app.nfc.LockActionFlow
import app.nfc.LockOperationPresenter
import app.nfc.LockPwdFlow
import app.nfc.NfcLockCollector
import app.nfc.NfcLockTypeFlow
import app.nfc.NfcUnlockFlow
import app.nfc.LockStateFlow
import app.nfc.NfcWorkFlow
import app.nfc.NfcWorker
import app.nfc.PwdCheckFlow
import app.nfc.PwdModifyFlow
import miriren.nfc.bean.LockState
import miriren.sdk.lock.bean.LockOperationBean
import miriren.sdk.lock.provide.bean.LockResult
import miriren.sdk.lock.provide.bean.RecoverResult
import miriren.sdk.lock.provide.bean.SignalResult
import miriren.sdk.lock.provide.bean.UnlockResult
import miriren.sdk.lock.provide.net.data.Resource
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Gets the lock id and a deferred. LockActionFlow suspends on that deferred until the callee
 * completes it with the credentials.
 */
typealias NeedInput = (String, CompletableDeferred<LockOperationBean>) -> Unit

/**
 * Forwards every item of the flow that PwdModifyFlow.run returns into this collector.
 */
suspend fun FlowCollector<Resource<Any>>.bindInitFlow(bean: LockOperationBean, tag: Tag, presenter: LockOperationPresenter, target: LockOperationBean?) =
    emitAll(PwdModifyFlow(bean, tag, presenter, target).run())

suspend fun FlowCollector<Resource<HeaderByte>>.nfcWorkFlow(tag: Tag, presenter: LockOperationPresenter) = NfcWorkFlow(tag, presenter)(this)

suspend fun FlowCollector<Resource<HeaderByte>>.nfcUnlockFlow(tag: Tag, presenter: LockOperationPresenter, bean: LockOperationBean) =
    NfcUnlockFlow(tag, presenter, bean).invoke(this)

suspend fun FlowCollector<Resource<Any>>.pwdCheckFlow(tag: Tag, presenter: LockOperationPresenter, bean: LockOperationBean) =
    PwdCheckFlow(tag, presenter, bean).run(this)

/**
 * Both this function and nfcLockFlow run LockPwdFlow. Here a new bean is passed, so LockPwdFlow
 * writes that bean's password.
 */
suspend fun FlowCollector<Resource<Any>>.pwdModifyFlow(tag: Tag, presenter: LockOperationPresenter, lockId: String, admin: LockOperationBean?, bean: LockOperationBean) =
    LockPwdFlow(tag, presenter, lockId, admin, bean).run(this)

/**
 * Passes null as the new bean, so LockPwdFlow writes the initial password to the admin and every
 * user slot.
 */
suspend fun FlowCollector<Resource<Any>>.nfcLockFlow(tag: Tag, presenter: LockOperationPresenter, lockId: String, admin: LockOperationBean?) =
    LockPwdFlow(tag, presenter, lockId, admin, null).run(this)

/**
 * The four LockActionFlow wrappers differ in the unlock flag and in giving either a bean or
 * onNeedInput, never both. LockActionFlow calls onNeedInput!! only when the bean is null. The
 * factory is the constructor of the provide.bean LockResult or UnlockResult, not
 * app.lock.session.LockResult.
 */
suspend fun FlowCollector<Resource<LockResult>>.nfcLockWaitAction(guide: Boolean, tag: Tag, presenter: LockOperationPresenter, context: Context, onNeedInput: NeedInput) =
    LockActionFlow(guide, tag, presenter, context, false, null, onNeedInput, ::LockResult).run(this)

suspend fun FlowCollector<Resource<LockResult>>.nfcLockAction(guide: Boolean, tag: Tag, presenter: LockOperationPresenter, context: Context, bean: LockOperationBean) =
    LockActionFlow(guide, tag, presenter, context, false, bean, null, ::LockResult).run(this)

suspend fun FlowCollector<Resource<UnlockResult>>.nfcUnlockWaitAction(guide: Boolean, tag: Tag, presenter: LockOperationPresenter, context: Context, onNeedInput: NeedInput) =
    LockActionFlow(guide, tag, presenter, context, true, null, onNeedInput, ::UnlockResult).run(this)

suspend fun FlowCollector<Resource<UnlockResult>>.nfcUnlockAction(guide: Boolean, tag: Tag, presenter: LockOperationPresenter, context: Context, bean: LockOperationBean) =
    LockActionFlow(guide, tag, presenter, context, true, bean, null, ::UnlockResult).run(this)

/**
 * The full name picks the app.nfc function rather than this extension of the same name.
 */
suspend fun FlowCollector<Resource<SignalResult>>.signalTestFlow(
    guide: Boolean, tag: Tag, presenter: LockOperationPresenter, context: Context, measure: (Int) -> Unit, interval: Long, isStop: () -> Boolean,
) = emitAll(app.nfc.signalTestFlow(guide, tag, presenter, context, measure, interval, isStop))

suspend fun FlowCollector<Resource<LockState>>.lockStateFlow(tag: Tag, presenter: LockOperationPresenter, context: Context) =
    LockStateFlow(tag, presenter, context)(this)

/**
 * An unchecked cast widens the collector to Resource<*>, which the file-level suppression covers.
 */
suspend fun FlowCollector<Resource<String>>.nfcLockCollector(tag: Tag, presenter: LockOperationPresenter) =
    NfcLockCollector(tag, presenter).work(this as FlowCollector<Resource<*>>)

suspend fun FlowCollector<Resource<RecoverResult>>.forceRecoverFlow(guide: Boolean, tag: Tag, presenter: LockOperationPresenter, context: Context, bean: LockOperationBean) =
    emitAll(app.nfc.forceRecoverFlow(guide, tag, presenter, context, bean))

/**
 * run is called inside with, so both the NfcWorker and this collector are receivers there.
 */
suspend fun FlowCollector<Resource<RecoverResult>>.nfcWorker(guide: Boolean, tag: Tag, presenter: LockOperationPresenter, context: Context, onNeedInput: NeedInput) =
    with(NfcWorker(guide, tag, presenter, context, onNeedInput)) { run() }

suspend fun FlowCollector<Resource<Int>>.lockTypeFlow(tag: Tag, presenter: LockOperationPresenter, bean: LockOperationBean) =
    NfcLockTypeFlow(tag, presenter, bean)(this)
