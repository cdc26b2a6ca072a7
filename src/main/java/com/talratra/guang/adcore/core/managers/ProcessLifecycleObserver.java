package com.talratra.guang.adcore.core.managers;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

/** Whether the app is in the foreground, from the process lifecycle (AppSdk registers it in the main process). */
public final class ProcessLifecycleObserver {
    private static volatile boolean foreground;
    private static boolean registered;

    private ProcessLifecycleObserver() {
    }

    public static synchronized void register() {
        if (registered) {
            return;
        }
        registered = true;
        ProcessLifecycleOwner.get().getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_START) foreground = true;
            else if (event == Lifecycle.Event.ON_STOP) foreground = false;
        });
    }

    public static boolean isForeground() {
        return foreground;
    }
}
