/*
 * Wraps the owner's already-unlocked check so that it can be called as a suspend step.
 */
package app.nfc

import miriren.nfc.exception.NfcException

class NfcWorkContinuation(private val owner: LockOperationPresenter) {
    @Throws(NfcException.CommonError::class)
    suspend fun run(): Any? = owner.checkAlreadyUnlocked()
}
