/*
 * Supplies the key that SecureStrings uses by reading an encrypted value from the app's private
 * preferences and decrypting it with SecureUtils.
 */
package app.locktype

import android.content.Context
import miriren.provide.secure.SecureUtils
import miriren.sdk.lock.LockSdkManager

object SdkKeyProvider {

    internal val secureUtils = SecureUtils()

    fun getSdkKey(): String {
        // Depends on the context held by the LockSdkManager instance.
        val context = LockSdkManager.getInstance().context
        val sp = context.getSharedPreferences("miriren.Apparel", Context.MODE_PRIVATE)
        val cipher = sp.getString("sdk_key", null)
        // No stored key yet: use the built-in default
        if (cipher == null) {
            return "YOUR_DEFAULT_KEY"
        }
        // The stored value is ciphertext, and the decrypted bytes become the key string.
        return String(secureUtils.decrypt(cipher))
    }
}
