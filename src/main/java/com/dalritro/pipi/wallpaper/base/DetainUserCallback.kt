/*
 * Provides a (Int) -> Unit function object whose invoke ignores its argument and has no effect.
 */
package com.dalritro.pipi.wallpaper.base

/**
 * 挽留用户回调
 */
internal object DetainUserCallback : (Int) -> Unit {
    override fun invoke(p1: Int) {

    }
}
