/*
 * Holds one user's record, with a getter and setter per field so a JSON mapper can fill it by
 * those names; only toString does more than read or write a field.
 */
package com.talratra.guang.base.beans;

import androidx.annotation.NonNull;

/** The user's record as the SDK's user service answers it (JSON fields of the same names). */
public class UserInfo {
    private long id;
    private String userId;
    private String aliUserId;
    /**
     * This is a primitive, so a new record reads 0 until it is set, as do id, ctime and
     * currentTimeStamp; the string fields start null.
     */
    private int mustangUserNum;
    private long ctime;
    private String currentCity;
    private String currentIp;
    private long currentTimeStamp;
    private boolean bindAliFlag;
    private boolean bindWeixinFlag;
    private String deviceId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAliUserId() {
        return aliUserId;
    }

    public void setAliUserId(String aliUserId) {
        this.aliUserId = aliUserId;
    }

    public int getMustangUserNum() {
        return mustangUserNum;
    }

    public void setMustangUserNum(int mustangUserNum) {
        this.mustangUserNum = mustangUserNum;
    }

    public long getCtime() {
        return ctime;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public String getCurrentCity() {
        return currentCity;
    }

    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
    }

    public String getCurrentIp() {
        return currentIp;
    }

    public void setCurrentIp(String currentIp) {
        this.currentIp = currentIp;
    }

    public long getCurrentTimeStamp() {
        return currentTimeStamp;
    }

    public void setCurrentTimeStamp(long currentTimeStamp) {
        this.currentTimeStamp = currentTimeStamp;
    }

    /**
     * The getter keeps the is- prefix that boolean bean properties use, so a bean-style mapper
     * reads it as bindAliFlag; isBindWeixinFlag works the same way.
     */
    public boolean isBindAliFlag() {
        return bindAliFlag;
    }

    public void setBindAliFlag(boolean bindAliFlag) {
        this.bindAliFlag = bindAliFlag;
    }

    /** The device the record was saved on (kept with the local copy, which another device doesn't read). */
    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public boolean isBindWeixinFlag() {
        return bindWeixinFlag;
    }

    public void setBindWeixinFlag(boolean bindWeixinFlag) {
        this.bindWeixinFlag = bindWeixinFlag;
    }

    @NonNull
    @Override
    public String toString() {
        // The text form lists id, userId, aliUserId, mustangUserNum, ctime, currentCity and both
        // bind flags; currentIp, currentTimeStamp and deviceId are left out, so a log of this
        // object doesn't show them.
        return "UserInfo{id=" + id + ", userId=" + userId + ", aliUserId=" + aliUserId + ", mustangUserNum="
                + mustangUserNum + ", ctime=" + ctime + ", currentCity=" + currentCity + ", bindAliFlag=" + bindAliFlag
                + ", bindWeixinFlag=" + bindWeixinFlag + '}';
    }
}
