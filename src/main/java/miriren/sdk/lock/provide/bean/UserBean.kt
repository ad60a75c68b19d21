/*
 * Immutable value pairing a username with its token and password.
 */
package miriren.sdk.lock.provide.bean

data class UserBean(val username: String, val token: String, val password: String)
