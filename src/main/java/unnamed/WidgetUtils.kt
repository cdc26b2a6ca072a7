/*
 * Collects stateless helpers for home-screen widgets. They render a View off-screen into a bitmap
 * at a widget's size, optionally with rounded corners, and build the Intents and PendingIntents
 * that widgets launch. They also compute calendar figures for date widgets, cache app icons as PNG
 * files and open an image picker with a fixed crop ratio. Sizes come from WidgetSizeUtils through
 * getWidgetSize, and the capture helpers pass renderViewToBitmap's output to roundBitmap. Intents
 * aimed at another app go through resolvePackageName and then getShortcutIntent, so each of them
 * returns null when no activity resolves or no launcher activity is found.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RemoteViews
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.UriUtils
import com.bumptech.glide.Glide
import com.dream.tmbz.R
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.yalantis.ucrop.model.AspectRatio
import com.dalritro.pipi.wallpaper.MainApplication
import com.dalritro.pipi.wallpaper.launcher.MyLauncherActivity
import com.dalritro.pipi.wallpaper.theme.shortcuts.ShortcutsManager
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartAppBean
import com.dalritro.pipi.wallpaper.widget_new.fragment.WidgetFragment

import java.io.File
import java.io.FileOutputStream
import java.util.Calendar
import java.util.regex.Pattern

import kotlin.math.max
import kotlin.math.min

/**
 * A Kotlin object with no fields, so each helper is called as WidgetUtils.name and keeps no state
 * between calls.
 */
object WidgetUtils {

    /**
     * Takes the first capture group of one regex match on s, splits that group on a second regex
     * and returns the first piece. It returns an empty string when nothing matches, when group 1
     * took no part in the match, or when the split yields nothing. Both patterns are compiled
     * again on every call.
     */
    private fun parseFirstToken(s: String): String {
        val matcher = Pattern.compile(StringDecoder.emptyString("")).matcher(s)
        if (!matcher.find()) {
            return ""
        }
        val group = matcher.group(1) ?: return ""
        val parts = Regex(StringDecoder.emptyString("")).split(group, 0)
        return if (parts.isNotEmpty()) parts[0] else ""
    }

    /**
     * Opens the crop screen for the picked image with a single aspect ratio of f to f2. It does
     * nothing if fragment, uri or uri2 is null.
     */
    private fun launchCropPicker(f: Float, f2: Float, fragment: Fragment?, uri: Uri?, uri2: Uri?, arrayList: ArrayList<String?>?, requestCode: Int) {
        if (fragment == null || uri == null || uri2 == null) {
            return
        }
        val newInstance = ImagePicker.newInstance(uri, uri2, arrayList)
        val cropConfig = ImagePicker.CropConfig()
        // The label uses truncated integers while the ratio keeps the floats, so 16.5f and 9f give
        // the label "16:9" but a 16.5:9 crop.
        cropConfig.setAspectRatio(0, AspectRatio("${f.toInt()}:${f2.toInt()}", f, f2))
        newInstance.setCropConfig(cropConfig)
        newInstance.setImageLoader(object : ImagePicker.ImageLoader {
            override fun loadBitmap(context: Context?, uri: Uri?, i: Int, i2: Int, callback: ImagePicker.ImageLoader.Callback<Bitmap>?) {
            }

            // Skips loading when any argument is null; otherwise Glide loads the path or URL
            // string into the view.
            override fun loadInto(context: Context?, str: String?, imageView: ImageView?) {
                if (context == null || str == null || imageView == null) {
                    return
                }
                Glide.with(context).load(str).into(imageView)
            }
        })
        // requireContext throws when the fragment is not attached, so this must run while the
        // fragment is added.
        newInstance.start(fragment.requireContext(), fragment, requestCode)
    }

    /**
     * Renders view at the pixel size that getWidgetSizeFor returns for the entity's type, then
     * rounds the corners with radius f and applies i percent opacity. f defaults to the
     * R.dimen.cz3s dimension in pixels and i to 100, which is fully opaque.
     */
    fun captureRoundedView(view: View, widgetEntity: WidgetEntity, f: Float = view.getContext().getResources().getDimensionPixelSize(R.dimen.cz3s).toFloat(), i: Int = 100): Bitmap {
        val context = view.getContext()
        val widgetSizeFor = getWidgetSizeFor(context, widgetEntity)
        return roundBitmap(renderViewToBitmap(view, widgetSizeFor.get(0), widgetSizeFor[1]), f, i)
    }

    /**
     * Looks up a class and a no-argument method by name through reflection, invokes the method and
     * compares its result with a fixed string. Any exception, such as a missing class or method,
     * is printed and gives false.
     */
    private fun isSystemPropertyTrue(): Boolean {
        try {
            val cls = Class.forName(StringDecoder.emptyString(""))
            val method = cls.getMethod(StringDecoder.emptyString(""))
            return StringDecoder.emptyString("") == method.invoke(cls)
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * Uses the same reflective lookup but returns the result as a String. A null result is thrown
     * as a NullPointerException so it lands in the catch block. That case, a missing class or
     * method, and a non-String result all give an empty string.
     */
    private fun getSystemPropertyValue(): String {
        try {
            val cls = Class.forName(StringDecoder.emptyString(""))
            val invoke = cls.getMethod(StringDecoder.emptyString("")).invoke(cls)
            if (invoke == null) {
                throw NullPointerException(StringDecoder.emptyString(""))
            }
            return invoke as String
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }

    /**
     * Builds a new Intent on each call. setAction replaces the action given to the constructor,
     * and setFlags replaces any earlier flags rather than adding to them.
     */
    fun getSendIntent(): Intent {
        return run {
            val intent = Intent(StringDecoder.emptyString(""))
            intent.setPackage(StringDecoder.emptyString(""))
            intent.setAction(StringDecoder.emptyString(""))
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra(StringDecoder.emptyString(""), StringDecoder.emptyString(""))
            intent
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed when the intent is started from a context that is not an
     * Activity, such as a widget's PendingIntent.
     */
    fun getNewTaskIntent(): Intent {
        return run {
            val intent = Intent(StringDecoder.emptyString(""))
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent
        }
    }

    /**
     * Makes view id i in remoteViews start intent when tapped, with i2 as the PendingIntent
     * request code. Equal intents with the same request code share one PendingIntent, and
     * FLAG_UPDATE_CURRENT gives it the newest extras. A null intent leaves the view without a
     * click handler.
     */
    fun bindClickIntent(remoteViews: RemoteViews, context: Context, i: Int, i2: Int, intent: Intent?) {
        intent ?: return
        remoteViews.setOnClickPendingIntent(i, PendingIntent.getActivity(context, i2, intent, PendingIntent.FLAG_UPDATE_CURRENT))
    }

    /**
     * Measures view with EXACTLY specs of i by i2 pixels, lays it out at the origin and draws it
     * into a new ARGB_8888 bitmap of that size, so the view need not be attached to a window.
     * Measure and layout must come before draw, or children have no positions. A zero or negative
     * size makes createBitmap throw. Memory is i*i2*4 bytes, so 400 by 200 takes 320,000 bytes.
     */
    fun renderViewToBitmap(view: View, i: Int, i2: Int): Bitmap {
        view.measure(View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(i2, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val createBitmap = Bitmap.createBitmap(i, i2, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(createBitmap))
        return createBitmap
    }

    /**
     * Finds the package whose activity handles a fixed action and Uri, then asks getShortcutIntent
     * for that package's launcher entry. It returns null when nothing resolves.
     */
    fun getDefaultLaunchIntent(): Intent? {
        val resolvePackageName = resolvePackageName(Intent(StringDecoder.emptyString(""), Uri.parse(StringDecoder.emptyString(""))))
        return if (resolvePackageName.isEmpty()) null else getShortcutIntent(resolvePackageName)
    }

    /**
     * Creates a WXAPI handle from the application context with a fixed app id and sends a
     * WXLaunchMiniProgram request. The result of sendReq is ignored.
     */
    fun launchMiniProgram() {
        val createWXAPI = WXAPIFactory.createWXAPI(MainApplication.getAppContext().getApplicationContext(), StringDecoder.emptyString(""))
        val req = WXLaunchMiniProgram.Req()
        req.userName = StringDecoder.emptyString("")
        req.miniprogramType = 0
        createWXAPI.sendReq(req)
    }

    /**
     * True only on API 26 or later, on a ROM that RomUtils reports as Huawei or Oppo or whose ROM
     * name equals a fixed string, and when the launcher supports pinning. The SDK check comes
     * first, so isRequestPinAppWidgetSupported, which exists only from API 26, is never reached on
     * older versions.
     */
    fun canPinAppWidget(): Boolean {
        val instance = AppWidgetManager.getInstance(MainApplication.getAppContext())
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && (RomUtils.isHuawei() || RomUtils.isOppo() || StringDecoder.emptyString("") == RomUtils.getRomInfo().getName()) && instance.isRequestPinAppWidgetSupported()
    }

    fun getViewUriIntent(): Intent {
        return Intent(StringDecoder.emptyString(""), Uri.parse(StringDecoder.emptyString("")))
    }

    /**
     * The ComponentName fixes both package and class, so the system starts that exact activity
     * without resolving the action.
     */
    fun getComponentIntent(): Intent {
        val intent = Intent()
        intent.setComponent(ComponentName(StringDecoder.emptyString(""), StringDecoder.emptyString("")))
        intent.setAction(StringDecoder.emptyString(""))
        return intent
    }

    /**
     * Puts view inside a new centered LinearLayout sized by getWidgetLayoutParamsByName for a
     * fixed type name. If view already has a parent, addView throws IllegalStateException.
     */
    fun wrapInLinearLayout(context: Context, view: View): View {
        val linearLayout = LinearLayout(context)
        linearLayout.setLayoutParams(getWidgetLayoutParamsByName(context, StringDecoder.emptyString("")))
        linearLayout.setGravity(Gravity.CENTER)
        linearLayout.addView(view)
        return linearLayout
    }

    fun getPickImageIntent(): Intent {
        return Intent(StringDecoder.emptyString(""), Uri.parse(StringDecoder.emptyString("")))
    }

    /**
     * Strings that start with a fixed prefix are parsed as a Uri and mapped to a file through
     * UriUtils; all other strings are used as file paths. The result is false only when an
     * exception is thrown. If decodeFile returns null, the view is cleared and the result is still
     * true.
     */
    fun loadImageInto(str: String, imageView: ImageView): Boolean {
        try {
            imageView.setImageBitmap(if (str.startsWith(StringDecoder.emptyString(""))) BitmapFactory.decodeFile(UriUtils.uri2File(Uri.parse(str)).getPath()) else BitmapFactory.decodeFile(str))
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * Follows the same resolve-then-launcher pattern as getDefaultLaunchIntent, with a different
     * action and Uri.
     */
    fun getMarketLaunchIntent(): Intent? {
        val resolvePackageName = resolvePackageName(Intent(StringDecoder.emptyString(""), Uri.parse(StringDecoder.emptyString(""))))
        return if (resolvePackageName.isEmpty()) null else getShortcutIntent(resolvePackageName)
    }

    /**
     * Resolves an intent that carries only an action, then returns that package's launcher intent,
     * or null.
     */
    fun getFirstLaunchIntent(): Intent? {
        val resolvePackageName = resolvePackageName(Intent(StringDecoder.emptyString("")))
        return if (resolvePackageName.isEmpty()) null else getShortcutIntent(resolvePackageName)
    }

    // Number of grid cells to use for a quick-start widget of the given type and app count
    fun getGridSpan(widgetEntity: WidgetEntity, i: Int): Int {
        val code = widgetEntity.code
        // For Quick_Start_Grid_22, a count of 2 or 3 gives that count and any other count gives 4.
        // For Quick_Start_Grid_42, counts 4, 5 and 6 give 1, 2 and 3, and anything else gives 4.
        // Quick_Start_Grid_44 gives 7 only when i is 7. Every other case, including other codes,
        // gives 4, so a 42 widget with 5 apps gets 2.
        return if (WidgetType.Quick_Start_Grid_22.code == code) if (i == 2) 2 else if (i == 3) 3 else 4 else if (WidgetType.Quick_Start_Grid_42.code == code) if (i == 4) 1 else if (i == 5) 2 else if (i == 6) 3 else 4 else if (WidgetType.Quick_Start_Grid_44.code == code && i == 7) 7 else 4
    }

    // Replaces the alpha channel of the color i with f (0..1)
    fun withAlpha(f: Float, i: Int): Int {
        // Keeps the low 24 RGB bits of i and puts f scaled to 0..255 in the top byte, clamped so f
        // outside 0..1 cannot overflow. For example, f = 0.5 gives 127 (0x7F), so 0xFFFFFFFF
        // becomes 0x7FFFFFFF. The + works like an or because the RGB part never reaches bit 24.
        return (i and 16777215) + min(255, max(0, (f * 255.0f).toInt())).shl(24)
    }

    /**
     * Divides the byte count by 1024 until it drops below 1024 or four divisions have run, then
     * picks the unit at that index of the five-entry array. For example, 1,572,864 bytes gives 1.5
     * at index 2. The cap keeps the index in range, and a negative count stays at index 0.
     */
    fun formatFileSize(j: Long): String {
        val strArr = arrayOf(StringDecoder.emptyString(""), StringDecoder.emptyString(""), StringDecoder.emptyString(""), StringDecoder.emptyString(""), StringDecoder.emptyString(""))
        var d = j.toDouble()
        var i = 0
        while (d >= 1024.0 && i < 4) {
            d /= 1024.0
            i++
        }
        // String.format uses the device's default locale for number formatting.
        val format = String.format(StringDecoder.emptyString(""), d, strArr[i])
        return format
    }

    fun getDialIntent(): Intent {
        return Intent(StringDecoder.emptyString(""), Uri.parse(StringDecoder.emptyString("")))
    }

    /**
     * Works like captureRoundedView but takes an explicit pixel size of i by i2 instead of looking
     * one up for an entity, with the same defaults.
     */
    fun captureRoundedViewSized(view: View, i: Int, i2: Int, f: Float = view.getContext().getResources().getDimensionPixelSize(R.dimen.cz3s).toFloat(), i3: Int = 100): Bitmap {
        return roundBitmap(renderViewToBitmap(view, i, i2), f, i3)
    }

    /**
     * Returns a new bitmap of the same size and leaves the input untouched. It draws an opaque
     * rounded rectangle as a mask, then draws the source with SRC_IN, so source pixels survive
     * only inside the mask and the corners stay transparent. Opacity is 255*i/100 in integer math,
     * so i = 50 gives 127.
     */
    fun roundBitmap(bitmap: Bitmap, f: Float, i: Int): Bitmap {
        val createBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(createBitmap)
        val paint = Paint()
        val rect = Rect(0, 0, bitmap.getWidth(), bitmap.getHeight())
        val rectF = RectF(0.0f, 0.0f, bitmap.getWidth().toFloat() * 1.0f, bitmap.getHeight().toFloat() * 1.0f)
        paint.isAntiAlias = true
        canvas.drawARGB(0, 0, 0, 0)
        // -16777216 is 0xFF000000, opaque black; only its alpha matters for the mask.
        paint.setColor(-16777216)
        canvas.drawRoundRect(rectF, f, f, paint)
        // The xfermode must be set after the mask is drawn, or the mask would be composited with
        // SRC_IN onto an empty canvas and vanish.
        paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.SRC_IN))
        paint.setAlpha((255 * i) / 100)
        canvas.drawBitmap(bitmap, rect, rect, paint)
        return createBitmap
    }

    fun getHomeLaunchIntent(): Intent {
        return run {
            val intent = Intent(StringDecoder.emptyString(""))
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent
        }
    }

    /**
     * Same as captureRoundedView without the rounding step, so the corners stay square and full
     * opacity is kept.
     */
    fun captureWidgetView(view: View, widgetEntity: WidgetEntity): Bitmap {
        val context = view.getContext()
        val widgetSizeFor = getWidgetSizeFor(context, widgetEntity)
        return renderViewToBitmap(view, widgetSizeFor.get(0), widgetSizeFor[1])
    }

    /**
     * Callers read index 0 as the width and index 1 as the height, both in pixels.
     */
    fun getWidgetSizeFor(context: Context, widgetEntity: WidgetEntity): IntArray {
        return getWidgetSize(context, widgetEntity.type)
    }

    /**
     * Returns what WidgetSizeUtils.getPaddings gives for the type name. Every caller here reads
     * indexes 0 and 1, so the array needs at least two entries.
     */
    fun getWidgetSize(context: Context, str: String): IntArray {
        return WidgetSizeUtils.getPaddings(context, str)
    }

    @SuppressLint("WrongConstant")
    fun getDirectLaunchIntent(): Intent {
        // With NEW_TASK and CLEAR_TOP together, if the target activity already runs in its task,
        // the activities above it are closed instead of a new copy being stacked on top.
        return run {
            val intent = Intent(StringDecoder.emptyString(""))
            intent.setComponent(ComponentName(StringDecoder.emptyString(""), StringDecoder.emptyString("")))
            intent.putExtra(StringDecoder.emptyString(""), true)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent
        }
    }

    /**
     * Resolves which app handles a fixed action on the external images content Uri and returns
     * that app's launcher intent. It returns null if nothing resolves or the app has no launcher
     * activity.
     */
    fun getMediaStoreIntent(): Intent? {
        val localMediaStoreIntent = resolvePackageName(Intent(StringDecoder.emptyString(""), MediaStore.Images.Media.EXTERNAL_CONTENT_URI))
        return if (localMediaStoreIntent.isEmpty()) null else getShortcutIntent(localMediaStoreIntent)
    }

    /**
     * Gives the percent of the month reached, counting today as a whole day. The 15th of a 30-day
     * month gives 50.0 and the last day gives 100.0. The result is never 0 because days start at
     * 1.
     */
    fun getMonthProgress(): Float {
        return run {
            val perfectCalendar = Calendar.getInstance()
            (perfectCalendar.get(Calendar.DAY_OF_MONTH).toFloat() / perfectCalendar.getActualMaximum(Calendar.DAY_OF_MONTH).toFloat()) * 100.0f
        }
    }

    // Days, hours and minutes left until the last millisecond of the current year
    fun getTimeUntilEndOfYear(): IntArray {
        val instance = Calendar.getInstance()
        val instance2 = Calendar.getInstance()
        // Setting 23:59:59 on 31 December of the current year marks the year's last second in the
        // default time zone. The MILLISECOND step is still needed, because the six-field set keeps
        // the milliseconds from getInstance.
        instance2.set(instance.get(Calendar.YEAR), Calendar.DECEMBER, 31, 23, 59, 59)
        instance2.set(Calendar.MILLISECOND, 999)
        val remainingMillis = instance2.getTimeInMillis() - instance.getTimeInMillis()
        // Integer division splits the remainder into whole days, hours and minutes, and drops
        // leftover seconds. For example, 90,061,000 ms gives 1 day, 1 hour and 1 minute.
        val j = remainingMillis / 86400000L
        val j2 = remainingMillis % 86400000L
        val j3 = j2 / 3600000L
        return intArrayOf(j.toInt(), j3.toInt(), (j2 % 3600000L / 60000L).toInt())
    }

    /**
     * Takes a month number from 1 to 12, not Calendar's 0-based MONTH value. Any other number
     * returns an empty string. The map is rebuilt on every call.
     */
    fun getMonthName(i: Int): String {
        return mapOf(1 to StringDecoder.emptyString(""), 2 to StringDecoder.emptyString(""), 3 to StringDecoder.emptyString(""), 4 to StringDecoder.emptyString(""), 5 to StringDecoder.emptyString(""), 6 to StringDecoder.emptyString(""), 7 to StringDecoder.emptyString(""), 8 to StringDecoder.emptyString(""), 9 to StringDecoder.emptyString(""), 10 to StringDecoder.emptyString(""), 11 to StringDecoder.emptyString(""), 12 to StringDecoder.emptyString(""))[i] ?: ""
    }

    /**
     * Returns the day-of-month numbers of this Sunday-to-Saturday week, rolling across month ends.
     * If Sunday is the 30th of a 31-day month, the result is 30, 31, 1, 2, 3, 4, 5. The first day
     * of the week is set before DAY_OF_WEEK so the chosen Sunday opens the current week whatever
     * the locale.
     */
    fun getWeekDays(): IntArray {
        val instance = Calendar.getInstance()
        instance.setFirstDayOfWeek(Calendar.SUNDAY)
        instance.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)
        val intArr = IntArray(7)
        var i = 0
        while (i < 7) {
            intArr[i] = instance.get(Calendar.DAY_OF_MONTH)
            instance.add(Calendar.DAY_OF_MONTH, 1)
            i++
        }
        return intArr
    }

    /**
     * Asks the PackageManager which activity would handle intent, limited by MATCH_DEFAULT_ONLY to
     * activities in CATEGORY_DEFAULT, and returns its package name. It returns an empty string
     * when nothing resolves.
     */
    fun resolvePackageName(intent: Intent): String {
        val localMediaStoreIntent = MainApplication.getAppContext().getApplicationContext().getPackageManager()
        val resolveActivity = localMediaStoreIntent.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
        val packageName = if (resolveActivity == null) null else resolveActivity.activityInfo
        return packageName?.packageName ?: ""
    }

    fun getRomVersion(): String {
        // On Huawei ROMs that pass the reflective check, a fixed prefix is joined with the
        // reflected value. Otherwise RomUtils supplies the version for each vendor: Xiaomi
        // versions are cut to parseFirstToken's result, and Vivo versions get no prefix. Any other
        // ROM gives an empty string. Huawei is tested first, so a device reported as Huawei never
        // takes a later branch.
        return if (RomUtils.isHuawei() && isSystemPropertyTrue()) StringBuilder().append(StringDecoder.emptyString("")).append(getSystemPropertyValue()).toString() else {
            val romInfo = RomUtils.getRomInfo()
            if (RomUtils.isHuawei()) StringBuilder().append(StringDecoder.emptyString("")).append(romInfo.getVersion()).toString() else if (RomUtils.isXiaomi()) StringBuilder().append(StringDecoder.emptyString("")).append(parseFirstToken(romInfo.getVersion())).toString() else if (RomUtils.isOppo()) StringBuilder().append(StringDecoder.emptyString("")).append(romInfo.getVersion()).toString() else if (RomUtils.isVivo()) romInfo.getVersion() else ""
        }
    }

    /**
     * The width and height are the entity's widget size in pixels, matching the size
     * renderViewToBitmap is given for the same entity.
     */
    fun getWidgetLayoutParams(context: Context, widgetEntity: WidgetEntity): ViewGroup.LayoutParams {
        val widgetSize = getWidgetSizeFor(context, widgetEntity)
        return ViewGroup.LayoutParams(widgetSize[0], widgetSize[1])
    }

    fun getWidgetLayoutParamsByName(context: Context, str: String): ViewGroup.LayoutParams {
        val widgetSize = getWidgetSize(context, str)
        return ViewGroup.LayoutParams(widgetSize[0], widgetSize[1])
    }

    /**
     * Returns a fixed label for today in the default time zone. DAY_OF_WEEK always lies between
     * SUNDAY and SATURDAY, so the else branch is only a fallback.
     */
    fun getWeekdayName(): String {
        val calendar = Calendar.getInstance()
        return when (calendar.get(Calendar.DAY_OF_WEEK)) {
            Calendar.SUNDAY -> StringDecoder.emptyString("")
            Calendar.MONDAY -> StringDecoder.emptyString("")
            Calendar.TUESDAY -> StringDecoder.emptyString("")
            Calendar.WEDNESDAY -> StringDecoder.emptyString("")
            Calendar.THURSDAY -> StringDecoder.emptyString("")
            Calendar.FRIDAY -> StringDecoder.emptyString("")
            Calendar.SATURDAY -> StringDecoder.emptyString("")
            else -> ""
        }
    }

    fun getSettingsIntent(): Intent? {
        val resolvePackageName = resolvePackageName(Intent(StringDecoder.emptyString("")))
        return if (resolvePackageName.isEmpty()) null else getShortcutIntent(resolvePackageName)
    }

    /**
     * Builds an explicit intent for the launcher activity that ShortcutsManager finds in package
     * str. FLAG_ACTIVITY_NEW_TASK lets it start from a widget or other context that is not an
     * Activity. It returns null when the activity name comes back empty.
     */
    fun getShortcutIntent(str: String): Intent? {
        val launcherActivity = ShortcutsManager.getLauncherActivity(MainApplication.getAppContext().getApplicationContext(), str)
        if (launcherActivity.length <= 0) {
            return null
        }
        val intent = Intent(StringDecoder.emptyString(""))
        intent.addCategory(StringDecoder.emptyString(""))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.setComponent(ComponentName(str, launcherActivity))
        return intent
    }

    // Writes the app's icon bitmap to its cache file as PNG
    fun saveAppIcon(context: Context, bean: QuickStartAppBean) {
        // With no bitmap, nothing is written and any older cached file stays in place.
        val bitmap = bean.bitmap ?: return
        // The file name is the package name with one fixed substring replaced. loadAppIcon builds
        // the path the same way, so the two must stay in step.
        val path = ImageCacheUtils.getFilePath(context, bean.appPackName.replace(StringDecoder.emptyString(""), StringDecoder.emptyString("")))
        if (FileUtils.isFileExists(path)) {
            FileUtils.delete(path)
        }
        if (FileUtils.createOrExistsFile(path)) {
            val file = File(path)
            // use closes the stream even if compress throws. PNG is lossless, so the quality value
            // of 100 is ignored.
            FileOutputStream(file).use { stream ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
            }
        } else {
            // Creating the file failed, so only a debug log line with the path is written and the
            // icon is not cached.
            Log.d(StringDecoder.emptyString(""), StringDecoder.emptyString("") + path)
        }
    }

    /**
     * Returns the icon that saveAppIcon cached, or null when the file is absent. decodeFile also
     * returns null if the file exists but cannot be decoded.
     */
    fun loadAppIcon(context: Context, bean: QuickStartAppBean): Bitmap? {
        val path = ImageCacheUtils.getFilePath(context, bean.appPackName.replace(StringDecoder.emptyString(""), StringDecoder.emptyString("")))
        return if (File(path).exists()) BitmapFactory.decodeFile(path) else null
    }

    /**
     * Builds an explicit intent into this app's MyLauncherActivity that carries WidgetFragment's
     * class name as a string extra. The package comes from the application context.
     */
    fun getWidgetConfigIntent(): Intent {
        val intent = Intent(StringDecoder.emptyString(""))
        intent.addCategory(StringDecoder.emptyString(""))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra(StringDecoder.emptyString(""), WidgetFragment::class.java.getName())
        intent.setComponent(ComponentName(MainApplication.getAppContext().getApplicationContext().getPackageName(), MyLauncherActivity::class.java.getName()))
        return intent
    }

    /**
     * Counts the days after today in this month: the 10th of a 31-day month gives 21, and the last
     * day gives 0.
     */
    fun getDaysRemainingInMonth(): Int {
        val instance = Calendar.getInstance()
        return instance.getActualMaximum(Calendar.DAY_OF_MONTH) - instance.get(Calendar.DAY_OF_MONTH)
    }

    fun showImagePicker(context: Context, i: Int, f: Float, f2: Float, pathsCallback: PathsCallback) {
        // Opens the picker for up to i images with no camera entry and with cropping on. One image
        // uses one column, otherwise two. The crop step goes to launchCropPicker with the ratio
        // f:f2. Each item's availablePath is collected, empty paths are dropped, and the rest go
        // to pathsCallback. A null list or a cancel never reaches the callback.
        MediaPicker.create(context).chooseMode(PictureConfig2.ofImage()).maxSelectNum(i).isCamera(false).enableCrop(true).minimumCompressSize(20480L).spanCount(if (i == 1) 1 else 2).selectionMode(PickerMode.defaultMode()).onCropResult { fragment, uri, uri2, arrayList, requestCode -> launchCropPicker(f, f2, fragment, uri, uri2, arrayList, requestCode) }.forResult(object : OnMediaSelectedListener<LocalMedia> {
            override fun onResult(arrayList: ArrayList<LocalMedia>?) {
                arrayList ?: return
                val data = ArrayList<String>(arrayList.size)
                for (localMedia in arrayList) {
                    data.add(localMedia.availablePath)
                }
                val arrayList2 = ArrayList<String>()
                for (str in data) {
                    if (str.length > 0) {
                        arrayList2.add(str)
                    }
                }
                pathsCallback.onPathsSelected(arrayList2)
            }

            override fun onCancel() {
            }
        })
    }

    /**
     * Delegates to ImageUtils.view2Bitmap. Unlike renderViewToBitmap, it takes no size, so no
     * measure or layout is done here.
     */
    fun captureView(view: View): Bitmap {
        return ImageUtils.view2Bitmap(view)
    }

    // Adds every TextView under view to list and returns the number of leaf views visited
    fun collectTextViews(view: View?, list: MutableList<TextView>): Int {
        if (view == null) {
            return 0
        }
        // A lone view that is not a group counts as one leaf, whether or not it is a TextView.
        if (view !is ViewGroup) {
            if (view is TextView) {
                list.add(view)
            }
            return 1
        }
        var count = 0
        var i = 0
        // Child groups recurse and add their own leaf count, so an empty group adds 0. Subclasses
        // such as Button and EditText are collected too. For example, a TextView, an ImageView and
        // a nested group holding one TextView give 3 and add two views to list.
        while (i < view.childCount) {
            val childAt = view.getChildAt(i)
            if (childAt is ViewGroup) {
                count += collectTextViews(view.getChildAt(i), list)
            } else {
                if (childAt is TextView) {
                    list.add(childAt)
                }
                count++
            }
            i++
        }
        return count
    }

    /**
     * Receives the non-empty file paths from one showImagePicker selection, in the picker's order.
     */
    interface PathsCallback {
        fun onPathsSelected(list: List<String>)
    }
}
