/*
 * Serializable record of one island pet, holding which pet it is, whether an ad unlocks it and
 * optional widget info, and exposing it to AdExecInfo.
 */
package com.dalritro.pipi.wallpaper.desktop.pet

import androidx.annotation.Keep
import com.dalritro.pipi.wallpaper.home.bean.AuthorBean
import com.dalritro.pipi.wallpaper.widget.bean.WidgetInfoBean
import java.io.Serializable
import unnamed.AdExecInfo

@Keep
class IslandPetBean : Serializable, AdExecInfo {
    var pet: IslandPetEnum = IslandPetEnum.Null
    var petAdUnlock = false
    var widgetInfoBean: WidgetInfoBean? = null

    companion object {
        fun createDefault(): IslandPetBean {
            val bean = IslandPetBean()
            bean.pet = IslandPetEnum.Null
            return bean
        }
    }

    /**
     * The id comes from the icon resource, so two beans holding the same pet report the same id.
     */
    override fun getExecId(): String = pet.petIconId.toString()

    override fun getExecAuthorPhoto(): AuthorBean? = null

    override fun getExecVipFeatures(): Int = 0
}
