package unnamed

/** FileDownloader's holder of its custom components (getImpl().getDatabaseInstance()). */
typealias ComponentHolder = com.liulishuo.filedownloader.download.CustomComponentHolder
