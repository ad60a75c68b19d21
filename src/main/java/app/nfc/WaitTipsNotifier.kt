/*
 * Checks whether the presenter has an attached dialog and, if it does, fetches the wait tip text.
 */
package app.nfc

import miriren.sdk.lock.bean.TipsStr
import kotlinx.coroutines.CoroutineScope

class WaitTipsNotifier(
    private val dialog: LockOperationPresenter
) {
    suspend fun notify(scope: CoroutineScope) {
        // The wait tip is only read while a dialog is attached; it is not shown.
        if (dialog.dialog != null) {
            TipsStr.wait()
        }
    }
}
