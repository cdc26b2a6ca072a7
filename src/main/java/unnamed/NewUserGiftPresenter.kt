/*
 * Forwards each call unchanged to NewUserGiftManage, holding no state of its own.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalritro.pipi.wallpaper.main.give.NewUserGiftManage

object NewUserGiftPresenter {


    fun dismissGift() {
        NewUserGiftManage.onIdle()
    }


    fun attachView(view: View) {
        NewUserGiftManage.showFloatView(view)
    }

    /**
     * Starts the float animation through the manager; no timer is touched here.
     */
    fun stopGiftTimer() {
        NewUserGiftManage.startFloatAnimation()
    }

    fun refreshGift() {
        NewUserGiftManage.removeFloatView()
    }

    fun bindRecyclerView(rv: RecyclerView) {
        NewUserGiftManage.attachScrollListener(rv)
    }
}
