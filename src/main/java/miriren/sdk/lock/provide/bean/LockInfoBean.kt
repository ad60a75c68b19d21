/*
 * Holds one lock's identity, credentials, optional location and validity window, whose
 * epoch-millisecond bounds are formatted as text on demand.
 */
package miriren.sdk.lock.provide.bean

import java.text.SimpleDateFormat
import java.util.Date

data class LockInfoBean(
    var id: Long? = null,
    val name: String,
    val lockuid: String,
    val password: String,
    val fixedCode: String,
    val longitude: Double? = null,
    val latitude: Double? = null,
    val address: String? = "",
    val starttime: Long,
    val endtime: Long
) {

    fun getEndTimeText(): String {
        // Uses the default time zone, so an endtime of 0 reads 1970.01.01 00:00 only under UTC.
        val date = SimpleDateFormat("yyyy.MM.dd HH:mm").format(Date(endtime))
        return date
    }

    fun getStartTimeText(): String {
        val date = SimpleDateFormat("yyyy.MM.dd HH:mm").format(Date(starttime))
        return date
    }
}
