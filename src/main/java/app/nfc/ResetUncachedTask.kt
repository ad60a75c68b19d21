/*
 * Reopens the presenter's dialog with a null first argument and a false flag, then clears its
 * unlock state.
 */
package app.nfc

import android.content.Context

class ResetUncachedTask(private val presenter: LockOperationPresenter, private val context: Context) {
    fun  run() {
presenter.showDialog(null, context, false)
        // The safe call reads dialog after showDialog returns, so it acts on whatever dialog that
        // call leaves set.
        presenter.dialog?.resetUnlockState()
    }
}
