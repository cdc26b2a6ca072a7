// Stand-in for Pangle's TTAdConstant (com.bytedance.sdk, served by no registry).
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    enum RitScenes {
        GAME_GIFT_BONUS
    }
}
