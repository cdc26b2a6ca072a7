/*
 * Handles a two-draw setup of an unlock pattern and later checks drawn patterns against the stored
 * one. A pattern is a list of Int keyed by its `toString`, so [0, 4, 8] becomes "[0, 4, 8]".
 * `validateForSetting` holds the first draw in memory and, on a matching second draw, encrypts it
 * with `TextCipher` and stores it under `saveKey`. `validateForChecking` decrypts that stored
 * value and compares it with the drawn key. Both methods set `tipText` and the public flags and
 * report a `LockViewState` through the optional block. `reset` clears the counters and the pending
 * first draw.
 */
package com.dalritro.pipi.wallpaper.textlock.utils

import android.text.TextUtils
import android.util.Log
import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.textlock.widget.LockViewState
import unnamed.StringDecoder
import unnamed.TextCipher

open class PatternHelper {
    companion object {
        const val MIN_SIZE = 2
        const val MAX_ERRORS = 5
        private val saveKey = StringDecoder.emptyString("")
    }

    private val firstTip = StringDecoder.emptyString("")
    private val secondTip =
        StringDecoder.emptyString("")
    private val unlockTip = StringDecoder.emptyString("")
    /**
     * Formatted once per instance with `MIN_SIZE`.
     */
    private val shortTip = String.format(StringDecoder.emptyString(""), MIN_SIZE)
    private val mismatchTip = StringDecoder.emptyString("")
    var isLocked = false
    var isUnlockSuccess = false
    /**
     * Raised only by failed checks and set back to 0 only by `reset`.
     */
    private var errorCount = 0
    /**
     * A null or empty value means the next long enough setup draw counts as the first.
     */
    private var firstPattern: String? = null
    private var savedPattern: String? = null
    var tipText: String? = null
        private set
    var isFirstDrawDone = false
        private set
    var isSecondMatched = false
        private set

    /**
     * Order matters, so [1, 2] and [2, 1] give different keys.
     */
    private fun List<Int>.toKey() = this.toString()

    private fun getSavedPattern(): String? {
        val instance = SPUtils.getInstance()
        val encrypted = instance?.getString(saveKey)
        return encrypted?.let { TextCipher.decrypt(it) }
    }

    private fun buildErrorTip(): String {
        val left = remainingAttempts()
        return String.format(StringDecoder.emptyString(""), left)
    }

    private fun remainingAttempts(): Int {
        // Clamped at 0. With `MAX_ERRORS` 5, an `errorCount` of 3 gives 2 and an `errorCount` of 7
        // gives 0.
        return if (errorCount < MAX_ERRORS) MAX_ERRORS - errorCount else 0
    }

    private fun saveFirstPattern(value: String?) {
        Log.i(StringDecoder.emptyString(""), StringDecoder.emptyString(""))
        // Reached only from `validateForSetting` after `firstPattern` has been set.
        val encrypted = TextCipher.encrypt(value!!)
        SPUtils.getInstance().put(saveKey, encrypted)
    }

    fun validateForSetting(selected: List<Int>?, block: (LockViewState) -> Unit = {}) {
        // Cleared on every call, so the flags describe only the latest draw.
        isFirstDrawDone = false
        isSecondMatched = false
        // A short draw during setup counts as no error, leaves `firstPattern` untouched and
        // invokes no block.
        if (selected == null || selected.size < MIN_SIZE) {
            tipText = shortTip
            return
        }
        if (TextUtils.isEmpty(firstPattern)) {
            firstPattern = selected.toKey()
            tipText = firstTip
            isFirstDrawDone = true
            block.invoke(LockViewState.FINISH_DRAW_LINE_FOR_FIRST)
            return
        }
        if (firstPattern == selected.toKey()) {
            tipText = secondTip
            saveFirstPattern(firstPattern)
            isFirstDrawDone = true
            isSecondMatched = true
            block.invoke(LockViewState.FINISH_DRAW_LINE_FOR_SECOND)
        } else {
            // `firstPattern` is kept after a mismatch, so the user must repeat the same first draw
            // unless `reset` runs.
            tipText = mismatchTip
            block.invoke(LockViewState.ERROR_DRAW_LINE_FOR_SECOND)
        }
    }

    fun reset() {
        errorCount = 0
        // An empty string works like null here because of the `isEmpty` check in
        // `validateForSetting`.
        firstPattern = ""
        isFirstDrawDone = false
        isSecondMatched = false
        isUnlockSuccess = false
        isLocked = false
    }

    fun validateForChecking(selected: List<Int>?, block: (LockViewState) -> Unit = {}) {
        isUnlockSuccess = false
        if (selected == null || selected.size < MIN_SIZE) {
            // Unlike setup, a short draw during checking counts as a failure. No block is invoked,
            // and `isLocked` becomes true from the second failure on.
            errorCount++
            isLocked = errorCount >= 2
            tipText = buildErrorTip()
            return
        }
        // The stored value is read on every valid check, so a pattern saved after this object was
        // made is still seen.
        savedPattern = getSavedPattern()
        Log.i(
            StringDecoder.emptyString(""),
            StringDecoder.emptyString("")
        )
        // An empty stored pattern never matches, so with nothing saved every draw fails.
        if (!TextUtils.isEmpty(savedPattern) && savedPattern == selected.toKey()) {
            tipText = unlockTip
            isUnlockSuccess = true
            // `isLocked` is also true after a success, so only `isUnlockSuccess` tells success
            // from failure.
            isLocked = true
            block.invoke(LockViewState.FINISH_UNLOCK)
        } else {
            errorCount++
            isLocked = errorCount >= 2
            tipText = buildErrorTip()
            block.invoke(LockViewState.ERROR_UNLOCK)
        }
    }
}
