/*
 * Success flag plus optional signal and energy readings, each possibly null.
 */
package miriren.sdk.lock.provide.bean

class SignalResult(
    val isSuccess: Boolean?,
    val signal: Int? = null,
    val energy: Int? = null
)
