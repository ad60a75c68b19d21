/*
 * Forwards the stored data error to the presenter's handleDataError method.
 */
package app.nfc

import miriren.sdk.lock.provide.net.data.Resource

class DataErrorReporter(
    private val presenter: LockOperationPresenter,
    private val error: Resource.DataError<*>,
) {
    operator fun invoke() {
        presenter.handleDataError(error)
    }
}
