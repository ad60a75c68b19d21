/*
 * Sets the dialog's progress to zero with both arguments at 0 and shows the retry tip; does
 * nothing when no dialog is set.
 */
package app.nfc

import miriren.sdk.lock.bean.TipsStr

class NotifyRetryTask(private val presenter: LockOperationPresenter) {
    fun  run() {
        presenter.dialog?.setProgress(0, 0)
        presenter.dialog?.showStatus(TipsStr.retry())
    }
}
