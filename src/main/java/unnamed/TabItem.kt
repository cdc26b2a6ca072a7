/*
 * One entry of the home bottom tabs: its title, its page and two icon resource ids.
 */
package unnamed

import androidx.fragment.app.Fragment

/**
 * 首页底部导航的一项：标题、页面、未选中和选中时的图标
 */
class TabItem {
    var title: String = ""
    var fragment: Fragment? = null
    var icon: Int = 0
    var selectedIcon: Int = 0
}
