/*
 * Encrypts and decrypts strings through SecureUtils, reading the SDK key from SdkKeyProvider again
 * on every call.
 */
package app.locktype

import miriren.provide.secure.SecureUtils

object SecureStrings {

    internal val secureUtils = SecureUtils()

    fun encrypt(data: String): String {
        return secureUtils.encryptWithKey(SdkKeyProvider.getSdkKey(), data.toByteArray())
    }

    fun decrypt(data: String?): String {
        // A null input returns an empty string without any decryption.
        if (data == null) return ""
        return String(secureUtils.decryptWithKey(SdkKeyProvider.getSdkKey(), data))
    }
}
