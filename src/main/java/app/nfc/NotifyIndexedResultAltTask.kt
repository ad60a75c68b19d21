/*
 * Sends the measured signal and an index to the dialog's progress display.
 */
package app.nfc

import app.lock.MeasureData
import kotlin.jvm.internal.Ref

class NotifyIndexedResultAltTask(private val presenter: LockOperationPresenter, private val resultRef: Ref.ObjectRef<Any?>, private val indexRef: Ref.IntRef) {
    fun  run() {
        // Reads both refs at run time; the cast throws unless element holds a MeasureData, and is
        // skipped if dialog is null.
        presenter.dialog?.setProgress((resultRef.element as MeasureData).signal, indexRef.element)
    }
}
