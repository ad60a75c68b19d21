/*
 * The shared Gson instance.
 */
package miriren.ext.base.util

import com.google.gson.Gson

object GsonHolder {
    val gson: Gson = Gson()
}
