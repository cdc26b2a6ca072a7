/*
 * The home page view has a single callback, postPop, which takes an integer type.
 */
package unnamed

/**
 * 首页的视图接口
 */
interface MainContract {
    fun postPop(type: Int)
}
