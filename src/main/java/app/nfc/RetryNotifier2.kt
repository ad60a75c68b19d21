/*
 * Resets dialog progress to zero and shows the retry tip, without showUnlocking.
 */
package app.nfc

import miriren.sdk.lock.bean.TipsStr

class RetryNotifier2(private val owner: LockOperationPresenter){
  fun invoke() {
    owner.dialog?.setProgress(0, 0)
    owner.dialog?.showStatus(TipsStr.retry())
  }
}
