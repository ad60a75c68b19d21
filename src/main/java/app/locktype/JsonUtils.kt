/*
 * Serializes a LockStatus to a JSON string with one shared Gson instance, which getGson also
 * hands out.
 */
package app.locktype

import app.lock.session.LockStatus
import com.google.gson.Gson

object JsonUtils {

    private val gson = Gson()

    fun getGson(): Gson = gson

    fun toJson(obj: LockStatus): String {
        return gson.toJson(obj)
    }
}
