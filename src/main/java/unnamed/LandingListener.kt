/*
 * View callback that receives the list of LandingBean items once they are loaded.
 */
package unnamed

import com.dalritro.pipi.wallpaper.home.bean.LandingBean
import java.util.ArrayList

interface LandingListener : BaseView{

    fun onLandingBeansLoaded(list: ArrayList<LandingBean>)

}
