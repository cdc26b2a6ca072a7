/*
 * Shows a bottom popup listing hot audio items, each DesktopAudioBean wrapped in a
 * DesktopAudioItem whose playing, downloading and progress flags drive the row's
 * DesktopAudioPlayView. setAudioList fills the adapter. While the dialog is shown it listens on
 * the default EventBus and updates those flags from PlayEvent and VoiceState messages matched by
 * voiceId, then redraws the list. Tapping a row's apply button locks the adapter and passes the
 * bean to the callback given to the constructor, and no further apply taps work until
 * unlockAdapter or reset is called.
 */
package com.dalritro.pipi.wallpaper.widget_new.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.bean.DesktopAudioBean
import com.dalritro.pipi.wallpaper.widget_new.custom_view.DesktopAudioPlayView
import kotlinx.android.synthetic.main.dialog_widget_desktop_hot_audio.view.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.DesktopAudioItem
import unnamed.EventTracker
import com.bumptech.glide.Glide
import unnamed.PlayEvent
import unnamed.StringDecoder
import unnamed.VoiceState

@SuppressLint("ViewConstructor")
class DesktopHotAudioDialog(
    context: Context,
    private val playView: DesktopAudioPlayView.AudioActionCallback
) : BaseBottomPopupView(context) {

    private val adapter = HotAudioAdapter()

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_widget_desktop_hot_audio
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PlayEvent) {
        // Only the first item whose voiceId matches is updated, and events for voices not in the
        // list are dropped here.
        val item = adapter.data.find { it.bean.voiceId == event.voiceId } ?: return
        // 3 marks the item as playing, 4 as no longer playing
        when (event.code) {
            3 -> {
                item.playing = true
            }
            4 -> {
                item.playing = false
            }
        }
        // This redraw runs for every matched event, including codes other than 3 or 4 that change
        // nothing.
        adapter.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent2(event: VoiceState) {
        val item = adapter.data.find { it.bean.voiceId == event.voiceId } ?: return
        // An error clears the downloading flag and leaves progress at its last value.
        if (event.error) {
            item.downloading = false
            return
        }
        // For example, progress 40 keeps the row downloading, while progress 100 ends the download
        // state and stores 100.
        item.downloading = event.progress < 100
        item.progress = event.progress
        adapter.notifyDataSetChanged()
    }

    override fun onCreate() {
        super.onCreate()
        rvList.layoutManager = LinearLayoutManager(context)
        rvList.adapter = adapter
    }

    override fun onShow() {
        super.onShow()
        // The tip text comes from the activity that WidgetDetailAct.NAVIGATOR holds weakly. Both
        // it and the widget code fall back to empty strings when the state or activity is gone.
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                WidgetDetailAct.NAVIGATOR.widgetState?.weakActivity?.get()?.let {
                    it.getTipText()
                }.orEmpty(),
                WidgetDetailAct.NAVIGATOR.widgetState?.widgetCode.orEmpty(),
            )
        )
        // This is paired with the unregister in onDismiss, so PlayEvent and VoiceState reach the
        // dialog only between show and dismiss.
        EventBus.getDefault().register(this)
    }

    override fun onDismiss() {
        super.onDismiss()
        EventBus.getDefault().unregister(this)
    }

    /**
     * It unlocks before dismissing, so the next time the dialog opens it accepts apply taps again.
     */
    fun reset() {
        adapter.unlock()
        dismiss()
    }

    /**
     * This re-enables apply taps while the dialog stays open.
     */
    fun unlockAdapter() {
        adapter.unlock()
    }

    /**
     * Each bean gets a fresh DesktopAudioItem, so the playing, download and progress state of the
     * earlier list is not carried over.
     */
    fun setAudioList(list: ArrayList<DesktopAudioBean>) {
        val newList = arrayListOf<DesktopAudioItem>()
        newList.addAll(list.map { DesktopAudioItem(it) })
        adapter.setNewData(newList)
    }


    /**
     * It is an inner class so that rows can reach the dialog's playView callback.
     */
    inner class HotAudioAdapter :
        BaseQuickAdapter<DesktopAudioItem, BaseViewHolder>(R.layout.item_widget_desktop_hot_audio) {
        // Set after an apply tap so further taps are ignored until unlocked
        private var locked = false

        fun lock() {
            locked = true
        }

        fun unlock() {
            locked = false
        }

        /**
         * Null title, description or icon URL are bound as empty strings.
         */
        override fun convert(helper: BaseViewHolder, item: DesktopAudioItem) {
            helper.itemView.findViewById<TextView>(R.id.tvTitle).text =
                item.bean.voiceName.orEmpty()
            helper.itemView.findViewById<TextView>(R.id.tvSubTitle).text =
                item.bean.voiceDesc.orEmpty()
            Glide.with(context)
                .load(item.bean.iconUrl.orEmpty())
                .into(helper.itemView.findViewById<ImageView>(R.id.ivCover))

            // Every row's play view shares the one callback passed to the dialog.
            helper.itemView.findViewById<DesktopAudioPlayView>(R.id.desktopAudioPlayView)
                .callback = playView

            helper.itemView.findViewById<TextView>(R.id.tvApply).setOnClickListener {
                // The lock is shared by the whole adapter. After tapping apply on any row, taps on
                // all rows are ignored until unlock is called.
                if (locked) return@setOnClickListener
                lock()
                playView.onProgress(item.bean)
            }

            // The model is bound after the callback is set, so the view draws from the item's
            // current flags.
            helper.itemView.findViewById<DesktopAudioPlayView>(R.id.desktopAudioPlayView)
                .bindModel(item)
        }
    }
}
