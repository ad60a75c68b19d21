/*
 * Zeroes the dialog's progress and shows the retry tip, nothing more.
 */
package app.nfc

import miriren.sdk.lock.bean.TipsStr

class RetryOnlyNotifier2(private val owner: LockOperationPresenter){
  fun invoke() {
    owner.dialog?.setProgress(0, 0)
    owner.dialog?.showStatus(TipsStr.retry())
  }
}
