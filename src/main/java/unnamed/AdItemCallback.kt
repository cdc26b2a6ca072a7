package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.dalritro.pipi.wallpaper.databinding.LayoutThemeListAdCustomStyleBinding

/** The theme list's own look for a native ad: the views of layout_theme_list_ad_custom_style, made for [parent]. */
class AdItemCallback(context: Context, parent: ViewGroup) : ShowCallback {
    val binding: LayoutThemeListAdCustomStyleBinding =
        LayoutThemeListAdCustomStyleBinding.inflate(LayoutInflater.from(context), parent, false)
}
