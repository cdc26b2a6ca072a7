/*
 * Shows a bottom sheet with a three-column grid of wallpaper-making options and, when one is
 * tapped, asks for permissions before handing off to an ad helper that opens the matching make
 * page. The helper reports the picked media back through MakeResultCallback, which starts the
 * target activity once per selected item and then closes the sheet. Each started activity gets a
 * MakeWallpaperParameters built from the media's id, path, size and MIME type plus a generated
 * file name. The item list, adapter and click handling all share the same dataList instance.
 */
package com.dalritro.pipi.wallpaper.make.dialog

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.PermissionUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.entity.LocalMedia
import com.pipi.wallpaper.base.DeviceInformation
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.make.MakeWallpaperParameters
import com.dalritro.pipi.wallpaper.make.chargeo.MakeChargeoActivity
import com.dalritro.pipi.wallpaper.make.landing.MakeLandingActivity
import com.dalritro.pipi.wallpaper.make.magic.MakeMagicActivity
import com.dalritro.pipi.wallpaper.make.picture.MakePictureActivity
import com.dalritro.pipi.wallpaper.make.video.MakeVideoActivity
import com.dalritro.pipi.wallpaper.make.wechat.MakeWeChatActivity

import unnamed.AdHelper2
import unnamed.Callback2
import unnamed.PermissionRequester
import unnamed.PictureConfig2
import unnamed.StringDecoder

class MakeWallpaperDialog(var activity: Activity) : BaseBottomPopupView(activity) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_make_wallpaper
    }

    /**
     * Six entries, each pairing a display name with an icon. dispatchMakeItem matches on the name,
     * so changing a name here also changes which branch a tap reaches.
     */
    var dataList: MutableList<Adapter.MakeItem> = arrayListOf(
        Adapter.MakeItem(StringDecoder.decode(""), R.mipmap.ic_make_dongtai),
        Adapter.MakeItem(StringDecoder.decode(""), R.mipmap.ic_make_qq),
        Adapter.MakeItem(StringDecoder.decode(""), R.mipmap.ic_make_jingtai),
        Adapter.MakeItem(StringDecoder.decode(""), R.mipmap.ic_make_gravity),
        Adapter.MakeItem(StringDecoder.decode(""), R.mipmap.ic_make_finger),
        Adapter.MakeItem(StringDecoder.decode(""), R.mipmap.ic_make_battery)
    )

    /**
     * Built on first access, which happens in onCreate, and seeded with dataList.
     */
    val adapter by lazy {
        return@lazy Adapter().apply {
            setNewData(dataList)
        }
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.imgClose).setOnClickListener { this.onCloseClick(it) }
        val mRecyclerView = findViewById<RecyclerView>(R.id.rcvList)
        // Three columns, so the six entries fill two rows of three.
        mRecyclerView.layoutManager = GridLayoutManager(mRecyclerView.context, 3)
        mRecyclerView.adapter = adapter
        adapter.setOnItemClickListener { adapter, view, position -> this.onItemClick(adapter, view, position) }
    }

    private fun onCloseClick(v: View) {
        dismiss()
    }

    private fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The item is read from the dialog's own adapter rather than the listener's parameter. Any
        // exception, such as an out-of-range position or a failure while requesting permissions,
        // is caught so a tap cannot crash the dialog.
        try {
            requestMakeItem(this.adapter.data[position])
        } catch (e: Exception) {
            // failures while handling a click are ignored
        }
    }

    private fun requestMakeItem(item: Adapter.MakeItem) {
        // dispatchMakeItem runs only from onGranted, so no make page opens unless the permission
        // request succeeds.
        PermissionRequester.request(activity, object : PermissionUtils.SimpleCallback {
            override fun onGranted() {
                dispatchMakeItem(item)
            }

            override fun onDenied() {
            }
        })
    }

    private fun dispatchMakeItem(item: Adapter.MakeItem) {
        // The first branch whose decoded label equals the item's name wins. Three branches use
        // openImageMakePage and three use openMakePage, each with a fresh MakeResultCallback.
        when (item.name) {
            StringDecoder.decode("") -> AdHelper2.openImageMakePage(
                StringDecoder.decode(""),
                activity,
                MakeMagicActivity::class.java,
                MakeResultCallback()
            )
            StringDecoder.decode("") -> AdHelper2.openImageMakePage(
                StringDecoder.decode(""),
                activity,
                MakePictureActivity::class.java,
                MakeResultCallback()
            )
            StringDecoder.decode("") -> AdHelper2.openImageMakePage(
                StringDecoder.decode(""),
                activity,
                MakeLandingActivity::class.java,
                MakeResultCallback()
            )
            StringDecoder.decode("") -> AdHelper2.openMakePage(
                StringDecoder.decode(""),
                activity,
                MakeChargeoActivity::class.java,
                MakeResultCallback()
            )
            StringDecoder.decode("") -> AdHelper2.openMakePage(
                StringDecoder.decode(""),
                activity,
                MakeWeChatActivity::class.java,
                MakeResultCallback()
            )
            StringDecoder.decode("") -> AdHelper2.openMakePage(
                StringDecoder.decode(""),
                activity,
                MakeVideoActivity::class.java,
                MakeResultCallback()
            )
        }
    }

    /**
     * Inner so it can use the dialog's activity and call dismiss once the helper delivers its
     * Result.
     */
    inner class MakeResultCallback : Callback2<AdHelper2.Result> {
        override fun call(result: AdHelper2.Result) {
            startMakeActivities(result.type, result.targetClass, result.mediaList)
        }
    }


    /**
     * Only the image and video types start activities, one per entry in mSelectList, so picking
     * three files opens three activities. Any other type starts nothing. The sheet is dismissed in
     * every case, including an empty list.
     */
    private fun startMakeActivities(type: Int, targetClass: Class<*>, mSelectList: ArrayList<LocalMedia>) {
        if (type == PictureConfig2.imageType()) {
            mSelectList.forEach {
                val params = MakeWallpaperParameters().apply {
                    // The numeric media id is stored as text, while buildFileName takes the raw
                    // Long.
                    this.id = it.id.toString()
                    this.path = it.path
                    this.name = buildFileName(it.id, it.mimeType)
                    this.size = it.size
                    this.mimeType = it.mimeType
                }
                val intent = Intent(activity, targetClass).apply {
                    // The parameters travel under a decoded extra key, so the receiving activity
                    // must read them with the same key.
                    putExtra(StringDecoder.decode(""), params)
                }
                activity.startActivity(intent)
            }
        } else if (type == PictureConfig2.videoType()) {
            mSelectList.forEach {
                val params = MakeWallpaperParameters().apply {
                    this.id = it.id.toString()
                    this.path = it.path
                    this.name = buildFileName(it.id, it.mimeType)
                    this.size = it.size
                    this.mimeType = it.mimeType
                }
                val intent = Intent(activity, targetClass).apply {
                    putExtra(StringDecoder.decode(""), params)
                }
                activity.startActivity(intent)
            }
        }
        dismiss()
    }

    /**
     * Joins the media id, an underscore, the device id, a separator, the current time in
     * milliseconds, a second separator and the extension for mimeType. For id 42 and "image/jpeg"
     * this starts with "42_" and ends with the extension MimeTypeMap gives for that type. If the
     * map has no extension, StringBuffer appends the text "null". The timestamp makes repeated
     * calls for the same media give different names.
     */
    private fun buildFileName(
        mId: Long,
        mimeType: String
    ): String {
        val singleton = MimeTypeMap.getSingleton()
        val extensionFromMimeType = singleton.getExtensionFromMimeType(mimeType)
        val mFileName = StringBuffer().apply {
            append("${mId}_")
            append(DeviceInformation.getDeviceId())
            append(StringDecoder.decode(""))
            append(System.currentTimeMillis())
            append(StringDecoder.decode(""))
            append(extensionFromMimeType)
        }.toString()
        return mFileName
    }

    class Adapter : BaseQuickAdapter<Adapter.MakeItem, BaseViewHolder>(R.layout.item_make_wallpaper_dialog_list) {
        override fun convert(helper: BaseViewHolder, item: MakeItem) {
            // Icon and label are set on every bind, so recycled rows never show stale content.
            helper.itemView.findViewById<ImageView>(R.id.imgIcon).setImageResource(item.resId)
            helper.itemView.findViewById<TextView>(R.id.tvDes).text = item.name
        }

        /**
         * Fields are var, and name is the key dispatchMakeItem matches on.
         */
        data class MakeItem(
            var name: String,
            var resId: Int
        )
    }
}
