/*
 * Recovery outcome with optional signal and energy readings and a lock id.
 */
package miriren.sdk.lock.provide.bean

class RecoverResult(
    val isSuccess: Boolean?,
    val signal: Int? = null,
    val energy: Int? = null,
    val lockId: String = ""
)
