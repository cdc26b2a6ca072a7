/*
 * Lets the user pick a boy or girl student look and reports it as 0 for rbBoy, 1 otherwise.
 * checkedId mirrors the last choice so only real changes reach the listener; selectGender sets it
 * before checking the button, so setting state from code never calls back.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RadioGroup
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig

/**
 * 小组件学生形象选择
 */
internal class StudentGenderView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    var listener: OnGenderSelectedListener? = null
    /**
     * Resolved on first use, after init has inflated the layout.
     */
    private val radioGroup by lazy {
        findViewById<RadioGroup>(R.id.radioGroup)
    }
    private var checkedId = R.id.rbBoy
    init {
        LayoutInflater.from(context).inflate(R.layout.widget_detail_student_gender_select, this)
        findViewById<RadioGroup>(R.id.radioGroup).setOnCheckedChangeListener { group, checkedId ->
            val mCheckId = group.checkedRadioButtonId
            // -1 comes from clearCheck in selectGender; a matching id means selectGender made the
            // check, so both are ignored.
            if (mCheckId == -1 || mCheckId == this.checkedId) {
                return@setOnCheckedChangeListener
            }
            this.checkedId = mCheckId
            listener?.onGenderSelected(if (mCheckId == R.id.rbBoy) 0 else 1)
        }
    }

    interface OnGenderSelectedListener {
        fun onGenderSelected(gender: Int)
    }
    fun selectGender(gender: EditConfig.StudentGender) {
        radioGroup.clearCheck()
        checkedId = if (gender.gender == 0) {
            R.id.rbBoy
        } else {
            R.id.rbGril
        }
        radioGroup.check(checkedId)
    }
}
