/*
 * Page contract that receives the loaded category list from HomePresenter.
 */
package unnamed

import com.dalritro.pipi.wallpaper.home.bean.CategoryBean

/** 能显示分类列表的页面：HomePresenter 拿到分类后交给它。 */
interface CategoryView {
    fun onCategoriesLoaded(list: ArrayList<CategoryBean>)
}
