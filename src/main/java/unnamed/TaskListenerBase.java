package unnamed;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

/**
 * A FileDownloader listener whose events its users take under the names they call them by: each event of a
 * download (start, progress, done, error, pause, retry) is handed to every name it has here; the names a user does
 * not override do nothing. Written in Java so that users may take the task as nullable or not.
 */
public abstract class TaskListenerBase extends FileDownloadListener {

    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        onStart(task, soFarBytes, totalBytes);
    }

    @Override
    protected void started(BaseDownloadTask task) {
        onDownloadStarted(task);
        onTaskStart(task);
    }

    @Override
    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
        onTaskRange(task, soFarBytes, totalBytes);
    }

    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        onProgress(task, soFarBytes, totalBytes);
        onDownloadProgress(task, soFarBytes, totalBytes);
        onDownloadUpdate(task, soFarBytes, totalBytes);
        onTaskProgress(task, soFarBytes, totalBytes);
        onTaskBytes(task, soFarBytes, totalBytes);
    }

    @Override
    protected void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {
        onDownloadRetry(task, retryingTimes, soFarBytes);
    }

    @Override
    protected void completed(BaseDownloadTask task) {
        onComplete(task);
        onSuccess(task);
        onDownloadFinished(task);
        onTaskFinished(task);
    }

    /** FileDownloader reports a stopped (paused or cancelled) download as paused. */
    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        onPause(task, soFarBytes, totalBytes);
        onCancel(task);
    }

    @Override
    protected void error(BaseDownloadTask task, Throwable e) {
        onError(task, e);
        onFail(task, e);
        onDownloadFailed(task, e);
        onTaskError(task, e);
    }

    @Override
    protected void warn(BaseDownloadTask task) {
    }

    public void onStart(BaseDownloadTask task, int current, int total) {}
    public void onDownloadStarted(BaseDownloadTask task) {}
    public void onTaskStart(BaseDownloadTask task) {}
    public void onTaskRange(BaseDownloadTask task, int offset, int total) {}
    public void onProgress(BaseDownloadTask task, int current, int total) {}
    public void onDownloadProgress(BaseDownloadTask task, int current, int total) {}
    public void onDownloadUpdate(BaseDownloadTask task, int current, int total) {}
    public void onTaskProgress(BaseDownloadTask task, int current, int total) {}
    public void onTaskBytes(BaseDownloadTask task, int current, int total) {}
    public void onDownloadRetry(BaseDownloadTask task, int retryingTimes, int soFarBytes) {}
    public void onComplete(BaseDownloadTask task) {}
    public void onSuccess(BaseDownloadTask task) {}
    public void onDownloadFinished(BaseDownloadTask task) {}
    public void onTaskFinished(BaseDownloadTask task) {}
    public void onPause(BaseDownloadTask task, int current, int total) {}
    public void onCancel(BaseDownloadTask task) {}
    public void onError(BaseDownloadTask task, Throwable e) {}
    public void onFail(BaseDownloadTask task, Throwable e) {}
    public void onDownloadFailed(BaseDownloadTask task, Throwable e) {}
    public void onTaskError(BaseDownloadTask task, Throwable e) {}
}
