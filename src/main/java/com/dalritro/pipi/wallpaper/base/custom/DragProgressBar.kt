/*
 * A horizontal slider drawn in software. onSizeChanged builds a straight track through the
 * vertical centre and a PathMeasure over it. onDraw paints the whole track, then the part up to
 * progress times the track length in a second colour, then a round thumb with a smaller knob, and
 * finally reports progress as a whole percent to the callback. A drag starts only when the finger
 * goes down inside the thumb rectangle recorded by the last draw. Horizontal movement is turned
 * into a new progress clamped to 0..1, and the drag ends on ACTION_UP.
 */
package com.dalritro.pipi.wallpaper.base.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.blankj.utilcode.util.ConvertUtils
import kotlin.math.floor
import kotlin.math.min
import unnamed.StringDecoder

class DragProgressBar @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {
    private val strokeWidth = ConvertUtils.dp2px(4f).toFloat()
    private val thumbSize = ConvertUtils.dp2px(16f).toFloat()
    private val trackColor = Color.parseColor(StringDecoder.emptyString(""))
    private val progressColor = Color.parseColor(StringDecoder.emptyString(""))
    private val knobColor = Color.WHITE
    private val textColor = Color.WHITE
    private val textSize = 30f
    private val textMarginTop = 10f
    private val defaultPadding = 20f
    private val defaultTextMargin = 10f
    private val thumbColor = Color.parseColor(StringDecoder.emptyString(""))


    //绘制进度条
    private var trackPaint: Paint? = null //背景进度条画笔
    private var trackPath: Path? = null //背景进度条路径
    private var trackMeasure: PathMeasure? = null //辅助手指滑动时测量
    private var progressPath: Path? = null //实际进度条的路径
    private var lastTouchX = 0f
    /**
     * Fraction of the track length covered; dragging keeps it within 0..1, and every assignment
     * redraws, so the callback also fires after programmatic changes.
     */
    var progress = 0.5f
        set(value) {
            field = value
            invalidate()
        }

    private var thumbPaint: Paint? = null //进度条滚动圆的画笔
    private var knobPaint: Paint? = null //中间圆饼画笔
    private var thumbRect: RectF? = null //进度条的滚动圆的所占位置
    private var textPaint: Paint? = null // 文字画笔
    private var dragging = false
    private var fontMetrics: Paint.FontMetricsInt? = null //字体尺寸
    private val label = StringDecoder.emptyString("")

    interface ProgressCallback {
        fun onProgress(progress: Int)
    }

    private var callback: ProgressCallback? = null// 设计回调

    init {
        init()
    }

    private fun notifyProgress() {
        // Truncates rather than rounds: 0.567 becomes 56.7 and then 56, while 0.5 gives 50.
        val percent = floor(progress * 100).toInt()
        callback?.onProgress(percent)
    }

    private fun init() {
        setLayerType(LAYER_TYPE_SOFTWARE, null) //关闭硬件加速才能绘制path
        trackPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        trackPaint!!.strokeCap = Paint.Cap.ROUND
        trackPaint!!.style = Paint.Style.STROKE
        trackPaint!!.strokeJoin = Paint.Join.ROUND //笔划段落之间连接方式
        trackPaint!!.strokeWidth = strokeWidth
        thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        thumbPaint!!.style = Paint.Style.FILL
        thumbPaint!!.color = thumbColor
        knobPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        knobPaint!!.style = Paint.Style.FILL
        knobPaint!!.color = knobColor
        textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        textPaint!!.strokeWidth = 1f
        textPaint!!.style = Paint.Style.FILL
        textPaint!!.color = textColor
        textPaint!!.textSize = textSize
        textPaint!!.textAlign = Paint.Align.CENTER
        fontMetrics = textPaint!!.fontMetricsInt
        trackPath = Path()
        progressPath = Path()
        trackMeasure = PathMeasure()
    }

    private fun measureWidth(spec: Int): Int {
        val specSize = MeasureSpec.getSize(spec)
        return when (MeasureSpec.getMode(spec)) {
            MeasureSpec.EXACTLY -> specSize
            // Any mode other than EXACTLY caps the width at 200 px, and it is taken as the min
            // with the spec size, so an UNSPECIFIED spec of size 0 measures 0.
            MeasureSpec.AT_MOST -> min(specSize, 200)
            MeasureSpec.UNSPECIFIED -> min(specSize, 200)
            else -> min(specSize, 200)
        }
    }

    private fun measureHeight(spec: Int): Int {
        val specSize = MeasureSpec.getSize(spec)
        return when (MeasureSpec.getMode(spec)) {
            MeasureSpec.EXACTLY -> specSize
            // Without an exact height the view is exactly one thumb diameter (16dp) tall.
            MeasureSpec.AT_MOST -> thumbSize.toInt()
            MeasureSpec.UNSPECIFIED -> thumbSize.toInt()
            else -> thumbSize.toInt()
        }
    }

    private fun drawTrack(canvas: Canvas) {
        // getSegment appends to its destination path, so clearing first keeps earlier, longer
        // segments from staying visible.
        progressPath!!.reset()
        // draw track
        trackPaint!!.color = trackColor
        canvas.drawPath(trackPath!!, trackPaint!!)

        // draw progress
        val progressLength = trackMeasure!!.length * progress
        // Example: with a 300 px track and progress 0.5, the first 150 px are drawn in the
        // progress colour.
        trackMeasure!!.getSegment(0f, progressLength, progressPath!!, true)
        trackPaint!!.color = progressColor
        canvas.drawPath(progressPath!!, trackPaint!!)
    }

    private fun drawThumb(canvas: Canvas) {
        // draw thumb layer and knob
        val thumbLeft = trackMeasure!!.length * progress + thumbSize / 2
        val rectF =
            RectF(thumbLeft - thumbSize / 2, height / 2f - thumbSize / 2, thumbLeft + thumbSize / 2, height / 2f + thumbSize / 2)
        thumbRect = rectF
        canvas.drawCircle(rectF.centerX(), rectF.centerY(), thumbSize / 2, thumbPaint!!)
        // The knob is 4dp smaller in radius, leaving a ring of thumb colour around it.
        canvas.drawCircle(rectF.centerX(), rectF.centerY(), (thumbSize / 2) - ConvertUtils.dp2px(4f), knobPaint!!)
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // Runs for every event, including ones that start outside the thumb, so a scrolling parent
        // cannot take the gesture over.
        parent.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(event)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawTrack(canvas)
        drawThumb(canvas)
        // Called on each redraw, so listeners can get the same percent several times in a row.
        notifyProgress()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = measureWidth(widthMeasureSpec)
        val height = measureHeight(heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Both ends are inset by half the thumb size, so the track length is w minus thumbSize and
        // the thumb circle stays inside the view at 0 and at 1.
        trackPath!!.reset()
        trackPath!!.moveTo(thumbSize / 2, h / 2f)
        trackPath!!.lineTo(w - thumbSize / 2, h / 2f)
        trackMeasure!!.setPath(trackPath, false)
        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // 判断是否点击在滑块上
                if (thumbRect != null && this.thumbRect!!.contains(
                        event.x,
                        event.y
                    )) {
                    this.lastTouchX = event.x
                    dragging = true
                }
            }

            MotionEvent.ACTION_MOVE -> if (dragging) {
                // Movement is applied relative to the previous event: with a 300 px track at 0.5,
                // a move of +60 px gives 210 and progress 0.7, and any move past either end clamps
                // to 0 or 1.
                val diff = event.x - lastTouchX
                var newX = trackMeasure!!.length * progress + diff
                if (newX < 0) {
                    newX = 0f
                } else if (newX > trackMeasure!!.length) {
                    newX = trackMeasure!!.length
                }
                progress = newX / trackMeasure!!.length
                invalidate()
                lastTouchX = event.x
            }

            MotionEvent.ACTION_UP -> {
                dragging = false
            }

            else -> {}
        }
        // Returning false on a down outside the thumb means this view gets no further events for
        // that gesture; true keeps the move and up events coming.
        return dragging
    }

    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    fun setProgressCallBack(callback: ProgressCallback) {
        this.callback = callback
    }
}
