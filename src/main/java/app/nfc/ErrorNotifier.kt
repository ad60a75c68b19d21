/*
 * When invoked in a coroutine scope, it hands the stored DataError to the owner's handler, and the
 * scope itself is not used.
 */
package app.nfc

import miriren.sdk.lock.provide.net.data.Resource
import kotlinx.coroutines.CoroutineScope

class ErrorNotifier(
    private val owner: LockOperationPresenter,
    private val error: Resource.DataError<*>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.handleDataError(error)
    }
}
