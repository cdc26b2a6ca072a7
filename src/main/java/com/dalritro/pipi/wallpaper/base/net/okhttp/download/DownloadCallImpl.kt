/*
 * Wraps a single downloader task for one URL and reports its outcome through three LiveData
 * streams: success with the saved file path, failure, and a progress snapshot. The constructor
 * builds the task and attaches a listener that turns each download callback into posts on those
 * streams. Callers chain the observe methods and then call start(). The progress property reads
 * byte counts from the downloader or its database, not from the listener.
 */
package com.dalritro.pipi.wallpaper.base.net.okhttp.download

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.liulishuo.filedownloader.model.FileDownloadModel
import com.dalritro.pipi.wallpaper.base.net.retrofit.callback.NetworkError
import com.dalritro.pipi.wallpaper.base.net.retrofit.callback.NetworkObserver
import com.liulishuo.filedownloader.download.CustomComponentHolder
import unnamed.DownloadCall
import com.liulishuo.filedownloader.model.ConnectionModel
import com.liulishuo.filedownloader.database.FileDownloadDatabase
import com.liulishuo.filedownloader.FileDownloadLargeFileListener
import unnamed.DownloadRequest
import unnamed.FileNameHolder
import unnamed.LogFormatter
import unnamed.StringDecoder
import com.liulishuo.filedownloader.BaseDownloadTask

class DownloadCallImpl(url: String) : DownloadCall<FileNameHolder> {
    private val task: BaseDownloadTask

    /**
     * Turns a URL into the string used as the task's save path, and back again, by delegating to
     * LogFormatter.
     */
    companion object UrlCodec {
        fun encode(url: String): String {
            return LogFormatter.encode(url)
        }

        fun decode(url: String): String {
            return LogFormatter.decode(url)
        }
    }

    /**
     * 成功回调liveData
     */
    private val onSuccess by lazy { MutableLiveData<FileNameHolder>() }
    /**
     * A post made before any observer registers is kept, and an observer that registers later
     * receives only the latest value.
     */
    private val onFailure by lazy { MutableLiveData<NetworkError>() }
    private val onProgress by lazy { MutableLiveData<Progress>() }

    init {
        //初始化下载Task
        task = DownloadRequest.getInstance().create(url)
        // Configuration runs once, before any start(), because the listener must be attached
        // before the task starts. The save path is the encoded URL, and a file that already exists
        // is not forced to download again.
        task
            //设置下载 Header
            .addHeader(StringDecoder.decode(""), StringDecoder.decode(""))
            .setAutoRetryTimes(800)
            .setCallbackProgressMinInterval(1000)
            .setMinIntervalUpdateSpeed(100)
            .setPath(UrlCodec.encode(url))
            .setForceReDownload(false)
            //添加下载状态监听
            .setListener(object : FileDownloadLargeFileListener() {
                // The listener changes and reposts one Progress instance on every callback, so all
                // observers hold the same object and see its fields change after delivery.
                private val progress = Progress()

                override fun error(item: BaseDownloadTask, throwable: Throwable) {
                    // postValue delivers on the main thread. Posts made before delivery collapse
                    // into the last one, so observers may not see every state.
                    onFailure.postValue(
                        NetworkError(throwable)
                    )
                    // State codes used by this listener: 0 paused or warned, 1 started, 2 pending,
                    // 3 transferring, 4 error, 5 completed.
                    progress.setState(4)
                    onProgress.postValue(progress)
                }

                override fun started(item: BaseDownloadTask) {
                    progress.setState(1)
                    onProgress.postValue(progress)
                }

                override fun progress(
                    item: BaseDownloadTask, current: Long, total: Long
                ) {
                    progress.setState(3)
                    progress.setCurrent(current)
                    progress.setTotal(total)
                    onProgress.postValue(progress)
                }

                override fun paused(
                    item: BaseDownloadTask, current: Long, total: Long
                ) {
                    progress.setState(0)
                    onProgress.postValue(progress)
                }

                override fun completed(item: BaseDownloadTask) {
                    // targetFilePath is the file the downloader wrote, and it is what success
                    // observers receive.
                    val fileHolder = FileNameHolder(item.targetFilePath)
                    onSuccess.postValue(fileHolder)
                    progress.setState(5)
                    onProgress.postValue(progress)
                }

                override fun pending(item: BaseDownloadTask, current: Long, total: Long) {
                    progress.setState(2)
                    onProgress.postValue(progress)
                }

                override fun warn(item: BaseDownloadTask) {
                    progress.setState(0)
                    onProgress.postValue(progress)
                }

            })
    }

    val progress: Double
        get() {
            val soFarSize: Long = DownloadRequest.getInstance().getSoFar(task.id)
            val totalSize: Long = DownloadRequest.getInstance().getTotal(task.id)
            // Example: 250 of 1000 bytes gives 0.25.
            if (totalSize != 0L) {
                return soFarSize * 1.0 / totalSize
            } else {
                var progress = 0.0
                // When the live total is zero, the getter falls back to the downloader's stored
                // record for this task id.
                val database: FileDownloadDatabase = CustomComponentHolder.getImpl().getDatabaseInstance()
                val dataModel: FileDownloadModel? = database.find(task.id)
                if (dataModel != null && dataModel.total != 0L) {
                    if (dataModel.connectionCount <= 1) {
                        progress = dataModel.soFar.toDouble()
                    } else {
                        val dataModelList: List<ConnectionModel>? =
                            database.findConnectionModel(
                                task.id
                            )
                        // Multi-connection progress is used only when a row exists for every
                        // connection. Otherwise progress stays 0, and the division below still
                        // gives 0. Example: three connections whose offsets sum to 600 of a
                        // 1200-byte total give 0.5.
                        if (dataModelList != null && dataModelList.size == dataModel.connectionCount) {
                            progress = ConnectionModel.getTotalOffset(dataModelList).toDouble()
                        }
                    }
                    progress /= dataModel.total.toDouble()
                }
                // If there is no record, or the stored total is zero, the getter returns 0.0.
                return progress
            }
        }

    override fun observeProgress(
        owner: LifecycleOwner, observer: NetworkObserver<Progress>
    ): DownloadCall<FileNameHolder> {
        // Lifecycle-bound observers are removed when the owner is destroyed. Each observe method
        // returns this, so registrations can be chained before start().
        onProgress.observe(owner, observer)
        return this
    }

    override fun observeProgressForever(observer: NetworkObserver<Progress>): DownloadCall<FileNameHolder> {
        // Forever observers stay registered regardless of any lifecycle, and this class has no
        // method to remove them.
        onProgress.observeForever(observer)
        return this
    }

    override fun observeError(
        owner: LifecycleOwner, observer: Observer<NetworkError>
    ): DownloadCall<FileNameHolder> {
        onFailure.observe(owner, observer)
        return this
    }

    override fun observeErrorForever(observer: Observer<NetworkError>): DownloadCall<FileNameHolder> {
        onFailure.observeForever(observer)
        return this
    }

    override fun observeSuccess(
        owner: LifecycleOwner, observer: Observer<FileNameHolder>
    ): DownloadCall<FileNameHolder> {
        onSuccess.observe(owner, observer)
        return this
    }

    override fun observeSuccessForever(observer: Observer<FileNameHolder>): DownloadCall<FileNameHolder> {
        onSuccess.observeForever(observer)
        return this
    }

    val isRunning: Boolean
        get() = task.isRunning
    override fun cancel() {
        // Cancelling pauses the task, and the listener reports that pause as state 0.
        task.pause()
    }

    fun start() {
        // This guard stops a second start() on a task that is already running.
        if (task.isRunning) {
            return
        }
        task.start()
    }
}
