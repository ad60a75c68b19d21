/*
 * Holds the details of one grant application, exposing its nullable start and end times as
 * formatted text.
 */
package miriren.sdk.lock.provide.bean

import java.text.SimpleDateFormat
import java.util.Date

data class GrantApplyDetailBean(
    val Id: Long,
    val Status: Int,
    val StatusDesc: String,
    val LockName: String,
    val Longitude: Double,
    val Latitude: Double,
    val Address: String,
    val ApplicantName: String,
    val ApplicantRoleName: String,
    val LicenseName: String? = "",
    val LicenseMobile: String? = "",
    val LicenseRoleName: String? = "",
    val StartTime: Long? = null,
    val EndTime: Long? = null

) {
    /**
     * Recomputed on each read: a null EndTime gives an empty string, otherwise its epoch
     * milliseconds are formatted in the default time zone.
     */
    val endTimeText: String
        get() {
            return if (EndTime == null) {
                ""
            } else {
                SimpleDateFormat("yyyy.MM.dd HH:mm").format(Date(EndTime))
            }

        }


    /**
     * Same rules as endTimeText, applied to StartTime, with a new formatter built per read.
     */
    val startTimeText: String
        get() {
            return if (StartTime == null) {
                ""
            } else {
                SimpleDateFormat("yyyy.MM.dd HH:mm").format(Date(StartTime))
            }

        }
}
