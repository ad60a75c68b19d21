/*
 * Static helpers for unsigned bytes, big- and little-endian 16-bit values, and hex text in both
 * directions.
 */
package miriren.ext.base.util;

public abstract class ByteUtil {

    public static int unsignedByteToInt(byte b) {
        // Masking removes sign extension: byte -1 becomes 255.
        return b & 0xFF;
    }
    public static int bytesToUnsignedShort(byte[] bytes) {
        // bytes[0] is the high byte, so {0x12, 0x34} gives 0x1234; the array needs at least two
        // entries.
        return ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF);
    }
    public static String toHexStringLower(byte[] bytes) {
        // Null or empty input returns null, not an empty string.
        if ((bytes == null) || (bytes.length <= 0)) {
            return null;
        }
        char[] charBuffer = new char[bytes.length * 2];
        char[] hexDigits = "0123456789abcdef".toCharArray();
        int count = 0;
        for (int i = 0; i < bytes.length; ++i) {
            int next = count+1;
            int b = bytes[i];
            // b is sign-extended, but the & 15 after >> 4 keeps a single nibble, so every index
            // stays within the 16-entry table.
            charBuffer[count] = hexDigits[b >> 4 & 15];
            count = next+1;
            charBuffer[next] = hexDigits[b & 15];
        }
        return new String(charBuffer);
    }
    public static byte[] hexToBytes(String hex) {
        // Odd-length input drops its last character; each pair gives high nibble then low nibble,
        // so "1A" gives 0x1A.
        int count = hex.length() / 2;
        byte[] bytes = new byte[count];
        for (int i = 0, h = 0; i < count; i += 1, h += 2) {
            byte firstNibble = (byte) (Character.digit(hex.charAt(h), 16) & 0xFF);
            byte secondNibble = (byte) (Character.digit(hex.charAt(h + 1), 16) & 0xFF);
            bytes[i] = (byte) ((firstNibble << 4) | secondNibble);
        }
        return bytes;
    }
    public static byte[] shortToBytes( int value) {
        byte[] data = new byte[2];
        // Big-endian: 0x1234 gives {0x12, 0x34}, and any bits above the low 16 are dropped.
        data[0] = (byte)((value >> 8) & 0xFF);
        data[1] = (byte)(value & 0xFF);
        return data;
    }

    public static int bytesToShortLittleEndian(byte[] bytes) {
        // Little-endian counterpart: {0x34, 0x12} gives 0x1234.
        return ((bytes[0] & 0xFF)) | ((bytes[1] & 0xFF) << 8);
    }

}
