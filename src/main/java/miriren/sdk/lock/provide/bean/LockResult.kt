/*
 * Reports a lock operation's outcome, with optional signal and energy readings.
 */
package miriren.sdk.lock.provide.bean

class LockResult(
    val isSuccess: Boolean?,
    val signal: Int? = null,
    val energy: Int? = null,
    val lockId: String = ""
)
