/*
 * A square ViewGroup that draws a grid of cells, the lines linking hit cells and one character per
 * cell, and handles touches according to curMode. In INPUT_TEXT a tap picks a cell and opens a
 * dialog whose first character becomes that cell's text. In DRAW_LINE and UNLOCK a drag collects
 * hit cell indices, which PatternHelper checks on release, and every result goes to the state
 * listener. Cells are built on the first dispatchDraw from the measured size. When auto-clean is
 * on, a release with any hits disables the view for freezeDuration milliseconds and then resets
 * it.
 */
package com.dalritro.pipi.wallpaper.textlock.widget

import android.content.Context
import android.graphics.Canvas
import android.text.TextUtils
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.ViewGroup
import com.dalritro.pipi.wallpaper.textlock.R
import com.dalritro.pipi.wallpaper.textlock.base.DefaultLockerCellTextView
import com.dalritro.pipi.wallpaper.textlock.base.DefaultLockerHitCellView
import com.dalritro.pipi.wallpaper.textlock.base.DefaultLockerLinkedLineView
import com.dalritro.pipi.wallpaper.textlock.base.DefaultLockerNormalCellView
import com.dalritro.pipi.wallpaper.textlock.dialog.EditText4LockDialog
import com.dalritro.pipi.wallpaper.textlock.utils.CellFactory
import com.dalritro.pipi.wallpaper.textlock.utils.PatternHelper
import kotlin.math.abs
import kotlin.math.min
import unnamed.CellTextRenderer
import unnamed.DialogHelper
import unnamed.LinkedLineRenderer
import unnamed.LockStyleConfig
import unnamed.LockStyleDefaults
import unnamed.LockViewModel
import unnamed.LockViewRenderer
import unnamed.NormalCellRenderer

class TextLockerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * Grid models, created once in initCells. Code looks cells up by the stored cell.index, so
     * each cell's index must equal its position in this list.
     */
    private lateinit var cells: List<LockViewModel>
    /**
     * Indices of hit cells in the order they were hit. In INPUT_TEXT mode the first entry is the
     * cell that receives the typed text.
     */
    private val hitIndexList: MutableList<Int> by lazy { mutableListOf<Int>() }
    /**
     * Set to the hit list size after each move and cleared to 0 by resetHitState.
     */
    private var hitCount: Int = 0
    private var stateListener: ((LockViewState) -> Unit) = {}

    var curMode: LockViewMode = LockViewMode.INPUT_TEXT
        private set

    var normalCellView: NormalCellRenderer? = null
    var hitCellView: LockViewRenderer? = null
    var linkedLineView: LinkedLineRenderer? = null
    var cellTextView: CellTextRenderer? = null

    /**
     * Runs a last hit test at the release point and clears the stored finger position. In
     * DRAW_LINE a successful second drawing switches back to INPUT_TEXT and a mismatched second
     * drawing shows the error state. Every validation result, including ones not handled here, is
     * passed to the listener.
     */
    private fun handleActionUp(event: MotionEvent) {
        updateHitCells(event)
        this.touchX=0f
        this.touchY=0f
        when(curMode){
            LockViewMode.DRAW_LINE->{
                patternHelper.validateForSetting(hitIndexList) {
                    when(it){
                        LockViewState.FINISH_DRAW_LINE_FOR_SECOND->{
                            curMode=LockViewMode.INPUT_TEXT
                        }
                        LockViewState.ERROR_DRAW_LINE_FOR_SECOND->{
                            setErrorState(true)
                        }
                        else -> {}
                    }
                    stateListener(it)
                }
            }
            LockViewMode.UNLOCK->{
                patternHelper.validateForChecking(hitIndexList) {
                    if (it == LockViewState.ERROR_UNLOCK) {
                        setErrorState(true)
                    }
                    stateListener(it)
                }
            }
            else ->{}
        }

        // Freezes only when something was hit, so a release over empty space leaves the view
        // enabled.
        if (enableAutoClean && hitIndexList.size > 0) {
            startFreeze()
        }
    }

    /**
     * While disabled, onTouchEvent hands every event to super, so gestures are ignored until
     * resetRunnable re-enables the view and clears it.
     */
    private fun startFreeze() {
        isEnabled = false
        postDelayed(resetRunnable, freezeDuration.toLong())
    }

    /**
     * Cells already hit are skipped, so an index is never added twice. When skipping is off, a
     * cell lying exactly halfway between the last hit and the new one is marked first. For
     * example, if cells 0 and 8 sit at (row 0, column 0) and (row 2, column 2), both distances are
     * even, so cell 4 is added before 8. A move to (row 1, column 2) has an odd row distance, so
     * nothing is inserted. Only the touched cell triggers vibration.
     */
    private fun updateHitCells(event: MotionEvent) {
        for (cell in cells) {
            if (!cell.isHit && cell.hitTest(event.x, event.y)) {
                if (!enableSkip && hitIndexList.isNotEmpty()) {
                    val lastCellIndex = hitIndexList.last()
                    val lastCell = cells[lastCellIndex]
                    val betweenIndex = (lastCell.index + cell.index) / 2
                    if (!hitIndexList.contains(betweenIndex)) {
                        val rowDist = abs(lastCell.row - cell.row)
                        val columnDist = abs(lastCell.column - cell.column)
                        if ((rowDist % 2 == 0) and (columnDist % 2 == 0)) {
                            cells[betweenIndex].isHit = true
                            hitIndexList.add(betweenIndex)
                        }
                    }
                }
                cell.isHit = true
                hitIndexList.add(cell.index)
                performVibrate()
            }
        }
    }

    private fun clearHitIndexList() {
        hitIndexList.clear()
    }

    private var touchX: Float = 0f
    private var touchY: Float = 0f

    /**
     * Called on every draw but builds the grid only once, so later size changes do not rebuild the
     * cells.
     */
    private fun initCells() {
        if (!::cells.isInitialized) {
            cells = CellFactory.createCellGrid(
                width, height, paddingLeft, paddingRight, paddingTop, paddingBottom
            )
        }
    }

    /**
     * The renderer receives the whole hit order plus the finger position, so it can draw the
     * trailing segment.
     */
    private fun drawLinkedLines(canvas: Canvas) {
        if (hitIndexList.isNotEmpty()) {
            linkedLineView?.draw(canvas, hitIndexList, cells, touchX, touchY, errorState,curMode,textLockStyle)
        }
    }

    private val patternHelper=PatternHelper()

    /**
     * Posted by startFreeze; it re-enables touch and clears hits and the error state.
     */
    private val resetRunnable = Runnable {
        isEnabled = true
        reset()
    }

    fun setLockViewStateChangeListener(listener: (LockViewState) -> Unit) {
        this.stateListener = listener
    }

    /**
     * Also clears PatternHelper's progress, so a new mode starts with no earlier drawing.
     */
    fun setMode(mode: LockViewMode) {
        this.curMode = mode
        resetHitState()
        patternHelper.reset()
        invalidate()
    }

    private fun onActionDown(event: MotionEvent) {
        resetHitState()
        updateHitCells(event)
    }


    private fun drawCellTexts(canvas: Canvas) {
        for (cell in cells) {
            cellTextView?.draw(canvas,cell,errorState,curMode,textLockStyle)

        }
    }

    /**
     * The hit test runs before the finger position is stored; the line renderer reads that
     * position.
     */
    private fun onTouchMove(event: MotionEvent) {
        updateHitCells(event)
        touchX = event.x
        touchY = event.y

        val curHitCount = hitIndexList.size
        if (hitCount != curHitCount) {
            hitCount = curHitCount
        }
    }

    /**
     * In input mode a tap opens the dialog only if the press hit a cell. The listener hears
     * CLICK_TEXT_CELL before the dialog appears.
     */
    private fun onTouchUp(event: MotionEvent) {
        if (hitIndexList.isNotEmpty()) {
            stateListener(LockViewState.CLICK_TEXT_CELL)
            DialogHelper.DialogBuilder(context).setCancelable(true).setView(EditText4LockDialog(context) {
                inputText(it)
            }).show()
        }
    }


    /**
     * Does nothing when the list is already empty. It does not touch errorState.
     */
    private fun resetHitState() {
        if (hitIndexList.isNotEmpty()) {
            hitIndexList.clear()
            hitCount = 0
            for (cell in cells) {
                cell.isHit = false
            }
        }
    }

    /**
     * The flags make feedback fire even if system or view haptics are off, but only when
     * enableHapticFeedback is set.
     */
    private fun performVibrate() {
        if (enableHapticFeedback) {
            performHapticFeedback(
                HapticFeedbackConstants.VIRTUAL_KEY,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING or HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING
            )
        }
    }

    /**
     * Empty input is ignored and longer input is cut to its first character, so "abc" becomes "a".
     * The text is written to CellFactory and to the cell model, so refreshTexts later restores it.
     */
    private fun inputText(text: String) {
        if (TextUtils.isEmpty(text)) {
            return
        }
        var txt = text
        if (text.length > 1) {
            txt = text.substring(0, 1)
        }
        if (hitIndexList.size > 0) {
            val hitCellIndex = hitIndexList[0]
            CellFactory.setCellText(index = hitCellIndex, text = txt)
            cells[hitCellIndex].setText(txt)
            resetHitState()
            invalidate()
            stateListener(LockViewState.CELL_TEXT_CHANGE)
        }
    }

    /**
     * The styleable defaults here, such as 1000 ms freeze and auto-clean on, replace the field
     * initializers below. Those initializers are declared before the init block, so they run first
     * and are then overwritten.
     */
    private fun initAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val a = context.obtainStyledAttributes(
            attrs, R.styleable.PatternLockerView, defStyleAttr, 0
        )
        val color = a.getColor(
            R.styleable.PatternLockerView_plv_color, LockStyleDefaults.defaultColor()
        )
        val hitColor = a.getColor(
            R.styleable.PatternLockerView_plv_hitColor, LockStyleDefaults.defaultHitColor()
        )
        val errorColor = a.getColor(
            R.styleable.PatternLockerView_plv_errorColor, LockStyleDefaults.defaultErrorColor()
        )
        val fillColor = a.getColor(
            R.styleable.PatternLockerView_plv_fillColor, LockStyleDefaults.defaultFillColor()
        )
        val lineWidth = a.getDimension(
            R.styleable.PatternLockerView_plv_lineWidth, LockStyleDefaults.defaultLineWidth(resources)
        )

        freezeDuration = a.getInteger(R.styleable.PatternLockerView_plv_freezeDuration, 1000)
        enableAutoClean = a.getBoolean(R.styleable.PatternLockerView_plv_enableAutoClean, true)
        enableHapticFeedback = a.getBoolean(R.styleable.PatternLockerView_plv_enableHapticFeedback, false)
        enableSkip = a.getBoolean(R.styleable.PatternLockerView_plv_enableSkip, false)
        textLockStyle=a.getInt(R.styleable.PatternLockerView_plv_textLockStyle,TextLockStyle.NORMAL.code)

        a.recycle()
        // All four default renderers share this one style config. Callers may replace them through
        // the public properties.
        val lockStyleConfig=LockStyleConfig(
            color=color, fillColor = fillColor, hitColor = hitColor, errorColor = errorColor, lineWidth = lineWidth)
        normalCellView=DefaultLockerNormalCellView(lockStyleConfig)
        hitCellView=DefaultLockerHitCellView(lockStyleConfig)
        cellTextView=DefaultLockerCellTextView(lockStyleConfig)
        linkedLineView=DefaultLockerLinkedLineView(lockStyleConfig)

    }

    var freezeDuration: Int = 500
    private var errorState: Boolean = false
    var enableAutoClean: Boolean = false
    var enableHapticFeedback: Boolean = false
    var enableSkip: Boolean = true
    private var textLockStyle:Int=TextLockStyle.NORMAL.code

    /**
     * Runs after every property initializer above it, including patternHelper and resetRunnable.
     */
    init {
        initAttributes(context, attrs, defStyleAttr)
        clearHitIndexList()
    }

    /**
     * Unlike resetHitState, this also clears the error colouring.
     */
    fun reset() {
        resetHitState()
        errorState = false
        invalidate()
    }

    /**
     * 刷新所有单元块的文字
     */
    fun refreshTexts() {
        // Copies CellFactory.textList into the cells by position. Any exception, for example from
        // cells not yet created or a list longer than the grid, is printed and the remaining texts
        // are skipped.
        try {
            val list = CellFactory.textList
            for (i in list.indices) {
                cells[i].setText(list[i])
            }
            invalidate()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setErrorState(error: Boolean) {
        errorState = error
        invalidate()
    }

    /**
     * The view is redrawn on every event it handles. CLOSE mode and unconsumed events fall through
     * to the base ViewGroup handling.
     */
    override fun onTouchEvent(event: MotionEvent) = if (isEnabled){
        val done=when (curMode) {
            LockViewMode.INPUT_TEXT->handleInputTextTouch(event)
            LockViewMode.DRAW_LINE,
            LockViewMode.UNLOCK->handleDrawTouch(event)
            LockViewMode.CLOSE->false
        }
        invalidate()
        if(!done){
            super.onTouchEvent(event)
        }else{
            true
        }
    }else{
        super.onTouchEvent(event)
    }

    /**
     * Actions other than down, move and up, such as cancel, are not consumed and go to super.
     */
    private fun handleDrawTouch(event: MotionEvent): Boolean {
        val flag=when(event.action){
            MotionEvent.ACTION_DOWN->{onActionDown(event);true}
            MotionEvent.ACTION_MOVE->{onTouchMove(event);true;}
            MotionEvent.ACTION_UP->{handleActionUp(event);true}
            else -> false
        }
        invalidate()
        return if(flag){
            true
        }else{super.onTouchEvent(event)}
    }

    private fun onTouchIgnored(event: MotionEvent){}
    /**
     * In input mode, moves are consumed without hit testing, so only the cell under the press
     * counts.
     */
    private fun handleInputTextTouch(event: MotionEvent): Boolean {
        return when (event.action){
            MotionEvent.ACTION_DOWN->{ handleInputDown(event);true}
            MotionEvent.ACTION_MOVE->{ onTouchIgnored(event); true}
            MotionEvent.ACTION_UP->{ onTouchUp(event);true }
            else -> false
        }
    }
    //按下是输入模式
    private fun handleInputDown(event: MotionEvent){
        resetHitState()
        updateHitCells(event)
    }

    /**
     * Hit cells use the hit renderer when one is set; otherwise every cell is drawn by the normal
     * renderer.
     */
    private fun drawCells(canvas: Canvas) {
        for (cell in cells) {
            if (cell.isHit && hitCellView != null) {
                hitCellView?.draw(canvas, cell, errorState, curMode, textLockStyle)
            } else {
                normalCellView?.draw(canvas, cell, curMode, textLockStyle = textLockStyle)
            }
        }
    }

    /**
     * Forces a square. For example, AT_MOST 1080 by AT_MOST 1920 gives 1080 by 1080. If the height
     * is unspecified, the width is used, and the reverse.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        val size = when {
            MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED -> width
            MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED -> height
            else -> min(width, height)
        }
        val sizeSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)
        super.onMeasure(sizeSpec, sizeSpec)
    }

    /**
     * Left empty because the view lays out no child views; everything is drawn on the canvas.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {

    }

    /**
     * Lines are drawn first, so cells and then their texts paint over them.
     */
    override fun dispatchDraw(canvas: Canvas) {
        initCells()
        drawLinkedLines(canvas)
        drawCells(canvas)
        drawCellTexts(canvas)
        super.dispatchDraw(canvas)
    }

    /**
     * Drops a pending reset so it cannot run after the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        removeCallbacks(resetRunnable)
        super.onDetachedFromWindow()
    }
}
