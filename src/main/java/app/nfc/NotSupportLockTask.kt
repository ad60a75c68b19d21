/*
 * Invoked to put the not-supported-lock tip on the presenter's current dialog, if set.
 */
package app.nfc

import miriren.sdk.lock.bean.TipsStr

internal class NotSupportLockTask(private val presenter: LockOperationPresenter) {
    operator fun invoke() {
        presenter.dialog?.showStatus(TipsStr.notSupportLock())
    }
}
