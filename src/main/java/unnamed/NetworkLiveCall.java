/*
 * A request that delivers its data, errors and state to observers. Each registration method
 * returns a NetworkLiveCall, so registrations can be chained. The owner variants bind an observer
 * to a LifecycleOwner, while the Forever variants take no owner.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.dalritro.pipi.wallpaper.base.net.retrofit.callback.NetworkError;
import com.dalritro.pipi.wallpaper.base.net.retrofit.callback.NetworkObserver;
import com.dalritro.pipi.wallpaper.base.net.retrofit.callback.NetworkState;

/**
 * 把一次网络请求的结果、错误和状态交给观察者的请求：先登记观察者，再 [execute]
 */
public interface NetworkLiveCall<T> {
    void execute();

    NetworkLiveCall<T> observe(@NonNull LifecycleOwner owner, @NonNull Observer<T> observer);

    NetworkLiveCall<T> observeForever(@NonNull Observer<T> observer);

    NetworkLiveCall<T> observeError(@NonNull LifecycleOwner owner, @NonNull Observer<NetworkError> observer);

    NetworkLiveCall<T> observeErrorForever(@NonNull Observer<NetworkError> observer);

    NetworkLiveCall<T> observeState(@NonNull LifecycleOwner owner, @NonNull NetworkObserver<NetworkState> observer);

    NetworkLiveCall<T> observeStateForever(@NonNull NetworkObserver<NetworkState> observer);

    /**
     * Takes a LifecycleOwner and returns the call, so it chains like the observe methods.
     */
    NetworkLiveCall<T> cancelWith(@NonNull LifecycleOwner lifecycleOwner);
}
