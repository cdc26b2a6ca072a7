/*
 * A horizontal strip that lets the user pick a widget background: a disabled entry, an
 * image-picker entry, a text entry, five bundled images and sixteen decoded colors. Setup is
 * posted so that inflating the layout, wiring the RecyclerView and loading the choices into the
 * inner adapter happen together after construction. A click moves the adapter's selected position,
 * redraws the list, sends a tracking event and then notifies the registered listener. The picker
 * entry is the exception: it first asks for read/write permission and opens the image picker, and
 * it does nothing until a non-empty path comes back. applyBackgroundColor goes the other way,
 * showing a stored config's index as the selection without tracking or notifying.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.base.utils.permission.PermissionHelper
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig
import kotlinx.android.synthetic.main.widget_detail_customization_background_color.view.*
import unnamed.EventTracker
import unnamed.StringDecoder
import unnamed.WidgetUtils

class BackgroundColorView @kotlin.jvm.JvmOverloads constructor(context: Context, attr: AttributeSet? = null) :
    ConstraintLayout(context, attr) {

    /**
     * The list order gives the adapter positions, and the first argument matches each index. The
     * second argument takes the values -1, 3, 2, 1 and 0, the types the adapter registers layouts
     * for.
     */
    private val colorChoices = arrayListOf(
        BackgroundColorChoose(0, -1),
        BackgroundColorChoose(1, 3),
        BackgroundColorChoose(2, 2),
        BackgroundColorChoose(3, 1).apply { resId = R.mipmap.bg_widget_backgroud_1 },
        BackgroundColorChoose(4, 1).apply { resId = R.mipmap.bg_widget_backgroud_2 },
        BackgroundColorChoose(5, 1).apply { resId = R.mipmap.bg_widget_backgroud_3 },
        BackgroundColorChoose(6, 1).apply { resId = R.mipmap.bg_widget_backgroud_4 },
        BackgroundColorChoose(7, 1).apply { resId = R.mipmap.bg_widget_backgroud_5 },
        BackgroundColorChoose(8, 0).apply { color = StringDecoder.decode("") },
        BackgroundColorChoose(9, 0).apply { color = StringDecoder.decode("") },
        BackgroundColorChoose(10, 0).apply { color = StringDecoder.decode("") },
        BackgroundColorChoose(11, 0).apply { color = StringDecoder.decode("") },
        BackgroundColorChoose(12, 0).apply { color = StringDecoder.decode("") },
        BackgroundColorChoose(13, 0).apply { color = StringDecoder.decode("") },
        BackgroundColorChoose(14, 0).apply { color = StringDecoder.decode("") },
        BackgroundColorChoose(15, 0).apply { color = StringDecoder.decode("") },
        BackgroundColorChoose(16, 0).apply { color = StringDecoder.decode("") },
        BackgroundColorChoose(17, 0).apply { color = StringDecoder.decode("") },
        BackgroundColorChoose(18, 0).apply { color = StringDecoder.decode("") },
        BackgroundColorChoose(19, 0).apply { color = StringDecoder.decode("") },
        BackgroundColorChoose(20, 0).apply { color = StringDecoder.decode("") },
        BackgroundColorChoose(21, 0).apply { color = StringDecoder.decode("") },
        BackgroundColorChoose(22, 0).apply { color = StringDecoder.decode("") },
        BackgroundColorChoose(23, 0).apply { color = StringDecoder.decode("") }
    )
    /**
     * An inner class, so its convert can use this view's context.
     */
    private val adapter = BackgroundColorAdapter()
    private var listener: ColorChooseListener? = null
    /**
     * Passed as float width and height to the image picker. It stays 1:1 until updateAspectRatio
     * supplies a size.
     */
    var aspectRatio: Size = Size(1, 1)

    init {
        // The post defers setup to a later main-thread pass. Adapter calls made before then change
        // data that isn't yet attached to the RecyclerView.
        post { setupView() }
    }

    private fun setupView() {
        initRecyclerView()
        bindAdapterEvents()
        refreshAdapter()
    }

    /**
     * Requests at most one image and hands on only the first path, so an empty result is ignored.
     * On denial a toast is shown and onImageSelected is never called.
     */
    private fun requestPickImage(onImageSelected: (String) -> Unit) {
        PermissionHelper.requestPermission4RW(ActivityUtils.getTopActivity(), object :
            PermissionHelper.PermissionCallback {
            override fun onGranted() {
                WidgetUtils.showImagePicker(
                    context,
                    1,
                    aspectRatio.width.toFloat(),
                    aspectRatio.height.toFloat(),
                    object : WidgetUtils.PathsCallback {
                        override fun onPathsSelected(paths: List<String>) {
                            if (paths.isNotEmpty()) {
                                onImageSelected(paths[0])
                            }
                        }
                    })
            }

            override fun onDenied() {
                ToastUtils.showShort(StringDecoder.decode(""))
            }
        })
    }

    /**
     * A fixed dimension resource, read fresh on each access.
     */
    val layoutHeight: Int
        get() = context.resources.getDimensionPixelOffset(R.dimen.pipi_dp_102)

    private val myLayoutParams: RelativeLayout.LayoutParams
        get() = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, layoutHeight)

    /**
     * The layout is inflated without a parent and then added. The recyclerView synthetic property
     * is looked up among this view's children, so it must come after addView.
     */
    private fun initRecyclerView() {
        addView(
            LayoutInflater.from(context).inflate(R.layout.widget_detail_customization_background_color, null),
            myLayoutParams
        )
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = this.adapter
    }

    private fun bindAdapterEvents() {
        adapter.setOnItemClickListener { _, _, position ->
            val backgroundColorChoose = adapter.data[position]
            // For the picker entry, selection, tracking and the listener all wait for a non-empty
            // path. Cancelling keeps the previous selection.
            if (backgroundColorChoose.itemType == 3) {
                requestPickImage { path ->
                    if (!TextUtils.isEmpty(path)) {
                        Tag.sharedTag(StringDecoder.decode("") + path)
                        // Stores the path on the clicked item, so the listener can read it from
                        // the object it receives.
                        backgroundColorChoose.filePath = path
                        adapter.selectedPosition = position
                        // A full refresh is needed because the previously selected row must also
                        // hide its check label.
                        adapter.notifyDataSetChanged()
                        applyChoice(backgroundColorChoose)
                        listener?.onColorChosen(backgroundColorChoose)
                    }
                }
            } else {
                // Every other type, including the disabled and text entries, becomes selected
                // directly, though only color and image rows draw a check label.
                adapter.selectedPosition = position
                adapter.notifyDataSetChanged()
                applyChoice(backgroundColorChoose)
                listener?.onColorChosen(backgroundColorChoose)
            }
        }
    }

    // Reports the chosen background type to event tracking.
    private fun applyChoice(choose: BackgroundColorChoose) {
        val type: String
        val eventName: String = StringDecoder.decode("")
        val firstColor: String = StringDecoder.decode("")
        val secondColor: String = StringDecoder.decode("")
        val paramField: String = StringDecoder.decode("")
        val extandField: String = StringDecoder.decode("")
        // Type 2 and type 3 each get their own label. All other types, bundled images and colors
        // alike, share the third label.
        type = when (choose.itemType) {
            2 -> StringDecoder.decode("")
            3 -> StringDecoder.decode("")
            else -> StringDecoder.decode("")
        }
        // Tip text and widget code come from the navigator's shared state. Each falls back to an
        // empty string when the state or activity is gone.
        EventTracker.track(
            eventName, EventTracker.createEvent(
                firstColor, secondColor, paramField, extandField,
                type,
                WidgetDetailAct.NAVIGATOR.widgetState?.weakActivity?.get()?.getTipText()?.let { it } ?: "",
                WidgetDetailAct.NAVIGATOR.widgetState?.widgetCode?.let { it } ?: ""
            )
        )
    }

    /**
     * Only one listener is kept. A new call replaces the earlier one.
     */
    fun setListeners(listener: ColorChooseListener) {
        this.listener = listener
    }

    /**
     * A null size is ignored and the previous ratio is kept.
     */
    fun updateAspectRatio(size: Size?) {
        if (size == null) return
        aspectRatio = size
    }

    /**
     * Replaces the adapter's data with the same fixed list each time it is called.
     */
    fun refreshAdapter() {
        this.adapter.setList(this.colorChoices)
    }

    /**
     * The config's index is used directly as an adapter position. For example, index 5 shows the
     * check on the third bundled image. Any negative index clears the mark. This neither tracks
     * nor calls the listener.
     */
    fun applyBackgroundColor(config: EditConfig.BackgroundColor) {
        val color = config.backgroundColor
        var matchedIndex = -1
        val index = color.index
        if (index >= 0) {
            matchedIndex = index
            adapter.selectedPosition = matchedIndex
            adapter.notifyDataSetChanged()
        } else {
            adapter.selectedPosition = -1
            adapter.notifyDataSetChanged()
        }
    }

    inner class BackgroundColorAdapter : BaseMultiItemQuickAdapter<BackgroundColorChoose, BaseViewHolder>() {
        /**
         * The sentinel -1000 matches no layout position, so nothing is marked until a click or
         * applyBackgroundColor. Using -1 instead also matches nothing.
         */
        var selectedPosition: Int = -1000

        /**
         * Each item type gets its own row layout. Type -1 uses the disabled layout and has no
         * binding in convert.
         */
        init {
            addItemType(-1, R.layout.item_widget_config_for_backgroud_color_list_disable)
            addItemType(0, R.layout.item_widget_config_for_backgroud_color_list_type0)
            addItemType(1, R.layout.item_widget_config_for_backgroud_color_list_type1)
            addItemType(2, R.layout.item_widget_config_for_backgroud_color_list_type2)
            addItemType(3, R.layout.item_widget_config_for_backgroud_color_list_type3)
        }

        /**
         * Only types 0 and 1 show or hide the selection label by comparing layoutPosition with
         * selectedPosition. Types 2 and 3 only set text and styling.
         */
        override fun convert(helper: BaseViewHolder, item: BackgroundColorChoose) {
            when (item.itemType) {
                1 -> {
                    helper.itemView.findViewById<ImageView?>(R.id.colorImageView).setBackgroundResource(item.resId)
                    if (selectedPosition == helper.layoutPosition) {
                        helper.itemView.findViewById<ImageView?>(R.id.colorSelectlabel).visibility = View.VISIBLE
                    } else {
                        helper.itemView.findViewById<ImageView?>(R.id.colorSelectlabel).visibility = View.GONE
                    }
                }
                3 -> {
                    // On every bind this hides the picker row's preview and gives the label a
                    // decoded string on a bordered drawable.
                    helper.itemView.findViewById<ImageView?>(R.id.imgPreView).visibility = View.GONE
                    helper.itemView.findViewById<TextView>(R.id.tvColor).text = StringDecoder.decode("")
                    helper.itemView.findViewById<TextView>(R.id.tvColor).background = ContextCompat.getDrawable(
                        context, R.drawable.bg_white_s1_black_c204
                    )
                }
                2 -> {
                    helper.itemView.findViewById<TextView>(R.id.tvColor).text = StringDecoder.decode("")
                }
                0 -> {
                    helper.itemView.findViewById<ImageView?>(R.id.colorImageView).setBackgroundColor(
                        Color.parseColor(item.color)
                    )
                    if (selectedPosition == helper.layoutPosition) {
                        helper.itemView.findViewById<ImageView?>(R.id.colorSelectlabel).visibility = View.VISIBLE
                    } else {
                        helper.itemView.findViewById<ImageView?>(R.id.colorSelectlabel).visibility = View.GONE
                    }
                }
                else -> { }
            }
        }
    }

    /**
     * Called once per completed choice, after tracking. It runs from the item click callback, so
     * on the main thread.
     */
    interface ColorChooseListener {
        fun onColorChosen(choose: BackgroundColorChoose)
    }
}
