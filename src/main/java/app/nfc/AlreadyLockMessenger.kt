/*
 * Same as AlreadyLockNotifier: shows the already-locked tip on an existing dialog.
 */
package app.nfc

import miriren.sdk.lock.bean.TipsStr

class AlreadyLockMessenger(private val presenter: LockOperationPresenter) {
    operator fun invoke() {
        presenter.dialog?.showStatus(TipsStr.alreadyLock())
    }
}
