package unnamed

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import com.blankj.utilcode.util.RomUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.transition.Transition
import com.dream.tmbz.R
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.notification.operate.OperateNotificationBroadcast
import com.dalritro.pipi.wallpaper.notification.operate.PendingIntentEnum

/**
 * Holds one persistent notification built from a custom RemoteViews layout; the constructor builds
 * it and arms the timed switch but posts nothing until showNotification runs.
 */
class WallpaperNotification(private val context: Context) {

    private val channelId = StringDecoder.decode("")
    private var builder: NotificationCompat.Builder? = null
    private var remoteViews: RemoteViews? = null
    /**
     * Private copy of the items given to setData, which nextWallpaper walks in a cycle.
     */
    private val wallpapers = ArrayList<WallpaperItem>()
    private var backgroundImageUrl = ""
    private var backgroundColor = ""
    /**
     * Position of the item nextWallpaper returns next; it may equal the list size, and the next
     * call then wraps it to 0.
     */
    private var currentIndex = 0

    init {
        setupNotification()
    }

    /**
     * Broadcast for the preview switch button. Its request code 101 differs from the other three
     * intents (98, 99, 100), so each PendingIntent stays distinct and FLAG_UPDATE_CURRENT
     * refreshes only its own extras.
     */
    private fun createSwitchPreviewIntent(): PendingIntent {
        val switchPreviewIntent = Intent()
        switchPreviewIntent.action = context.packageName + StringDecoder.decode("")
        switchPreviewIntent.putExtra(StringDecoder.decode(""), PendingIntentEnum.SwitchPreview.id)
        switchPreviewIntent.setClass(AppContextHolder.getContext(), OperateNotificationBroadcast::class.java)
        return PendingIntent.getBroadcast(AppContextHolder.getContext(), 101, switchPreviewIntent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    /**
     * Same pattern with request code 98; setupNotification sets it as the content intent, so it
     * fires when the notification body is tapped.
     */
    private fun createLayoutBackgroundIntent(): PendingIntent {
        val addBackgroundIntent = Intent()
        addBackgroundIntent.action = context.packageName + StringDecoder.decode("")
        addBackgroundIntent.putExtra(StringDecoder.decode(""), PendingIntentEnum.LayoutBackground.id)
        addBackgroundIntent.setClass(AppContextHolder.getContext(), OperateNotificationBroadcast::class.java)
        return PendingIntent.getBroadcast(AppContextHolder.getContext(), 98, addBackgroundIntent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    /**
     * Rebuilds the layout from scratch. A new RemoteViews carries none of the earlier setters, so
     * the sound icon, click intent and background must be applied again here, and preview bitmaps
     * must be loaded again afterwards.
     */
    private fun refreshContent() {
        remoteViews = RemoteViews(context.packageName, R.layout.layout_operate_notification)
        builder?.setContent(remoteViews)
        // On vivo ROMs the same views are also used as the expanded content.
        if (RomUtils.isVivo()) {
            builder?.setCustomBigContentView(remoteViews)
        }

        updateSoundIcon(!WallPaperModuleHelper.isNewUser())
        remoteViews?.setOnClickPendingIntent(R.id.switchPreview, createSwitchPreviewIntent())

        // A non-empty color wins over the image URL; Color.parseColor throws
        // IllegalArgumentException for a string it cannot parse.
        if (!TextUtils.isEmpty(backgroundColor)) {
            remoteViews?.setInt(R.id.layoutBackground, StringDecoder.decode(""), Color.parseColor(backgroundColor))
        } else if (!TextUtils.isEmpty(backgroundImageUrl)) {
            // Loaded without notify, so the bitmap appears only when a later showNotification
            // posts the builder.
            loadPreviewImage(
                    R.id.layoutBackground,
                    backgroundImageUrl
            )
        }
    }

    /**
     * Loads asynchronously. The callback reads the remoteViews field when it fires, so it draws
     * onto whichever RemoteViews is current at that moment, not the one current at the call.
     */
    private fun loadPreviewImage(viewId: Int, url: String, notify: Boolean = false) {
        Tag.log(StringDecoder.decode(""))
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(object : BitmapTarget<Bitmap>() {
                    override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                    ) {
                        Tag.log(StringDecoder.decode(""))
                        remoteViews?.setImageViewBitmap(viewId, resource)
                        // With notify true, each finished load posts the notification again, so
                        // four previews post it up to four times.
                        if (notify) {
                            showNotification()
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
    }

    /**
     * Returns items round-robin. With 5 items and index 0, four calls give indices 0 to 3 and
     * leave the index at 4; the next four give 4, 0, 1 and 2. It returns null only for an empty
     * list.
     */
    private fun nextWallpaper(): WallpaperItem? {
        if (isWallpapersEmpty()) {
            return null
        }
        if (currentIndex >= wallpapers.size) {
            currentIndex = 0
        }
        return wallpapers[currentIndex++]
    }

    /**
     * The builder must exist before refreshContent, because refreshContent attaches the content to
     * it.
     */
    private fun setupNotification() {
        remoteViews = RemoteViews(context.packageName, R.layout.layout_operate_notification)

        builder = NotificationCompat.Builder(context)
        builder?.setSmallIcon(R.mipmap.gddk)

        builder?.setAutoCancel(false)
        builder?.setPriority(NotificationCompat.PRIORITY_MAX)
        builder?.setCategory(StringDecoder.decode(""))
        builder?.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        builder?.setDefaults(NotificationCompat.DEFAULT_VIBRATE)
        // This second setCategory call replaces the value set by the first.
        builder?.setCategory(StringDecoder.decode(""))
        builder?.setOngoing(true)

        builder?.setContentIntent(createLayoutBackgroundIntent())
        refreshContent()
        // Runs from init, so creating an instance arms the 30-minute alarm.
        scheduleAlarm()
        Tag.log(StringDecoder.decode(""))
    }

    private fun createTimeSwitchPreviewIntent(): PendingIntent {
        val switchPreviewIntent = Intent()
        switchPreviewIntent.action = context.packageName + StringDecoder.decode("")
        switchPreviewIntent.putExtra(StringDecoder.decode(""), PendingIntentEnum.TimeSwitchPreview.id)
        switchPreviewIntent.setClass(AppContextHolder.getContext(), OperateNotificationBroadcast::class.java)
        return PendingIntent.getBroadcast(AppContextHolder.getContext(), 99, switchPreviewIntent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    private fun createSoundIntent(get: Boolean): PendingIntent {
        val soundIntent = Intent()
        soundIntent.action = context.packageName + StringDecoder.decode("")
        soundIntent.putExtra(StringDecoder.decode(""), PendingIntentEnum.Sound.id)
        // The current sound state travels with the intent, so the receiver can tell which state
        // the button was pressed in.
        soundIntent.putExtra(StringDecoder.decode(""), get)
        soundIntent.setClass(AppContextHolder.getContext(), OperateNotificationBroadcast::class.java)
        return PendingIntent.getBroadcast(AppContextHolder.getContext(), 100, soundIntent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    /**
     * Copies the items, so later changes to the caller's list do not reach this one, and restarts
     * the cycle at the first item. Nothing is redrawn until updatePreviews runs.
     */
    fun setData(wallpapers: ArrayList<WallpaperItem>, backgroundImageUrl: String, backgroundColor: String) {
        this.backgroundImageUrl = backgroundImageUrl
        this.backgroundColor = backgroundColor
        this.wallpapers.clear()
        this.wallpapers.addAll(wallpapers)
        this.currentIndex = 0
    }

    /**
     * Does nothing when the list is empty. Otherwise it rebuilds the layout and requests four
     * previews from consecutive positions, posting once per load when immediately is true.
     */
    fun updatePreviews(immediately: Boolean = false) {
        if (wallpapers.isEmpty())
            return
        Tag.log(StringDecoder.decode(""))
        refreshContent()

        // The list was checked non-empty, so nextWallpaper returns an item here and the empty-URL
        // fallback is not reached.
        loadPreviewImage(R.id.wallpapersPreview1, nextWallpaper()?.imgUrl ?: "", immediately)

        loadPreviewImage(R.id.wallpapersPreview2, nextWallpaper()?.imgUrl ?: "", immediately)

        loadPreviewImage(R.id.wallpapersPreview3, nextWallpaper()?.imgUrl ?: "", immediately)

        loadPreviewImage(R.id.wallpapersPreview4, nextWallpaper()?.imgUrl ?: "", immediately)
    }


    fun getContext(): Context {
        return context
    }

    /**
     * true shows bk7s and false shows bkz_. With update true the notification is posted again at
     * once; otherwise the change appears at the next showNotification.
     */
    fun updateSoundIcon(get: Boolean, update: Boolean = false) {
        if (get) {
            remoteViews?.setImageViewResource(R.id.wallpaperSoundIcon, R.mipmap.bk7s)
        } else {
            remoteViews?.setImageViewResource(R.id.wallpaperSoundIcon, R.mipmap.bkz_)
        }
        remoteViews?.setOnClickPendingIntent(R.id.wallpaperSound, createSoundIntent(get))
        if (update)
            showNotification()
    }

    fun isWallpapersEmpty(): Boolean {
        return wallpapers.isEmpty()
    }


   // Schedules the next timed preview switch half an hour from now
   fun scheduleAlarm() {
        val intervalMs = 1800000L
        val time = System.currentTimeMillis() + intervalMs

        val alarmManager = AppContextHolder.getApplicationContext()
                .getSystemService(StringDecoder.decode("")) as AlarmManager

        val pendingIntent = createTimeSwitchPreviewIntent()

        // Cancelling first drops any pending alarm for the same PendingIntent (request code 99).
        // The alarm is one-shot, so each scheduleAlarm call makes it fire once.
        alarmManager.cancel(pendingIntent)

        // From M on, setExactAndAllowWhileIdle can fire during Doze. From KitKat on, set is
        // inexact, so setExact is used; before KitKat, set itself fires at the exact time.
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, pendingIntent)
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT -> alarmManager.setExact(AlarmManager.RTC_WAKEUP, time, pendingIntent)
            else -> alarmManager.set(AlarmManager.RTC_WAKEUP, time, pendingIntent)
        }
    }



    /**
     * Posts notification 201 from the current builder, or replaces it if it is already shown.
     */
    fun showNotification() {
        val manager = context.getSystemService(StringDecoder.decode("")) as NotificationManager
        // On O and later a channel is required; creating a channel that already exists does not
        // change its importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel =
                NotificationChannel(channelId, StringDecoder.decode(""), NotificationManager.IMPORTANCE_HIGH)
            manager.createNotificationChannel(channel)
            builder?.setChannelId(channelId)
        }
        // The same id is used each time, so repeated calls update the one notification rather than
        // adding new ones.
        manager.notify(201, builder?.build())
        Tag.log(StringDecoder.decode(""))
    }

}
