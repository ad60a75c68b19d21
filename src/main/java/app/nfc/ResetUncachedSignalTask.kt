/*
 * Reopens the dialog with a null first argument and a false flag, then clears its unlock state.
 */
package app.nfc

import android.content.Context

class ResetUncachedSignalTask(private val presenter: LockOperationPresenter, private val context: Context) {
    fun  run() {
presenter.showDialog(null, context, false)
        // Runs after showDialog so the reset reaches the dialog that call leaves set.
        presenter.dialog?.resetUnlockState()
    }
}
