/*
 * Holds one lock or unlock attempt with its time and location, and copies every field except id
 * into a RecordRequest.
 */
package miriren.sdk.lock.provide.bean

data class UnlockRecord(val id: Long = 0, val username: String, val isUnLock: Boolean, val lockId: String, val lockName: String, val result: Boolean, val unlockTime: Long,
                        val longitude: Double, val latitude: Double, val address: String
) {
    fun toRecordRequest(): RecordRequest {
        return RecordRequest(username, isUnLock, lockId, lockName, result, unlockTime, longitude, latitude, address)
    }

}
