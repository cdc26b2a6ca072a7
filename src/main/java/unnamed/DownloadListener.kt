package unnamed

/** FileDownloader's listener with Long sizes (pending/started/progress/paused/completed/error/warn). */
typealias DownloadListener = com.liulishuo.filedownloader.FileDownloadLargeFileListener
