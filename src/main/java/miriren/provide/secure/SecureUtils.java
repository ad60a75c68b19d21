/*
 * Loads the native library sm4 when the class initializes, then exposes native calls that turn
 * bytes into strings and back, optionally with a key string.
 */
package miriren.provide.secure;

public class SecureUtils {
    static {
        System.loadLibrary("sm4");
    }

    public native String encrypt(byte[] data);

    public native byte[] decrypt(String cipherBase64);

    public native String encryptWithKey(String inKey, byte[] data);

    public native byte[] decryptWithKey(String inKey, String cipherBase64);
}
