/*
 * Lets an implementer receive the owner's lifecycle events by overriding default no-op methods.
 * bindToLifecycle registers an anonymous observer that forwards each of the six events to the
 * method of the same name.
 */
package com.dalritro.pipi.wallpaper.detail.interfaces

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

/**
 * 在Activity生命周期的接口
 */

interface BaseLifecycleReceiver {

    /**
     * 加入到Activity中的生命周期观察者
     */
    fun bindToLifecycle(owner: LifecycleOwner) {
        // Each call adds a new observer that is not removed here, so binding twice delivers every
        // event twice; an observer added late is first brought up to the owner's current state.
        owner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun onCreateEvent() {
                onCreate()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroyEvent() {
                onDestroy()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun onPauseEvent() {
                onPause()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onResumeEvent() {
                onResume()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            fun onStartEvent() {
                onStart()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            fun onStopEvent() {
                onStop()
            }
        })
    }

    fun onCreate() {}

    fun onDestroy() {}

    fun onPause() {}

    fun onResume() {}

    fun onStart() {}

    fun onStop() {}
}
