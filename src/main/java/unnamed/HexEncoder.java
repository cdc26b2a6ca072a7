/*
 * Turns one byte into two lowercase-table hex characters, optionally left-padded with zeros to a
 * requested width.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public final class HexEncoder {
    public static final byte[] hexDigits = {48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 97, 98, 99, 100, 101, 102};

    // two hex digits for the byte, left-padded with '0' up to the given length
    public static String toHex(byte b, int i) {
        byte[] bArr = {0, 0};
        // Masking maps negative bytes to 128..255, so both shifts index 0..15; for example, -1
        // becomes 255 and picks entry 15 twice.
        int i2 = b & 255;
        bArr[0] = hexDigits[i2 >>> 4];
        bArr[1] = hexDigits[i2 & 15];
        try {
            String str = new String(bArr, "ASCII");
            StringBuilder sb = new StringBuilder();
            // The pair is always two characters, so padding happens only when i exceeds 2: i=4
            // gives "00" plus the pair, and i at or below 2 neither pads nor truncates.
            if (str.length() < i) {
                for (int i3 = i - str.length(); i3 > 0; i3--) {
                    sb.append('0');
                }
            }
            return sb.append(str).toString();
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
