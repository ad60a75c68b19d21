/*
 * Sets progress to zero, shows the retry tip, then calls showUnlocking; each step is skipped when
 * the presenter has no dialog.
 */
package app.nfc

import miriren.sdk.lock.bean.TipsStr

class RetryCompleteAltTask(private val presenter: LockOperationPresenter) {
    fun  run() {
        presenter.dialog?.setProgress(0, 0)
        presenter.dialog?.showStatus(TipsStr.retry())
        presenter.dialog?.showUnlocking()
    }
}
