/*
 * Resets dialog progress to zero and shows the retry tip, without calling showUnlocking.
 */
package app.nfc

import miriren.sdk.lock.bean.TipsStr

class RetryNotifier(private val presenter: LockOperationPresenter) {
    operator fun invoke() {
        presenter.dialog?.setProgress(0, 0)
        presenter.dialog?.showStatus(TipsStr.retry())
    }
}
