package com.dalritro.pipi.wallpaper.launcher.elment

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/** The launch screen's progress bar (activity_launcher, progressLaunch). */
class LaunchProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ProgressBar(context, attrs, 0, android.R.style.Widget_ProgressBar_Horizontal)
