package unnamed

import android.app.Activity
import com.dalritro.pipi.wallpaper.detail.DownloadHelper
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import java.io.File

/**
 * Downloads every wallpaper of a set that is not in its local file yet, one after another; the result is 200 when
 * all are there, 500 when one failed.
 */
class DownloadTask(
    private val activity: Activity,
    private val wallPapers: ArrayList<WallPaperBean>,
    private val callback: (Int) -> Unit,
) {
    fun start() = next(0)

    private fun next(index: Int) {
        if (index >= wallPapers.size) {
            callback(200)
            return
        }
        val bean = wallPapers[index]
        if (File(WallPaperModuleHelper.getWallpaperFilePath(activity, bean)).exists()) {
            next(index + 1)
            return
        }
        DownloadHelper.download(activity, bean, object : DownloadCallback<WallPaperBean> {
            override fun onSuccess(result: WallPaperBean) = next(index + 1)

            override fun onFailure() = callback(500)
        })
    }
}
