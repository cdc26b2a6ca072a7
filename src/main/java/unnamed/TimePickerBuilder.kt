/*
 * Builds a date/time picker dialog from a caller's layout and returns the chosen time. The builder
 * only records settings. build inflates the layout, lets the custom listener wire it, hides the
 * title and cancel views as asked, and creates the view. TimePickerView fills and preselects up to
 * six wheels, keeps the day wheel matched to the chosen month, and turns the wheel positions back
 * into a Date.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.dalritro.pipi.wallpaper.R
import com.pipi.wallpaper.view.wheel.view.WheelView
import java.util.Calendar
import java.util.Date

/**
 * Date/time picker in a dialog (the Android-PickerView builder's calls): the caller's layout holds one wheel per field
 * (ids year, month, day, hour, min, second); [setType] says which fields show. [TimePickerView.returnData] hands the
 * chosen time to the listener given here.
 */
class TimePickerBuilder(private val context: Context, private val listener: (Date, View?) -> Unit) {
    private var layoutRes: Int = 0
    private var customListener: ((View) -> Unit)? = null
    /**
     * By default only year, month and day show. Index order is year, month, day, hour, minute,
     * second.
     */
    private var type = booleanArrayOf(true, true, true, false, false, false)
    private var date: Calendar = Calendar.getInstance()
    private var titleVisible = true
    private var cancelVisible = true
    private var cyclic = false
    private var outsideCancelable = true

    fun setLayout(layoutRes: Int, customListener: (View) -> Unit) = apply {
        this.layoutRes = layoutRes
        this.customListener = customListener
    }

    /** Which of year, month, day, hour, minute, second show. */
    fun setType(type: BooleanArray) = apply { this.type = type }

    fun setDate(date: Calendar) = apply { this.date = date }

    fun setTitleVisible(visible: Boolean) = apply { titleVisible = visible }

    fun setCancelVisible(visible: Boolean) = apply { cancelVisible = visible }

    fun setCyclic(cyclic: Boolean) = apply { this.cyclic = cyclic }

    fun setOutsideCancelable(cancelable: Boolean) = apply { outsideCancelable = cancelable }

    fun build(): TimePickerView {
        // layoutRes stays 0 unless setLayout was called, so setLayout must come before build.
        val root = LayoutInflater.from(context).inflate(layoutRes, null)
        customListener?.invoke(root)
        root.findViewById<View>(R.id.tvTitle)?.visibility = if (titleVisible) View.VISIBLE else View.GONE
        root.findViewById<View>(R.id.tvCancel)?.visibility = if (cancelVisible) View.VISIBLE else View.GONE
        return TimePickerView(context, root, type, date, cyclic, outsideCancelable, listener)
    }
}

/** The picker built by [TimePickerBuilder]: its wheels in a dialog. */
class TimePickerView internal constructor(
    context: Context,
    private val root: View,
    type: BooleanArray,
    date: Calendar,
    cyclic: Boolean,
    outsideCancelable: Boolean,
    private val listener: (Date, View?) -> Unit
) {
    val dialog: Dialog = Dialog(context).apply {
        setContentView(root)
        setCanceledOnTouchOutside(outsideCancelable)
        setCancelable(outsideCancelable)
    }

    private val wheelIds = intArrayOf(R.id.year, R.id.month, R.id.day, R.id.hour, R.id.min, R.id.second)
    /**
     * A missing id or a non-WheelView gives null, and every later step skips that wheel.
     */
    private val wheels: List<WheelView?> = wheelIds.map { root.findViewById<View>(it) as? WheelView }
    private val year get() = wheels[0]
    private val month get() = wheels[1]
    private val day get() = wheels[2]

    init {
        wheels.forEachIndexed { index, wheel ->
            wheel ?: return@forEachIndexed
            // A type array shorter than six hides the wheels it does not cover.
            wheel.visibility = if (type.getOrElse(index) { false }) View.VISIBLE else View.GONE
            wheel.setCyclic(cyclic)
        }
        year?.setItems((START_YEAR..END_YEAR).map { it.toString() })
        month?.setItems((1..12).map { it.toString() })
        wheels[3]?.setItems((0..23).map { it.toString() })
        wheels[4]?.setItems((0..59).map { it.toString() })
        wheels[5]?.setItems((0..59).map { it.toString() })
        // The year wheel starts at 1900, so 2024 becomes item 124; years outside 1900–2100 are
        // clamped to the nearest end.
        year?.currentItem = date.get(Calendar.YEAR).coerceIn(START_YEAR, END_YEAR) - START_YEAR
        month?.currentItem = date.get(Calendar.MONTH)
        // The day wheel has no items until updateDays fills them for the chosen month, so it runs
        // before the day index is set.
        updateDays()
        // The item is the day minus one, e.g. the 31st is item 30.
        day?.currentItem = date.get(Calendar.DAY_OF_MONTH) - 1
        wheels[3]?.currentItem = date.get(Calendar.HOUR_OF_DAY)
        wheels[4]?.currentItem = date.get(Calendar.MINUTE)
        wheels[5]?.currentItem = date.get(Calendar.SECOND)
        // Only year and month change how many days exist, so the other wheels need no listener.
        year?.setOnItemSelectedListener { updateDays() }
        month?.setOnItemSelectedListener { updateDays() }
        root.findViewById<View>(R.id.tvCancel)?.setOnClickListener { dismiss() }
    }

    /** The day wheel lists the days of the chosen month. */
    private fun updateDays() {
        // clear() drops the current time so only year, month and day 1 count. Year item 124 with
        // month item 1 gives February 2024, which has 29 days.
        val calendar = Calendar.getInstance().apply {
            clear()
            set(START_YEAR + (year?.currentItem ?: 0), month?.currentItem ?: 0, 1)
        }
        val count = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        val keep = day?.currentItem ?: 0
        day?.setItems((1..count).map { it.toString() })
        // The selected day is kept but capped at the new month's last item: item 30 (the 31st)
        // becomes item 29 in April.
        day?.currentItem = keep.coerceAtMost(count - 1)
    }

    fun findViewById(id: Int): View = root.findViewById(id)

    /** Hands the chosen time to the listener. */
    fun returnData() {
        // Positions map back as year 1900 + index, month as-is, day index + 1, and hours, minutes
        // and seconds equal to their index. A missing wheel counts as item 0, giving 1 January
        // 1900 at midnight.
        val calendar = Calendar.getInstance().apply {
            clear()
            set(
                START_YEAR + (year?.currentItem ?: 0),
                month?.currentItem ?: 0,
                (day?.currentItem ?: 0) + 1,
                wheels[3]?.currentItem ?: 0,
                wheels[4]?.currentItem ?: 0,
                wheels[5]?.currentItem ?: 0
            )
        }
        listener(calendar.time, root)
    }

    fun show() = dialog.show()

    fun dismiss() = dialog.dismiss()

    private companion object {
        const val START_YEAR = 1900
        const val END_YEAR = 2100
    }
}
