/*
 * Sets the dialog's progress to 0, 0 and shows the retry tip; each call is skipped if dialog is
 * null.
 */
package app.nfc

import miriren.sdk.lock.bean.TipsStr

class NotifyRetryPartialTask(private val presenter: LockOperationPresenter) {
    fun  run() {
        presenter.dialog?.setProgress(0, 0)
        presenter.dialog?.showStatus(TipsStr.retry())
    }
}
