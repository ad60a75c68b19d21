/*
 * Callable that finishes the presenter's dialog with a tip, if one exists.
 */
package app.nfc

internal class DialogDismissLambda(private val presenter: LockOperationPresenter) {
    operator fun invoke() {
        presenter.dialog?.finishWithTip()
    }
}
