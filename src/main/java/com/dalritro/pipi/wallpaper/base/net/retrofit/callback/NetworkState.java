/*
 * Three field-less Java enum states: LOADING, SUCCESS and ERROR.
 */
package com.dalritro.pipi.wallpaper.base.net.retrofit.callback;

/**
 * 请求的状态
 */
public enum NetworkState {
    LOADING,
    SUCCESS,
    ERROR
}
