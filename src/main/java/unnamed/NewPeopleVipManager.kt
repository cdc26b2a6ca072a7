package unnamed

import com.dalritro.pipi.wallpaper.act.NewPeopleVipBean

/** Holds the new-user free VIP offer until its "gained" dialog has shown it once. */
object NewPeopleVipManager {
    private var vipBean: NewPeopleVipBean? = null

    fun getVipBean(): NewPeopleVipBean? = vipBean

    fun clearVipBean() {
        vipBean = null
    }
}
