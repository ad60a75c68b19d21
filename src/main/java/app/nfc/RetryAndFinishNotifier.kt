/*
 * Sets dialog progress to zero, shows the retry tip, then calls showUnlocking.
 */
package app.nfc

import miriren.sdk.lock.bean.TipsStr

class RetryAndFinishNotifier(private val owner: LockOperationPresenter){
  fun invoke() {
    owner.dialog?.setProgress(0, 0)
    owner.dialog?.showStatus(TipsStr.retry())
    owner.dialog?.showUnlocking()
  }
}
