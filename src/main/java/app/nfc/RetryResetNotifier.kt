/*
 * Resets progress to zero, shows the retry tip, then calls showUnlocking on the dialog.
 */
package app.nfc

import miriren.sdk.lock.bean.TipsStr

class RetryResetNotifier(private val presenter: LockOperationPresenter) {
    operator fun invoke() {
        presenter.dialog?.setProgress(0, 0)
        presenter.dialog?.showStatus(TipsStr.retry())
        presenter.dialog?.showUnlocking()
    }
}
