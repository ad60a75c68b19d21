/*
 * Switches the presenter's dialog to its unlocking display; does nothing if no dialog is set.
 */
package app.nfc

class NotifyCompleteTask(private val presenter: LockOperationPresenter) {
    fun  run() {
        presenter.dialog?.showUnlocking()
    }
}
