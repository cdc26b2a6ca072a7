/*
 * A horizontal picker lets the user choose an avatar for a widget setting and writes the choice
 * into the bound CustomAvatar's bean. bindAvatars fills the adapter, highlights the entry matching
 * the current choice and shows the title. A tap is routed by item type: disabled and
 * bundled-resource entries update the bean at once, while the picture entry opens an image picker
 * and updates only when a path comes back. After every update the highlight moves and the listener
 * receives the same CustomAvatar object.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.util.AttributeSet
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.bean.CustomAvatarBean
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig.CustomAvatar
import kotlinx.android.synthetic.main.widget_detail_custom_avatar.view.*
import com.bumptech.glide.Glide
import unnamed.WidgetUtils

// Item types: -1 disabled, 0 pick a picture, 1 bundled avatar resource
class CustomAvatarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val avatarAdapter = AvatarAdapter()
    /**
     * Null until bindAvatars runs; before then taps still move the highlight but write nothing and
     * notify no one.
     */
    private var customAvatar: CustomAvatar? = null
    var listener: AvatarListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_detail_custom_avatar, this)
        rvAvatar.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        rvAvatar.adapter = avatarAdapter
        // The bean is looked up by adapter position, so it reflects the list last given to
        // bindAvatars.
        avatarAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = avatarAdapter.data[position]
            onAvatarItemSelected(adapter, view, position, bean)
        }
    }

    /**
     * Defaults to 1x1; its sides go to the image picker as floats, so callers set the real size
     * before a picture is picked.
     */
    private var avatarSize = Size(1, 1)

    fun setAvatarSize(size: Size) {
        avatarSize = size
    }

    fun bindAvatars(avatar: CustomAvatar, avatars: ArrayList<CustomAvatarBean>) {
        customAvatar = avatar
        avatarAdapter.setList(avatars)
        // Matching is by kind, not identity. For a list [-1, 0, 1(a), 1(b)] with saved resource b,
        // index is 3; any saved picture matches index 1; no match falls back to 0.
        val index = avatarAdapter.data.indexOfFirst { it.isSameAvatar(avatar.customAvatarBean) }
        avatarAdapter.setSelectedPosition(if (index >= 0) index else 0)
        tvTitle.text = avatar.title
    }

    fun interface AvatarListener {
        fun onAvatarChanged(avatar: CustomAvatar)
    }

    /**
     * The listener gets the same object each time, already changed in place by the branch that
     * called this.
     */
    private fun notifyAvatarChanged() {
        customAvatar?.let { listener?.onAvatarChanged(it) }
    }

    private fun onAvatarItemSelected(
        adapter: BaseQuickAdapter<*, *>, view: View, position: Int, it: CustomAvatarBean
    ) {
        when (it.itemType) {
            -1 -> {
                customAvatar?.customAvatarBean?.disable()
                avatarAdapter.setSelectedPosition(position)
                notifyAvatarChanged()
            }

            // Selection and notification happen only inside the callback, so a cancelled or empty
            // pick leaves the old highlight and bean unchanged.
            0 -> WidgetUtils.showImagePicker(
                context, 1, avatarSize.width.toFloat(), avatarSize.height.toFloat(),
                object : WidgetUtils.PathsCallback {
                    override fun onPathsSelected(paths: List<String>) {
                        if (paths.isNotEmpty()) {
                            // Only the first returned path is used.
                            customAvatar?.customAvatarBean?.picture(paths[0])
                            avatarAdapter.setSelectedPosition(position)
                            notifyAvatarChanged()
                        }
                    }
                }
            )

            1 -> {
                customAvatar?.customAvatarBean?.otherResource(it.resName)
                avatarAdapter.setSelectedPosition(position)
                notifyAvatarChanged()
            }
        }
    }

    /**
     * Disabled and picture entries match on type alone; bundled entries also need equal resName;
     * differing types never match.
     */
    private fun CustomAvatarBean.isSameAvatar(other: CustomAvatarBean) =
        when {
            this.itemType == -1 && other.itemType == -1 -> true
            this.itemType == 0 && other.itemType == 0 -> true
            this.itemType == 1 && other.itemType == 1 -> {
                this.resName == other.resName
            }

            else -> false
        }

    /**
     * Each item type maps to its own layout; the adapter starts with no data until setList is
     * called.
     */
    class AvatarAdapter : BaseMultiItemQuickAdapter<CustomAvatarBean, BaseViewHolder>(null) {

        /**
         * -1 means no row is highlighted.
         */
        private var selectedPosition = -1

        init {
            addItemType(
                -1,
                R.layout.item_widget_config_for_desktop_audio_avatar_disable
            )
            addItemType(
                0,
                R.layout.item_widget_config_for_desktop_audio_avatar_picture
            )
            addItemType(
                1, R.layout.item_widget_config_for_desktop_audio_avatar
            )
        }

        /**
         * Only type 1 rows are bound here; disabled and picture rows show their layout as inflated
         * and never draw a selection mark.
         */
        override fun convert(holder: BaseViewHolder, item: CustomAvatarBean) {
            when (item.itemType) {
                1 -> {
                    val ivAvatar = holder.itemView.findViewById<ImageView>(R.id.ivAvatar)
                    when {
                        // A file path wins over a resource name; the else branch clears the image
                        // so a recycled row does not keep a previous avatar.
                        item.filePath.isNotEmpty() -> {
                            Glide.with(context).load(item.filePath).into(ivAvatar)
                        }

                        item.resName.isNotEmpty() -> {
                            Glide.with(context).load(item.resId).into(ivAvatar)
                        }

                        else -> {
                            ivAvatar.setImageDrawable(null)
                        }
                    }

                    // Compared against layoutPosition, so the mark follows whichever row
                    // setSelectedPosition last named.
                    if (selectedPosition == holder.layoutPosition) {
                        holder.itemView.findViewById<View>(R.id.vSelected).visibility = View.VISIBLE
                        holder.itemView.findViewById<ImageView>(R.id.ivSelected).visibility = View.VISIBLE
                    } else {
                        holder.itemView.findViewById<View>(R.id.vSelected).visibility = View.GONE
                        holder.itemView.findViewById<ImageView>(R.id.ivSelected).visibility = View.GONE
                    }
                }
            }
        }

        /**
         * Redraws only the old and new rows, e.g. moving from 2 to 4 rebinds rows 2 and 4;
         * negative positions are skipped.
         */
        fun setSelectedPosition(position: Int) {
            val oldPosition = selectedPosition
            selectedPosition = position
            if (oldPosition >= 0) {
                notifyItemChanged(oldPosition)
            }
            if (position >= 0) {
                notifyItemChanged(position)
            }
        }
    }
}
