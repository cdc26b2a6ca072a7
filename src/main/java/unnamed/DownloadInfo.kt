/*
 * Mutable holder pairing a download URL with a target file path and file name.
 */
package unnamed

data class DownloadInfo(
    var downloadUrl: String,
    var targetFilePath: String,
    var fileName: String
)
