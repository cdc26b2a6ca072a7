/*
 * Carries a theme's render settings (name, description, source, gyro factors, depth and flags) and
 * can be built empty, from one string, or from a JSONObject. The no-argument and string
 * constructors set the same defaults, while the JSON constructor takes each value from the object
 * and sets no defaults of its own.
 */
package com.dalritro.pipi.wallpaper.gravity.core3.pixel4d.objects;

import java.io.Serializable;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

public class RenderObject implements Serializable
{
    /**
     * Fixed so that Java serialization keeps accepting stored instances while the field set stays
     * compatible.
     */
    public static final long serialVersionUID = 3741669080426329793L;

    public boolean original;
    public boolean allowZoomAnimation;
    public int depth;
    public String ex;
    public boolean fm;
    public String getFrom;
    /**
     * Holds three factors by default, {0.4, 0.2, 0.05}; when built from JSON its length follows
     * the array, and it stays null when the array is absent.
     */
    public float[] gyro;
    public int mVersion;
    public boolean mb;

    public String themeDesc;
    public String themeName;

    public RenderObject(String ex) {
        this.ex = null;
        themeDesc = StringDecoder.emptyString("");
        themeName = StringDecoder.emptyString("");
        allowZoomAnimation = true;
        gyro = new float[]{0.4f, 0.2f, 0.05f};
        this.ex = ex;
    }

    /**
     * Joins the fields in a fixed order with StringDecoder pieces between them and ends with a
     * closing brace; a null gyro prints as "null" through Arrays.toString.
     */
    public String toString() {
        return StringDecoder.emptyString("") + themeName + "'" +
                StringDecoder.emptyString("") + themeDesc + "'" +    //主题描述
                StringDecoder.emptyString("") + getFrom + "'" +
                StringDecoder.emptyString("") + allowZoomAnimation +    //缩放动画
                StringDecoder.emptyString("") + Arrays.toString(gyro) +
                StringDecoder.emptyString("") + ex + "'" +
                StringDecoder.emptyString("") + mVersion +
                StringDecoder.emptyString("") + mb + StringDecoder.emptyString("") +
                fm +
                '}';
    }

    public RenderObject() {
        themeDesc = StringDecoder.emptyString("");
        themeName = StringDecoder.emptyString("");
        allowZoomAnimation = true;
        gyro = new float[]{0.4f, 0.2f, 0.05f};
        this.ex = null;
    }

    public RenderObject(JSONObject jsonObject) {
        // Missing keys fall back to the org.json defaults: false for optBoolean, 0 for optInt and
        // "" for optString. So allowZoomAnimation is false here when the key is absent, unlike its
        // true default in the other constructors.
        original = jsonObject.optBoolean(StringDecoder.emptyString(""));
        allowZoomAnimation = jsonObject.optBoolean(StringDecoder.emptyString(""));
        depth = jsonObject.optInt(StringDecoder.emptyString(""));
        ex = jsonObject.optString(StringDecoder.emptyString(""));
        fm = jsonObject.optBoolean(StringDecoder.emptyString(""));
        getFrom = jsonObject.optString(StringDecoder.emptyString(""));

        JSONArray jsonArr = jsonObject.optJSONArray(StringDecoder.emptyString(""));
        if (jsonArr != null) {
            gyro = new float[jsonArr.length()];
            for (int i=0; i<jsonArr.length(); i++) {

                // optDouble gives NaN for an entry that isn't a number, so [0.4, "x"] becomes
                // {0.4f, NaN}.
                gyro[i] = (float) jsonArr.optDouble(i);
            }
        }
        mVersion = jsonObject.optInt(StringDecoder.emptyString(""));
        mb = jsonObject.optBoolean(StringDecoder.emptyString(""));
        themeDesc = jsonObject.optString(StringDecoder.emptyString(""));
        themeName = jsonObject.optString(StringDecoder.emptyString(""));
    }
}
