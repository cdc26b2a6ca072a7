/*
 * A download result callback that receives the saved path and does nothing with it.
 */
package com.dalritro.pipi.wallpaper.detail.view

import unnamed.ResultCallback

class DownloadResultListener : ResultCallback<String> {
    override fun onResult(path: String) {
    }
}
