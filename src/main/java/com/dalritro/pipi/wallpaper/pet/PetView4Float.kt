/*
 * Displays a pet as a floating overlay window that the user can drag and tap. The window's
 * position and size live in one lazily built WindowManager.LayoutParams, which the drag handler,
 * setPosition and the position and size getters all read or write. Each move is pushed to the
 * window with updateViewLayout. show adds rootView and starts the animation helper, and hide
 * cancels the helper's animator and removes the view. A short tap stops all pets through
 * PetFloatManager and asks its binder to show a dialog for petBean.
 */
package com.dalritro.pipi.wallpaper.pet

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import unnamed.PetAnimHelper
import unnamed.PetFloatManager
import unnamed.PetWindowView
import unnamed.StringDecoder

/**
 * 桌面宠物窗口视图
 * 实现PetWindowView接口。
 */
class PetView4Float(var context: Context, var petBean: PetBean) : PetWindowView {
    /**
     * The service name comes from StringDecoder and the result is cast to WindowManager; lazy
     * defers the lookup until the first show, move or update.
     */
    private val windowManager by lazy {
        context.getSystemService(StringDecoder.decode("")) as WindowManager
    }

    /**
     * Built once, so positions set by dragging or setPosition stay on this same object between
     * updates.
     */
    private val layoutParams by lazy {
        createLayoutParams()
    }

    override val lottieView: LottieAnimationView
        get() = rootView.findViewById(R.id.lottiePet)

    /**
     * The pet's directory from PetFloatManager followed by the animation file name for the given
     * lottie entry.
     */
    override fun getLottiePath(lottie: PetAnimLottie): String =
        PetFloatManager.getPetDir(petBean) + PetFloatManager.getAnimName(lottie)

    /**
     * Position and size are read straight from layoutParams, so they reflect the last drag or
     * setPosition.
     */
    override val curX: Int
        get() = layoutParams.x
    override val curY: Int
        get() = layoutParams.y
    override val petWidth: Int
        get() = layoutParams.width
    override val petHeight: Int
        get() = layoutParams.height
    override val borderWidth: Int get() = ScreenUtils.getScreenWidth()
    override val borderHeight: Int get() = ScreenUtils.getScreenHeight()

    /**
     * Inflated without a parent; it becomes the overlay window's content only when show adds it.
     */
    var rootView: ViewGroup =
        LayoutInflater.from(context).inflate(R.layout.layout_pet_view_window, null) as ViewGroup

    /**
     * Declared after rootView, so rootView is already set when the helper receives this.
     */
    private val animHelper = PetAnimHelper(this)

    init {
        setupTouchListener()
    }

    private fun bindService() {
        PetFloatManager.stopAllPets()
        PetFloatManager.binderRef?.get()?.showDialog(petBean)
    }

    /**
     * Set on ACTION_DOWN and compared on ACTION_UP to tell a tap from a drag.
     */
    var touchDownTime = 0L

    private fun setupTouchListener() {
        rootView.setOnTouchListener(object : View.OnTouchListener {
            // Last raw screen coordinates; each move applies only the difference since the
            // previous event.
            private var lastRawX = 0f
            private var lastRawY = 0f

            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        touchDownTime = System.currentTimeMillis()
                        // Stops the helper's current animator before the user starts moving the
                        // window.
                        animHelper.animator?.cancel()
                        lastRawX = event.rawX
                        lastRawY = event.rawY
                    }

                    MotionEvent.ACTION_MOVE -> {
                        val rawX = event.rawX
                        val rawY = event.rawY
                        val deltaX = rawX - lastRawX
                        val deltaY = rawY - lastRawY
                        lastRawX = rawX
                        lastRawY = rawY

                        // Deltas are truncated by toInt, so each event's sub-pixel movement is
                        // dropped.
                        var newX = layoutParams.x + deltaX.toInt()
                        var newY = layoutParams.y + deltaY.toInt()

                        // 限制窗口位置在屏幕内
                        if (newX < 0) newX = 0
                        else if (newX > ScreenUtils.getScreenWidth() - PetFloatManager.dimens.largeGap) {
                            // Keeps the window's left edge at least largeGap from the right edge
                            // of the screen. For example, a screen width of 1080 and largeGap of
                            // 200 cap x at 880, and any x below 0 becomes 0.
                            newX = ScreenUtils.getScreenWidth() - PetFloatManager.dimens.largeGap
                        }

                        // The top limit is smallGap, and the bottom limit subtracts both largeGap
                        // and minGap from the screen height.
                        if (newY < PetFloatManager.dimens.smallGap) {
                            newY = PetFloatManager.dimens.smallGap
                        } else if (newY > ScreenUtils.getScreenHeight() - PetFloatManager.dimens.largeGap - PetFloatManager.dimens.minGap) {
                            newY =
                                ScreenUtils.getScreenHeight() - PetFloatManager.dimens.largeGap - PetFloatManager.dimens.minGap
                        }

                        layoutParams.x = newX
                        layoutParams.y = newY

                        windowManager.updateViewLayout(rootView, layoutParams)
                    }

                    MotionEvent.ACTION_UP -> {
                        // Less than 200 ms from down to up counts as a tap. For example, 150 ms
                        // opens the dialog, while 350 ms is passed to onRelease.
                        val isClick = System.currentTimeMillis() - touchDownTime < 200
                        if (isClick) {
                            bindService()
                        } else {
                            animHelper.onRelease()
                        }
                    }
                }
                return false
            }
        })
    }

    private fun createLayoutParams(): WindowManager.LayoutParams {
        val layoutParams = WindowManager.LayoutParams()
        // Android O and later use TYPE_APPLICATION_OVERLAY for app overlays, and older versions
        // use TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE
        }
        // Not focusable and not touch modal, so key input and touches outside the pet go to the
        // windows beneath.
        layoutParams.flags =
            (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                    or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                    or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                    or WindowManager.LayoutParams.FLAG_FULLSCREEN
                    or WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                    or WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                    or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
        layoutParams.format = PixelFormat.RGBA_8888
        layoutParams.alpha = 1.0f
        // A square window with largeGap on each side.
        layoutParams.width = PetFloatManager.dimens.largeGap
        layoutParams.height = PetFloatManager.dimens.largeGap
        layoutParams.gravity = Gravity.TOP or Gravity.START
        // Centres the window. With a screen width of 1080 and largeGap of 200, x = 540 - 100 =
        // 440.
        layoutParams.x = ScreenUtils.getScreenWidth() / 2 - PetFloatManager.dimens.largeGap / 2
        layoutParams.y = ScreenUtils.getScreenHeight() / 2 - PetFloatManager.dimens.largeGap / 2

        return layoutParams
    }

    /**
     * 显示宠物窗口
     * 将窗口添加到WindowManager并开始动画
     * @return 当前实例，用于链式调用
     */
    fun show(): PetView4Float {
        try {
            // If addView or startAnim throws, the exception is caught and show still returns this.
            windowManager.addView(rootView, layoutParams)
            animHelper.startAnim()
        } catch (_: Exception) {

        }
        return this
    }

    /**
     * 设置宠物窗口位置
     * @param x X坐标
     * @param y Y坐标
     */
    override fun setPosition(x: Int, y: Int) {
        // Unlike dragging, these values are not clamped to the screen.
        layoutParams.x = x
        layoutParams.y = y
        windowManager.updateViewLayout(rootView, layoutParams)
    }



    /**
     * 隐藏宠物窗口
     * 取消动画并从WindowManager移除视图
     */
    fun hide() {
        try {
            // Exceptions are caught, so hide on a view that was never added returns without error.
            animHelper.animator?.cancel()
            windowManager.removeView(rootView)
        } catch (_: Exception) {

        }
    }
}
