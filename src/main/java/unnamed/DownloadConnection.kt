package unnamed

/** FileDownloader's record of one connection of a multi-connection download (getTotalOffset sums them). */
typealias DownloadConnection = com.liulishuo.filedownloader.model.ConnectionModel
