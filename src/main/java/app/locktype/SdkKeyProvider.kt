/*
 * Supplies the key that SecureStrings uses by reading an encrypted value from the app's private
 * preferences and decrypting it with SecureUtils. The first call makes a random key and stores it
 * there, encrypted.
 */
package app.locktype

import android.content.Context
import android.util.Base64
import java.security.SecureRandom
import miriren.provide.secure.SecureUtils
import miriren.sdk.lock.LockSdkManager

object SdkKeyProvider {

    internal val secureUtils = SecureUtils()

    @Synchronized
    fun getSdkKey(): String {
        // Depends on the context held by the LockSdkManager instance.
        val context = LockSdkManager.getInstance().context
        val sp = context.getSharedPreferences("miriren.Apparel", Context.MODE_PRIVATE)
        val cipher = sp.getString("sdk_key", null)
        // No stored key yet: make a random 16-character key for this install and keep it
        if (cipher == null) {
            val key = Base64.encodeToString(ByteArray(12).also { SecureRandom().nextBytes(it) }, Base64.NO_WRAP)
            sp.edit().putString("sdk_key", secureUtils.encrypt(key.toByteArray())).apply()
            return key
        }
        // The stored value is ciphertext, and the decrypted bytes become the key string.
        return String(secureUtils.decrypt(cipher))
    }
}
