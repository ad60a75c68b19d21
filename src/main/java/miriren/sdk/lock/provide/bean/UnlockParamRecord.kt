/*
 * Holds one lock or unlock attempt together with the A to D rotation, delay, voltage, sensor and
 * direction settings used for it. It splits that flat record into two objects: a RecordRequest
 * built from the attempt fields and an UnlockParam built from the settings fields. Neither
 * conversion carries id, so the id exists only on this record.
 */
package miriren.sdk.lock.provide.bean

/**
 * Because id, sensor and ext have defaults but sit between required parameters, a caller that
 * leaves them out must pass every later field by name.
 */
data class UnlockParamRecord(val id: Long = 0, val username: String, val isUnLock: Boolean, val lockId: String, val lockName: String, val result: Boolean, val unlockTime: Long,
                             val longitude: Double, val latitude: Double, val address: String,
                             val ARotationTime: Int,
                             val BRotationTime: Int,
                             val ABDelay: Int,
                             val AActiveVolt: Int,
                             val BActiveVolt: Int,
                             val sensor: Boolean = true,
                             val ext: Byte = 0,
                             val AUnlockSensorUsed: Boolean,
                             val BUnlockSensorUsed: Boolean,
                             val ARotationDirectionForward: Boolean,
                             val BRotationDirectionForward: Boolean,
                             val CRotationTime: Int,
                             val DRotationTime: Int,
                             val CDDelay: Int,
                             val CActiveVolt: Int,
                             val DActiveVolt: Int,
                             val CLockSensorUsed: Boolean,
                             val DLockSensorUsed: Boolean,
                             val CRotationDirectionForward: Boolean,
                             val DRotationDirectionForward: Boolean) {
    fun toRecordRequest(): RecordRequest {
        // Arguments are positional, so this order must match RecordRequest's constructor; swapping
        // two adjacent Strings or Booleans would still compile.
        return RecordRequest(username, isUnLock, lockId, lockName, result, unlockTime, longitude, latitude, address)
    }

    fun toUnlockParam(): UnlockParam {
        // All twenty settings are passed by position in declaration order, and many neighbours
        // share a type, so a reorder here or in UnlockParam would silently mix values.
        return UnlockParam(ARotationTime,
                BRotationTime,
                ABDelay,
                AActiveVolt,
                BActiveVolt,
                sensor,
                ext,
                AUnlockSensorUsed,
                BUnlockSensorUsed,
                ARotationDirectionForward,
                BRotationDirectionForward,
                CRotationTime,
                DRotationTime,
                CDDelay,
                CActiveVolt,
                DActiveVolt,
                CLockSensorUsed,
                DLockSensorUsed,
                CRotationDirectionForward,
                DRotationDirectionForward)
    }
}
