/*
 * Tells the presenter's dialog, if any, to finish with its tip.
 */
package app.nfc

class FinishNotifier(private val owner: LockOperationPresenter){
  fun invoke() {
    owner.dialog?.finishWithTip()
  }
}
