package unnamed

/** One file download: FileDownloader's task (url, target path, listener, id, start/pause). */
typealias TransferTask = com.liulishuo.filedownloader.BaseDownloadTask
