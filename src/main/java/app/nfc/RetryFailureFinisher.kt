/*
 * Zeroes dialog progress, shows the retry tip, then calls the dialog's showUnlocking.
 */
package app.nfc

import miriren.sdk.lock.bean.TipsStr

class RetryFailureFinisher(private val owner: LockOperationPresenter){
  fun invoke() {
    owner.dialog?.setProgress(0, 0)
    owner.dialog?.showStatus(TipsStr.retry())
    owner.dialog?.showUnlocking()
  }
}
