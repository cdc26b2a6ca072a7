package com.dalritro.pipi.wallpaper.base

/**
 * 客户端实验类型，[AbTestManager][unnamed.AbTestManager] 按它查分组
 */
enum class ABType {
    /** 自动续费商品下单前是否先确认代扣协议 */
    CHECK_IS_AGREE_PROXY
}
