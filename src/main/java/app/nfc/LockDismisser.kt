/*
 * Calls finishWithTip on the presenter's dialog, doing nothing if it is null.
 */
package app.nfc

class LockDismisser(private val presenter: LockOperationPresenter) {
    operator fun invoke() {
        presenter.dialog?.finishWithTip()
    }
}
