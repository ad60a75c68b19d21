/*
 * Builds the Retrofit instance for LockSdkManager.host with a Gson converter. The host is read
 * when retrofit is first used, so it must be set before the first request.
 */
package miriren.sdk.lock.provide.net

import miriren.ext.base.util.GsonHolder
import miriren.sdk.lock.LockSdkManager
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ServiceFactory private constructor() {
    private var builtFor: String? = null
    private var built: Retrofit? = null

    /** Rebuilt whenever LockSdkManager.host has changed since the last build. */
    val retrofit: Retrofit
        get() {
            val host = LockSdkManager.getInstance().host
            if (built == null || builtFor != host) {
                built = Retrofit.Builder()
                    .baseUrl(if (host.endsWith("/")) host else "$host/")
                    .addConverterFactory(GsonConverterFactory.create(GsonHolder.gson))
                    .build()
                builtFor = host
            }
            return built!!
        }

    companion object {
        val instance = ServiceFactory()
    }
}
