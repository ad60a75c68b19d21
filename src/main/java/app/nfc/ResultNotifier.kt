/*
 * Passes the signal of the MeasureData held in a shared reference, along with the current attempt
 * count, to the owner's dialog progress, and yields null when there is no dialog.
 */
package app.nfc

import app.lock.MeasureData
import kotlinx.coroutines.CoroutineScope

class ResultNotifier(
    private val owner: LockOperationPresenter,
    private val resultRef: kotlin.jvm.internal.Ref.ObjectRef<Any?>,
    private val attemptRef: kotlin.jvm.internal.Ref.IntRef,
) : suspend (CoroutineScope) -> Unit? {
    override suspend fun invoke(scope: CoroutineScope): Unit? =
        owner.dialog?.setProgress(
            (resultRef.element as MeasureData).signal,
            attemptRef.element,
        )
}
