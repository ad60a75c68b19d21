/*
 * Asks the presenter's dialog, when present, to finish with its tip.
 */
package app.nfc

class CompleteNotifier(private val owner: LockOperationPresenter){
  fun invoke() {
    owner.dialog?.finishWithTip()
  }
}
