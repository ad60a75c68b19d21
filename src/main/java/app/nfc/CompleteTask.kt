/*
 * Switches the presenter's dialog to its complete display; does nothing without a dialog.
 */
package app.nfc

class CompleteTask(private val presenter: LockOperationPresenter) {
    fun  run() {
        presenter.dialog?.finishWithTip()
    }
}
