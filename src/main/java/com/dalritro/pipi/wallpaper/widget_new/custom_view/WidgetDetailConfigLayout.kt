/*
 * A LinearLayout that shows only the editor sub-views matching the EditConfig list of a bound
 * BaseEditProvider, and sends each user edit back to that provider. bindProvider stores the
 * provider and registers this view as its edit callback. updateViews then hides every editor,
 * re-shows one editor per config and records that config's title. The listeners wired in
 * setupListeners call provider methods and record which configs changed, in maps keyed by widget
 * code. submitConfig joins those titles and names into one tracking event and then calls onSave.
 * The children exist only after the runnable posted from init has inflated the layout.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.util.AttributeSet
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.bean.LocationBean
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartAppBean
import com.dalritro.pipi.wallpaper.widget_new.custom_enum.WidgetTheme
import com.dalritro.pipi.wallpaper.widget_new.custom_view.air_conditioner.AirConditionerEditView
import com.dalritro.pipi.wallpaper.widget_new.utils.SpecialEffects
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig
import org.greenrobot.eventbus.EventBus
import unnamed.BaseEditProvider
import unnamed.ElementSpec
import unnamed.EffectName
import unnamed.EventTracker
import unnamed.StringDecoder

/**
 * Implements ElementSpec so the provider can call back into this view, for example onAppSelected,
 * after bindProvider registers it.
 */
class WidgetDetailConfigLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), ElementSpec {

    // ==================== 公共属性 ====================
    var baseAppWidgetEditProvider: BaseEditProvider? = null

    /**
     * Set to true by recordConfig whenever a listener reports an edit, and reset to false by
     * updateViews each time a provider's configs are re-displayed.
     */
    var isChange: Boolean = false

    // ==================== 私有属性 ====================
    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    /**
     * Maps widget code to the titles of every config shown, filled by updateConfigTitles. Widgets
     * with no code share the "" key, and the HashSet collapses repeated titles.
     */
    private val configTitles = mutableMapOf<String, HashSet<String>>()
    /**
     * Maps widget code to the names of configs the user actually edited, filled by recordConfig.
     * submitConfig sends an event only when both this set and the title set for the same code are
     * non-empty.
     */
    private val configNames = mutableMapOf<String, HashSet<String>>()

    // ==================== 初始化 ====================
    init {
        // Inflation and listener setup run later on the message queue, so no child exists until
        // then. findCachedView returns null before this runs, and the !! in hideAllViews would
        // throw. bindProvider posts its update later, so that update is queued behind this
        // runnable.
        post {
            inflateLayout()
            setupListeners()
        }
    }

    /**
     * 统一布局加载方法
     */
    private fun inflateLayout() {
        // The root is this view and attachToRoot defaults to true, so the inflated children are
        // added directly to this LinearLayout rather than returned as a separate tree.
        LayoutInflater.from(context).inflate(R.layout.layout_widget_detail_config, this)
    }

    /**
     * 记录配置变更
     */
    private fun <T : EditConfig> recordConfig(clazz: Class<T>, value: String = "") {
        // Any recorded edit marks the layout as changed, even when the name lookup below adds
        // nothing.
        isChange = true
        // Falls back to "" when there is no provider or entity, the same key submitConfig and
        // updateConfigTitles use, so the three stay aligned.
        val widgetCode = baseAppWidgetEditProvider?.widgetEntity?.code ?: ""
        val names = configNames.getOrPut(widgetCode) { hashSetOf() }

        // An explicit value takes precedence over the class mapping. The custom-text listener
        // passes its title and the desktop-audio listener passes typed text. For example, typing
        // "hi" in desktop audio adds "hi" rather than the class's mapped description. A class with
        // no descMapping entry adds nothing.
        if (value.isNotEmpty()) {
            names.add(value)
        } else {
            // Here the class is used only as a lookup key into descMapping.
            EditConfig.descMapping[clazz]?.let { names.add(it) }
        }
    }

    /**
     * Stores a view only after a successful lookup; null misses are not stored, so a lookup made
     * before inflation is retried on the next call. The first call for an id runs findViewById,
     * and later calls return the stored view.
     */
    private fun findCachedView(id: Int): View? {
        return viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }
    }

    // ==================== 公共方法 ====================

    /**
     * 绑定配置提供者
     */
    fun bindProvider(provider: BaseEditProvider) {
        // The provider is stored before registering the callback, so a callback that fires during
        // registration already sees it.
        baseAppWidgetEditProvider = provider
        provider.bindEditCallback(this)
        // Posted so the update runs after the inflation runnable queued in init, and after the
        // current layout pass.
        post { updateViews() }
    }

    /**
     * 更新视图显示
     */
    private fun updateViews() {
        // The editors are about to mirror the provider's current state, so earlier edits no longer
        // count as pending changes.
        isChange = false
        // Every editor is hidden first, so editors from a previous provider don't stay visible;
        // only the ones named by the new configs are shown again.
        hideAllViews()

        val currentConfigs = getCurrentConfigs()
        // With no provider the list is empty, so every editor stays hidden.
        processConfigs(currentConfigs)
    }

    /**
     * 提交配置变更
     */
    fun submitConfig() {
        // Uses the same key rule as recordConfig, so it reads the sets filled for the current
        // widget.
        val widgetCode = baseAppWidgetEditProvider?.widgetEntity?.code ?: ""
        // Each set is joined with the same StringDecoder separator; a code with no entry yields
        // "".
        val titlesStr = configTitles[widgetCode]?.joinToString(StringDecoder.emptyString("")) ?: ""
        val namesStr = configNames[widgetCode]?.joinToString(StringDecoder.emptyString("")) ?: ""

        // Tracking needs at least one shown title and at least one recorded edit. For example,
        // titles {A} with no edits sends nothing, but onSave below still runs.
        if (titlesStr.isNotEmpty() && namesStr.isNotEmpty()) {
            EventTracker.track(
                StringDecoder.emptyString(""),
                EventTracker.copy(
                    StringDecoder.emptyString(""), StringDecoder.emptyString(""),
                    StringDecoder.emptyString(""), titlesStr,
                    namesStr, WidgetDetailAct.NAVIGATOR.widgetState?.weakActivity?.get()?.let {
                        // The activity is read through a weak reference; if it has been collected,
                        // "" is sent instead of its tip text.
                        it.getTipText()
                    } ?: "",
                    WidgetDetailAct.NAVIGATOR.widgetState?.widgetCode ?: ""
                )
            )
        }
        // Save runs whether or not the event was sent, and does nothing when no provider is bound.
        baseAppWidgetEditProvider?.onSave()
    }

    /**
     * Provider callback. Only editors currently visible are updated, so an editor hidden because
     * its config is absent is left as it is.
     */
    override fun onAppSelected(quickBean: QuickStartAppBean) {
        with(findCachedView(R.id.curAppView) as CurAppView) {
            if (visibility == View.VISIBLE) bindApp(quickBean)
        }

        // The photo editor does not use the app bean; it re-reads the provider's preview size for
        // its aspect ratio.
        with(findCachedView(R.id.photoSelectView) as PhotoSelectView) {
            if (visibility == View.VISIBLE) {
                updateAspectRatio(baseAppWidgetEditProvider?.getPreviewSize())
            }
        }
    }

    // ==================== 私有方法 ====================
    private fun hideAllViews() {
        // The ids of the editors processConfigs can show. themeStyleView is not listed, so its
        // visibility stays as the layout sets it.
        val viewsToHide = listOf(
            R.id.backgroundAlphaView,
            R.id.backgroundColorView,
            R.id.textColorView,
            R.id.studentGenderView,
            R.id.timeFormatView,
            R.id.photoSelectView,
            R.id.iconColumView,
            R.id.iconColumView,
            R.id.iconCornerView,
            R.id.curAppView,
            R.id.multiPhotoSelectView,
            R.id.picturePollingIntervalView,
            R.id.pictureBorderSelectView,
            R.id.customTextInputView,
            R.id.specialEffectsSelectView,
            R.id.woodenFishSoundList,
            R.id.woodenFishTappingView,
            R.id.memorialDaySettingView,
            R.id.desktopAudioSettingView,
            R.id.customAvatarView,
            R.id.airConditionerView,
            R.id.customAreaView
        )

        // The !! throws if an id is missing from the inflated layout or if this runs before
        // inflation.
        viewsToHide.forEach { id ->
            findCachedView(id)!!.visibility = View.GONE
        }
    }

    private fun getCurrentConfigs(): List<EditConfig> {
        return baseAppWidgetEditProvider?.getEditConfigs() ?: emptyList()
    }

    private fun processConfigs(configs: List<EditConfig>) {
        // Configs are handled in list order; each one shows its editor and loads the config's
        // current value into it.
        configs.forEach { config ->
            when (config) {
                is EditConfig.BackgroundColor -> handleBackgroundColor(config)
                is EditConfig.TextColor -> handleTextColor(config)
                is EditConfig.Alpha -> handleAlpha(config)
                is EditConfig.StudentGender -> handleStudentGender(config)
                is EditConfig.TimeFormat -> handleTimeFormat(config)
                is EditConfig.PhotoSelect -> handlePhotoSelect()
                is EditConfig.IconColumnNum -> handleIconColumn(config)
                is EditConfig.IconCorner -> handleIconCorner(config)
                is EditConfig.AppSelect -> handleAppSelect(config)
                is EditConfig.MultiPhotoSelect -> handleMultiPhotoSelect(config)
                is EditConfig.PicturePollingInterval -> handlePollingInterval(config)
                is EditConfig.PictureBorder -> handlePictureBorder(config)
                is EditConfig.CustomText -> handleCustomText(config)
                is EditConfig.SpecialEffects -> handleSpecialEffects(config)
                is EditConfig.WoodenFishSound -> handleWoodenFishSound(config)
                is EditConfig.WoodenFishTappingMethod -> handleWoodenFishTap(config)
                is EditConfig.MemorialDaySetting -> handleMemorialDay(config)
                is EditConfig.DesktopAudioSetting -> handleDesktopAudio(config)
                is EditConfig.CustomAvatar -> handleCustomAvatar(config)
                is EditConfig.AirConditioner -> handleAirConditioner(config)
                is EditConfig.CustomAreaWeather -> handleCustomArea(config)
            }
            // The title is recorded for every config after its editor is handled, whatever the
            // config type.
            updateConfigTitles(config)
        }
    }

    /**
     * Each handler takes the base type and casts it to the subtype the when branch already
     * matched. The view cast throws if the layout id holds a different class.
     */
    private fun handleBackgroundColor(config: EditConfig) {
        with(findCachedView(R.id.backgroundColorView) as BackgroundColorView) {
            visibility = View.VISIBLE
            applyBackgroundColor(config as EditConfig.BackgroundColor)
            // The aspect ratio comes from the provider and is null when no provider is bound.
            updateAspectRatio(baseAppWidgetEditProvider?.backgroundAspectRatio)
        }
    }

    private fun handleTextColor(config: EditConfig) {
        with(findCachedView(R.id.textColorView) as TextColorView) {
            visibility = View.VISIBLE
            selectColor(config as EditConfig.TextColor)
        }
    }

    private fun handleAlpha(config: EditConfig) {
        with(findCachedView(R.id.backgroundAlphaView) as BackgroundAlphaView) {
            visibility = View.VISIBLE
            updateViewBySelect(config as EditConfig.Alpha)
        }
    }

    private fun handleStudentGender(config: EditConfig) {
        with(findCachedView(R.id.studentGenderView) as StudentGenderView) {
            visibility = View.VISIBLE
            selectGender(config as EditConfig.StudentGender)
        }
    }

    private fun handleTimeFormat(config: EditConfig) {
        with(findCachedView(R.id.timeFormatView) as ClockTimeFormatView) {
            visibility = View.VISIBLE
            updateViewBySelect(config as EditConfig.TimeFormat)
        }
    }

    private fun handlePhotoSelect() {
        with(findCachedView(R.id.photoSelectView) as PhotoSelectView) {
            visibility = View.VISIBLE
            // The config itself is not read; only the provider's preview size reaches the editor.
            updateAspectRatio(baseAppWidgetEditProvider?.getPreviewSize())
        }
    }

    private fun handleIconColumn(config: EditConfig) {
        with(findCachedView(R.id.iconColumView) as IconColumnView) {
            visibility = View.VISIBLE
            // The editor receives the bean carried inside the config, not the config itself.
            bindData((config as EditConfig.IconColumnNum).iconColumnNumBean)
        }
    }

    private fun handleIconCorner(config: EditConfig) {
        with(findCachedView(R.id.iconCornerView) as IconCornerView) {
            visibility = View.VISIBLE
            bindData(config as EditConfig.IconCorner)
        }
    }

    private fun handleAppSelect(config: EditConfig) {
        with(findCachedView(R.id.curAppView) as CurAppView) {
            visibility = View.VISIBLE
            (config as EditConfig.AppSelect).quickBean?.let {
                bindApp(it)
                localAppList = baseAppWidgetEditProvider?.getAllAppBeans()
            }
        }
    }

    private fun handleMultiPhotoSelect(config: EditConfig) {
        with(findCachedView(R.id.multiPhotoSelectView) as MultiPhotoSelectView) {
            visibility = View.VISIBLE
            setEditConfig(config as EditConfig.MultiPhotoSelect)
            // The aspect ratios are replaced with an empty list when there is no provider.
            replaceAspectRatios(baseAppWidgetEditProvider?.getPreviewSizes() ?: emptyList())
        }
    }

    private fun handlePollingInterval(config: EditConfig) {
        with(findCachedView(R.id.picturePollingIntervalView) as PicturePollingIntervalView) {
            visibility = View.VISIBLE
            setPollingInterval(config as EditConfig.PicturePollingInterval)
        }
    }

    private fun handlePictureBorder(config: EditConfig) {
        with(findCachedView(R.id.pictureBorderSelectView) as PictureBorderSelectView) {
            visibility = View.VISIBLE
            selectBorder(config as EditConfig.PictureBorder)
        }
    }

    private fun handleCustomText(config: EditConfig) {
        with(findCachedView(R.id.customTextInputView) as CustomTextInputView) {
            visibility = View.VISIBLE
            bindConfig(config as EditConfig.CustomText)
        }
    }

    private fun handleSpecialEffects(config: EditConfig) {
        with(findCachedView(R.id.specialEffectsSelectView) as SpecialEffectsSelectView) {
            visibility = View.VISIBLE
            selectEffect(config as EditConfig.SpecialEffects)
        }
    }

    private fun handleWoodenFishSound(config: EditConfig) {
        with(findCachedView(R.id.woodenFishSoundList) as WoodenFishSoundListView) {
            visibility = View.VISIBLE
            selectSound(config as EditConfig.WoodenFishSound)
        }
    }

    private fun handleWoodenFishTap(config: EditConfig) {
        with(findCachedView(R.id.woodenFishTappingView) as WoodenFishTappingView) {
            visibility = View.VISIBLE
            bindTappingMethod(config as EditConfig.WoodenFishTappingMethod)
        }
    }

    private fun handleMemorialDay(config: EditConfig) {
        with(findCachedView(R.id.memorialDaySettingView) as MemorialDaySettingView) {
            visibility = View.VISIBLE
            bindSetting(config as EditConfig.MemorialDaySetting)
        }
    }

    private fun handleDesktopAudio(config: EditConfig) {
        with(findCachedView(R.id.desktopAudioSettingView) as DesktopAudioSettingView) {
            visibility = View.VISIBLE
            bindSetting(config as EditConfig.DesktopAudioSetting)
        }
    }

    private fun handleCustomAvatar(config: EditConfig) {
        with(findCachedView(R.id.customAvatarView) as CustomAvatarView) {
            visibility = View.VISIBLE
            bindAvatars(
                config as EditConfig.CustomAvatar,
                baseAppWidgetEditProvider?.getAvatarList() ?: arrayListOf()
            )
            // 未提供尺寸时默认使用 4:3
            (baseAppWidgetEditProvider?.getPreviewSizes() ?: listOf(Size(4, 3))).let {
                // A provider returning an empty list skips setAvatarSize, leaving the editor's
                // previous size. Only the first size is used, so [Size(2,2), Size(4,2)] sets 2x2.
                if (it.isNotEmpty()) setAvatarSize(it[0])
            }
        }
    }

    private fun handleAirConditioner(config: EditConfig) {
        with(findCachedView(R.id.airConditionerView) as AirConditionerEditView) {
            visibility = View.VISIBLE
            bindConfig(config as EditConfig.AirConditioner)
        }
    }

    private fun handleCustomArea(config: EditConfig) {
        with(findCachedView(R.id.customAreaView) as CustomAreaView) {
            visibility = View.VISIBLE
            bindWeather(config as EditConfig.CustomAreaWeather)
        }
    }

    private fun updateConfigTitles(config: EditConfig) {
        // Uses the same "" fallback key as recordConfig and submitConfig.
        val set = configTitles.getOrPut(baseAppWidgetEditProvider?.widgetEntity?.code ?: "") { hashSetOf() }

        // Custom text adds its own title, so two custom-text configs with different titles give
        // two entries. Desktop audio adds four fixed entries. Any other class adds its descMapping
        // entry, or nothing when it has none.
        when (config) {
            is EditConfig.CustomText -> set.add(config.title)
            is EditConfig.DesktopAudioSetting -> {
                set.addAll(
                    listOf(
                        StringDecoder.emptyString(""),
                        StringDecoder.emptyString(""),
                        StringDecoder.emptyString(""),
                        StringDecoder.emptyString("")
                    )
                )
            }
            else -> EditConfig.descMapping[config::class.java]?.let { set.add(it) }
        }
    }

    /**
     * Runs once, after inflation. Each listener forwards the edit to the provider (a no-op when
     * none is bound) and then records it. Views cast with a nullable type are skipped if they are
     * missing; the others throw.
     */
    private fun setupListeners() {
        // 主题选择
        (findCachedView(R.id.themeStyleView) as ThemeStyleView).setListeners(object : ThemeStyleView.ThemeSelectListener {
            // A selected theme is neither applied nor recorded.
            override fun onThemeSelected(theme: WidgetTheme) {
            }
        })

        // 背景颜色选择
        (findCachedView(R.id.backgroundColorView) as BackgroundColorView).setListeners(object : BackgroundColorView.ColorChooseListener {
            override fun onColorChosen(choose: BackgroundColorChoose) {
                // The colour is applied to the provider before the change is recorded.
                baseAppWidgetEditProvider?.applyBackgroundColor(choose)
                recordConfig(EditConfig.BackgroundColor::class.java)
            }
        })

        // 背景透明度
        (findCachedView(R.id.backgroundAlphaView) as BackgroundAlphaView).setListeners(object : BackgroundAlphaView.ProgressListener {
            override fun onProgress(progress: Int) {
                // The raw progress value is passed to the provider as is.
                baseAppWidgetEditProvider?.applyAlpha(progress)
                recordConfig(EditConfig.Alpha::class.java)
            }
        })

        // 文字颜色选择
        (findCachedView(R.id.textColorView) as TextColorView).setListeners(object : TextColorView.ColorSelectListener {
            override fun onColorSelected(bean: ColorBean) {
                baseAppWidgetEditProvider?.applyTextColor(bean)
                recordConfig(EditConfig.TextColor::class.java)
            }
        })

        // 学生性别选择
        (findCachedView(R.id.studentGenderView) as StudentGenderView).listener = (object : StudentGenderView.OnGenderSelectedListener {
            override fun onGenderSelected(gender: Int) {
                baseAppWidgetEditProvider?.applyGender(gender)
                recordConfig(EditConfig.StudentGender::class.java)
            }
        })

        // 时间格式切换
        (findCachedView(R.id.timeFormatView) as ClockTimeFormatView).listener = (object : ClockTimeFormatView.TimeFormatListener {
            override fun onHourFormatChanged(is24Hour: Boolean) {
                isChange = true
                // The 24-hour flag goes straight to the provider.
                baseAppWidgetEditProvider?.updateTimeFormat(is24Hour)
                recordConfig(EditConfig.TimeFormat::class.java)
            }
        })

        // 照片选择
        (findCachedView(R.id.photoSelectView) as PhotoSelectView).listener = (object : PhotoSelectView.OnPhotoSelectListener {
            override fun onPhotoSelected(uri: String) {
                // The chosen photo reaches the provider as a URI string.
                baseAppWidgetEditProvider?.setSelectedFileUrl(uri)
                recordConfig(EditConfig.PhotoSelect::class.java)
            }
        })

        // 图标列数调整
        (findCachedView(R.id.iconColumView) as IconColumnView).listener = (object : IconColumnView.OnNumChangedListener {
            override fun onNumChanged(iconColumnNumBean: IconColumnNumBean) {
                // The whole bean is forwarded, not just a count.
                baseAppWidgetEditProvider?.setIconColumnNum(iconColumnNumBean)
                recordConfig(EditConfig.IconColumnNum::class.java)
            }
        })

        // 图标圆角调整
        (findCachedView(R.id.iconCornerView) as IconCornerView).listener = (object : IconCornerView.OnCornerChangedListener {
            override fun onCornerChanged(iconCorner: EditConfig.IconCorner) {
                baseAppWidgetEditProvider?.setIconCorner(iconCorner)
                recordConfig(EditConfig.IconCorner::class.java)
            }
        })

        // 应用程序选择
        (findCachedView(R.id.curAppView) as CurAppView?)?.listener = (object : CurAppView.AppSelectListener {
            override fun onAppSelected(bean: QuickStartAppBean) {
                // This listener belongs to the editor's own view; the overriding onAppSelected
                // above handles the provider's callback instead.
                baseAppWidgetEditProvider?.updateSelectedApp(bean)
                recordConfig(EditConfig.AppSelect::class.java)
            }
        })

        // 多照片选择
        (findCachedView(R.id.multiPhotoSelectView) as MultiPhotoSelectView?)?.selectedListener = (
            object : MultiPhotoSelectView.MultiPhotoSelectListener {

                override fun onDelete(position: Int) {
                    // Deleting by position counts as an edit of the multi-photo config.
                    baseAppWidgetEditProvider?.deletePhoto(position)
                    recordConfig(EditConfig.MultiPhotoSelect::class.java)
                }

                override fun onItemClick(fromPosition: Int, toPosition: Int) {

                    // Reordering only moves the photo in the provider; no change is recorded, so
                    // it neither sets isChange nor adds a name.
                    baseAppWidgetEditProvider?.movePhoto(fromPosition, toPosition)

                }

            })

        // 轮询间隔
        (findCachedView(R.id.picturePollingIntervalView) as PicturePollingIntervalView?)?.listener = (object : PicturePollingIntervalView.IntervalChangeListener {
            override fun onIntervalChanged() {
                // This only records the change; the provider is not called here.
                recordConfig(EditConfig.PicturePollingInterval::class.java)
            }
        })

        // 图片边框选择
        (findCachedView(R.id.pictureBorderSelectView) as PictureBorderSelectView?)?.listener = (object : PictureBorderSelectView.OnBorderSelectListener {
            override fun onBorderSelected() {
                // The tracking event is sent before the border is refreshed, with the activity's
                // tip text or "" if the activity is gone.
                EventTracker.track(
                    StringDecoder.emptyString(""),
                    EventTracker.copy(
                        StringDecoder.emptyString(""), StringDecoder.emptyString(""),
                        StringDecoder.emptyString(""), StringDecoder.emptyString(""),
                        WidgetDetailAct.NAVIGATOR.widgetState?.weakActivity?.get()?.let {
                            it.getTipText()
                        } ?: "",
                        WidgetDetailAct.NAVIGATOR.widgetState?.widgetCode ?: "")
                )
                baseAppWidgetEditProvider?.refreshBorder()
                recordConfig(EditConfig.PictureBorder::class.java)
            }
        })

        // 自定义文本输入
        (findCachedView(R.id.customTextInputView) as CustomTextInputView?)?.listener = (object : CustomTextInputView.TextChangeListener {
            override fun onTextChange(textConfig: EditConfig.CustomText) {
                // The provider gets no argument and re-reads the text itself.
                baseAppWidgetEditProvider?.applyText()
                // The config's title is recorded as the name, so edits to different text fields
                // stay distinct.
                recordConfig(
                    textConfig::class.java,
                    textConfig.title
                )
            }
        })

        // 特殊效果选择
        (findCachedView(R.id.specialEffectsSelectView) as SpecialEffectsSelectView?)?.listener = (
            object : SpecialEffectsSelectView.OnEffectClickListener {
                override fun onEffectClicked() {
                    baseAppWidgetEditProvider?.changeEffect()
                    recordConfig(EditConfig.SpecialEffects::class.java)
                }
            })

        // 木鱼声音选择
        (findCachedView(R.id.woodenFishSoundList) as WoodenFishSoundListView?)?.listener = (
            object : WoodenFishSoundListView.SoundSelectListener {
                override fun onSoundSelected(name: String) {
                    baseAppWidgetEditProvider?.chooseSound(name)
                    recordConfig(EditConfig.WoodenFishSound::class.java)
                }
            })

        // 木鱼点击模式
        (findCachedView(R.id.woodenFishTappingView) as WoodenFishTappingView?)?.setListener(object : WoodenFishTappingView.OnModeChangeListener {
            override fun onModeChanged(isClickMode: Boolean) {
                baseAppWidgetEditProvider?.changeTapping(isClickMode)
                recordConfig(EditConfig.WoodenFishTappingMethod::class.java)
            }
        })

        // 纪念日设置
        (findCachedView(R.id.memorialDaySettingView) as MemorialDaySettingView?)?.listener = (object : MemorialDaySettingView.SettingChangeListener {
            override fun onSettingChanged() {
                baseAppWidgetEditProvider?.changeMemorialDay()
                recordConfig(EditConfig.MemorialDaySetting::class.java)
            }
        })

        // 桌面音频设置
        (findCachedView(R.id.desktopAudioSettingView) as DesktopAudioSettingView?)?.updateListener = (object : DesktopAudioSettingView.UpdateListener {
            override fun onUpdate() {
                // A content refresh records nothing; only text edits below count as changes.
                baseAppWidgetEditProvider?.refreshContent()
            }

            override fun onTextChanged(text: String) {
                // The typed text itself becomes the name, so each distinct text adds an entry and
                // repeats collapse in the set.
                recordConfig(
                    EditConfig.DesktopAudioSetting::class.java,
                    text
                )
            }
        })

        // 自定义头像
        (findCachedView(R.id.customAvatarView) as CustomAvatarView?)?.listener = (object : CustomAvatarView.AvatarListener {
            override fun onAvatarChanged(avatar: EditConfig.CustomAvatar) {
                baseAppWidgetEditProvider?.updateAvatar()
                recordConfig(EditConfig.DesktopAudioSetting::class.java)
            }
        })

        // 空调效果控制
        (findCachedView(R.id.airConditionerView) as AirConditionerEditView?)?.listener = (object : AirConditionerEditView.EditListener {
            override fun onEffectChanged(isOpen: Boolean) {
                // The on/off flag is forwarded to the provider before recording.
                baseAppWidgetEditProvider?.toggleAirConditioner(isOpen)
                recordConfig(EditConfig.AirConditioner::class.java)
            }

            override fun onControlClick() {
                // Tracks the control click, then opens the detail screen with the
                // Creativity_AirConditioner_42 type code and the current widget code.
                EventTracker.track(
                    StringDecoder.emptyString(""),
                    EventTracker.copy(
                        StringDecoder.emptyString(""), StringDecoder.emptyString(""),
                        StringDecoder.emptyString(""), StringDecoder.emptyString(""),
                        WidgetDetailAct.NAVIGATOR.widgetState?.weakActivity?.get()?.let {
                            it.getTipText()
                        } ?: "",
                        WidgetDetailAct.NAVIGATOR.widgetState?.widgetCode ?: ""))
                WidgetDetailAct.NAVIGATOR.launch(
                    context,
                    WidgetType.Creativity_AirConditioner_42.code,
                    baseAppWidgetEditProvider?.widgetEntity?.code ?: ""
                )
            }

            override fun onOpenClick() {
                // This event also carries the widget state's unlockWayText, or "" when there is no
                // state.
                EventTracker.track(
                    StringDecoder.emptyString(""),
                    EventTracker.copy(
                        StringDecoder.emptyString(""), StringDecoder.emptyString(""),
                        StringDecoder.emptyString(""), StringDecoder.emptyString(""),
                        WidgetDetailAct.NAVIGATOR.widgetState?.unlockWayText ?: "", WidgetDetailAct.NAVIGATOR.widgetState?.weakActivity?.get()?.let {
                            it.getTipText()
                        } ?: "",
                        WidgetDetailAct.NAVIGATOR.widgetState?.widgetCode ?: "")
                )
                // Same launch as onControlClick but with the Creativity_AirConditioner_22 type
                // code.
                WidgetDetailAct.NAVIGATOR.launch(
                    context,
                    WidgetType.Creativity_AirConditioner_22.code,
                    baseAppWidgetEditProvider?.widgetEntity?.code ?: ""
                )
            }

            override fun onPreviewRequested() {
                // Preview posts an EffectName carrying the Cold effect's name to the default
                // EventBus; it neither calls the provider nor records a change.
                EventBus.getDefault()
                    .post(EffectName(SpecialEffects.Cold.effectName))
            }
        })


        (findCachedView(R.id.customAreaView) as CustomAreaView).listener = (object : CustomAreaView.LocationSelectListener {
            override fun onLocationSelected(bean: LocationBean, preview: Boolean) {
                // The provider always receives the new location, but the change is recorded only
                // when preview is true.
                baseAppWidgetEditProvider?.changeLocation(bean)
                if (preview)
                    recordConfig(EditConfig.CustomAreaWeather::class.java)
            }
        })


    }
}
