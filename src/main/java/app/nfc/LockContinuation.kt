/*
 * Holds a suspended lock operation's result, label and error, and on resume hands itself back to
 * presenter.mapError so the presenter can continue.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.nfc

import miriren.nfc.exception.NfcException
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class LockContinuation(private val presenter: LockOperationPresenter, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0
    var error: NfcException? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Stores the whole Result wrapper, not the value inside it, so a reader must unwrap it.
        this.result = result

        // Sets the sign bit and keeps the low bits, so label 1 becomes Int.MIN_VALUE + 1 before
        // mapError sees this continuation.
        this.label  = this.label or Int.MIN_VALUE
        @Suppress("UNCHECKED_CAST")
        return (LockOperationPresenter::mapError as (LockOperationPresenter, NfcException?, Continuation<Any?>) -> Any?)(presenter, error, this)
    }
}
