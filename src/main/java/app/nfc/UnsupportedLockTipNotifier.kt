/*
 * Same as UnsupportedLockNotifier: shows the unsupported-lock tip on an existing dialog.
 */
package app.nfc

import miriren.sdk.lock.bean.TipsStr

class UnsupportedLockTipNotifier(private val presenter: LockOperationPresenter) {
    operator fun invoke() {
        presenter.dialog?.showStatus(TipsStr.notSupportLock())
    }
}
