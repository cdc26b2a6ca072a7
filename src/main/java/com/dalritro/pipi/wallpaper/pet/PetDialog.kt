package com.dalritro.pipi.wallpaper.pet

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import unnamed.PetFloatManager

/**
 * The small window shown over the desktop when a pet is tapped (the pets stop meanwhile): it names the pet and
 * offers to put it away or to close; closing lets the pets walk on.
 */
class PetDialog(private val context: Context) {
    private var view: View? = null

    private fun windowManager() = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    fun show(bean: PetBean) {
        dismiss()
        val root = LayoutInflater.from(context).inflate(R.layout.layout_pet_float_dialog, null)
        root.findViewById<TextView>(R.id.tvPetName).text = bean.wallpaperName
        root.findViewById<View>(R.id.tvRemovePet).setOnClickListener {
            dismiss()
            PetFloatManager.refreshPet(bean)
            PetFloatManager.resumeAllPets()
        }
        root.findViewById<View>(R.id.tvClosePet).setOnClickListener {
            dismiss()
            PetFloatManager.resumeAllPets()
        }
        windowManager().addView(root, WindowManager.LayoutParams(
            PetFloatManager.dimens.dialogWidth,
            WindowManager.LayoutParams.WRAP_CONTENT,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            else @Suppress("DEPRECATION") WindowManager.LayoutParams.TYPE_PHONE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        ).apply { gravity = Gravity.CENTER })
        view = root
    }

    fun dismiss() {
        view?.let { windowManager().removeView(it) }
        view = null
    }
}
