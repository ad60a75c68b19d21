/*
 * Holds one lock operation's user, lock, outcome and time; the location fields fall back to
 * defaults.
 */
package miriren.sdk.lock.provide.bean

data class RecordRequest(
    val username: String,
    val isUnLock: Boolean,
    val lockId: String,
    val lockName: String,
    val result: Boolean,
    val unlockTime: Long,
    val longitude: Double = 120.147,
    val latitude: Double = 30.1429,
    val address: String = "示例大楼"
)
