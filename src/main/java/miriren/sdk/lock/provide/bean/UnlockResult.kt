/*
 * Holds an unlock outcome, with optional signal, energy and lock id.
 */
package miriren.sdk.lock.provide.bean

class UnlockResult(val isSuccess: Boolean?, val signal: Int? = null, val energy: Int? = null, val lockId: String = "")
