package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.view.TextureView
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SPUtils
import java.io.File

/** 本地存取的小工具：键值存储（SPUtils），图片存/读，视频画面按比例铺满 TextureView。 */
object PrefsHolder {
    fun getPrefs(): SPUtils = SPUtils.getInstance()
    fun getPreferences(): SPUtils = getPrefs()
    fun getSpUtils(): SPUtils = getPrefs()

    @get:JvmName("prefsValue")
    val prefs: SPUtils get() = getPrefs()

    /** 存成 [dir] 下的 PNG 文件 [name]，成功返回 true。 */
    fun saveBitmap(bitmap: Bitmap, dir: String?, name: String): Boolean {
        if (dir.isNullOrEmpty()) return false
        return ImageUtils.save(bitmap, File(dir, name), Bitmap.CompressFormat.PNG)
    }

    /** 读出 [path] 的图片，读不到返回 null。 */
    fun loadBitmap(context: Context, path: String?): Bitmap? =
        if (path.isNullOrEmpty()) null else BitmapFactory.decodeFile(path)

    /** 读出 [path] 的图片并缩放到边长 [size] 像素以内。 */
    fun loadBitmap(path: String?, size: Int): Bitmap? =
        if (path.isNullOrEmpty()) null else ImageUtils.getBitmap(path, size, size)

    /** 让 [videoWidth]x[videoHeight] 的视频居中铺满 [viewWidth]x[viewHeight] 的 TextureView（多出的裁掉）。 */
    fun fitTextureView(view: TextureView, viewWidth: Float, viewHeight: Float, videoWidth: Int, videoHeight: Int) {
        if (viewWidth <= 0 || viewHeight <= 0 || videoWidth <= 0 || videoHeight <= 0) return
        val scale = maxOf(viewWidth / videoWidth, viewHeight / videoHeight)
        val matrix = Matrix()
        matrix.setScale(videoWidth * scale / viewWidth, videoHeight * scale / viewHeight, viewWidth / 2, viewHeight / 2)
        view.setTransform(matrix)
    }
}
