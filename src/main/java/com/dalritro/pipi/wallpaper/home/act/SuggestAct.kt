/*
 * Feedback screen: a text field capped at 50 characters with a live count, a submit button whose
 * background follows whether there is text, and a HomePresenter that sends the text.
 * onSubmitSuccess shows a toast and closes the screen.
 */
package com.dalritro.pipi.wallpaper.home.act

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.home.HomePresenter

import unnamed.FollowStateListener
import unnamed.StringDecoder

/**
 * 意见建议
 */
class SuggestAct : BaseActivity(),FollowStateListener {

    override fun onLoadFailed(code: Int) {

    }

    override fun initData() {
        super.initData()
        // The lateinit presenter is set here; a submit click before this line would throw
        // UninitializedPropertyAccessException.
        presenter = HomePresenter(this)
    }

    /**
     * Called when the presenter reports a successful submission; finish closes the screen after
     * the toast is shown.
     */
    override fun onSubmitSuccess() {
        Toast.makeText(this@SuggestAct, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
        finish()
    }


    override fun initEvent() {
        super.initEvent()

        (findCachedView(R.id.edtSuggestInput) as EditText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
            // Longer text is cut to its first 50 characters and the caret moved to the end.
            // setText fires this watcher again with 50 characters, and that second pass updates
            // the count, e.g. pasting 60 characters leaves 50 and shows 50 in tvSuggestNum.
            override fun afterTextChanged(s: Editable?) {
                val ts = s.toString()
                if(ts.length>50){
                    val ns = ts.subSequence(0,50)
                    (findCachedView(R.id.edtSuggestInput) as EditText).setText(ns.toString())
                    (findCachedView(R.id.edtSuggestInput) as EditText).setSelection(ns.toString().length)
                }else{
                    (findCachedView(R.id.tvSuggestNum) as TextView).setText("${ts.length}${StringDecoder.decode("")}")
                }
                // Runs on every change and reads the field again, so it sees the cut text rather
                // than the original.
                updateSubmitBackground((findCachedView(R.id.edtSuggestInput) as EditText).text.toString())
            }

        })

        (findCachedView(R.id.tvSuggestSubmit) as TextView).run {
            setOnClickListener { onSubmitClick(it) }
        }

    }

    /**
     * Empty input only shows a toast; any non-empty text, including only spaces, is passed to the
     * presenter.
     */
    private fun onSubmitClick(pView: View) {
        val suggest = (findCachedView(R.id.edtSuggestInput) as EditText).text.toString()
        if (TextUtils.isEmpty(suggest)) {
            ToastUtils.showShort(StringDecoder.decode(""))
            return
        }
        presenter.submitSuggest(suggest)
    }

    private fun updateSubmitBackground(content: String) {
        // Non-empty text gets bg_common_button_c24 and empty text bg_e6e6e6_c24; the click
        // listener stays active either way, so onSubmitClick does its own emptiness check.
        if (content.isNotEmpty()) {
            (findCachedView(R.id.tvSuggestSubmit) as TextView).setBackgroundResource(R.drawable.bg_common_button_c24)
        } else {
            (findCachedView(R.id.tvSuggestSubmit) as TextView).setBackgroundResource(R.drawable.bg_e6e6e6_c24)
        }
    }

    override fun initView() {
        super.initView()
        (findCachedView(R.id.tvTitle) as TextView).text = StringDecoder.decode("")
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_suggest
    }

    lateinit var presenter: HomePresenter

    @JvmField
    var viewCache: MutableMap<Int, View> = LinkedHashMap()

    override fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Same lazy id-keyed cache as the list screen: hits come from viewCache, misses go to
     * findViewById, and only non-null results are stored.
     */
    override fun findCachedView(resId: Int): View? {
        var view = viewCache[resId]
        if (view == null) {
            view = findViewById(resId)
            if (view != null) viewCache.put(resId, view)
        }
        return view
    }
}
