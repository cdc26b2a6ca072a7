/*
 * Holds one 4D theme entry read from a JSON object, plus the cache directory its files sit under.
 * The JSON constructor fills every field through the opt getters, so an absent key leaves 0, false
 * or an empty string instead of throwing. status is never read from JSON and starts as AVAILABLE.
 * getLayerCount derives the number of drawn layers from the included and 4D flags.
 */
package com.dalritro.pipi.wallpaper.gravity.core3.pixel4d.objects;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 一个 4D 主题：编号、哪几层（后、中、前）是 4D 的，以及主题文件所在的缓存目录。
 */
public class ThemesListObject implements Serializable {

    public enum Status {
        AVAILABLE, INSTALLED
    }

    public String cacheRoot = "";
    public boolean backIs4D;
    public int category;
    public boolean frontIs4D;
    public int idx;
    public boolean includedFront;
    public boolean includedMiddle;
    public String keywords;
    public int mVersion;
    public boolean middleIs4D;
    public boolean payed;
    public Status status = Status.AVAILABLE;
    public String themeFile;
    public String themeInfo;
    public String themeName;
    public int tokensCost;
    public long uploaded;

    public ThemesListObject() {
    }

    public ThemesListObject(String cacheRoot, JSONObject json) {
        this.cacheRoot = cacheRoot;
        idx = json.optInt("idx");
        backIs4D = json.optBoolean("backIs4D");
        frontIs4D = json.optBoolean("frontIs4D");
        middleIs4D = json.optBoolean("middleIs4D");
        includedFront = json.optBoolean("includedFront");
        includedMiddle = json.optBoolean("includedMiddle");
        category = json.optInt("category");
        keywords = json.optString("keywords");
        mVersion = json.optInt("mVersion");
        payed = json.optBoolean("payed");
        themeFile = json.optString("themeFile");
        themeInfo = json.optString("themeInfo");
        themeName = json.optString("themeName");
        tokensCost = json.optInt("tokensCost");
        uploaded = json.optLong("uploaded");
    }

    /** 层数：背景层总有，中层、前层各加一层 */
    public int getLayerCount() {
        // The middle and front layers each count if they are either included or 4D. For example,
        // includedMiddle=false, middleIs4D=true and both front flags false gives 1 + 1 + 0 = 2.
        return 1 + (includedMiddle || middleIs4D ? 1 : 0) + (includedFront || frontIs4D ? 1 : 0);
    }
}
