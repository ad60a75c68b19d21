/*
 * Calls TipsStr.wait() only when the presenter has a dialog; the dialog itself is left
 * untouched.
 */
package app.nfc

import miriren.sdk.lock.bean.TipsStr

// Section: Validate Wait Status
class ValidateWaitStatusTask(private val presenter: LockOperationPresenter) {
    fun  run() {
        if (presenter.dialog != null) {
            TipsStr.wait()
        }
    }
}
