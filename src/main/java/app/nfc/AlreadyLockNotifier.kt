/*
 * Shows the already-locked tip on the presenter's dialog, if one exists.
 */
package app.nfc

import miriren.sdk.lock.bean.TipsStr

class AlreadyLockNotifier(private val presenter: LockOperationPresenter) {
    operator fun invoke() {
        presenter.dialog?.showStatus(TipsStr.alreadyLock())
    }
}
