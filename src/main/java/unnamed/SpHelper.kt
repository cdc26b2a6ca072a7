/*
 * Does the image work for a custom wallpaper on plain bitmaps. A file path decodes to a bitmap,
 * which can be scaled to cover a target size and cut from the center, blurred by averaging
 * neighbours first along rows and then along columns, or fitted whole and centered over a copy of
 * a background. Each of these returns a new bitmap and leaves its inputs unchanged. Preferences
 * come from the default SPUtils instance, and file copies report success as a boolean instead of
 * throwing.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import com.blankj.utilcode.util.SPUtils
import java.io.File

/** 自制壁纸用到的存储与图片处理：应用的 SP，读图、裁方、模糊、叠加，复制文件 */
object SpHelper {

    fun getPrefs(): SPUtils = SPUtils.getInstance()

    /**
     * A null path gives null, and so does a file that BitmapFactory cannot decode.
     */
    fun loadBitmap(path: String?): Bitmap? = path?.let { BitmapFactory.decodeFile(it) }

    /** [bitmap] 按比例铺满 [width] x [height] 后居中裁下 */
    fun cropSquare(bitmap: Bitmap, width: Int, height: Int): Bitmap {
        // maxOf makes the image cover the whole target. For example, 400x200 into 100x100 scales
        // by 0.5 to 200x100, shifts by -50 on x, and drops 50 px on each side.
        val scale = maxOf(width.toFloat() / bitmap.width, height.toFloat() / bitmap.height)
        val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.translate((width - bitmap.width * scale) / 2f, (height - bitmap.height * scale) / 2f)
        canvas.scale(scale, scale)
        canvas.drawBitmap(bitmap, 0f, 0f, null)
        return result
    }

    /** 半径为 [radius] 像素的方框模糊（横竖各一遍） */
    fun blurBitmap(context: Context, bitmap: Bitmap, radius: Int): Bitmap {
        val w = bitmap.width
        val h = bitmap.height
        val pixels = IntArray(w * h)
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h)
        val pass = IntArray(w * h)
        // The first pass runs along rows (length w, step 1). The second swaps the dimensions and
        // steps to run down columns, and it writes back into pixels.
        boxBlur(pixels, pass, w, h, radius, 1, w)
        boxBlur(pass, pixels, h, w, radius, w, 1)
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888)
    }

    /** 沿一个方向的滑动平均：每行 [lines] 条、长 [length]，像素步长 [step]，行步长 [lineStep] */
    private fun boxBlur(src: IntArray, dst: IntArray, length: Int, lines: Int, radius: Int, step: Int, lineStep: Int) {
        for (line in 0 until lines) {
            val base = line * lineStep
            for (i in 0 until length) {
                var a = 0; var r = 0; var g = 0; var b = 0; var n = 0
                // The window is clipped at the edges, so n shrinks there: radius 2 at i=0 averages
                // 3 pixels. Radius 0 copies the pixels unchanged, and the radius must not be
                // negative or n stays 0.
                for (k in maxOf(0, i - radius)..minOf(length - 1, i + radius)) {
                    val c = src[base + k * step]
                    // ushr keeps alpha from sign-extending; the other channels are shifted and
                    // masked to 8 bits.
                    a += c ushr 24; r += c shr 16 and 0xff; g += c shr 8 and 0xff; b += c and 0xff; n++
                }
                // Integer division truncates each channel's average.
                dst[base + i * step] = (a / n shl 24) or (r / n shl 16) or (g / n shl 8) or (b / n)
            }
        }
    }

    /** [foreground] 按比例放入 [background] 中央 */
    fun blendBitmap(background: Bitmap, foreground: Bitmap): Bitmap {
        // The copy is mutable, which Canvas needs, and it leaves the caller's background
        // untouched.
        val result = background.copy(Bitmap.Config.ARGB_8888, true)
        // minOf fits the whole foreground inside. For example, 200x100 onto 100x100 scales by 0.5
        // to 100x50 and sits 25 px down.
        val scale = minOf(result.width.toFloat() / foreground.width, result.height.toFloat() / foreground.height)
        val canvas = Canvas(result)
        canvas.translate((result.width - foreground.width * scale) / 2f, (result.height - foreground.height * scale) / 2f)
        canvas.scale(scale, scale)
        canvas.drawBitmap(foreground, 0f, 0f, null)
        return result
    }

    fun copyFile(source: String?, target: String): Boolean = try {
        // A null source, a missing file or a failed write is caught and returns false; an existing
        // target is overwritten.
        File(source!!).copyTo(File(target), true)
        true
    } catch (e: Exception) {
        false
    }
}
