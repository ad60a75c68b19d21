/*
 * Sends the measured signal and an index to the dialog's progress display.
 */
package app.nfc

import app.lock.MeasureData
import kotlin.jvm.internal.Ref

class NotifyIndexedResultTask(private val presenter: LockOperationPresenter, private val resultRef: Ref.ObjectRef<Any?>, private val indexRef: Ref.IntRef) {
    fun  run() {
        // Both refs are read when run is called, not when the task is built; the cast throws
        // unless element holds a MeasureData.
        presenter.dialog?.setProgress((resultRef.element as MeasureData).signal, indexRef.element)
    }
}
