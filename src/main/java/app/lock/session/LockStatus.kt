/*
 * Snapshot of a lock's state, voltage data and safety status string. Equality and hashing compare
 * all three.
 */
package app.lock.session

import app.lock.LockVoltage
import miriren.nfc.bean.LockState

data class LockStatus(
    val lockState: LockState, val voltageData: LockVoltage, val safetyStatus: String
) {
    override fun toString(): String =
        "State(lockState=$lockState, voltageData=$voltageData, safetyStatus=$safetyStatus)"
}
