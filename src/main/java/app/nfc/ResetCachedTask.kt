/*
 * Reopens the presenter's dialog with a null first argument and a true flag, then clears its
 * unlock state.
 */
package app.nfc

import android.content.Context

class ResetCachedTask(private val presenter: LockOperationPresenter, private val context: Context) {
    fun  run() {
presenter.showDialog(null, context, true)
        presenter.dialog?.resetUnlockState()
    }
}
