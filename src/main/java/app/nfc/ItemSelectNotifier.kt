/*
 * Reports the shared item's signal and index as dialog progress, reading both refs when invoked.
 */
package app.nfc

import app.lock.MeasureData
import kotlin.jvm.internal.Ref

class ItemSelectNotifier(private val owner: LockOperationPresenter, private val itemRef: Ref.ObjectRef<Any>, private val indexRef: Ref.IntRef){
  fun invoke() {
    owner.dialog?.setProgress((itemRef.element as MeasureData).signal, indexRef.element)
  }
}
