/*
 * Shows the already-unlocked tip on the presenter's dialog, if one exists.
 */
package app.nfc

import miriren.sdk.lock.bean.TipsStr

class AlreadyUnlockedNotifier(
    private val lockManager: LockOperationPresenter
) {
    operator fun invoke() {
        lockManager.dialog?.showStatus(TipsStr.alreadyUnlock())
    }
}
