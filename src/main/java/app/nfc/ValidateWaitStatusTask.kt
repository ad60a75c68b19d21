/*
 * Calls TipsStr.wait() only when the presenter has a dialog; the dialog itself is left
 * untouched.
 */
package app.nfc

import miriren.sdk.lock.bean.TipsStr

class ValidateWaitStatusTask(private val presenter: LockOperationPresenter) {
    fun  run() {
        if (presenter.dialog != null) {
            TipsStr.wait()
        }
    }
}
