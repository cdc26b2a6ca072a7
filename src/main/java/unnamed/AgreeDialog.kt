/*
 * Shows a centred, untitled two-button consent dialog whose cancel flag and optional left and
 * right callbacks come from its Builder. onCreate inflates the layout, sets the content text to a
 * decoded string followed by the app name, and wires both buttons. onStart then styles the window
 * and fixes its width. Each button press runs its callback, reports an event through EventTracker,
 * and dismisses the dialog.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.TextView

import com.blankj.utilcode.util.ConvertUtils
import com.dalritro.pipi.wallpaper.R

/**
 * The constructor is private, so every instance is made by Builder.build and copies the builder's
 * values once in init.
 */
class AgreeDialog private constructor(context: Context, builder: Builder) : Dialog(context) {
    lateinit var dialogView: View
    /**
     * Read only by setCanceledOnTouchOutside, so it governs outside touches and not the back key.
     */
    private val cancelable: Boolean
    /**
     * A null callback is skipped; the button still reports its event and dismisses.
     */
    private val leftCallback: ClickCallback?
    private val rightCallback: ClickCallback?
    private var context: Context

    init {
        this.context = context
        this.context = builder.context
        leftCallback = builder.leftCallback
        rightCallback = builder.rightCallback
        this.cancelable = builder.isCancelable
    }

    private fun bindClickListeners() {
        findViewById<TextView>(R.id.tvLeft).setOnClickListener { v: View ->
            onLeftClick(v)
        }
        findViewById<TextView>(R.id.tvRight).setOnClickListener { v: View ->
            onRightClick(v)
        }
    }

    /**
     * The callback runs before the event report and dismiss, so it still sees the dialog showing.
     */
    private fun onRightClick(view: View) {
        rightCallback?.onClick()
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )
        dismiss()
    }

    private fun onLeftClick(view: View) {
        leftCallback?.onClick()
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )
        dismiss()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Inflating with a null parent drops the root's XML layout params, so the width is set on
        // the window in onStart instead.
        dialogView = LayoutInflater.from(getContext()).inflate(com.dream.tmbz.R.layout.layout_dialog_agree, null)
        this.setContentView(dialogView)
        val appName = getContext().getString(com.qq.e.R.string.app_name)
        val tvContent: TextView = dialogView.findViewById(R.id.tvContent)
        tvContent.text = StringDecoder.decode("") + appName
        setCanceledOnTouchOutside(this.cancelable)
        // This must come after setContentView, because before that the button lookups find no
        // views and setting listeners would fail.
        bindClickListeners()
    }

    public override fun onStart() {
        super.onStart()
        val window = window
        // Window styling is skipped entirely when the dialog has no window.
        if (null != window) {
            window.setGravity(Gravity.CENTER)
            window.setBackgroundDrawableResource(dev.utils.R.color.transparent)
            window.setWindowAnimations(com.dream.tmbz.R.style.gdxc)
            val windowManager = window.windowManager
            if (null != windowManager) {
                val layoutParams = getWindow()!!.attributes

                val windowDisplay = getWindow()!!.windowManager.defaultDisplay
                val point = DisplayMetrics()
                windowDisplay.getRealMetrics(point)
                // The width is fixed in dp, for example 316 dp becomes about 632 px on a screen of
                // density 2, whatever the display size.
                layoutParams.width = ConvertUtils.dp2px(316f)
                getWindow()!!.attributes = layoutParams
            }
        }
    }

    class Builder(
        val context: Context
    ) {
        var isCancelable: Boolean = false
        /**
         * Left null, a button only reports and dismisses.
         */
        var leftCallback: ClickCallback? = null
        var rightCallback: ClickCallback? = null
            get() = field

        //dialog 是否可以点击空白区域消失
        fun withCancelable(cancelable: Boolean): Builder {
            this.isCancelable = cancelable
            return this
        }

        //左按钮
        fun withLeftCallback(leftCallback: ClickCallback?): Builder {
            this.leftCallback = leftCallback
            return this
        }

        //右按钮
        fun withRightCallback(rightCallback: ClickCallback?): Builder {
            this.rightCallback = rightCallback
            return this
        }

        /**
         * The with-methods each return this builder so calls can chain before build hands the
         * builder to the private constructor.
         */
        fun build(): AgreeDialog {
            return AgreeDialog(context, this)
        }
    }

    interface ClickCallback {
        fun onClick()
    }
}
