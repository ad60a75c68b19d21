/*
 * Callable that shows the not-supported-lock tip on the presenter's dialog, if any.
 */
package app.nfc

import miriren.sdk.lock.bean.TipsStr

internal class NotSupportLockLambda(private val presenter: LockOperationPresenter) {
    operator fun invoke() {
        presenter.dialog?.showStatus(TipsStr.notSupportLock())
    }
}
