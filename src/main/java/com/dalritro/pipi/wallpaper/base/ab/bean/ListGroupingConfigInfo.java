/*
 * Serializable bean for one grouping configuration record. Apart from plain getters and setters,
 * its only logic is getAbValue, which parses the raw configData JSON with fastjson and returns one
 * string field from it. That result is never null.
 */
package com.dalritro.pipi.wallpaper.base.ab.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

import unnamed.StringDecoder;

public class ListGroupingConfigInfo implements Serializable {

    private int code;

    private String desc;
    /**
     * Raw JSON text. getAbValue parses it again on every call, so a later setConfigData changes
     * the next result.
     */
    private String configData;
    private String deviceLastLetter;
    private String prdId;
    private long id;
    private int status;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getConfigData() {
        return configData;
    }

    public void setConfigData(String configData) {
        this.configData = configData;
    }

    public String getDeviceLastLetter() {
        return deviceLastLetter;
    }

    public void setDeviceLastLetter(String deviceLastLetter) {
        this.deviceLastLetter = deviceLastLetter;
    }

    public String getPrdId() {
        return prdId;
    }

    public void setPrdId(String prdId) {
        this.prdId = prdId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAbValue() {
        // Malformed JSON makes fastjson throw a JSONException, which is not caught here. A null
        // configData yields a null object, which takes the empty-string path below.
        JSONObject obj = JSON.parseObject(configData);
        if (obj == null) {
            return "";
        }
        String value = obj.getString(StringDecoder.decode(""));
        // A missing key or a JSON null value gives null here, which is returned as an empty
        // string, the same as a config that parses to nothing.
        if (value == null) {
            return "";
        }
        return value;
    }
}
