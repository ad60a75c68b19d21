/*
 * Shows the presenter's dialog for locking (unlock false), then resets its unlock state.
 */
package app.nfc

import android.content.Context

class ShowLockDialog(private val owner: LockOperationPresenter, private val context: Context){
  fun invoke() {
    owner.showDialog(null, context, false)
    owner.dialog?.resetUnlockState()
  }
}
