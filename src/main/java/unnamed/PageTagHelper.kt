/*
 * Maps activities and integer ids to PageTag values, falling back to PageTag.UNKNOWN, and stores a
 * tag's id as an Intent extra.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.bean.PageTag

object PageTagHelper {
    fun getPageTag(activity: Activity?): PageTag {
        return if (activity is BaseActivity) activity.pageTag() else PageTag.UNKNOWN
    }

    fun putPageTag(intent: Intent, pageTag: PageTag) {
        intent.putExtra(StringDecoder.decode(""), pageTag.id)
    }

    fun fromId(id: Int): PageTag {
        // Negative ids return early; otherwise a linear scan returns the first constant whose id
        // matches.
        if (id < 0) return PageTag.UNKNOWN
        PageTag.values().forEach {
            if (it.id == id) return it
        }
        return PageTag.UNKNOWN
    }
}
