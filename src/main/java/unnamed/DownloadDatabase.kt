package unnamed

/** FileDownloader's database of download models and their connections. */
typealias DownloadDatabase = com.liulishuo.filedownloader.database.FileDownloadDatabase
