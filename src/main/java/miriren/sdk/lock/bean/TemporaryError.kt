/*
 * Plain value pairing a numeric error code with its message text.
 */
package miriren.sdk.lock.bean

data class TemporaryError(val code: Int, val message: String)
