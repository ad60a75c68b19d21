/*
 * Describes a lock with an optional type code and type name, keeping its validity bounds as epoch
 * milliseconds for display.
 */
package miriren.sdk.lock.provide.bean

import java.text.SimpleDateFormat
import java.util.Date

data class LockInfoDetailBean(
    var id: Long? = null,
    val name: String,
    val lockid: String,
    val longitude: Double? = null,
    val latitude: Double? = null,
    val address: String? = "",
    val starttime: Long,
    val endtime: Long,
    val type: Int? = 0,
    val typename: String? = ""
) {

    fun getEndTimeText(): String {
        val date = SimpleDateFormat("yyyy.MM.dd HH:mm").format(Date(endtime))
        return date
    }

    fun getStartTimeText(): String {
        // A new formatter is built on each call and uses the default locale and time zone.
        val date = SimpleDateFormat("yyyy.MM.dd HH:mm").format(Date(starttime))
        return date
    }
}
