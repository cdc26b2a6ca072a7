/*
 * Declares a predicate over download models plus an int lookup keyed by string and type.
 */
package unnamed;

import com.liulishuo.filedownloader.model.FileDownloadModel;

public interface DownloadFilter {
    boolean accept(FileDownloadModel fileDownloadModel);

    int lookupInt(String str,int type);
}
