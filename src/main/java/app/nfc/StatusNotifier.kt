/*
 * Shows the current signal and battery readings, held in shared mutable refs, on the presenter's
 * dialog when one is attached.
 */
package app.nfc

import app.lock.MeasureData
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class StatusNotifier(
    val dialog: LockOperationPresenter,
    val deviceInfo: Ref.ObjectRef<MeasureData>,
    val battery: Ref.IntRef,
) {
    suspend fun notify(scope: CoroutineScope) {
        dialog.dialog?.setProgress(deviceInfo.element.signal, battery.element)
    }
}
