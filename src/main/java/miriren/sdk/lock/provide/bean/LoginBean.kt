/*
 * Wraps a login token that defaults to null when none is given.
 */
package miriren.sdk.lock.provide.bean

data class LoginBean(
    val token: String? = null
)
