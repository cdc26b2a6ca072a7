/*
 * Turns request text into Base64 and back, and signs it. encrypt and toCodeString give the same
 * result as encode, and signPlain gives the same result as signJson.
 */
package com.talratra.guang.convert;

import android.util.Base64;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import unnamed.HashUtils;
import unnamed.StringDecoder;

/**
 * The SDK's request codec: bodies travel Base64-coded, and a sign is the MD5 of the data with the SDK's secret
 * (a hidden string) after it.
 */
public final class Convert {
    private Convert() {
    }

    /**
     * Both sides use UTF-8 and NO_WRAP, so decode(encode(s)) returns s and the output has no line
     * breaks; for example, "ab" becomes "YWI=".
     */
    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * Android's Base64.decode throws IllegalArgumentException when the input isn't valid Base64.
     */
    public static String decode(String text) {
        return new String(Base64.decode(text, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }

    public static String encrypt(String text) {
        return encode(text);
    }

    public static String toCodeString(String text) {
        return encode(text);
    }

    public static String signRequestBody(String text) {
        return md5(text + StringDecoder.decode(""));
    }

    public static String signJson(JSONObject json) {
        return signRequestBody(json.toString());
    }

    public static String signPlain(JSONObject json) {
        return signJson(json);
    }

    /**
     * The Base64 text is signed here, not the JSON, so the receiver must hash the same encoded
     * body.
     */
    public static String signEncrypted(JSONObject json) {
        return signRequestBody(encode(json.toString()));
    }

    private static String md5(String text) {
        try {
            // Any exception from the hash yields an empty string instead of reaching the caller.
            return HashUtils.hash(text);
        } catch (Exception e) {
            return "";
        }
    }
}
