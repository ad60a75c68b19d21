/*
 * Passes the measured signal into the dialog's progress, with 0 as the second argument.
 */
package app.nfc

import app.lock.MeasureData
import kotlin.jvm.internal.Ref

class NotifyResultTask(private val presenter: LockOperationPresenter, private val resultRef: Ref.ObjectRef<Any?>) {
    fun  run() {
        // The cast throws unless element holds a MeasureData, but with no dialog the safe call
        // skips it.
        presenter.dialog?.setProgress((resultRef.element as MeasureData).signal, 0)
    }
}
