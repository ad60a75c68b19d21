/*
 * Shows the lock-failed tip on the presenter's dialog, if one exists.
 */
package app.nfc

import miriren.sdk.lock.bean.TipsStr

class LockFailedNotifier(private val presenter: LockOperationPresenter) {
    operator fun invoke() {
        presenter.dialog?.showStatus(TipsStr.lockFailed())
    }
}
