/*
 * Passes one stored data error to the presenter's handler when report runs; the scope is unused.
 */
package app.nfc

import miriren.sdk.lock.provide.net.data.Resource
import kotlinx.coroutines.CoroutineScope

class ErrorReporter(
    private val presenter: LockOperationPresenter,
    private val error: Resource.DataError<*>
) {

    suspend fun report(scope: CoroutineScope) {
        presenter.handleDataError(error)
    }
}
