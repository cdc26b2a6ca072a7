package unnamed

import com.dalritro.pipi.wallpaper.home.bean.MagicBean

/**
 * 魔法列表回调接口
 *
 */
interface MagicListCallback: BaseView {
    /**
     * 魔法列表数据回调
     *
     * @param data 魔法集合
     */
    fun onMagicListReady(data: ArrayList<MagicBean>)
}
