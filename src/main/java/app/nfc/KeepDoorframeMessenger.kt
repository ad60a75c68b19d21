/*
 * Same as DoorframeKeepNotifier: shows the keep-door-in-doorframe tip on an existing dialog.
 */
package app.nfc

import miriren.sdk.lock.bean.TipsStr

class KeepDoorframeMessenger(private val presenter: LockOperationPresenter) {
    operator fun invoke() {
        presenter.dialog?.showStatus(TipsStr.keepDoorInDoorframe())
    }
}
