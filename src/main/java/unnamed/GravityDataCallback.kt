/*
 * A view callback that receives the loaded list of gravity entries.
 */
package unnamed

import com.dalritro.pipi.wallpaper.home.bean.GravityBean
import java.util.ArrayList

interface GravityDataCallback : BaseView{
      fun onGravityDataLoaded(
        gravityList: ArrayList<GravityBean>
    )
}
