/*
 * Shows the unsupported-lock tip on the presenter's dialog, if one exists.
 */
package app.nfc

import miriren.sdk.lock.bean.TipsStr

class UnsupportedLockNotifier(private val presenter: LockOperationPresenter) {
    operator fun invoke() {
        presenter.dialog?.showStatus(TipsStr.notSupportLock())
    }
}
