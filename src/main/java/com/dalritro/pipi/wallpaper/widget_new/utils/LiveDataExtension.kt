/*
 * Wraps a LiveData in a MediatorLiveData that forwards a source value only when it differs, by
 * equals, from the last forwarded value. The first value, even null, is always forwarded. Values
 * are sent with postValue, so they reach observers asynchronously on the main thread.
 */
package com.dalritro.pipi.wallpaper.widget_new.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

fun <T> LiveData<T>.distinctUntilChanged(): LiveData<T> {
    val mediatorLiveData = MediatorLiveData<T>()
    mediatorLiveData.addSource(this, object : Observer<T> {
        // Needed because lastValue starts as null, so without this flag a first null value would
        // be dropped as a repeat.
        private var initialized = false
        private var lastValue: T? = null

        override fun onChanged(value: T) {
            if (!initialized) {
                initialized = true
                lastValue = value
                // postValue lets several values posted before the main thread runs collapse, so
                // only the latest is delivered.
                mediatorLiveData.postValue(value)
            } else if (value == null && lastValue != null || value != lastValue) {
                lastValue = value
                mediatorLiveData.postValue(value)
            }
        }
    })
    return mediatorLiveData
}
