/*
 * Shows the unlock-failed tip on the presenter's dialog, if one exists.
 */
package app.nfc

import miriren.sdk.lock.bean.TipsStr

class UnlockFailedNotifier(private val owner: LockOperationPresenter){
  fun invoke() {
    owner.dialog?.showStatus(TipsStr.unlockFailed())
  }
}
