/*
 * Holds the context that DeviceLockRepository uses for its connectivity check.
 */
package miriren.sdk.lock.provide.net

import android.content.Context

class NetworkContext(val context: Context)
