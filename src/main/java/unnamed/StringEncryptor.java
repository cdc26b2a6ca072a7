package unnamed;

import com.talratra.guang.convert.Convert;

/** AppSdk.encryptText: the text in the SDK's request encoding ({@link Convert#encrypt}). */
public final class StringEncryptor {
    private StringEncryptor() {
    }

    public static String encrypt(String text) {
        return text == null ? null : Convert.encrypt(text);
    }
}
