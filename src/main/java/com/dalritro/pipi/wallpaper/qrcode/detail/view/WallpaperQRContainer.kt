/*
 * Shows a wallpaper bitmap cropped to fill the view, with a QR code image laid over a rectangle
 * given in the wallpaper's own pixel coordinates, plus a floating button layout for replacing or
 * re-cropping the code. loadImageUrl fetches the wallpaper with Glide. When it arrives, the bitmap
 * size drives computeScale, which sets scale and the crop offsets. scaleRect then uses these to
 * map qrRect into view coordinates for the overlay, the button layout and touch hit-testing.
 * setQRPosition should come before setQrImagePath, because loadImage sizes its request from qrRect
 * and loads nothing without it. All crop and QR fields travel together as one
 * WallpaperQRContainerState, which onSaveInstanceState stores in a Bundle and
 * onRestoreInstanceState replays.
 */
package com.dalritro.pipi.wallpaper.qrcode.detail.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.noober.background.view.BLTextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.qrcode.detail.vm.WallpaperQRContainerState
import java.io.File
import unnamed.BitmapTarget
import unnamed.EventTracker
import com.bumptech.glide.Glide
import unnamed.ImageOptions
import com.bumptech.glide.request.transition.Transition
import unnamed.Logger
import unnamed.StringDecoder

class WallpaperQRContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // 壁纸原始尺寸
    private var bitmapWidth = 0f
    private var bitmapHeight = 0f
    // 裁剪缩移数据
    private var offsetX = 0f
    private var offsetY = 0f
    /**
     * Converts wallpaper pixels to view pixels; offsetX and offsetY above are in wallpaper pixels,
     * because scaleRect subtracts them before multiplying by this.
     */
    private var scale = 1f
    /**
     * Held in wallpaper pixel coordinates; while it is null, overlay layout, QR loading and button
     * positioning are skipped, and ACTION_UP falls through to super.
     */
    private var qrRect: RectF? = null
    /**
     * Degrees applied to both the overlay and the button layout around their centres.
     */
    private var rotation = 0f
    // 存储状态信息
    private var hasBitmap = false
    /**
     * Stored even when the file does not exist, so a restored state retries it.
     */
    private var qrPath: String? = null
    private var imageUrl: String? = null

    private val logTag = StringDecoder.decode("")

    // 子视图
    // 真墙图背景
    private val bitmapView: ImageView = createBitmapView()
    // 二维码组合图片
    private val qrOverlayView: ImageView = createOverlayView()
    // 更换二维码/重新裁剪按钮容器
    private var replaceLayout: ScalableConstraintLayout? = null

    // 埋点信息
    var materialId = ""

    /**
     * 设置墙纸遮罩点击监听
     */
    var onQRCodeOverlayClickListener: OnQRCodeOverlayClickListener? = null

    /**
     * Children added later draw on top, so the overlay sits above the wallpaper, and the button
     * layout added in inflateReplaceLayout sits above both.
     */
    init {
        addView(bitmapView)
        addView(qrOverlayView)
    }

    /**
     * 获取或设置壁纸容器的状态信息
     */
    var viewState: WallpaperQRContainerState
        get() = WallpaperQRContainerState(bitmapWidth, bitmapHeight, offsetX, offsetY, scale, qrRect, rotation, hasBitmap, qrPath, imageUrl, materialId)
        set(state) = restoreState(state)

    /**
     * 设置墙纸遮罩点击监听的自定义接口
     * [onReplaceClick] 更换二维码点击
     * [onReCropClick] 重新裁剪点击
     * [onOverlayClick] 遮罩层（二维码组合后的图片）
     * [onOutsideClick] 遮罩层以外的点击
     */
    interface OnQRCodeOverlayClickListener {
        fun onReplaceClick()
        fun onReCropClick()
        fun onOverlayClick()
        fun onOutsideClick()
    }

    /**
     * 设置壁纸底图
     */
    private fun setWallpaperBitmap(bitmap: Bitmap) {
        bitmapView.setImageBitmap(bitmap)
        bitmapWidth = bitmap.width.toFloat()
        bitmapHeight = bitmap.height.toFloat()
        hasBitmap = true
        // Needs the bitmap size set first; if the view has no size yet, onSizeChanged repeats this
        // once hasBitmap is true.
        refreshLayout()
    }

    private fun reportClick(obj1: String, obj2: String) {
        // The reported value depends on whether the QR image is currently visible, so the same
        // click is tracked differently in the two cases.
        val hasBitmapStr = StringDecoder.decode(if (qrOverlayView.visibility == VISIBLE) "" else "")
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildParams(
                StringDecoder.decode(""), hasBitmapStr, obj1, obj2, materialId
            )
        )
    }

    /**
     * 显示二维码图片
     */
    private fun showQrImage(path: String) {
        qrOverlayView.visibility = VISIBLE

        // Called on every show, each time replacing the overlay's previous click listener.
        setupOverlayClick()
        loadImage(path)
    }

    private fun setupOverlayClick() {
        qrOverlayView.setOnClickListener {
            reportClick(StringDecoder.decode(""), StringDecoder.decode(""))
            // 切换按钮布局的显示
            replaceLayout?.let {
                // Each overlay click flips the button layout between shown and hidden.
                it.visibility = if (it.visibility == VISIBLE) GONE else VISIBLE
            }
        }
    }

    private fun reportEvent(btnDetail: String) {
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildParams(
                StringDecoder.decode(""), StringDecoder.decode(""), btnDetail, StringDecoder.decode(""), materialId
            )
        )
    }

    /**
     * 隐藏二维码图片
     */
    private fun hideOverlay() {
        // Clears the old drawable so a stale code does not reappear when the overlay is shown
        // again.
        qrOverlayView.setImageDrawable(null)
        qrOverlayView.visibility = GONE
    }

    /**
     * 创建背景图
     */
    private fun createBitmapView() = ImageView(context).apply {
        // Matches the crop arithmetic in computeScale, so the overlay lines up with the pixels
        // actually drawn.
        scaleType = ImageView.ScaleType.CENTER_CROP
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * 创建二维码图片
     */
    private fun createOverlayView() = ImageView(context).apply {
        // Has no size or position until layoutOverlay gives it layout params.
        visibility = GONE
    }

    /**
     * 设置二维码图片的文件路径
     * 1. 文件存在则显示
     * 2. 否则隐藏
     */
    fun setQrImagePath(path: String) {
        // Any new path hides the buttons until the overlay is clicked again.
        replaceLayout?.let {
            it.visibility = GONE
        }
        qrPath = path
        // An empty path or a missing file hides the overlay instead of loading.
        if (path.isNotEmpty() && File(path).exists()) {
            showQrImage(path)
        } else {
            hideOverlay()
        }
        layoutOverlay()
    }

    /**
     * 设置二维码在背景图中的位置（以中心点、宽高和旋转角度表示）
     */
    fun setQRPosition(left: Float, top: Float, width: Float, height: Float, rot: Float) {
        // Left and top act as the centre; e.g. 100, 200 with width 40 and height 60 gives the
        // rectangle (80, 170, 120, 230).
        qrRect = RectF(
            left - width / 2,
            top - height / 2,
            left + width / 2,
            top + height / 2
        )
        rotation = rot
        // Deferred to the UI queue; every call re-inflates the button layout and re-lays out the
        // overlay.
        post {
            inflateReplaceLayout()
            layoutOverlay()
        }
    }


    /**
     * 换二维码 重新裁剪 隐藏
     */
    fun hideReplaceLayout(isHidden: Boolean) {
        // Passing false does nothing; it never shows the layout.
        if (isHidden) replaceLayout?.visibility = GONE
    }

    /**
     * 二维码图片是否显示
     */
    fun isQrImageVisible(): Boolean = qrOverlayView.visibility == VISIBLE

    /**
     * 恢复壁纸容器状态信息
     */
    private fun restoreState(data: WallpaperQRContainerState) {
        bitmapWidth = data.originalWallpaperWidth
        bitmapHeight = data.originalWallpaperHeight
        offsetX = data.cropOffsetX
        offsetY = data.cropOffsetY
        scale = data.cropScale
        qrRect = data.qrRect
        rotation = data.qrRotation
        // Runs directly rather than posted, so the button layout exists before setQrImagePath
        // below.
        inflateReplaceLayout()

        hasBitmap = data.isWallpaperLoaded
        qrPath = data.qrCodePath
        imageUrl = data.wallpaperUrl

        // When the bitmap arrives, setWallpaperBitmap recomputes scale and offsets, overwriting
        // the restored values.
        if (hasBitmap && imageUrl != null) loadImageUrl(imageUrl!!)
        // Lays out the overlay with the restored scale and offsets until the wallpaper reloads.
        if (qrPath != null) setQrImagePath(qrPath!!)
    }

    /**
     * 清除壁纸底图
     */
    private fun resetBitmap() {
        // 清空图片内容
        bitmapView.setImageDrawable(null)
        // 清空状态标记
        hasBitmap = false
    }

    /**
     * 尺寸变化时的回调
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Skipped without a bitmap, since bitmapWidth and bitmapHeight would still be zero.
        if (hasBitmap) refreshLayout()
    }

    /**
     * 计算缩放比例
     * 采用 CENTER_CROP 逻辑：取宽高比最大的值进行缩放，确保图片填满容器。
     */
    private fun computeScale() {
        // Example: a 1080x1920 view (aspect 0.5625) and a 2000x2000 bitmap (1.0) take the else
        // branch: scale = 0.96, offsetX = (1920 − 1080) / 2 / 0.96 = 437.5, offsetY = 0.
        val vpAspect = width.toFloat() / height
        val bmAspect = bitmapWidth / bitmapHeight
        // A view wider than the bitmap fits the width and crops top and bottom equally; otherwise
        // it fits the height and crops the sides.
        if (vpAspect > bmAspect) {
            scale = width / bitmapWidth
            offsetX = 0f
            offsetY = (bitmapHeight * scale - height) / 2f / scale
        } else {
            scale = height / bitmapHeight
            offsetX = (bitmapWidth * scale - width) / 2f / scale
            offsetY = 0f
        }
    }

    /**
     * 计算缩放后的坐标
     * @param rect 原图中的坐标
     */
    private fun scaleRect(rect: RectF): RectF {
        // Works on a copy so qrRect itself stays in wallpaper coordinates.
        val scales = RectF(rect)
        // With the numbers above, a left edge at 600 maps to (600 − 437.5) × 0.96 = 156 view
        // pixels.
        scales.offset(-offsetX, -offsetY)
        scales.left *= scale
        scales.top *= scale
        scales.right *= scale
        scales.bottom *= scale
        return scales
    }

    /**
     * 遮罩
     */
    private fun layoutOverlay() {
        qrRect?.let { rect ->
            val adjusted = scaleRect(rect)
            // Builds fresh params each time; size and margins are truncated to whole pixels from
            // the view's top-left.
            qrOverlayView.layoutParams = FrameLayout.LayoutParams(
                adjusted.width().toInt(),
                adjusted.height().toInt()
            ).apply {
                leftMargin = adjusted.left.toInt()
                topMargin = adjusted.top.toInt()
            }
            // Pivot at the centre so the image turns about the QR rectangle's centre.
            qrOverlayView.pivotX = adjusted.width() / 2
            qrOverlayView.pivotY = adjusted.height() / 2
            qrOverlayView.rotation = rotation
        }
    }

    /**
     * 布局刷新的方法
     * 连续调用三个方法，分别是 计算缩放比例，布局遮罩和定位重新覆盖的布局。
     */
    private fun refreshLayout() {
        computeScale()
        layoutOverlay()
        positionOverlayLayout()
    }

    private fun positionOverlayLayout() {
        qrRect?.let { rect ->
            val adjusted = scaleRect(rect)
            replaceLayout?.let { layout ->
                layout.layoutParams = (layout.layoutParams as FrameLayout.LayoutParams).apply {
                    leftMargin = adjusted.left.toInt()
                    topMargin = adjusted.top.toInt()
                }
                // The scaled QR width divided by 160; a 320-pixel-wide code gives 2.
                layout.scaleFactor = adjusted.width() / 160
                Logger.d(logTag, StringDecoder.decode("") + adjusted.width() + StringDecoder.decode("") + layout.scaleFactor)
                // 按钮布局随二维码一起旋转
                layout.pivotX = adjusted.width() / 2
                layout.pivotY = adjusted.height() / 2
                layout.rotation = rotation
            }
            Logger.d(logTag, StringDecoder.decode(""))
        }
    }

    /**
     * 创建或更新“更换二维码/重新裁剪”按钮布局。
     * 如果布局已存在则先移除旧布局。
     * 使用 LayoutInflater 加载布局文件 R.layout.layout_qrcode_wp_container_replace_overlay。
     * 获取并设置“更换二维码”按钮的点击事件，调用回调 onReplaceClick。
     * 获取并设置“重新裁剪”按钮的点击事件，调用回调 onReCropClick。
     * 将新布局添加到当前视图，定位后先隐藏。
     */
    private fun inflateReplaceLayout() {
        // Removes the previous instance first, since setQRPosition and restoreState each inflate
        // again and would otherwise stack copies.
        replaceLayout?.let { removeView(it) }
        val replaceLayout1 = LayoutInflater.from(context)
            .inflate(R.layout.layout_qrcode_wp_container_replace_overlay, this, false) as ScalableConstraintLayout
        replaceLayout = replaceLayout1
        replaceLayout1?.let { rl ->
            // 换二维码
            rl.findViewById<BLTextView>(R.id.tv_btn_replace_qrcode).setOnClickListener {
                reportEvent(StringDecoder.decode(""))
                onQRCodeOverlayClickListener?.onReplaceClick()
            }
            // 重新裁剪
            rl.findViewById<BLTextView>(R.id.tv_btn_re_crop_qrcode).setOnClickListener {
                reportEvent(StringDecoder.decode(""))
                onQRCodeOverlayClickListener?.onReCropClick()
            }
            // 添加到容器
            addView(rl)
            Logger.d(logTag, StringDecoder.decode(""))
            // Posted so it runs after the view is added; the layout is positioned and then hidden,
            // staying hidden until an overlay click toggles it.
            post {
                positionOverlayLayout()
                rl.visibility = GONE
                Logger.d(logTag, StringDecoder.decode("") + replaceLayout?.width + StringDecoder.decode("") + replaceLayout?.height)
            }
        }
    }

    /**
     * 加载墙纸
     */
    fun loadImageUrl(url: String) {
        imageUrl = url
        Glide.with(context).asBitmap().load(url).into(object : BitmapTarget<Bitmap>() {
            override fun onResourceReady(bmp: Bitmap, t: Transition<in Bitmap>?) = setWallpaperBitmap(bmp)
            // Clearing resets hasBitmap, so later size changes do not recompute from a released
            // bitmap.
            override fun onLoadCleared(placeholder: Drawable?) = resetBitmap()
        })
    }

    /**
     * 加载二维码
     */
    private fun loadImage(path: String) {
        // The request is resized to the overlay's on-screen size; nothing is loaded while qrRect
        // is null.
        qrRect?.let { rect ->
            val adjusted = scaleRect(rect)
            val options = ImageOptions()
                .overrideSize(adjusted.width().toInt(), adjusted.height().toInt())
            Glide.with(context).load(path).apply(options).into(qrOverlayView)
        }
    }

    /**
     * Wraps the superclass state and viewState in one Bundle under separate keys.
     */
    override fun onSaveInstanceState(): Parcelable = super.onSaveInstanceState().let { parent ->
        Bundle().apply {
            putParcelable(StringDecoder.decode(""), parent)
            putParcelable(StringDecoder.decode(""), viewState)
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is Bundle) {
            // 先恢复自身状态，再通知父类恢复子View和子类状态
            state.getParcelable<WallpaperQRContainerState>(StringDecoder.decode(""))?.let { restoreState(it) }
            super.onRestoreInstanceState(state.getParcelable(StringDecoder.decode("")))
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            // Consuming DOWN is required for this view to receive the matching UP.
            MotionEvent.ACTION_DOWN -> {
                return true
            }
            MotionEvent.ACTION_UP -> {
                val rect = qrRect ?: return super.onTouchEvent(event)
                val adjusted = scaleRect(rect)

                // Tests the tap against the scaled rectangle without applying rotation; both
                // branches consume the event.
                if (adjusted.contains(event.x, event.y)) {
                    onQRCodeOverlayClickListener?. onOverlayClick()
                    reportClick(StringDecoder.decode(""), StringDecoder.decode(""))
                    return true
                } else {
                    onQRCodeOverlayClickListener?.onOutsideClick()
                    return true
                }
            }
        }
        // Other actions, such as move and cancel, get the default handling.
        return super.onTouchEvent(event)
    }
}
