/*
 * Forwards each location picked in the area select dialog to its CustomAreaView through
 * notifyLocation, which marks the pick as customized by default.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import com.dalritro.pipi.wallpaper.widget_new.bean.LocationBean
import com.dalritro.pipi.wallpaper.widget_new.dialog.CustomAreaSelectDialog

class CustomAreaViewSelectDialogListener(
    val view: CustomAreaView
) : CustomAreaSelectDialog.OnLocationSelectedListener {
    override fun onLocationSelected(location: LocationBean) {
        view.notifyLocation(location)
    }
}
