/*
 * Shows the unlock-failed tip on the presenter's dialog when a dialog exists.
 */
package app.nfc

import miriren.sdk.lock.bean.TipsStr

class UnlockFailureReporter(
    private val lockManager: LockOperationPresenter
) {

    fun reportUnlockFailed() {
        lockManager.dialog?.showStatus(TipsStr.unlockFailed())
    }
}
