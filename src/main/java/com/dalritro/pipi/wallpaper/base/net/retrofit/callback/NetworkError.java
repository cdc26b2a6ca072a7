package com.dalritro.pipi.wallpaper.base.net.retrofit.callback;

import androidx.annotation.NonNull;

import java.io.IOException;

import unnamed.StringDecoder;

/**
 * @ClassName NetworkError
 * @Description Caused by server, network and other errors
 */
public class NetworkError extends IOException {
    
    private int mCode;
    
    public NetworkError(@NonNull String message) {
        super(message);
    }
    
    public NetworkError(@NonNull Throwable cause) {
        super(cause);
    }
    
    /**
     * Get the HTTP status code
     */
    public int getCode() {
        return mCode;
    }
    
    /**
     * Set the HTTP status code
     */
    public void setCode(int code) {
        mCode = code;
    }
    
    @NonNull
    @Override
    public String getMessage() {
        String message = super.getMessage();
        return message == null || message.length() == 0 ? StringDecoder.decode("") : message;
    }
}
