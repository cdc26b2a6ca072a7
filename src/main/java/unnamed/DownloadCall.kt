/*
 * A cancellable download that exposes progress, errors and the final result as observable streams.
 * Each observe method returns the same call so registrations chain. The owner variants follow the
 * given lifecycle, while the Forever variants take no lifecycle owner.
 */
package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.dalritro.pipi.wallpaper.base.net.okhttp.download.Progress
import com.dalritro.pipi.wallpaper.base.net.retrofit.callback.NetworkError
import com.dalritro.pipi.wallpaper.base.net.retrofit.callback.NetworkObserver

/** A download whose progress, error and result go to the observers registered on it; [cancel] stops it. */
interface DownloadCall<T> {
    fun observeProgress(owner: LifecycleOwner, observer: NetworkObserver<Progress>): DownloadCall<T>

    fun observeProgressForever(observer: NetworkObserver<Progress>): DownloadCall<T>

    fun observeError(owner: LifecycleOwner, observer: Observer<NetworkError>): DownloadCall<T>

    fun observeErrorForever(observer: Observer<NetworkError>): DownloadCall<T>

    fun observeSuccess(owner: LifecycleOwner, observer: Observer<T>): DownloadCall<T>

    fun observeSuccessForever(observer: Observer<T>): DownloadCall<T>

    fun cancel()
}
