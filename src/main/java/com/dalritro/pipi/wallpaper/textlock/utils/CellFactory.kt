/*
 * Keeps the cell texts in memory and persists them as a JSON list in `SPUtils` under `storageKey`.
 * It also builds a 3x3 grid of `LockViewModel` cells that carry those texts. `textList` loads
 * lazily on first access through `readTexts`, which falls back to a nine-entry default when
 * nothing is stored or parsing throws. `setCellText` edits that in-memory list and rewrites the
 * whole list to storage. `createCellGrid` reads texts by index, so a stored list shorter than nine
 * gives empty text to the missing cells.
 */
package com.dalritro.pipi.wallpaper.textlock.utils

import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import unnamed.LockViewModel
import unnamed.StringDecoder

object CellFactory {
    private val storageKey = StringDecoder.emptyString("")
    /**
     * Indexes past the end of the list give "" instead of throwing.
     */
    private fun getCellText(index: Int): String {
        return if (index < textList.size) textList[index] else ""
    }

    /**
     * The whole list is serialised on each call, so changing one cell rewrites every entry.
     */
    private fun saveTexts() {
        val json = GsonUtils.toJson(textList)
        SPUtils.getInstance().put(storageKey, json)
    }

    private fun readTexts(): List<String> {
        val json = SPUtils.getInstance().getString(storageKey)
        return try {
            // An absent or empty stored value gives the nine-entry default list.
            if (TextUtils.isEmpty(json)) {
                listOf(
                    StringDecoder.emptyString(""),
                    StringDecoder.emptyString(""),
                    StringDecoder.emptyString(""),
                    StringDecoder.emptyString(""),
                    StringDecoder.emptyString(""),
                    StringDecoder.emptyString(""),
                    StringDecoder.emptyString(""),
                    StringDecoder.emptyString(""),
                    StringDecoder.emptyString("")
                )
            } else {
                GsonUtils.fromJson<List<String>>(
                    json,
                    GsonUtils.getListType(String::class.java)
                )
            }
        } catch (e: Exception) {
            // Malformed JSON also falls back to the default, so the grid can still be built. The
            // bad value stays stored until the next save overwrites it.
            listOf(
                StringDecoder.emptyString(""),
                StringDecoder.emptyString(""),
                StringDecoder.emptyString(""),
                StringDecoder.emptyString(""),
                StringDecoder.emptyString(""),
                StringDecoder.emptyString(""),
                StringDecoder.emptyString(""),
                StringDecoder.emptyString(""),
                StringDecoder.emptyString("")
            )
        }
    }

    /**
     * The first access triggers the storage read. After that, `setCellText` changes this same
     * list, so later reads see the edits without reloading.
     */
    val textList: MutableList<String> by lazy {
        readTexts().toMutableList()
    }

    fun setCellText(index: Int, text: String) {
        // Indexes outside the loaded list are ignored and nothing is saved, so the list never
        // grows here.
        if (index < textList.size) {
            textList[index] = text
            saveTexts()
        }
    }

    fun createCellGrid(
        width: Int,
        height: Int,
        left: Int,
        right: Int,
        top: Int,
        bottom: Int
    ): List<LockViewModel> {
        val cells = mutableListOf<LockViewModel>()
        // The padding is subtracted as integers, then divided as float. For example, width 800
        // with no padding gives uw 100, so the column centres sit at x 100, 400 and 700.
        val uw = (width - left - right) / 8f
        val uh = (height - top - bottom) / 8f
        // Cells sit on an 8-unit grid with centres at units 1, 4 and 7
        for (i in 0 until 9) {
            // Ids run row by row: i 5 gives hp 2 and vp 1, the right cell of the middle row. The
            // radius `ur` uses only the horizontal unit, even when `uh` differs.
            val hp = i % 3
            val vp = i / 3
            cells.add(
                LockViewModel(
                    id = i,
                    hp = hp,
                    vp = vp,
                    cx = (hp * 3 + 1) * uw + left,
                    cy = (vp * 3 + 1) * uh + top,
                    ur = uw,
                    text = getCellText(i)
                )
            )
        }
        return cells
    }
}
