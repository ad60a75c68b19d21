/*
 * Same as RetryNotifier: zeroes dialog progress and shows the retry tip, nothing more.
 */
package app.nfc

import miriren.sdk.lock.bean.TipsStr

class RetryOnlyNotifier(private val presenter: LockOperationPresenter) {
    operator fun invoke() {
        presenter.dialog?.setProgress(0, 0)
        presenter.dialog?.showStatus(TipsStr.retry())
    }
}
