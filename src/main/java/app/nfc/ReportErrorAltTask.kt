/*
 * Hands the data error captured at construction to the presenter's handleDataError each time run
 * is called.
 */
package app.nfc

import miriren.sdk.lock.provide.net.data.Resource

class ReportErrorAltTask(private val presenter: LockOperationPresenter, private val error: Resource.DataError<*>) {
    fun  run() {
        presenter.handleDataError(error)
    }
}
