/*
 * Drives a screen for resetting a text lock. The TextLockerView starts in text-input mode, and
 * tapping the next button opens PwdForgetDialog. Only a dialog result of 1 switches the view to
 * line-drawing mode. drawStep records progress (0 text input, 1 first drawing, 2 second drawing),
 * and every change made here goes through applyStep, which passes the hint for the new step to
 * EventTracker. The view's state listener then moves to step 2 after the first drawing, closes the
 * screen with a toast after a matching second drawing, and shows an error hint on a mismatch.
 */
package com.dalritro.pipi.wallpaper.lock

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.lock.dialog.PwdForgetDialog
import com.dalritro.pipi.wallpaper.textlock.widget.LockViewMode
import com.dalritro.pipi.wallpaper.textlock.widget.LockViewState
import com.dalritro.pipi.wallpaper.textlock.widget.TextLockerView
import unnamed.DialogHelper
import unnamed.EventTracker
import unnamed.StringDecoder

class TextLockResetAct : BaseActivity() {



    /**
     *  0 输入文字密码
     *  1 开始绘制
     *  2 第一遍绘制完毕，准备绘制第二遍
     */
    var drawStep = 0

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, TextLockResetAct::class.java))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_text_lock_reset
    }

    override fun initView() {
        super.initView()

        // The screen starts in text-input mode, which matches drawStep 0. Drawing mode is set only
        // after the dialog confirms.
        findViewById<TextLockerView>(R.id.textLockView).setMode(LockViewMode.INPUT_TEXT)

    }

    /**
     * 修改步骤并上报
     */
    private fun applyStep(step: Int) {
        // The step is assigned before tracking so that getHintText reads the new value. For
        // example, applyStep(2) tracks the hint for step 2, not step 1.
        drawStep = step
        EventTracker.track(StringDecoder.decode(""),
            EventTracker.buildParams(StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode(""), getHintText())
        )
    }

    /**
     * 不同步骤下的提示语句
     */
    private fun getHintText(): String {
        // Any drawStep outside 0 to 2 falls through and returns an empty string.
        when (drawStep) {
            0 -> return StringDecoder.decode("")
            1 -> return StringDecoder.decode("")
            2 -> return StringDecoder.decode("")
        }
        return ""
    }

    override fun onStart() {
        super.onStart()
        // This runs on every onStart, including a return from the background, so the current step
        // is tracked again.
        applyStep(drawStep)
    }

    override fun initEvent() {
        super.initEvent()
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            onBackPressed()
        }
        findViewById<TextView>(R.id.tvNextSet).setOnClickListener {
            // Nothing in this block runs unless the dialog reports 1. Any other result leaves the
            // screen in text-input mode.
            popPwdForgetDialog {
                //切换到绘制模式
                applyStep(1)
                EventTracker.track(StringDecoder.decode(""),
                    EventTracker.buildParams(StringDecoder.decode(""), StringDecoder.decode(""),
                        StringDecoder.decode(""), StringDecoder.decode(""))
                )

                findViewById<TextLockerView>(R.id.textLockView).setMode(LockViewMode.DRAW_LINE)
                findViewById<TextView>(R.id.tvHintInfo).text = StringDecoder.decode("")
                // Turning off clicks stops the dialog from being opened again once drawing has
                // begun.
                findViewById<TextView>(R.id.tvNextSet).isClickable= false
            }
        }


        findViewById<TextLockerView>(R.id.textLockView).setLockViewStateChangeListener {
           when(it){
               // This state is the only place that moves drawStep to 2.
               LockViewState.FINISH_DRAW_LINE_FOR_FIRST -> {
                   //第一遍输入完毕，准备输入第二遍密码
                   applyStep(2)
               }
               LockViewState.FINISH_DRAW_LINE_FOR_SECOND -> {
                   EventTracker.track(StringDecoder.decode(""),
                       EventTracker.buildParams(StringDecoder.decode(""), StringDecoder.decode(""),
                           StringDecoder.decode(""), StringDecoder.decode(""))
                   )

                   ToastUtils.showShort(StringDecoder.decode(""))
                   // The screen closes right after the success toast is shown.
                   onBackPressed()
               }
               // After a mismatch, drawStep stays at 2. Only the hint text and its colour change.
               LockViewState.ERROR_DRAW_LINE_FOR_SECOND -> {
                   EventTracker.track(StringDecoder.decode(""),
                       EventTracker.buildParams(StringDecoder.decode(""), StringDecoder.decode(""),
                           StringDecoder.decode(""), StringDecoder.decode(""))
                   )

                   /*当前输入密码错误*/
                   findViewById<TextView>(R.id.tvHintInfo).text = StringDecoder.decode("")
                   findViewById<TextView>(R.id.tvHintInfo).setTextColor(Color.parseColor(StringDecoder.decode("")))
               }
               LockViewState.CLICK_TEXT_CELL -> {
                   EventTracker.track(StringDecoder.decode(""),
                       EventTracker.buildParams(StringDecoder.decode(""), StringDecoder.decode(""),
                           StringDecoder.decode(""), StringDecoder.decode(""))
                   )
               }
               else -> {

               }
           }
        }
    }


    private fun popPwdForgetDialog(callBack: () -> Unit) {
        DialogHelper.DialogBuilder(this)
            .setDialog(PwdForgetDialog(this) {
                if (it == 1) {
                    callBack()
                }
            }).show()
    }


}
