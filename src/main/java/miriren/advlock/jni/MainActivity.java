/*
 * Declares a static native method that takes data, key and iv byte arrays and returns a String.
 */
package miriren.advlock.jni;

public class MainActivity  {

    public static native String encrypte(byte[] data, byte[] key, byte[] iv);

}
