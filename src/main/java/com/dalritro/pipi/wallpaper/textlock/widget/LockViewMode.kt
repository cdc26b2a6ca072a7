package com.dalritro.pipi.wallpaper.textlock.widget

/** What a touch on the text lock does: set the cell texts, draw the pattern (twice), unlock, or nothing. */
enum class LockViewMode {
    INPUT_TEXT, DRAW_LINE, UNLOCK, CLOSE
}
