/*
 * Routes tagged log text to one private sink under a single fixed tag; requireNonNull throws a
 * NullPointerException when passed null.
 */
package miriren.ext.base.util

object LogUtil {
    @JvmStatic fun logMessage(log: String) {
    }

    @JvmStatic fun logWithTag(s: String) {
        printLog(DEFAULT_LOG_TAG, s)
    }

    private const val DEFAULT_LOG_TAG = "miriren.tnlockadv"

    // Output is disabled; the tagged message is discarded.
    private inline fun printLog(tag: String, s: String) {}

    fun requireNonNull(s: String?) {
        s!!
    }
}
