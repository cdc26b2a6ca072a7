/*
 * Bridges one asynchronous HttpCall to three LiveData streams: success data, NetworkError and
 * NetworkState. The observe methods create each MutableLiveData lazily and attach observers.
 * execute then sets LOADING, enqueues the call, and both callbacks hop onto the supplied executor
 * before writing values, because MutableLiveData.setValue must run on the main thread. A stream is
 * written only if it was observed before the write runs, so observers need to be attached before
 * execute. cancelWith ties the call to a lifecycle: on ON_DESTROY, reset cancels the request and
 * drops all three streams.
 */
package com.dalritro.pipi.wallpaper.base.net.retrofit.callback;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.net.UnknownHostException;
import java.util.concurrent.Executor;

import unnamed.HttpCall;
import unnamed.HttpCallback;
import unnamed.HttpResponse;
import unnamed.NetworkLiveCall;
import unnamed.StringDecoder;

public class EnqueueCallImpl<T> implements NetworkLiveCall<T> {
    
    public final HttpCall<T> call;
    /**
     * Runs every LiveData write in the callbacks. setValue throws off the main thread, so this
     * executor has to run its tasks there.
     */
    private final Executor executor;
    /**
     * These three fields stay null until an observe method creates them, and reset sets them back
     * to null. Every write checks for null first.
     */
    public MutableLiveData<T> successLiveData;
    public MutableLiveData<NetworkError> errorLiveData;
    public MutableLiveData<NetworkState> stateLiveData;
    
    public EnqueueCallImpl(Executor executor, HttpCall<T> call) {
        this.executor = executor;
        this.call = call;
    }
    
    @Override
    public void execute() {
        if (null != stateLiveData) {
            stateLiveData.setValue(NetworkState.LOADING);
        }
        call.enqueue(new HttpCallback<T>() {
            @Override
            public void onFailure(HttpCall<T> call, Throwable t) {
                executor.execute(() -> {
                    if (null != stateLiveData) {
                        stateLiveData.setValue(NetworkState.ERROR);
                    }
                    if (null != errorLiveData) {
                        // A NetworkError passes through unchanged, including the ones onResponse
                        // builds with an HTTP code. An unknown host gets a new NetworkError with a
                        // fixed decoded message, and any other throwable is wrapped as its cause.
                        if (t instanceof NetworkError) {
                            errorLiveData.setValue((NetworkError) t);
                        } else {
                            if (t instanceof UnknownHostException) {
                                errorLiveData.setValue(new NetworkError(StringDecoder.decode("")));
                            } else {
                                errorLiveData.setValue(new NetworkError(t));
                            }
                        }
                    }
                });
            }
            
            @Override
            public void onResponse(HttpCall<T> call, HttpResponse<T> response) {
                // The body is read before the executor hop. A successful status with a null body,
                // such as a 204, counts as a failure: a NetworkError carrying code 204 goes
                // through onFailure, so state becomes ERROR and error observers receive it.
                T data = response.body();
                if (response.isSuccessful() && null != data) {
                    executor.execute(() -> {
                        if (null != stateLiveData) {
                            stateLiveData.setValue(NetworkState.SUCCESS);
                        }
                        if (null != successLiveData) {
                            successLiveData.setValue(data);
                        }
                    });
                } else {
                    NetworkError networkError = new NetworkError(StringDecoder.decode(""));
                    networkError.setCode(response.code());
                    onFailure(call, networkError);
                }
            }
        });
    }
    
    @Override
    public NetworkLiveCall<T> observe(@NonNull LifecycleOwner owner, @NonNull Observer<T> observer) {
        // Repeated observe calls reuse the same LiveData, so several observers share one stream.
        // Each call returns this for chaining.
        if (null == successLiveData) {
            successLiveData = new MutableLiveData<>();
        }
        successLiveData.observe(owner, observer);
        return this;
    }
    
    @Override
    public NetworkLiveCall<T> observeForever(@NonNull Observer<T> observer) {
        if (null == successLiveData) {
            successLiveData = new MutableLiveData<>();
        }
        successLiveData.observeForever(observer);
        return this;
    }
    
    @Override
    public NetworkLiveCall<T> observeError(@NonNull LifecycleOwner owner, @NonNull Observer<NetworkError> observer) {
        if (null == errorLiveData) {
            errorLiveData = new MutableLiveData<>();
        }
        errorLiveData.observe(owner, observer);
        return this;
    }
    
    @Override
    public NetworkLiveCall<T> observeErrorForever(@NonNull Observer<NetworkError> observer) {
        if (null == errorLiveData) {
            errorLiveData = new MutableLiveData<>();
        }
        errorLiveData.observeForever(observer);
        return this;
    }
    
    @Override
    public NetworkLiveCall<T> observeState(@NonNull LifecycleOwner owner, @NonNull NetworkObserver<NetworkState> observer) {
        if (null == stateLiveData) {
            stateLiveData = new MutableLiveData<>();
        }
        stateLiveData.observe(owner, observer);
        return this;
    }
    
    @Override
    public NetworkLiveCall<T> observeStateForever(@NonNull NetworkObserver<NetworkState> observer) {
        if (null == stateLiveData) {
            stateLiveData = new MutableLiveData<>();
        }
        stateLiveData.observeForever(observer);
        return this;
    }
    
    @Override
    public NetworkLiveCall<T> cancelWith(@NonNull LifecycleOwner lifecycleOwner) {
        lifecycleOwner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // The observer removes itself first so this owner cannot trigger it again.
                    // reset then cancels the call, and any callback that still runs finds null
                    // fields and delivers nothing.
                    lifecycleOwner.getLifecycle().removeObserver(this);
                    reset();
                }
            }
        });
        return this;
    }
    
    public void reset() {
        call.cancel();
        successLiveData = null;
        errorLiveData = null;
        stateLiveData = null;
    }
}
