/*
 * A settings panel for a desktop audio widget, built on ConstraintLayout. It lets the user pick a
 * voice, from a hot list fetched through VoicePresenter or from a local audio file, preview it,
 * edit two texts and choose an avatar. bindSetting attaches an EditConfig.DesktopAudioSetting, and
 * most handlers write into that object and then call updateListener. Every chosen voice passes
 * through setCurrentVoice or onVoiceLoaded, which refresh the header and the avatar selection
 * through updateVoiceView. Hot voices download the audio first and the icon second, and progress
 * and play state are posted on EventBus. The hosting FragmentActivity's destruction releases the
 * shared player and the presenter.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.exoplayer2.Player
import com.luck.picture.lib.entity.LocalMedia
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.detail.DownloadHelper
import com.dalritro.pipi.wallpaper.widget_new.bean.DesktopAudioAvatarBean
import com.dalritro.pipi.wallpaper.widget_new.bean.DesktopAudioBean
import com.dalritro.pipi.wallpaper.widget_new.dialog.DesktopHotAudioDialog
import com.dalritro.pipi.wallpaper.widget_new.utils.DesktopAudioAvatarEnum
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig
import de.hdodenhof.circleimageview.CircleImageView
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList
import java.util.UUID
import kotlin.math.roundToInt
import unnamed.AudioFileUtils
import unnamed.DesktopAudioOverlay
import unnamed.DialogHelper
import unnamed.DownloadCallback
import com.bumptech.glide.Glide
import unnamed.MediaPicker
import unnamed.OnMediaSelectedListener
import unnamed.PickerMode
import unnamed.PictureConfig2
import unnamed.StringDecoder
import unnamed.VideoPlayer2
import unnamed.VoiceListView
import unnamed.VoicePresenter
import unnamed.VoiceState
import unnamed.VoiceStatus
import unnamed.WidgetUtils

/**
 * Implements VoiceListView so the presenter can hand back the loaded voice list or an error code
 * through onVoiceListLoaded and onVoiceListError.
 */
class DesktopAudioSettingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs), VoiceListView {

    /**
     * onUpdate fires after each write to the bound setting. onTextChanged fires only after
     * user-driven changes, so the bindSetting and auto-load paths do not send it.
     */
    interface UpdateListener {
        fun onUpdate()
        fun onTextChanged(text: String)
    }

    /**
     * The voice shown in the header. It stays null until bindSetting or a pick sets it, and
     * updateVoiceView, fillEditTexts and togglePreview return early while it is null.
     */
    private var currentBean: DesktopAudioBean? = null
    private val voiceList: ArrayList<DesktopAudioBean> = ArrayList() // 语音列表
    var updateListener: UpdateListener? = null
    /**
     * Created and attached on first access, which is normally the loadVoices call in bindSetting;
     * the destroy observer also reaches it through release.
     */
    private val presenter: VoicePresenter by lazy {
        VoicePresenter().apply {
            attach(this@DesktopAudioSettingView)
        }
    }
    /**
     * A single player shared by the dialog's play action and the header preview button, so
     * starting one replaces whatever the other was playing.
     */
    private val player = VideoPlayer2()
    private var setting: EditConfig.DesktopAudioSetting? = null
    /**
     * Flipped on every preview tap; it decides whether the next tap stops playback or starts it.
     */
    private var isPlaying = false
    /**
     * Id of the voice last played from the dialog. postPendingStatus posts status 4 for it before
     * any new playback starts; it is never cleared.
     */
    private var pendingVoiceId: String = ""

    /**
     * Filled lazily by findCachedView; entries stay until clearViewCache is called.
     */
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Built on first use so the dialog and its callbacks exist only once the hot list is opened;
     * the same instance is then reused, and chooseVoice resets it.
     */
    private val hotAudioDialog by lazy {
        val dialog = DesktopHotAudioDialog(
            context,
            object : DesktopAudioPlayView.AudioActionCallback {
                override fun onDownload(bean: DesktopAudioBean) {
                    downloadVoice(bean)
                }

                override fun onPlay(bean: DesktopAudioBean) {
                    // Playback needs a downloaded file; a voice without localVoicePath ignores the
                    // tap.
                    if (bean.localVoicePath.isNotEmpty()) {
                        postPendingStatus()
                        pendingVoiceId = bean.voiceId ?: ""
                        player.playUri(context, bean.localVoicePath,object :
                            Player.Listener{
                            override fun onPlaybackStateChanged(playbackState: Int) {
                                when(playbackState){
                                    // Only the ended state is reported, with status 4 for this
                                    // voice.
                                    Player.STATE_ENDED -> postStatusEvent(bean.voiceId?:"",4)
                                }
                            }
                        })
                    }
                }

                override fun onProgress(bean: DesktopAudioBean) {
                    // A voice whose audio and icon are both local is selected at once. Otherwise
                    // it is downloaded with fromDialog set, so success selects it and failure
                    // unlocks the dialog adapter.
                    if (bean.localVoicePath.isNotEmpty() && bean.localIconPath.isNotEmpty()) {
                        chooseVoice(bean)
                    } else {
                        downloadVoice(bean, fromDialog = true)
                    }
                }
            }
        )
        return@lazy dialog
    }

    private val avatarAdapter = AvatarAdapter()
    /**
     * The order is fixed and matches onAvatarClicked: position 0 turns the avatar off, 1 is a user
     * picture, 2 follows the current voice icon, and one entry follows for each other
     * DesktopAudioAvatarEnum value.
     */
    private val avatarList: ArrayList<DesktopAudioAvatarBean> by lazy {
        arrayListOf<DesktopAudioAvatarBean>().apply {
            add(DesktopAudioAvatarBean().apply { disable() })
            add(DesktopAudioAvatarBean().apply { picture("") })
            // 根据当前语音icon
            add(DesktopAudioAvatarBean().apply { defaultAvatar("", DesktopAudioAvatarEnum.Default.resName) })
            for (audioAvatarEnum in
            DesktopAudioAvatarEnum.values().filter(){
                it != DesktopAudioAvatarEnum.Default
            }) {
                add(DesktopAudioAvatarBean().apply { otherResource(audioAvatarEnum.resName) })
            }
        }
    }

    /**
     * The layout is inflated before any findCachedView call, because the cache falls back to
     * findViewById on this view.
     */
    init {
        //view
        LayoutInflater.from(context).inflate(R.layout.widget_detail_custom_desktop_audio, this)
        //热门语音
        findCachedView<TextView>(R.id.tvHotAudio).setOnClickListener {
            showHotAudioDialog(context)
        }
        //本地语音
        findCachedView<LinearLayout>(R.id.llLocalAudio).setOnClickListener {
            pickLocalAudio(context)
        }
        // Debounced so a quick double tap cannot start and stop the preview in one gesture.
        ClickUtils.applySingleDebouncing(findCachedView<ImageView>(R.id.ivAudioPlay)) {
            togglePreview(context)
        }
        // The cleanup observer is only registered when the context is a FragmentActivity.
        if (context is FragmentActivity) {
            context.lifecycle.addObserver(object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroy(owner: LifecycleOwner) {
                    presenter.release()
                    player.release()
                }
            })
        }
        //初始化头像
        findCachedView<RecyclerView>(R.id.rvAvatar).layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        findCachedView<RecyclerView>(R.id.rvAvatar).adapter = avatarAdapter
        // The clicked position indexes avatarAdapter.data, which is avatarList in its fixed order.
        avatarAdapter.setOnItemClickListener { _, _, position ->
            onAvatarClicked(context, position)
        }
        findCachedView<CustomEditText>(R.id.etComponentInput).setOnTextChangeListener(object : CustomEditText.OnTextChangeListener {
            override fun onTextChange(text: String) {
                // The equality check stops echoes when code calls setText. fillEditTexts writes
                // the same name that onVoiceLoaded already stored, so nothing is notified twice.
                if (setting?.componentText == text) return
                setting?.componentText = text
                notifyUpdate()
                notifyTextChanged(StringDecoder.decode(""))
            }
        })
        findCachedView<CustomEditText>(R.id.etMessageInput).setOnTextChangeListener(object : CustomEditText.OnTextChangeListener {
            override fun onTextChange(text: String) {
                if (setting?.messageText == text) return
                setting?.messageText = text
                notifyUpdate()
                notifyTextChanged(StringDecoder.decode(""))
            }
        })
        //默认头像列表
        avatarAdapter.setNewData(avatarList)
    }

    /**
     * 点击头像 0关闭 1自选图片 2语音默认头像 其余为内置头像
     */
    private fun onAvatarClicked(context: Context, position: Int) {
        // Read before the branch because cases 2 and else copy filePath and resName from it.
        val data = avatarAdapter.data[position]
        when (position) {
            0 -> {
                setting?.avatar?.disable()
                avatarAdapter.setSelectedPosition(position)
                notifyUpdate()
            }
            1->{
                WidgetUtils.showImagePicker(context, 1, 1f, 1f, object : WidgetUtils.PathsCallback {
                    override fun onPathsSelected(paths: List<String>) {
                        // The selection and the setting change only when at least one path comes
                        // back; an empty result leaves the previous avatar selected.
                        if (paths.isNotEmpty()) {
                            val path = paths[0]
                            setting?.avatar?.picture(path)
                            avatarAdapter.setSelectedPosition(position)
                            notifyUpdate()
                        }
                    }
                })
            }
            2 -> {
                setting?.avatar?.defaultAvatar(data.filePath,data.resName)
                avatarAdapter.setSelectedPosition(position)
                notifyUpdate()
            }else->{
                setting?.avatar?.otherResource(data.resName)
                avatarAdapter.setSelectedPosition(position)
                notifyUpdate()
            }
        }
        // Runs for every position, including position 1 right after the picker opens and before
        // any image is chosen.
        notifyTextChanged(StringDecoder.decode(""))
    }

    /**
     * Copies the current voice's name and description into both inputs, using an empty string when
     * either is null.
     */
    private fun fillEditTexts() {
        val bean = currentBean ?: return
        val componentEditText = findCachedView(R.id.etComponentInput) as CustomEditText
        componentEditText.setText(bean.voiceName ?: "")
        val messageEditText = findCachedView(R.id.etMessageInput) as CustomEditText
        messageEditText.setText(bean.voiceDesc ?: "")
    }

    /**
     * Refreshes the header cover, title and duration. It then rewrites the itemType-1 avatar entry
     * to follow the voice icon and re-selects the row matching the bound avatar.
     */
    private fun updateVoiceView() {
        val bean = currentBean ?: return
        if (bean.localVoice) {
            findCachedView<CircleImageView>(R.id.ivAudioCover).setImageResource(DesktopAudioAvatarEnum.Default.resId)
        } else if (context is FragmentActivity && !(context as FragmentActivity).isDestroyed) {
            Glide.with(context).load(bean.localIconPath).into(findCachedView<CircleImageView>(R.id.ivAudioCover))
        }
        (findCachedView(R.id.tvAudioTitle) as TextView).text = bean.voiceName ?: ""
        (findCachedView(R.id.tvAudioDuration) as TextView).text = bean.timeout ?: ""
        // For a local voice this entry gets the default resName and no file. A hot voice with icon
        // path p gets filePath p and an empty resName.
        val avatar = avatarList.firstOrNull { it.itemType == 1 }
        if (avatar != null) {
            if (bean.localVoice) {
                avatar.filePath = ""
                avatar.resName = DesktopAudioAvatarEnum.Default.resName
            } else if (bean.localIconPath.isNotEmpty()) {
                avatar.filePath = bean.localIconPath
                avatar.resName = ""
            } else {
                avatar.filePath = ""
                avatar.resName = ""
            }
            // If the bound avatar is of the same voice-following type, it is re-pointed to the new
            // icon so the widget tracks the voice change.
            avatarAdapter.notifyDataSetChanged()
            setting?.avatar?.let {
                if (it.itemType == 1) {
                    if (bean.localVoice) {
                        it.defaultAvatar("", DesktopAudioAvatarEnum.Default.resName)
                    } else {
                        it.defaultAvatar(bean.localIconPath, "")
                    }
                }
            }
        }
        setting?.avatar?.let {
            val position = avatarAdapter.data.indexOfFirst { item -> isSameAvatar(item, it) }
            // When nothing matches, row 2 is selected. For example, an itemType-2 avatar whose
            // resName is not in the list gives index -1, which falls back to 2.
            avatarAdapter.setSelectedPosition(if (position >= 0) position else 2)
        }
    }

    /**
     * Types -1, 0 and 1 match on type alone, since each appears once in the list. Type 2 also
     * needs an equal resName, and any other pair is unequal.
     */
    private fun isSameAvatar(item: DesktopAudioAvatarBean, avatar: DesktopAudioAvatarBean): Boolean {
        return when {
            item.itemType == -1 && avatar.itemType == -1 -> true
            item.itemType == 0 && avatar.itemType == 0 -> true
            item.itemType == 1 && avatar.itemType == 1 -> true
            item.itemType == 2 && avatar.itemType == 2 -> item.resName == avatar.resName
            else -> false
        }
    }

    /**
     * The dialog is reset first, then the voice becomes current and onTextChanged fires.
     */
    private fun chooseVoice(bean: DesktopAudioBean) {
        hotAudioDialog.reset()
        setCurrentVoice(bean)
    }

    /**
     * Opens the picker for a single audio file with no camera and a minimum size value of 20 *
     * 1024 = 20480.
     */
    private fun pickLocalAudio(context: Context) {
        MediaPicker.create(context)
            .openGallery(PictureConfig2.ofAudio())
            .selectionMode(1)
            .isCamera(false)
            .isPreview(true)
            .minFileSize(20 * 1024.toLong())
            .maxSelectNum(1)
            .setPickerMode(PickerMode.audio())
            .forResult(object : OnMediaSelectedListener<LocalMedia> {
                override fun onResult(selectList: ArrayList<LocalMedia>?) {
                    // A null result returns; otherwise the first selected item is used.
                    if (selectList == null) return
                    val media = selectList[0]
                    // Duration is divided by 1000 into whole seconds, then split into minutes and
                    // seconds. For example, 125000 gives 125, so m is 2 and s is 5. Minutes are
                    // taken mod 60, so 3725 seconds also gives m 2.
                    val timeout = media.duration / 1000
                    var s = timeout % 60
                    var m = timeout / 60 % 60
                    val timeString = StringBuilder()
                        .append(if (m < 10) StringDecoder.decode("") + m else m)
                        .append(':')
                        .append(if (s < 10) StringDecoder.decode("") + s else s)
                        .toString()
                    // Uses a random UUID as the voice id, the file name as the title, realPath as
                    // the audio path and the formatted time as duration.
                    val bean = DesktopAudioBean(
                        UUID.randomUUID().toString(),
                        media.fileName,
                        "",
                        "",
                        "",
                        timeString,
                        media.realPath,
                        "",
                        true
                    )
                    setCurrentVoice(bean)
                }

                override fun onCancel() {
                }
            })
    }

    /**
     * Must run before the panel's edits take effect, since every handler writes through setting.
     * The list is fetched only once per view, behind the loading indicator.
     */
    fun bindSetting(setting: EditConfig.DesktopAudioSetting) {
        this.setting = setting
        if (voiceList.isEmpty()) {
            findCachedView<View>(R.id.loadingView).visibility = View.VISIBLE
            presenter.loadVoices()
        }
        // Shows the stored voice with fromLoad true, so no onTextChanged is sent while binding.
        setCurrentVoice(setting.voice, true)
        // Empty stored texts leave the inputs untouched instead of clearing them.
        if (setting.componentText.isNotEmpty()) {
            findCachedView<CustomEditText>(R.id.etComponentInput).setText(setting.componentText)
        }
        if (setting.messageText.isNotEmpty()) {
            findCachedView<CustomEditText>(R.id.etMessageInput).setText(setting.messageText)
        }
    }

    /**
     * Updates both the view state and the bound setting before notifying, so listeners see the new
     * voice.
     */
    private fun setCurrentVoice(bean: DesktopAudioBean, fromLoad: Boolean = false) {
        currentBean = bean
        setting?.voice = bean
        updateVoiceView()
        notifyUpdate()
        if (!fromLoad) {
            notifyTextChanged(StringDecoder.decode(""))
        }
    }

    /**
     * Used for the auto-selected first voice. Unlike setCurrentVoice, it replaces both setting
     * texts with the voice's name and description and writes them into the inputs.
     */
    private fun onVoiceLoaded(bean: DesktopAudioBean) {
        findCachedView<View>(R.id.loadingView).visibility = View.GONE
        currentBean = bean
        setting?.voice = bean
        setting?.componentText = bean.voiceName ?: ""
        setting?.messageText = bean.voiceDesc ?: ""
        updateVoiceView()
        notifyUpdate()
        fillEditTexts()
    }

    private fun showHotAudioDialog(context: Context) {
        // The dialog receives the current list each time it opens; it cannot be dismissed by
        // cancelling.
        hotAudioDialog.setAudioList(voiceList)
        DialogHelper.Builder(context)
            .setCancelable(false)
            .setContentView(hotAudioDialog)
            .show()
    }

    /**
     * Downloads the audio, then the icon. Progress starts at 0 and is capped at 99, so 100 is
     * posted only after the icon also finishes. For example, 512 of 1024 gives 50, and 1024 of
     * 1024 becomes 99.
     */
    private fun downloadVoice(bean: DesktopAudioBean, autoLoad: Boolean = false, fromDialog: Boolean = false) {
        val voiceUrl = bean.voiceUrl ?: ""
        val voicePath = AudioFileUtils.getVoicePath(context, bean.voiceId ?: "")
        postDownloadEvent(voiceId = bean.voiceId ?: "", progress = 0)
        DownloadHelper.download(voiceUrl, voicePath, object :
            DownloadCallback<String> {
            override fun onProgress(progress: Int, total: Int) {
                var percent = (progress.toFloat() * 100 / total).roundToInt()
                if (percent >= 100) percent = 99
                postDownloadEvent(voiceId = bean.voiceId ?: "", progress = percent)
            }

            override fun onSuccess(result: String) {
                bean.localVoicePath = result
                // The same flags pass to the icon step, which decides what happens once both files
                // are local.
                downloadIcon(bean, autoLoad, fromDialog)
            }

            override fun onFailure() {
                postDownloadEvent(voiceId = bean.voiceId ?: "", progress = 0, error = true)
                if (fromDialog) {
                    // Only the dialog's select path locked the adapter, so only that path unlocks
                    // it.
                    hotAudioDialog.unlockAdapter()
                }
            }
        })
    }

    /**
     * On success it posts 100 and then either auto-loads the voice (autoLoad) or selects it
     * (fromDialog). A plain dialog download with both flags false only records the paths.
     */
    private fun downloadIcon(bean: DesktopAudioBean, autoLoad: Boolean = false, fromDialog: Boolean = false) {
        val iconUrl = bean.iconUrl ?: ""
        val iconPath = AudioFileUtils.getIconPath(context, bean.voiceId ?: "")
        DownloadHelper.download(iconUrl, iconPath, object :
            DownloadCallback<String> {
            override fun onProgress(progress: Int, total: Int) {}

            override fun onSuccess(result: String) {
                bean.localIconPath = result
                postDownloadEvent(voiceId = bean.voiceId ?: "", progress = 100)
                if (autoLoad) {
                    onVoiceLoaded(bean)
                } else if (fromDialog) {
                    chooseVoice(bean)
                }
            }

            override fun onFailure() {
                postDownloadEvent(voiceId = bean.voiceId ?: "", progress = 0, error = true)
                if (fromDialog) {
                    hotAudioDialog.unlockAdapter()
                }
            }
        })
    }

    /**
     * Needs a current voice. It plays that voice's localVoicePath and swaps the play and stop
     * icons as the player reports ready and ended.
     */
    private fun togglePreview(context: Context) {
        val bean = currentBean ?: return
        if (isPlaying) {
            // Stopping releases the shared player rather than pausing it.
            player.release()
            (findCachedView(R.id.ivAudioPlay) as ImageView).setImageResource(R.mipmap.img_widget_desktop_audio_setting_play)
        } else {
            // Any voice playing from the dialog is first reported as status 4, since the shared
            // player is about to switch.
            postPendingStatus()
            player.playUri(context, bean.localVoicePath,object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    super.onPlaybackStateChanged(playbackState)
                    when (playbackState) {
                        Player.STATE_READY ->
                            (findCachedView(R.id.ivAudioPlay) as ImageView).setImageResource(R.mipmap.img_widget_desktop_audio_setting_stop)
                        Player.STATE_ENDED ->
                            (findCachedView(R.id.ivAudioPlay) as ImageView).setImageResource(R.mipmap.img_widget_desktop_audio_setting_play)
                        else -> {}
                    }
                }
            })
        }
        // Flipped after either branch, so the state follows taps rather than playback end.
        isPlaying = !isPlaying
    }

    private fun postPendingStatus() {
        if (pendingVoiceId.isNotEmpty()) {
            postStatusEvent(pendingVoiceId, 4)
        }
    }

    /**
     * Each VoiceState carries the voice id, a 0 to 100 progress value and an error flag.
     */
    private fun postDownloadEvent(voiceId: String, progress: Int, error: Boolean = false) {
        EventBus.getDefault().post(VoiceState(voiceId, progress, error))
    }

    private fun postStatusEvent(voiceId: String, status: Int) {
        EventBus.getDefault().post(VoiceStatus(voiceId, status))
    }

    private fun notifyUpdate() {
        updateListener?.onUpdate()
    }

    private fun notifyTextChanged(text: String){
        updateListener?.onTextChanged(text)
    }

    /**
     * Replaces the cached list. The first voice is auto-chosen only when the bound voice has an
     * empty voiceId; a null voiceId makes the comparison false and just hides the loader.
     */
    override fun onVoiceListLoaded(list: ArrayList<DesktopAudioBean>) {
        voiceList.clear()
        voiceList.addAll(list)
        if (setting?.voice?.voiceId?.isEmpty() == true && list.isNotEmpty()) {
            val bean = list.first()
            // A first voice already on disk is shown at once. Otherwise the loader stays visible
            // until onVoiceLoaded hides it after both downloads.
            if (bean.localVoicePath.isNotEmpty() && bean.localIconPath.isNotEmpty()) {
                onVoiceLoaded(bean)
            } else {
                downloadVoice(bean, autoLoad = true)
            }
        } else {
            findCachedView<View>(R.id.loadingView).visibility = View.GONE
        }
    }

    override fun onVoiceListError(errorCode: Int) {
        // The error code is ignored, and voiceList stays empty, so the next bindSetting fetches
        // again.
        findCachedView<View>(R.id.loadingView).visibility = View.GONE
    }

    // 带缓存的findViewById
    fun <T : View> findCachedView(viewId: Int): T {
        // A cached view is returned directly. Otherwise findViewById runs and only a non-null
        // result is cached.
        return viewCache[viewId] as? T ?: findViewById<T>(viewId).also { it?.let { v -> viewCache[viewId] = v } }
    }

    // 清除缓存
    fun clearViewCache() {
        viewCache.clear()
    }
    /**
     * Uses the multi-item adapter. Types 1 and 2 share one layout and are the only ones drawn with
     * an image and a selection mark.
     */
    class AvatarAdapter : BaseMultiItemQuickAdapter<DesktopAudioAvatarBean, BaseViewHolder>() {
        /**
         * -1 means no row is selected.
         */
        private var selectedPosition: Int = -1

        init {
            addItemType(
                -1, R.layout.item_widget_config_for_desktop_audio_avatar_disable
            )
            addItemType(
                0, R.layout.item_widget_config_for_desktop_audio_avatar_picture
            )
            addItemType(
                1, R.layout.item_widget_config_for_desktop_audio_avatar
            )
            addItemType(
                2, R.layout.item_widget_config_for_desktop_audio_avatar
            )
        }

        override fun convert(helper: BaseViewHolder, item: DesktopAudioAvatarBean) {
            if (item.itemType == 1) {
                // Type 1 is drawn by DesktopAudioOverlay from the item. Type 2 uses the resource
                // found by resName and draws nothing if none is found.
                DesktopAudioOverlay.loadAvatar(helper.itemView.findViewById(R.id.ivAvatar), item)
            } else if (item.itemType == 2) {
                DesktopAudioOverlay.findAvatarByResName(item.resName)?.let {
                    helper.itemView.findViewById<ImageView>(R.id.ivAvatar).setImageResource(it.resId)
                }
            }
            if (item.itemType == 1 || item.itemType == 2) {
                // The selection overlay is compared against layoutPosition, so rows of other types
                // never show it.
                if (selectedPosition == helper.layoutPosition) {
                    helper.itemView.findViewById<View>(R.id.vSelected).visibility = View.VISIBLE
                    helper.itemView.findViewById<ImageView>(R.id.ivSelected).visibility = View.VISIBLE
                } else {
                    helper.itemView.findViewById<View>(R.id.vSelected).visibility = View.GONE
                    helper.itemView.findViewById<ImageView>(R.id.ivSelected).visibility = View.GONE
                }
            }
        }

        /**
         * Redraws both the old and the new row. For example, moving from 2 to 5 refreshes rows 2
         * and 5, while a first selection from -1 refreshes only the new row.
         */
        fun setSelectedPosition(position: Int) {
            val oldPosition = selectedPosition
            selectedPosition = position
            if (oldPosition >= 0) {
                notifyItemChanged(oldPosition)
            }
            if (selectedPosition >= 0) {
                notifyItemChanged(selectedPosition)
            }
        }
    }
}
