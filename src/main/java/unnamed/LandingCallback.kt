/*
 * View callback that receives a LandingBean through handleLanding.
 */
package unnamed

import com.dalritro.pipi.wallpaper.home.bean.LandingBean

interface LandingCallback : BaseView {

    fun handleLanding(bean: LandingBean)
}
