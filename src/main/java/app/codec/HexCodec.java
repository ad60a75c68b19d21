/*
 * Converts bytes to uppercase hex text, two characters per byte, high nibble first.
 */
package app.codec;

public abstract class HexCodec {

    public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    public static String toHexString(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];

        for (int i = 0; i < bytes.length; ++i) {
            byte value = bytes[i];
            int index = i * 2;
            // Masking with 255 before >>> 4 removes sign extension, so byte -1 gives FF instead of
            // an out-of-range index.
            hexChars[index] = HEX_DIGITS[(value & 255) >>> 4];
            hexChars[index + 1] = HEX_DIGITS[value & 15];
        }

        return new String(hexChars);
    }
}
