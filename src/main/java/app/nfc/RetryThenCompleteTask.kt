/*
 * Sets progress to zero and shows the retry tip, then moves the dialog to its unlocking display,
 * in that order.
 */
package app.nfc

import miriren.sdk.lock.bean.TipsStr

class RetryThenCompleteTask(private val presenter: LockOperationPresenter) {
    fun  run() {
        presenter.dialog?.setProgress(0, 0)
        presenter.dialog?.showStatus(TipsStr.retry())

        presenter.dialog?.showUnlocking()
    }
}
