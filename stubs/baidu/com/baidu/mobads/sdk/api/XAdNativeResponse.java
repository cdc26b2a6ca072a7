// Stand-in for Baidu mobads' XAdNativeResponse (com.baidu.mobads, served by no registry): the SDK's feed ad (the
// stand-in loads none).
package com.baidu.mobads.sdk.api;

public abstract class XAdNativeResponse implements NativeResponse {
    public void preloadVideoMaterial() {
    }
}
