/*
 * Shows one audio item's status as exactly one of four states: a stop icon while playing,
 * percentage text while downloading, a play icon once both local voice and icon paths exist, and
 * otherwise a download icon. Taps are forwarded to callback. bindModel stores the
 * DesktopAudioState and redraws, and the view refreshes only there, so callers must bind again to
 * show new playing or progress state. Taps on play and download look up the model's
 * DesktopAudioBean and are ignored until a model is bound.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.bean.DesktopAudioBean
import unnamed.DesktopAudioState

class DesktopAudioPlayView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = -1
) : FrameLayout(context, attrs, defStyle) {

    var callback: AudioActionCallback? = null
    private var model: DesktopAudioState? = null

    private val playIcon: ImageView
    private val stopIcon: ImageView
    private val downloadIcon: ImageView
    private val progressText: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_desktop_audio_play, this)
        playIcon = findViewById(R.id.ivStatusPlay)
        stopIcon = findViewById(R.id.ivStatusPlayStop)
        downloadIcon = findViewById(R.id.ivStatusDownload)
        progressText = findViewById(R.id.tvStatusDownloadProgress)

        playIcon.setOnClickListener {
            onPlayClick()
        }
        downloadIcon.setOnClickListener {
            onDownloadClick()
        }
    }

    private fun onDownloadClick() {
        val landscape = model?.getAudioBean() ?: return
        callback?.onDownload(landscape)
    }

    private fun onPlayClick() {
        val landscape = model?.getAudioBean() ?: return
        // Play is forwarded only when a local voice path is present; unlike updateState, this does
        // not check the icon path.
        if (landscape.localVoicePath.isNotEmpty()) {
            callback?.onPlay(landscape)
        }
    }

    private fun updateState() {
        val model = model ?: return
        val landscape = model.getAudioBean()
        // Branches are checked in priority order: playing wins over downloading, which wins over
        // the downloaded check. For example, a playing item with an empty icon path still shows
        // the stop icon.
        if (model.isPlaying()) {
            playIcon.visibility = View.GONE
            stopIcon.visibility = View.VISIBLE
            downloadIcon.visibility = View.GONE
            progressText.visibility = View.GONE
            progressText.text = ""
        } else if (model.isDownloading()) {
            playIcon.visibility = View.GONE
            stopIcon.visibility = View.GONE
            downloadIcon.visibility = View.GONE
            progressText.visibility = View.VISIBLE
            // Progress is printed as given with a percent sign, e.g. 42 becomes "42%".
            progressText.text = "${model.getDownloadProgress()}%"
        } else if (landscape.localVoicePath.isNotEmpty() && landscape.localIconPath.isNotEmpty()) {
            playIcon.visibility = View.VISIBLE
            stopIcon.visibility = View.GONE
            downloadIcon.visibility = View.GONE
            progressText.visibility = View.GONE
            progressText.text = ""
        } else {
            playIcon.visibility = View.GONE
            stopIcon.visibility = View.GONE
            downloadIcon.visibility = View.VISIBLE
            progressText.visibility = View.GONE
            progressText.text = ""
        }
    }

    fun bindModel(model: DesktopAudioState) {
        this.model = model
        updateState()
    }

    /**
     * onDownload and onPlay receive the bound model's bean when the matching icon is tapped.
     */
    interface AudioActionCallback {
        fun onDownload(landscape: DesktopAudioBean)
        fun onPlay(landscape: DesktopAudioBean)
        fun onProgress(landscape: DesktopAudioBean)
    }
}
