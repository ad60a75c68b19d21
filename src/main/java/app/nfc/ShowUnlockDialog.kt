/*
 * Shows the presenter's dialog for unlocking (unlock true), then resets its unlock state.
 */
package app.nfc

import android.content.Context

class ShowUnlockDialog(private val owner: LockOperationPresenter, private val context: Context){
  fun invoke() {
    owner.showDialog(null, context, true)
    owner.dialog?.resetUnlockState()
  }
}
