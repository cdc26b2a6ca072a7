/*
 * Base screen for making and uploading wallpapers; subclasses supply the type, size limit, upload
 * folder, file prefix, event and page names, and how the wallpaper is applied. initData reads the
 * parameters from the intent. The set button then checks the per-type count limits and the file
 * size before startUpload shows the loading view and passes the local path to the uploader.
 * onUploadFinished hides the loading view and calls applyWallpaper. getAdCount hides the loading
 * view and shows a toast.
 */
package com.dalritro.pipi.wallpaper.make

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.detail.elment.BoomTextView
import unnamed.EventTracker
import unnamed.MakeView
import unnamed.PrefsHolder
import unnamed.StorageHelper
import unnamed.StringDecoder
import unnamed.WallpaperUploader
import java.io.IOException

abstract class MakeBaseActivity : BaseActivity(), MakeView {

    var parameters: MakeWallpaperParameters? = null

    /**
     * Built while the object is being constructed, so getType and getUploadDir run before the
     * subclass's own fields are set. Their overrides must return values that do not depend on that
     * state.
     */
    private val uploader = WallpaperUploader(getType(), getUploadDir(), this)


    /**
     * Read once from preferences when the activity is created, with a default of 0. It is not
     * re-read while the screen is open.
     */
    val uploadCount: Int =
        PrefsHolder.getPreferences().getInt(StringDecoder.decode(""), 0)

    /**
     * The counter checked for type 0, read once at creation like uploadCount.
     */
    val type2: Int =
        PrefsHolder.getPreferences().getInt(StringDecoder.decode(""), 0)

    abstract fun getSource(): String

    abstract fun getType(): Int

    /**
     * Types 1, 3 and 4 share the uploadCount limit, and type 0 uses type2. Other types skip both
     * checks.
     */
    private fun isLimitedType() = getType() == 1 || getType() == 3 || getType() == 4

    override fun initView() {
        val loadingText = findViewById<View>(R.id.loadingView).findViewById<TextView>(R.id.loadingName)
        loadingText.text = (StringDecoder.decode(""))

        val tvSetWallpaper = findViewById<BoomTextView>(R.id.tvSetWallpaper)
        tvSetWallpaper.setOnClickListener {
            // For example, type 3 with uploadCount 50 shows a toast and does not upload.
            if (isLimitedType() && uploadCount >= 50) {
                ToastUtils.showShort(StringDecoder.decode(""))
                return@setOnClickListener
            }
            if (getType() == 0 && type2 >= 50) {
                ToastUtils.showShort(StringDecoder.decode(""))
                return@setOnClickListener
            }

            EventTracker.track(
                StringDecoder.decode(""),
                EventTracker.buildParams(
                    StringDecoder.decode(""),
                    getEventName(),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    getPageId()
                )
            )

            // Throws if parameters is null, which happens when the intent had no extra of the
            // right type.
            val fileSize = parameters?.size!!
            // A size equal to getMaxSize still passes; only larger files are rejected.
            if (fileSize > getMaxSize()) {
                Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            startUpload()
        }

        val ivClose = findViewById<ImageView>(R.id.ivClose)
        ivClose.setOnClickListener {
            EventTracker.track(
                StringDecoder.decode(""),
                EventTracker.buildParams(
                    StringDecoder.decode(""),
                    getEventName(),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            finish()
        }

    }

    open fun startUpload() {
        findViewById<View>(R.id.loadingView).visibility = View.VISIBLE
        // Uses the parameters set in initData, so initData must run before the button is tapped.
        val uploadName = getFilePrefix() + parameters?.name
        val localPath = StorageHelper.buildFilePath(getUploadDir(), this, uploadName)
        // The activity is passed to the uploader at construction as its MakeView.
        uploader.upload(localPath, parameters)
    }

    abstract fun getFilePrefix(): String
    abstract fun getMaxSize(): Long
    abstract fun getUploadDir(): String

    override fun onStart() {
        super.onStart()
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildParams(
                StringDecoder.decode(""),
                getEventName(),
                StringDecoder.decode(""),
                getPageId()
            )
        )
    }

    abstract fun getEventName(): String
    abstract fun getPageId(): String

    override fun initData() {
        StorageHelper.init(applicationContext)
        // as? gives null instead of throwing when the extra is missing or of another type.
        parameters = intent.getSerializableExtra(StringDecoder.decode("")) as? MakeWallpaperParameters
    }

    @Throws(IOException::class)
    override fun onUploadFinished() {
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildParams(
                StringDecoder.decode(""),
                getEventName(),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                getPageId()
            )
        )
        findViewById<View>(R.id.loadingView).visibility = View.GONE
        // The loading view is hidden before applying. Any IOException from applyWallpaper passes
        // to the caller.
        applyWallpaper()
    }

    @Throws(IOException::class)
    abstract fun applyWallpaper()

    override fun getAdCount() {
        // Posted to the UI thread, so this works whichever thread calls it.
        runOnUiThread {
            findViewById<View>(R.id.loadingView).visibility = View.GONE
            Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
        }
    }
}
