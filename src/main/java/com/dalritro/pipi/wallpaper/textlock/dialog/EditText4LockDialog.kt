/*
 * A bottom popup that collects one line of text and hands it to `callBack`. Tapping the
 * `tvLockDialog` text view and the editor action with id 6 both lead to `submitText`. `submitText`
 * trims the input, passes non-empty text to the callback and closes the popup, or shows a short
 * toast when the input is empty. Views are looked up through `findViewCached`, which keeps each
 * found view in `viewCache` until `clearViewCache` empties it.
 */
package com.dalritro.pipi.wallpaper.textlock.dialog

import android.content.Context
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.core.BottomPopupView
import com.dalritro.pipi.wallpaper.textlock.R
import unnamed.StringDecoder

/**
 * `callBack` only ever receives trimmed, non-empty text, and it runs before `dismiss`.
 */
class EditText4LockDialog(context: Context, var callBack: (String) -> Unit) : BottomPopupView(context) {
    /**
     * Keyed by view id, with insertion order kept.
     */
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    override fun onCreate() {
        super.onCreate()
        (findViewCached(R.id.tvLockDialog) as TextView).setOnClickListener { submitText() }
        (findViewCached(R.id.edtLockDialog) as EditText).setOnEditorActionListener(object :
            TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only action id 6 submits. Returning false for other ids leaves them to the
                // default handling.
                if (actionId == 6) {
                    submitText()
                    return true
                }
                return false
            }
        })
    }

    private fun submitText() {
        val userInputText = (findViewCached(R.id.edtLockDialog) as EditText)
            .text.toString().trim()
        // Whitespace-only input trims to empty, so "  " reaches the toast branch, never
        // `callBack`.
        if (!TextUtils.isEmpty(userInputText)) {
            callBack.invoke(userInputText)
            dismiss()
        } else {
            ToastUtils.showShort(StringDecoder.emptyString(""))
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_edittext_for_lock

    // Looks a view up once and keeps it for later calls
    fun findViewCached(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            // A view that is not found is not cached, so a later call looks it up again.
            if (view == null) {
                return null
            }
            viewCache[id] = view
        }
        return view
    }

    fun clearViewCache() {
        viewCache.clear()
    }
}
