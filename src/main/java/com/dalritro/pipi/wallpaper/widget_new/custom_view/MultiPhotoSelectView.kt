/*
 * Shows a vertical list of photo groups, each with a horizontal row of thumbnails that starts with
 * an add tile. Tapping the add tile opens an image picker limited to the group's free slots and
 * aspect ratio. A thumbnail's delete button removes that photo. Both kinds of change update the
 * row's counter, are mirrored into the matching group of the EditConfig passed to setEditConfig,
 * and are reported to selectedListener by group index. aspectRatios is read by group position, so
 * replaceAspectRatios should match the order of editConfig.photos.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.util.AttributeSet
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.bean.MultiPhotoBean
import com.dalritro.pipi.wallpaper.widget_new.bean.MultiPhotoListBean
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig
import kotlin.math.max
import com.bumptech.glide.Glide
import unnamed.StringDecoder
import unnamed.WidgetUtils

class MultiPhotoSelectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Holds views found by findCachedViewById, keyed by id; entries stay until clearViewCache is
     * called.
     */
    val viewCache = mutableMapOf<Int, View>()
    /**
     * Indexed by group position; pickPhotos reads the entry at the group's index and uses 1:1 when
     * the list is shorter.
     */
    var aspectRatios: MutableList<Size> = mutableListOf()
        set(value) {
            field = value
        }

    /**
     * Stays null until setEditConfig is called; removePhoto and addPhotos do nothing while it is
     * null.
     */
    private var editConfig: EditConfig.MultiPhotoSelect? = null
    private val adapter = MultiPhotoSelectAdapter()
    var selectedListener: MultiPhotoSelectListener? = null

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.widget_detail_mutli_photo_select, this, true)
        // The outer list is vertical, and each row is one MultiPhotoListBean bound by
        // MultiPhotoSelectAdapter.
        findViewById<RecyclerView>(R.id.rvMultiPhotos).run {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = this@MultiPhotoSelectView.adapter

        }
    }

    /**
     * index is the group's position in the outer list; pos in onItemClick is the photo's position
     * inside the group, not counting the add tile.
     */
    interface MultiPhotoSelectListener {
        fun onItemClick(index: Int, pos: Int)
        fun onDelete(index: Int)
    }

    /**
     * Replaces the contents in place, so the list object held by aspectRatios stays the same.
     */
    fun replaceAspectRatios(aspectRatios: List<Size>) {
        this.aspectRatios.clear()
        this.aspectRatios.addAll(aspectRatios)
    }


    fun setEditConfig(editConfig: EditConfig.MultiPhotoSelect) {
        this.editConfig = editConfig
        adapter.setNewInstance(editConfig.photos)
    }

    inner class MultiPhotoSelectAdapter :
        BaseQuickAdapter<MultiPhotoListBean, BaseViewHolder>(R.layout.item_widget_detail_mutli_photo_select_list) {
        /**
         * Right-hand titles by group position; they are filled only when there are exactly 2 or 3
         * groups.
         */
        private val titles = mutableListOf<String>()
        override fun setNewInstance(data: MutableList<MultiPhotoListBean>?) {
            titles.clear()
            // Any other size, including null data, leaves titles empty, so every row gets an empty
            // right title.
            if (data?.size == 3) {
                titles.add(StringDecoder.decode(""))
                titles.add(StringDecoder.decode(""))
                titles.add(StringDecoder.decode(""))
            } else if (data?.size == 2) {
                titles.add(StringDecoder.decode(""))
                titles.add(StringDecoder.decode(""))
            }
            super.setNewInstance(data)
        }

        override fun convert(holder: BaseViewHolder, item: MultiPhotoListBean) {
            val tvTitle = holder.getView<TextView>(com.dream.tmbz.R.id.tvTitle)
            val tvRightTitle = holder.getView<TextView>(R.id.tvRightTitle)
            // A position past the end of titles, for example any row when there are 4 groups,
            // falls back to an empty right title.
            val rightTitle = if (holder.bindingAdapterPosition < titles.size) {
                titles[holder.bindingAdapterPosition]
            } else {
                ""
            }
            tvTitle.text = StringDecoder.decode("")
            tvRightTitle.text = rightTitle

            val tvSubTitle = holder.getView<TextView>(com.dream.tmbz.R.id.tvSubTitle)
            val rvItemList = holder.getView<RecyclerView>(R.id.rvItemList)
            // A new layout manager and PhotoSelectAdapter are made on every bind, so the listeners
            // below capture this holder, item and counter view.
            rvItemList.layoutManager =
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            val photoAdapter = PhotoSelectAdapter()
            rvItemList.adapter = photoAdapter
            photoAdapter.setOnItemClickListener { baseQuickAdapter, view, pos ->
                val item2 = photoAdapter.getItem(pos)
                if (item2 is MultiPhotoBean) {
                    // Read at click time rather than at bind time, so it reflects the row's
                    // current position.
                    val index = holder.bindingAdapterPosition
                    if (item2.itemType == 1) {
                        pickPhotos(tvSubTitle, index, item, photoAdapter)
                    } else {
                        // The add button occupies position 0
                        selectedListener?.onItemClick(index, pos - 1)
                    }
                }
            }

            photoAdapter.itemChildClickListener = object : PhotoSelectAdapter.ItemChildClickListener {
                override fun onItemChildClick(baseQuickAdapter: BaseQuickAdapter<*, *>, pos: Int) {
                    // Rejects positions outside the data, such as -1 when the holder is no longer
                    // bound.
                    if (pos in 0 until baseQuickAdapter.data.size) {
                        val any = baseQuickAdapter.getItem(pos)
                        if (any is MultiPhotoBean) {
                            // Removing from the adapter first makes updateCounter count only the
                            // photos that remain.
                            baseQuickAdapter.removeAt(pos)
                            updateCounter(tvSubTitle, item, photoAdapter)
                            val index = holder.bindingAdapterPosition
                            removePhoto(index, any)
                            selectedListener?.onDelete(index)
                        }
                    }
                }
            }

            // Leading item (type 1) is the add button
            val adds = mutableListOf(MultiPhotoBean(itemType = 1))
            adds.addAll(item.photos)
            photoAdapter.setList(adds)
            updateCounter(tvSubTitle, item, photoAdapter)
        }

        private fun updateCounter(
            tvView: TextView,
            item: MultiPhotoListBean,
            photoAdapter: PhotoSelectAdapter
        ) {
            val num = item.maxNum
            // Subtracting 1 leaves out the add tile; with the add tile plus 3 photos and maxNum 5
            // the text is "3/5". max keeps the count at 0 if the data is empty.
            val selectedCount = photoAdapter.data.size - 1
            tvView.text = """${max(0, selectedCount)}/$num"""
        }

        private fun pickPhotos(
            tvSubTitle: TextView,
            index: Int,
            bean: MultiPhotoListBean,
            photoAdapter: PhotoSelectAdapter
        ) {
            val num = bean.maxNum
            val selectedCount = photoAdapter.data.size - 1
            // The number of free slots passed to the picker; with maxNum 4 and 1 photo selected,
            // count is 3.
            val count = num - selectedCount
            if (count <= 0) {
                return
            }
            // The data size includes the add tile, so with maxNum 4 the picker stays closed once
            // there are 5 entries.
            if (photoAdapter.data.size >= num + 1) {
                return
            }
            var widthRatio = 1f
            var heightRatio = 1f
            // A group index past the end of aspectRatios keeps the 1:1 defaults.
            if (aspectRatios.size > index) {
                val aspect: Size = aspectRatios[index]
                widthRatio = aspect.width.toFloat()
                heightRatio = aspect.height.toFloat()
            }
            WidgetUtils.showImagePicker(
                context,
                count,
                widthRatio.toFloat(),
                heightRatio.toFloat(),
                object : WidgetUtils.PathsCallback {
                    override fun onPathsSelected(paths: List<String>) {
                        val newItems =
                            paths.map { MultiPhotoBean(it) }
                        // New photos are appended after the existing ones, so the add tile stays
                        // at position 0.
                        photoAdapter.addData(newItems)
                        updateCounter(tvSubTitle, bean, photoAdapter)
                        addPhotos(index, newItems)
                        selectedListener?.onDelete(index)
                    }
                })
        }
    }

    /**
     * Changes the EditConfig group at index in place; an index outside that list is ignored.
     */
    private fun removePhoto(index: Int, any: MultiPhotoBean) {
        val editConfig = editConfig ?: return
        if (index in 0 until editConfig.photos.size) {
            // Removes the first element of the group's list that equals the deleted bean.
            editConfig.photos[index].photos.remove(any)
        }
    }

    /**
     * Appends to the EditConfig group at index; an index outside that list is ignored.
     */
    private fun addPhotos(index: Int, newItems: List<MultiPhotoBean>) {
        val editConfig = editConfig ?: return
        if (index in 0 until editConfig.photos.size) {
            editConfig.photos[index].photos.addAll(newItems)
        }
    }

    class PhotoSelectAdapter :
        BaseMultiItemQuickAdapter<MultiPhotoBean, BaseViewHolder>() {
        init {
            // Type 0 is a selected photo and type 1 is the add tile; these values must match the
            // itemType that convert in MultiPhotoSelectAdapter gives to the add tile.
            addItemType(0, R.layout.item_widget_detail_multi_photo_selected)
            addItemType(1, R.layout.item_widget_detail_multi_photo_selected_add)
        }

        interface ItemChildClickListener {
            fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, pos: Int)
        }

        var itemChildClickListener: ItemChildClickListener? = null


        override fun convert(holder: BaseViewHolder, item: MultiPhotoBean) {
            // Only type 0 is bound here; the add tile shows its layout as inflated.
            when (item.itemType) {
                0 -> {
                    val ivPhoto = holder.getView<ImageView>(R.id.ivPhoto)
                    Glide.with(context).load(item.fileUrl)
                        .into(ivPhoto)
                    holder.getView<ImageView>(R.id.ivDelete)
                        .setOnClickListener {
                            // The position is read when the button is clicked, so after earlier
                            // removals it points at the photo's current slot.
                            itemChildClickListener?.onItemChildClick(
                                this, holder.bindingAdapterPosition
                            )
                        }
                }
            }
        }

    }

    // View lookup cache
    fun clearViewCache() {
        viewCache.clear()
    }

    fun findCachedViewById(id: Int): View? {
        // On a miss it falls back to findViewById; a null result is not cached, so a missing id is
        // looked up again on every call.
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }
}
