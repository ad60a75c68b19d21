/*
 * Same steps as RetryResetNotifier: zero progress, show the retry tip, then call showUnlocking.
 */
package app.nfc

import miriren.sdk.lock.bean.TipsStr

class RetryAfterResetNotifier(private val presenter: LockOperationPresenter) {
    operator fun invoke() {
        presenter.dialog?.setProgress(0, 0)
        presenter.dialog?.showStatus(TipsStr.retry())
        presenter.dialog?.showUnlocking()
    }
}
