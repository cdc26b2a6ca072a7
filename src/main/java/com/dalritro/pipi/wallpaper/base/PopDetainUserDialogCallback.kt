/*
 * Provides a (Int) -> Unit function object whose invoke has no effect.
 */
package com.dalritro.pipi.wallpaper.base

/**
 * 弹出挽留对话框
 */
internal object PopDetainUserDialogCallback : (Int) -> Unit {
    override fun invoke(p1: Int) {

    }
}
