/*
 * Shows the presenter's dialog with flag true, then resets its unlock state.
 */
package app.nfc

import android.content.Context

class LoadLockWithContextReset(private val owner: LockOperationPresenter, private val context: Context){
  fun invoke() {
    owner.showDialog(null, context, true)
    owner.dialog?.resetUnlockState()
  }
}
