/*
 * Calls showDialog with unlock false and no first argument, then resets the dialog's unlock
 * state.
 */
package app.nfc

import android.content.Context

class LockOpener(private val presenter: LockOperationPresenter, private val context: Context) {
    operator fun invoke() {
        presenter.showDialog(null, context = context, unlock = false)
        presenter.dialog?.resetUnlockState()
    }
}
