package com.dalritro.pipi.wallpaper.base.net.retrofit.callback;

import androidx.lifecycle.Observer;

import unnamed.StateSource;

/**
 * @ClassName NetworkObserver
 * @Description Network state change listener
 */
public interface NetworkObserver<T> extends Observer<T> {
    default StateSource<?> getStateSource() {
        return null;
    }
}
