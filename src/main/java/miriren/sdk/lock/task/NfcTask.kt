/*
 * Wraps each NFC lock operation on a scanned Tag in a cold Flow of Resource results. Each public
 * operation reads the lateinit nfcRepository once and builds a flow whose body passes the tag,
 * that repository and the operation's inputs to a helper function. flowOn then moves that body
 * onto an IO dispatcher. The *Wait variants take a callback with a CompletableDeferred where their
 * plain counterparts take a ready LockOperationBean. The repository must be assigned, as
 * TasksOwner.init does, before any method is called, and the two dialog methods use it directly
 * rather than through a flow.
 */
package miriren.sdk.lock.task

import android.content.Context
import android.nfc.Tag

import androidx.lifecycle.Lifecycle

import app.lock.HeaderByte
import app.nfc.LockOperationPresenter
import nfc.bindInitFlow
import nfc.nfcLockAction
import nfc.nfcLockCollector
import nfc.nfcLockFlow
import nfc.nfcLockWaitAction
import nfc.nfcUnlockAction
import nfc.nfcUnlockFlow
import nfc.lockStateFlow
import nfc.nfcUnlockWaitAction
import nfc.nfcWorkFlow
import nfc.signalTestFlow
import nfc.forceRecoverFlow
import nfc.lockTypeFlow
import nfc.nfcWorker
import nfc.pwdCheckFlow
import nfc.pwdModifyFlow

import miriren.nfc.bean.LockState
import miriren.sdk.lock.bean.LockOperationBean
import miriren.sdk.lock.provide.bean.LockResult
import miriren.sdk.lock.provide.bean.RecoverResult
import miriren.sdk.lock.provide.bean.SignalResult
import miriren.sdk.lock.provide.bean.UnlockResult
import miriren.sdk.lock.provide.net.data.Resource

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * @describe:Nfc interact task
 */
class NfcTask {
    // Each flow captures the repository at the time it is built.
    internal lateinit var nfcRepository: LockOperationPresenter


    //INIT-----------------------------------------------------------------------------------------

    fun bindInit(
        tag: Tag,
        newBean: LockOperationBean,
        newUserBean: LockOperationBean? = null,
    ): Flow<Resource<Any>> = nfcRepository.let { repository ->
        flow {
            // Nothing in the builder runs until the flow is collected, and each new collection
            // repeats the whole exchange with the tag; newUserBean stays null unless the caller
            // passes one.
            bindInitFlow(newBean, tag, repository, newUserBean)
        }.flowOn(Dispatchers.IO)
    }

    //GENERAL--------------------------------------------------------------------------------------

    fun readPublicLockInfo(tag: Tag): Flow<Resource<HeaderByte>> = nfcRepository.let { repository ->
        flow {
            // Only the tag and repository are passed, with no credential bean, unlike
            // readSecretLockInfo below, which yields the same HeaderByte type.
            nfcWorkFlow(tag, repository)
        }.flowOn(Dispatchers.IO)
    }

    fun readSecretLockInfo(
        tag: Tag,
        lockOperationBean: LockOperationBean,
    ): Flow<Resource<HeaderByte>> = nfcRepository.let { repository ->
        flow {
            nfcUnlockFlow(tag, repository, lockOperationBean)
        }.flowOn(Dispatchers.IO)
    }

    fun checkPassword(
        tag: Tag,
        operationBean: LockOperationBean,
    ): Flow<Resource<Any>> = nfcRepository.let { repository ->
        flow {
            pwdCheckFlow(tag, repository, operationBean)
        }.flowOn(Dispatchers.IO)
    }

    fun modifyPwd(
        tag: Tag,
        lockId: String,
        operationBean: LockOperationBean,
        oldAdminBean: LockOperationBean?,
    ): Flow<Resource<Any>> = nfcRepository.let { repository ->
        flow {
            // The helper takes lockId, then oldAdminBean, then operationBean, an order unlike this
            // method's parameters, so edits to either signature must keep the positions matched.
            pwdModifyFlow(tag, repository, lockId, oldAdminBean, operationBean)
        }.flowOn(Dispatchers.IO)
    }

    fun resetAllPassword(
        tag: Tag,
        lockId: String,
        admin: LockOperationBean? = null,
    ): Flow<Resource<Any>> = nfcRepository.let { repository ->
        flow {
            // admin defaults to null and is passed through as given, so a reset can be requested
            // without any admin bean.
            nfcLockFlow(tag, repository, lockId, admin)
        }.flowOn(Dispatchers.IO)
    }

    //LOCK-----------------------------------------------------------------------------------------

    fun lockWait(
        tag: Tag,
        onNeedInput: (
            newLockStatus: String,
            deferred: CompletableDeferred<LockOperationBean>,
        ) -> Unit,
        context: Context,
        isShowGuide: Boolean = true,
    ): Flow<Resource<LockResult>> = nfcRepository.let { repository ->
        flow {
            // Instead of a ready bean, onNeedInput receives a status string and a
            // CompletableDeferred that the caller completes with the LockOperationBean; lock()
            // below takes that bean up front.
            nfcLockWaitAction(isShowGuide, tag, repository, context, onNeedInput)
        }.flowOn(Dispatchers.IO)
    }

    fun lock(
        tag: Tag,
        lockOperationBean: LockOperationBean,
        context: Context,
        isShowGuide: Boolean = true,
    ): Flow<Resource<LockResult>> = nfcRepository.let { repository ->
        flow {
            nfcLockAction(isShowGuide, tag, repository, context, lockOperationBean)
        }.flowOn(Dispatchers.IO)
    }

    //UNLOCK---------------------------------------------------------------------------------------

    fun unlockWait(
        tag: Tag,
        onNeedInput: (
            newLockStatus: String,
            deferred: CompletableDeferred<LockOperationBean>,
        ) -> Unit,
        context: Context,
        isShowGuide: Boolean = true,
    ): Flow<Resource<UnlockResult>> = nfcRepository.let { repository ->
        flow {
            // Same callback contract as lockWait, but the flow yields UnlockResult.
            nfcUnlockWaitAction(isShowGuide, tag, repository, context, onNeedInput)
        }.flowOn(Dispatchers.IO)
    }

    fun unlock(
        tag: Tag,
        lockOperationBean: LockOperationBean,
        context: Context,
        isShowGuide: Boolean = true,
    ): Flow<Resource<UnlockResult>> = nfcRepository.let { repository ->
        flow {
            nfcUnlockAction(isShowGuide, tag, repository, context, lockOperationBean)
        }.flowOn(Dispatchers.IO)
    }

    //OTHER----------------------------------------------------------------------------------------

    fun signalTest(
        tag: Tag,
        measure: (signal: Int) -> Unit,
        isStopMeasure: () -> Boolean,
        testInterval: Long,
        context: Context,
        isShowGuide: Boolean = true,
    ): Flow<Resource<SignalResult>> = nfcRepository.let { repository ->
        flow {
            // The helper runs on Dispatchers.IO, so any call it makes to measure or isStopMeasure
            // happens there rather than on the collector's thread; testInterval is handed through
            // unchanged.
            signalTestFlow(
                isShowGuide,
                tag,
                repository,
                context,
                measure,
                testInterval,
                isStopMeasure,
            )
        }.flowOn(Dispatchers.IO)
    }

    fun getLockState(
        detectedTag: Tag,
        context: Context,
    ): Flow<Resource<LockState>> = nfcRepository.let { repository ->
        flow {
            // From here on the flows run on the repository's ioDispatcher instead of
            // Dispatchers.IO, so that injected dispatcher decides where they execute.
            lockStateFlow(detectedTag, repository, context)
        }.flowOn(repository.ioDispatcher)
    }

    fun getLockId(tag: Tag): Flow<Resource<String>> = nfcRepository.let { repository ->
        flow {
            // Like readPublicLockInfo, this takes no credential bean.
            nfcLockCollector(tag, repository)
        }.flowOn(repository.ioDispatcher)
    }

    //FORCE UNLOCK---------------------------------------------------------------------------------

    fun forceRecover(
        tag: Tag,
        lockOperationBean: LockOperationBean,
        context: Context,
        isShowGuide: Boolean = true,
    ): Flow<Resource<RecoverResult>> = nfcRepository.let { repository ->
        flow {
            forceRecoverFlow(isShowGuide, tag, repository, context, lockOperationBean)
        }.flowOn(repository.ioDispatcher)
    }

    fun forceRecoverWait(
        tag: Tag,
        onNeedInput: (
            newLockStatus: String,
            deferred: CompletableDeferred<LockOperationBean>,
        ) -> Unit,
        context: Context,
        isShowGuide: Boolean = true,
    ): Flow<Resource<RecoverResult>> = nfcRepository.let { repository ->
        flow {
            // Takes onNeedInput like lockWait and unlockWait, where forceRecover takes the bean
            // directly; both yield RecoverResult.
            nfcWorker(isShowGuide, tag, repository, context, onNeedInput)
        }.flowOn(repository.ioDispatcher)
    }

    fun getLockType(
        tag: Tag,
        lockOperationBean: LockOperationBean,
    ): Flow<Resource<Int>> = nfcRepository.let { repository ->
        flow {
            // Needs the operation bean, unlike getLockState and getLockId.
            lockTypeFlow(tag, repository, lockOperationBean)
        }.flowOn(repository.ioDispatcher)
    }

    // DIALOG--------------------------------------------------------------------------------------

    fun showGuideDia(lifecycle: Lifecycle, context: Context, isUnlock: Boolean) {
        // Unlike the operations above, this runs at once on the calling thread rather than in a
        // flow; lifecycle, context and isUnlock go straight to the repository.
        nfcRepository.showDialog(lifecycle, context, isUnlock)
    }

    fun dismissGuideDia() {
        // Does nothing when the repository holds no dialog, so it can be called even if
        // showGuideDia never ran.
        nfcRepository.dialog?.dismiss()
    }
}
