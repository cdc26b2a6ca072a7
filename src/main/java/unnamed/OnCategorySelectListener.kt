package unnamed

/** 分类弹层里选中一个分类时回调。 */
interface OnCategorySelectListener {
    fun onCategorySelected(position: Int)
}
