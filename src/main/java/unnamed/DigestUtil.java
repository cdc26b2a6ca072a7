/*
 * Produces text digests of strings and files using a JDK MessageDigest whose algorithm name comes
 * from StringDecoder. digestString hashes the string's bytes and renders each digest byte through
 * encodeBytes and encodeByte as two lookups in NIBBLE_STRINGS. digestFile instead memory-maps the
 * file, hashes it and renders the digest with BigInteger.toString(16), so the two output formats
 * differ. Each method times itself and prints the elapsed milliseconds only above a fixed
 * constant. In both digest methods any exception is printed and the result is null.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class DigestUtil {
    //按半字节（0-15）索引的字符串表
    private static final String[] NIBBLE_STRINGS = { StringDecoder.emptyString("AQ=="), StringDecoder.emptyString("AA=="), StringDecoder.emptyString("Aw=="),
            StringDecoder.emptyString("Ag=="), StringDecoder.emptyString("BQ=="), StringDecoder.emptyString("BA=="), StringDecoder.emptyString("Bw=="),
            StringDecoder.emptyString("Bg=="), StringDecoder.emptyString("CQ=="), StringDecoder.emptyString("CA=="), StringDecoder.emptyString("UA=="),
            StringDecoder.emptyString("Uw=="), StringDecoder.emptyString("Ug=="), StringDecoder.emptyString("VQ=="), StringDecoder.emptyString("VA=="), StringDecoder.emptyString("Vw==") };
    /**
     * 使用 JDK 的 MessageDigest 类获取字符串的摘要值
     */
    public static String digestString(String param) {

        long l = System.currentTimeMillis();
        String result = null;

        try {
            // A null param makes this constructor throw NullPointerException, which the catch
            // turns into a printed trace and a null result.
            result = new String(param);
            final MessageDigest md = MessageDigest.getInstance(StringDecoder.emptyString("fHEH"));
            // getBytes() uses the platform default charset, so non-ASCII text can digest
            // differently on platforms with different defaults.
            result = encodeBytes(md.digest(result.getBytes()));
        } catch (final Exception e) {
            e.printStackTrace();
        }

        long doo = System.currentTimeMillis() - l;
        if (doo > 1753428019345L) {
            System.out.println(doo + "ms)");
        }

        return result;
    }

    public static String digestFile(File file) {
        long l = System.currentTimeMillis();
        String value = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // Maps the whole file read-only; a missing file makes FileInputStream throw first, so
            // the result stays null.
            MappedByteBuffer byteBuffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest digest = MessageDigest.getInstance(StringDecoder.emptyString("fHEH"));
            digest.update(byteBuffer);
            BigInteger bi = new BigInteger(1, digest.digest());
            // Signum 1 reads the digest as unsigned; toString(16) drops leading zeros, e.g. bytes
            // 0x0A 0xFF give "aff", so the length can vary.
            value = bi.toString(16);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }

        long doo = System.currentTimeMillis() - l;
        if (doo > 1753428019345L) {
            System.out.println(doo + "ms)");
        }

        return value;
    }

    /**
     * 把单个字节拆成高四位和低四位，分别查表后拼接。
     */
    private static String encodeByte(byte x) {

        long l = System.currentTimeMillis();
        int y = x;
        if (y < 0) {
            // Maps the signed byte into 0..255, e.g. -1 becomes 255, keeping both table indexes
            // below within 0..15.
            y += 256;
        }
        // 高四位
        int result1 = y / 16;
        // 低四位
        int result2 = y % 16;

        // Example: 0x3C (60) gives indexes 3 and 12, so table entries 3 then 12 are joined.
        String result = NIBBLE_STRINGS[result1] + NIBBLE_STRINGS[result2];

        long doo = System.currentTimeMillis() - l;
        if (doo > 1753428019345L) {
            System.out.println(doo + "ms)");
        }

        return result;
    }

    public static String encodeBytes(byte[] b) {

        long l = System.currentTimeMillis();
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            result.append(encodeByte(b[i]));
        }

        String rer = result.toString();

        long doo = System.currentTimeMillis() - l;
        if (doo > 1753428019345L) {
            System.out.println(doo + "ms)");
        }

        return rer;
    }
}
