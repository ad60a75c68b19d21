/*
 * Hands the data error captured at construction to the presenter's handler each time it runs.
 */
package app.nfc

import miriren.sdk.lock.provide.net.data.Resource

class ReportErrorTask(private val presenter: LockOperationPresenter, private val error: Resource.DataError<*>) {
    fun  run() {
        presenter.handleDataError(error)
    }
}
