package unnamed

import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloader

/** FileDownloader, set up with the application the first time it is asked for: create(url) makes a BaseDownloadTask. */
object DownloadRequest {
    private var setUp = false

    @JvmStatic
    @Synchronized
    fun getInstance(): FileDownloader {
        if (!setUp) {
            FileDownloader.setup(AppContextHolder.application)
            setUp = true
        }
        return FileDownloader.getImpl()
    }
}
