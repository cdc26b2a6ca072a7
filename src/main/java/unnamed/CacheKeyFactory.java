/*
 * Builds FileDownloader task ids as the hashCode of an MD5 digest over URL and MIME text, so equal
 * inputs give equal ids.
 */
package unnamed;

import com.liulishuo.filedownloader.util.FileDownloadHelper;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

public class CacheKeyFactory implements FileDownloadHelper.IdGenerator {
    /**
     * Ignores loadIndex and reuses generateId, so old-style and new-style ids for a task agree.
     */
    @Override
    public int transOldId(int loadIndex, String url, String mime, boolean isDirectory) {
        return generateId(url, mime, isDirectory);
    }

    @Override
    public int generateId(String url, String mime, boolean isDirectory) {
        // For url "a" and mime "b" the hashed text is "apb@dir" here and "apb" for a file.
        if (isDirectory) {
            return FileDownloadUtils.md5(FileDownloadUtils.formatString("%sp%s@dir", url, mime)).hashCode();
        } else {
            return FileDownloadUtils.md5(FileDownloadUtils.formatString("%sp%s", url, mime)).hashCode();
        }
    }
}
