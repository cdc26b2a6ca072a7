/*
 * Keeps the landing wallpaper's element group, current name and preview path in process memory and
 * writes them to preferences through SpHelper. Callers must set the group and name before reading,
 * because preview reads use memory directly and the other show types fall back to memory when
 * nothing is stored. resetLandingState clears two stored entries, but only while this app's
 * landing service is not the live wallpaper. The two size tables are read by index, with indexes
 * of 20 or more clamped to the last entry.
 */
package unnamed

import android.app.WallpaperManager
import android.content.Context
import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.bean.LandingElementBean
import com.dalritro.pipi.wallpaper.home.bean.LandingElementGroupBean
import com.dalritro.pipi.wallpaper.landing.LandingWallpaperService
import com.dalritro.pipi.wallpaper.magic.core.util.ShowType

object LandingElementStore {

    private val cacheDir: String = WallPaperModuleHelper.getBackupCacheDir()
    /**
     * Repeats 100 to 500 four times, so index 7 gives 300 and index 12 gives 300.
     */
    private val cyclicSizes = arrayOf(100f, 200f, 300f, 400f, 500f, 100f, 200f, 300f, 400f, 500f, 100f, 200f, 300f, 400f, 500f, 100f, 200f, 300f, 400f, 500f)
    /**
     * Rises by 100 every five entries, so index 7 gives 300 and index 12 gives 400.
     */
    private val stepSizes = arrayOf(200f, 200f, 200f, 200f, 200f, 300f, 300f, 300f, 300f, 300f, 400f, 400f, 400f, 400f, 400f, 500f, 500f, 500f, 500f, 500f)
    private var elementGroup: LandingElementGroupBean? = null
    private var currentName: String? = null
    private var previewPath: String? = null

    private fun parseElementGroup(json: String): LandingElementGroupBean = GsonUtils.fromJson(json, LandingElementGroupBean::class.java)

    // Preview reads the in-memory group; otherwise the persisted group is used when one was saved.
    fun getElementCount(dataType: ShowType): Int {
        if (dataType == ShowType.preview) {
            // The non-null assertion throws if setElementGroup was never called.
            return elementGroup!!.elementTotal
        }
        val json = SpHelper.getPrefs().getString(StringDecoder.emptyString(""))
        // A null or empty stored string falls back to the in-memory group, which must then have
        // been set.
        return if (TextUtils.isEmpty(json)) {
            elementGroup!!.elementTotal
        } else parseElementGroup(json).elementTotal
    }

    fun getElements2(dataType: ShowType): ArrayList<LandingElementBean> {
        if (dataType == ShowType.preview) {
            return elementGroup!!.elements
        }
        val json = SpHelper.getPrefs().getString(StringDecoder.emptyString(""))
        return if (TextUtils.isEmpty(json)) {
            elementGroup!!.elements
        } else parseElementGroup(json).elements
    }

    fun getStepSize(index: Int): Float {
        // Indexes of 20 or more reuse the last entry, and a negative index still throws.
        if (index >= 20) {
            return stepSizes[19]
        }
        return stepSizes[index]
    }

    fun setElementGroup(elementGroup: LandingElementGroupBean) {
        LandingElementStore.elementGroup = elementGroup
    }

    fun saveCurrentName() {
        // Nothing is written until setCurrentName has stored a non-empty name.
        if (!TextUtils.isEmpty(currentName)) {
            SpHelper.getPrefs().put(StringDecoder.emptyString(""), currentName)
        }
    }

    fun setCurrentName(currentName: String) {
        this.currentName = currentName
        // The path is the main cache dir, the name and a suffix from StringDecoder, and it is
        // rebuilt on each rename.
        previewPath = StringBuffer(WallPaperModuleHelper.getMainCacheDir()).append(currentName).append(StringDecoder.emptyString("")).toString()
    }

    fun getPreviewPath(dataType: ShowType): String {
        if (dataType == ShowType.preview) {
            return previewPath!!
        }
        val name = SpHelper.getPrefs().getString(StringDecoder.emptyString(""))
        return if (TextUtils.isEmpty(name)) {
            previewPath!!
        } else StringBuffer(WallPaperModuleHelper.getMainCacheDir()).append(name).append(StringDecoder.emptyString("")).toString()
    }

    fun isLandingWallpaperActive(context: Context): Boolean {
        val wallpaperManager = context.getSystemService(StringDecoder.emptyString("")) as WallpaperManager
        val info = wallpaperManager.wallpaperInfo
        // A static wallpaper has null info and gives false, so the result is true only for this
        // package's LandingWallpaperService.
        return info != null && TextUtils.equals(context.packageName, info.packageName) && TextUtils.equals(info.serviceName, LandingWallpaperService::class.java.name)
    }

    fun getCyclicSize(index: Int): Float {
        if (index >= 20) {
            return cyclicSizes[19]
        }
        return cyclicSizes[index]
    }

    fun resetLandingState(context: Context) {
        // The stored entries are cleared only when the landing wallpaper is not the active one.
        if (isLandingWallpaperActive(context)) {
            return
        }
        val pref = SpHelper.getPrefs()
        pref.put(StringDecoder.emptyString(""), "")
        pref.put(StringDecoder.emptyString(""), "")
    }

    fun buildCachePath(mainName: String): String {
        // Unlike the preview path, this path is rooted at the backup cache dir, which is read once
        // when the object is initialized.
        return StringBuffer(cacheDir).append(mainName).append(StringDecoder.emptyString("")).toString()
    }

    fun persistElementGroup() {
        if (elementGroup != null) {
            // The whole group is serialized with Gson, and nothing is written while no group has
            // been set.
            SpHelper.getPrefs().put(StringDecoder.emptyString(""), GsonUtils.toJson(elementGroup))
        }
    }
}
