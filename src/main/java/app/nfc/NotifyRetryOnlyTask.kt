/*
 * Sets the dialog's progress to 0, 0 and shows the retry tip; skipped with no dialog.
 */
package app.nfc

import miriren.sdk.lock.bean.TipsStr

class NotifyRetryOnlyTask(private val presenter: LockOperationPresenter) {
    fun  run() {
        presenter.dialog?.setProgress(0, 0)
        presenter.dialog?.showStatus(TipsStr.retry())
    }
}
