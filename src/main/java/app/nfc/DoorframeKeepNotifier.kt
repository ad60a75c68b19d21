/*
 * Shows the keep-door-in-doorframe tip on the presenter's dialog, if one exists.
 */
package app.nfc

import miriren.sdk.lock.bean.TipsStr

class DoorframeKeepNotifier(private val presenter: LockOperationPresenter) {
    operator fun invoke() {
        presenter.dialog?.showStatus(TipsStr.keepDoorInDoorframe())
    }
}
