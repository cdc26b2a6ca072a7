/*
 * A magic renderer fixed to ShowType.setUp; updateTouchPoint passes pixel coordinates straight to
 * onTouchMove.
 */
package unnamed

import android.content.Context
import com.dalritro.pipi.wallpaper.magic.core.util.ShowType

/** 魔法壁纸服务的渲染：画已设为壁纸的素材 */
class MagicRenderer2(context: Context) : MagicRenderer(context, ShowType.setUp) {
    fun updateTouchPoint(x: Float, y: Float) = onTouchMove(x, y)
}
