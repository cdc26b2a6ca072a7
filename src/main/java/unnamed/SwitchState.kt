/*
 * Holds the avatar page's card mode, forwards each change to the bound avatar lists and gates
 * avatar downloads. handleAvatar runs the pay-privilege check first. On success it saves at once;
 * on failure it shows a forced rewarded ad and saves only after the reward. saveAvatar downloads
 * the preview into the cache directory, copies it into the media store, and then swaps the
 * download dialog for the success dialog.
 */
package unnamed

import android.app.Activity
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.avatar.AvatarBean
import com.dalritro.pipi.wallpaper.avatar.dialog.AvatarDownloadDialog
import com.dalritro.pipi.wallpaper.avatar.dialog.AvatarDownloadSuccessDialog
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.ad.AdType
import com.dalritro.pipi.wallpaper.base.ad.view.widget.MyAdListener
import com.dalritro.pipi.wallpaper.detail.DownloadHelper
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import java.io.File
import java.io.FileInputStream

/**
 * 头像页的开关状态（0 方形、1 圆形），同步给绑定的头像列表；头像下载先过付费/VIP/激励视频关，再存到相册。
 */
class SwitchState {
    private val fragments = ArrayList<AvatarListContract>()

    var state = 0
        set(value) {
            field = value
            // Lists are told in bind order. A list bound later does not receive the current mode
            // when it binds; it only sees the next change.
            fragments.forEach { it.setCardMode(value) }
        }

    fun getMode(): Int = state

    fun bindFragment(fragment: AvatarListContract) {
        // Duplicates are ignored so that one list is not told twice per change.
        if (!fragments.contains(fragment)) fragments.add(fragment)
    }

    fun unbindFragment(fragment: AvatarListContract) {
        fragments.remove(fragment)
    }

    fun handleAvatar(activity: Activity, avatar: AvatarBean, event: EventHelper) {
        WallPaperModuleHelper.checkPayPrivilege(activity, event, object : ResultCallback<Int> {
            override fun onSuccess(result: Int) = saveAvatar(activity, avatar, event)

            override fun onFailure(result: Int) {
                AdPresenter.AdPresenterBuilder(StringDecoder.decode(""), StringDecoder.decode(""), AdType.MOTIVATIONAL)
                    .withForceShow()
                    .withListener(object : MyAdListener() {
                        override fun onRewardAdSuccess() = saveAvatar(activity, avatar, event)
                    })
                    .build()
                    .loadAd(activity)
            }
        })
    }

    private fun saveAvatar(activity: Activity, avatar: AvatarBean, event: EventHelper) {
        // The cache file is named by avatar id, e.g. <cacheDir>/123, so fetching the same avatar
        // again writes to the same path.
        val path = WallPaperModuleHelper.getMakeCacheDir(activity) + File.separator + avatar.id
        DownloadHelper.download(avatar.previewImage, path, object : DownloadCallback<String> {
            override fun onSuccess(result: String) {
                MediaSaver.saveImageFromStream(activity, FileInputStream(result), File(result).name, object : MediaSaver.SaveCallback {
                    override fun onComplete() {
                        // The dialog calls are posted to the UI thread because they touch views.
                        // Progress reports are ignored.
                        activity.runOnUiThread {
                            AvatarDownloadDialog.dismissCurrent()
                            DialogHelper.DialogBuilder(activity).asCustom(AvatarDownloadSuccessDialog(activity, event)).show()
                        }
                    }

                    override fun onError() {
                        activity.runOnUiThread { ToastUtils.showShort(StringDecoder.decode("")) }
                    }

                    override fun onProgress(current: Int, total: Int) {}
                })
            }

            override fun onFailure() {
                ToastUtils.showShort(StringDecoder.decode(""))
            }
        })
    }
}
