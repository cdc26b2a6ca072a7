/*
 * Base class for home-screen widget renderers. Each instance is bound to one app widget id and a
 * config that can be replaced, and subclasses build RemoteViews in onUpdate and send them with
 * pushViews. The lifecycle is start, then any number of updateWidget and onReceive calls, then
 * stop. start and stop pair optional EventBus registration with the onStart and onStop hooks, and
 * broadcasts reach subclasses through onReceive, which forwards them to onIntent. The nested
 * factory picks the concrete renderer from the config code and falls back to LayoutWidgetProvider
 * for any code that no branch lists.
 */
package unnamed

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews

import com.dalritro.pipi.wallpaper.widget_new.WidgetType.*
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.rv_adapter.CalendarRegularAdapter
import com.dalritro.pipi.wallpaper.widget_new.rv_adapter.ClockKulomiAdapter
import com.dalritro.pipi.wallpaper.widget_new.rv_adapter.ClockSimpleAdapter
import com.dalritro.pipi.wallpaper.widget_new.rv_adapter.ClockVitalityAdapter
import com.dalritro.pipi.wallpaper.widget_new.rv_adapter.CreativityFanAdapter
import com.dalritro.pipi.wallpaper.widget_new.rv_adapter.CreativityFerrisWheelAdapter
import com.dalritro.pipi.wallpaper.widget_new.rv_adapter.CreativityFlyingSpacemanAdapter
import com.dalritro.pipi.wallpaper.widget_new.rv_adapter.CreativityRecordAdapter
import com.dalritro.pipi.wallpaper.widget_new.rv_adapter.DesktopAudioAdapter
import com.dalritro.pipi.wallpaper.widget_new.rv_adapter.DialViewAdapter
import com.dalritro.pipi.wallpaper.widget_new.rv_adapter.PictureShakeAvatarAdapter
import com.dalritro.pipi.wallpaper.widget_new.rv_adapter.QuickStartBarAdapter
import com.dalritro.pipi.wallpaper.widget_new.rv_adapter.QuickStartGridAdapter
import com.dalritro.pipi.wallpaper.widget_new.rv_adapter.WoodenFishAdapter
import com.dalritro.pipi.wallpaper.widget_new.rv_adapter.XPanelAstronautAdapter
import com.dalritro.pipi.wallpaper.widget_new.rv_adapter.XPanelSmartAdapter

import org.greenrobot.eventbus.EventBus

/**
 * 一个小抽象层, 可以定制自己UI的逻辑
 */
abstract class WidgetRenderer(
    val widgetId: Int,
    var widgetInfo: WidgetConfig2,
    val eventEnabled: Boolean = true
) {

    /**
     * Hook called by start after any EventBus registration, so a subclass can already receive
     * events here; it does nothing by default.
     */
    open fun onStart() {
    }

    /**
     * Hook for broadcasts forwarded by onReceive; the default ignores them.
     */
    open fun onIntent(context: Context, intent: Intent) {
    }

    /**
     * Hook called by stop after EventBus unregistration, so no events arrive while it runs; it
     * does nothing by default.
     */
    open fun onStop() {
    }

    /**
     * 按需注册EventBus, 然后回调 onStart
     */
    fun start() {
        // When eventEnabled is true, the subclass needs at least one EventBus subscriber method,
        // because EventBus refuses to register an object that has none. start must also not run
        // again before stop, because registering the same object twice throws.
        if (eventEnabled) {
            EventBus.getDefault().register(this)
        }
        // Runs after registration so that events posted from inside onStart can already reach this
        // renderer.
        onStart()
    }

    /**
     * 创建点击之后打开详情页的点击事件
     */
    fun createPendingIntent(context: Context, id: Int): PendingIntent {
        // The request code is the given id offset by 1000, so id 5 gives 1005 and each widget gets
        // its own PendingIntent instead of sharing one. FLAG_UPDATE_CURRENT makes a later call
        // with the same id replace the earlier intent's extras, so the intent reflects whatever
        // widgetInfo holds at call time.
        val homePendingIntentNew = PendingIntent.getActivity(
            context,
            id + 1000,
            WidgetDetailAct.NAVIGATOR.createIntent(context, id, widgetInfo),
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        // Reads widgetInfo when called, so call it inside onUpdate or after updateWidget if it
        // must carry the newest config.
        return homePendingIntentNew
    }

    fun createRemoteViews(context: Context, layoutId: Int): RemoteViews {
        // Each call builds a fresh RemoteViews for this app's package, so layoutId must be a
        // layout resource of this package; nothing is cached between calls.
        return RemoteViews(context.packageName, layoutId)
    }

    /**
     * 监听广播事件
     */
    fun onReceive(context: Context, intent: Intent) {
        // Public entry point for broadcasts; it cannot be overridden, so subclasses react in
        // onIntent instead.
        onIntent(context, intent)
    }

    /**
     * 创建底层RemoteView 推送到桌面
     */
    abstract fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        bundle: WidgetBundle,
        config: WidgetConfig2
    )

    fun pushViews(context: Context, views: RemoteViews) {
        // Always targets this renderer's own widgetId and replaces what the launcher currently
        // shows for it; the id passed to createPendingIntent plays no part here.
        AppWidgetManager.getInstance(context).updateAppWidget(widgetId, views)
    }

    fun stop() {
        // The isRegistered check skips unregistering when this object was never registered, for
        // example when stop runs without a prior start or runs twice.
        if (eventEnabled && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // onStop runs even when no registration happened, so overrides must cope with a renderer
        // that was never started.
        onStop()
    }

    fun updateWidget(
        context: Context,
        appWidgetManager: AppWidgetManager,
        bundle: WidgetBundle,
        config: WidgetConfig2
    ) {
        // Stores the new config before onUpdate runs, so anything that reads widgetInfo during the
        // update, such as createPendingIntent, sees the new config rather than the one given at
        // construction.
        widgetInfo = config
        // Subclasses receive the config both as a parameter and through widgetInfo; at this point
        // both refer to the same object.
        onUpdate(context, appWidgetManager, bundle, config)
    }


    /**
     * 工厂类, 根据 [WidgetConfig2] 的 code 创建对应的渲染器
     */
    object WidgetAdapterFactory {

        /**
         * Chooses a renderer by comparing config.code with the codes of WidgetType entries.
         * Branches are checked top to bottom and the first match wins, so a code listed twice goes
         * to the earlier branch. Every branch builds its renderer from bundle.widgetId and config.
         * The returned renderer has not been started, so the caller still has to call start and,
         * later, stop.
         */
        fun create(context: Context, bundle: WidgetBundle, config: WidgetConfig2): WidgetRenderer {
            return when (config.code) {
                // These three codes come from StringDecoder rather than from WidgetType entries,
                // and all of them go to BasicWidgetAdapter.
                StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("") -> {
                    BasicWidgetAdapter(bundle.widgetId, config)
                }

                // Size variants of one style share a single renderer class, which receives the
                // full config, including its code, to tell the sizes apart.
                XPanel_Astronaut_22.code, XPanel_Astronaut_42.code, XPanel_Astronaut_44.code -> {
                    XPanelAstronautAdapter(bundle.widgetId, config)
                }

                XPanel_Cool_22.code, XPanel_Cool_42.code, XPanel_Cool_44.code -> {
                    XPanelCoolAdapter(bundle.widgetId, config)
                }

                // Six codes of different shapes share XPanelCharacterAdapter, so that class has to
                // handle each of these codes itself.
                XPanel_Pill.code, XPanel_Panda.code,
                XPanel_Strange_Face.code, XPanel_Expression_12.code, XPanel_Expression_21.code,
                XPanel_Mlik_TEA_BEAR_22.code
                -> {
                    XPanelCharacterAdapter(bundle.widgetId, config)
                }

                // Dial codes from both the XPanel and Clock groups are gathered into the single
                // DialViewAdapter.
                XPanel_Dial_Macaron.code,
                XPanel_Dial_Taikongren.code,
                Clock_Dial_Simple.code,
                XPanel_Dial_Vintage.code,
                XPanel_Dial_Broken_Screen.code
                -> {
                    DialViewAdapter(bundle.widgetId, config)
                }

                XPanel_Smart_42.code -> {
                    XPanelSmartAdapter(bundle.widgetId, config)
                }

                XPanel_Dinosaur_22.code, XPanel_Dinosaur_42.code, XPanel_Dinosaur_44.code -> {
                    // The provider is held in a local only to be returned; it is the value of this
                    // branch.
                    val dinosaurProvider = DinosaurWidgetProvider(bundle.widgetId, config)
                    dinosaurProvider
                }

                XPanel_Fat_Shark_22.code, XPanel_Fat_Shark_42.code, XPanel_Fat_Shark_44.code -> {
                    XPanelFatSharkAdapter(bundle.widgetId, config)
                }

                // Two codes of different kinds, a color panel and a watch dial, share
                // XPanelIosWidgetProvider.
                XPanel_Apple_Color_42.code, XPanel_Dial_AppleWatch.code -> {
                    XPanelIosWidgetProvider(bundle.widgetId, config)
                }

                XPanel_Simple_Weather_22.code, XPanel_Simple_Weather_42.code -> {
                    XPanelSimpleWeatherAdapter(bundle.widgetId, config)
                }

                Calender_Student_22.code, Calender_Student_42.code -> {
                    StudentCalendarWidget(bundle.widgetId, config)
                }
                // 上班族
                Calendar_Worker_22.code, Calendar_Worker_42.code -> {
                    CalendarWorkerRemoteViews(bundle.widgetId, config)
                }
                Calendar_Regular_1.code, Calendar_Regular_2.code -> {
                    CalendarRegularAdapter(bundle.widgetId, config)
                }
                //库洛米时钟
                Clock_Kulomi_22.code, Clock_Kulomi_42.code -> {
                    ClockKulomiAdapter(bundle.widgetId, config)
                }
                Clock_Simple_22.code, Clock_Simple_42.code, Clock_Simple_44.code -> {
                    ClockSimpleAdapter(bundle.widgetId, config)
                }
                Clock_Vitality_22.code, Clock_Vitality_42.code -> {
                    ClockVitalityAdapter(bundle.widgetId, config)
                }
                Quick_Start_Alipay_42.code,
                Quick_Start_WeChat_42.code,
                Quick_Start_Alipay_44.code,
                Quick_Start_WeChat_44.code,
                Quick_Start_WeChat_22.code,
                Quick_Start_Alipay_22.code
                -> {
                    QuickStartAdapter(bundle.widgetId, config)
                }
                // 条形
                Quick_Start_Bar_12.code,
                Quick_Start_Bar_21.code,
                Quick_Start_Bar_22.code,
                -> {
                    // The small bar sizes go to QuickStartBarAdapter.
                    QuickStartBarAdapter(bundle.widgetId, config)
                }

                Quick_Start_Bar_42.code,
                Quick_Start_Bar_44.code,
                -> {
                    // The larger bar sizes also go to QuickStartBarAdapter, in a separate branch.
                    QuickStartBarAdapter(bundle.widgetId, config)
                }
                //宫格
                Quick_Start_Grid_22.code,
                Quick_Start_Grid_42.code,
                Quick_Start_Grid_44.code,
                -> {
                    QuickStartGridAdapter(bundle.widgetId, config)
                }

                Creativity_Fan1_22.code,
                Creativity_Fan2_22.code,
                Creativity_Fan3_22.code,
                -> {
                    CreativityFanAdapter(bundle.widgetId, config)
                }

                Creativity_Record1_22.code -> {
                    CreativityRecordAdapter(bundle.widgetId, config)
                }

                Creativity_WoodenFish_22.code,
                Creativity_WoodenFish_42.code,
                Creativity_WoodenFish2_22.code,
                Creativity_WoodenFish2_42.code,
                -> {
                    WoodenFishAdapter(bundle.widgetId, config)
                }

                //咒语小工具
                Creativity_Spell_Rich_22.code, Creativity_Spell_Taohua_22.code,
                Creativity_Spell_Pingan_22.code, Creativity_Spell_Haoyun_22.code,
                Creativity_Spell_Haoyun2_22.code, Picture_Christmas_Cake_22.code,
                Picture_Christmas_Atmosphere_22.code, Picture_Christmas_Tree_22.code -> {
                    // The Christmas picture codes listed here go to CreativitySpellAdapter, not to
                    // the picture carousel branch further down.
                    CreativitySpellAdapter(bundle.widgetId, config)
                }

                Creativity_DesktopAudio_22.code, Creativity_DesktopAudio_42.code -> {
                    DesktopAudioAdapter(bundle.widgetId, config)
                }
                Creativity_FlyingSpaceman_22.code -> {
                    CreativityFlyingSpacemanAdapter(bundle.widgetId, config)
                }
                Creativity_FerrisWheel_22.code -> {
                    CreativityFerrisWheelAdapter(bundle.widgetId, config)
                }
                Creativity_AirConditioner_22.code -> {
                    // The 22 and 42 air conditioner codes go to different classes, so a change to
                    // one size does not reach the other.
                    CreativityAirConditionerAdapter(bundle.widgetId, config)
                }
                //空调 42
                Creativity_AirConditioner_42.code -> {
                    CreativityAirConditioner42Adapter(bundle.widgetId, config)
                }

                Picture_Carousel_Normal_22.code, Picture_Carousel_Normal_42.code,
                Picture_Carousel_Normal_44.code, Picture_Loving_Couple_22.code,
                Picture_Loving_Couple_44.code, Picture_Polaroid_44.code,
                Picture_Film_44.code, Picture_Simple_Tv_44.code,
                Picture_MidAutumn_Day_44.code, Picture_National_Day_44.code,
                Picture_Christmas_Cartoon_Old_Man_22.code,
                Picture_Christmas_Cartoon_Old_Man_44.code, Picture_Christmas_Tassel_22.code,
                Picture_Christmas_Tassel_44.code, Picture_Christmas_Cute_22.code,
                Picture_Christmas_Cute_44.code, Picture_Christmas_Boy_22.code,
                Picture_Christmas_Boy_44.code, Picture_Christmas_Photos_Frame_22.code,
                Picture_Christmas_Photos_Frame_44.code
                -> {
                    // All twenty picture codes in this list share PictureCarouselWidget, whatever
                    // their theme or size.
                    PictureCarouselWidget(bundle.widgetId, config)
                }

                Picture_Wall_Simple_42.code -> {
                    PictureWallAdapter(bundle.widgetId, config)
                }

                Picture_Shake_Avatar_22.code -> {
                    PictureShakeAvatarAdapter(bundle.widgetId, config)
                }
                //图片 专辑
                Picture_Vertail_Album_44.code -> {
                    PictureAlbumWidget(bundle.widgetId, config)
                }
                //图片 滚动 42
                Picture_Scroll_42.code -> {
                    PictureScrollAdapter(bundle.widgetId, config)
                }
                //纪念日
                Memorial_Love_22.code,
                Memorial_Love_42.code,
                Memorial_Cute_Rabbit_22.code,
                Memorial_Cute_Rabbit_42.code,
                Memorial_Birthday_42.code
                -> {
                    // All five memorial codes, across three themes and two sizes, share one
                    // provider.
                    MemorialDayWidgetProvider(bundle.widgetId, config)
                }

                //超级小工具 机器人
                Super_Robot_46.code -> {
                    SuperRobotAdapter(bundle.widgetId, config)
                }
                //超级小工具 维尼
                Super_Weiniwu_46.code -> {
                    // This code and Super_Cartoonbear_46 go to two separate classes,
                    // LeftDayWidgetProvider2 and LeftDayWidgetProvider.
                    LeftDayWidgetProvider2(bundle.widgetId, config)
                }
                //超级小工具 缤纷
                Super_Colorful_46.code -> {
                    SuperColorfulAdapter(bundle.widgetId, config)
                }

                Super_Mianchaodahai_46.code -> {
                    SuperMianchaodahaiAdapter(bundle.widgetId, config)
                }

                Super_Cartoonbear_46.code -> {
                    LeftDayWidgetProvider(bundle.widgetId, config)
                }

                Super_Yangyangyang_46.code -> {
                    SuperWidgetProvider(bundle.widgetId, config)
                }

                Super_Caihui_46.code -> {
                    SuperCaihuiAdapter(bundle.widgetId, config)
                }
                //超级小工具 太空人
                Super_Taikongren_46.code -> {
                    SuperTaikongrenAdapter(bundle.widgetId, config)
                }

                Super_iOS_46.code -> {
                    IosSuperWidget(bundle.widgetId, config)
                }

                Super_QuasiObject_46.code -> {
                    SuperQuasiObjectAdapter(bundle.widgetId, config)
                }

                Super_Kulomi_46.code -> {
                    FeedbackWidgetProvider(bundle.widgetId, config)
                }
                //漫画风4X6
                Super_ComicStyle_46.code -> {
                    ComicStyleWidgetProvider(bundle.widgetId, config)
                }
                //跑马灯4X6
                Super_Marquee_46.code -> {
                    SuperMarqueeAdapter(bundle.widgetId, config)
                }
                Super_iOS_QuasiObject_46.code -> {
                    SuperIosQuasiObjectAdapter(bundle.widgetId, config)
                }
                //智能 紫色
                Super_Smart_Purple_46.code -> {
                    SmartPurpleWidgetProvider(bundle.widgetId, config)
                }
                //超级小工具 花边新闻
                Super_Gossip_46.code -> {
                    SuperGossipAdapter(bundle.widgetId, config)
                }
                //超级小工具 简约月夜
                Super_Simple_MoonNight_46.code -> {
                    // This is the last explicit code; any code not matched above falls through to
                    // LayoutWidgetProvider.
                    MoonNightSuperWidget(bundle.widgetId, config)
                }

                else -> LayoutWidgetProvider(bundle.widgetId, config)
            }
        }
    }

}
