/*
 * Formats the current time as a timestamp down to milliseconds.
 */
package app.locktype

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {

    private var formatter: SimpleDateFormat? = null

    @Synchronized
    fun getTimestamp(): String {
        // The formatter is built on first use and cached for later calls; one thread uses it at a time.
        val dateFormat = formatter ?: SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault())
            .also { formatter = it }
        return dateFormat.format(Date())
    }
}
