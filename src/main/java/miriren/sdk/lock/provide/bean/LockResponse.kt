/*
 * Carries lock data as strings; createTime defaults to the epoch milliseconds at construction.
 */
package miriren.sdk.lock.provide.bean

data class LockResponse(
    val name: String,
    val id: String,
    val password: String,
    val fixedCode: String,
    val address: String? = null,
    val starttime: String? = null,
    val endtime: String? = null,
    val createTime: String = System.currentTimeMillis().toString()
)
