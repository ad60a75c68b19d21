/*
 * Passes the measured signal and the given code to the dialog's progress display.
 */
package app.nfc

import app.lock.MeasureData

class LockResultReporter(
    private val presenter: LockOperationPresenter,
    private val result: MeasureData,
    private val code: Int,
) {
    operator fun invoke() {
        presenter.dialog?.setProgress(result.signal, code)
    }
}
