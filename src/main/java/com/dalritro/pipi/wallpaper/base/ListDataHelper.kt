/*
 * Keeps one running position counter across pages. Each nextAdType call reads the counter and
 * moves it on, so reset must come before the first page or the ad slots shift. insertAds marks
 * existing items without changing the list. mergeWithAds adds ad items, so the counter moves for
 * both the inserted ad and the item. The alias methods forward to insertAds or addItem.
 */
package com.dalritro.pipi.wallpaper.base

import com.dalritro.pipi.wallpaper.base.ad.bean.InnerAdConfigBean
import com.dalritro.pipi.wallpaper.base.bean.BaseBean

/**
 * 分页列表里的广告位：按列表中的位置（跨页累计，第一页前 [reset]）决定每个位置是不是广告位。
 * 第 [InnerAdConfigBean.bannerAdFixedPos] 位（从 0 数）是固定广告位，之后每隔
 * [InnerAdConfigBean.bannerAdN21Pos] 位有一个 N21 广告位。
 * 两种用法：给每一项标上它所在位置的广告类型（[insertAds]，列表项自己盖一层广告），
 * 或在广告位插入新建的广告项（[mergeWithAds]）。
 */
class ListDataHelper {

    enum class ListAdType { NULL, BANNER_FIXED_AD, BANNER_N21_AD }

    /**
     * A default-built config, so the slot positions are whatever defaults InnerAdConfigBean gives.
     */
    private val config = InnerAdConfigBean()
    private var position = 0

    fun reset() {
        position = 0
    }

    fun clear() = reset()

    /** 当前位置的广告类型，并前进一位。 */
    private fun nextAdType(): ListAdType {
        val pos = position++
        val fixed = config.bannerAdFixedPos
        val every = config.bannerAdN21Pos
        return when {
            pos == fixed -> ListAdType.BANNER_FIXED_AD
            // For example, fixed 2 and interval 5 give ad slots at 2, 7, 12 and so on; an interval
            // of 0 or less leaves only the fixed slot.
            pos > fixed && every > 0 && (pos - fixed) % every == 0 -> ListAdType.BANNER_N21_AD
            else -> ListAdType.NULL
        }
    }

    /** 按顺序把每一项和它位置上的广告类型交给 [mark]，返回这一页的项。 */
    fun <T> insertAds(list: List<T>, mark: (T, ListAdType) -> Any?): ArrayList<T> {
        // Every item uses up one position, so a page of 10 items moves the counter by 10.
        for (item in list) mark(item, nextAdType())
        // Returns a new list holding the same item objects; only the mark callback changes them.
        return ArrayList(list)
    }

    /** 在广告位插入 [createAdBeanCallback] 新建的广告项（先交给 [addAdCallback]），返回插好的这一页。 */
    fun <T> mergeWithAds(
        list: List<T>,
        addAdCallback: (T, ListAdType) -> Any?,
        createAdBeanCallback: (ListAdType) -> T
    ): ArrayList<T> {
        val result = ArrayList<T>()
        for (item in list) {
            val type = nextAdType()
            if (type != ListAdType.NULL) {
                val ad = createAdBeanCallback(type)
                addAdCallback(ad, type)
                result.add(ad)
                // The inserted ad also takes a position, so slots line up with indices in the
                // merged list. With fixed 2 and interval 5, ads land at indices 2 and 7 of the
                // result.
                position++
            }
            // The ad goes in front of the item whose slot it took.
            result.add(item)
        }
        return result
    }

    /** 给一项标上广告类型。 */
    fun <T> addItem(bean: T, type: ListAdType): T {
        // Only BaseBean items receive the type; any other object is returned unchanged.
        if (bean is BaseBean) bean.coverAdType = type
        return bean
    }

    fun <T> process(list: List<T>, mark: (T, ListAdType) -> Any?) = insertAds(list, mark)
    fun <T> convert(list: List<T>, mark: (T, ListAdType) -> Any?) = insertAds(list, mark)
    fun <T> convertList(list: List<T>, mark: (T, ListAdType) -> Any?) = insertAds(list, mark)
    fun <T> addAll(list: List<T>, mark: (T, ListAdType) -> Any?) = insertAds(list, mark)
    fun <T> insertAdData(list: List<T>, mark: (T, ListAdType) -> Any?) = insertAds(list, mark)
    fun <T> applyAdTypes(list: List<T>, mark: (T, ListAdType) -> Any?) = insertAds(list, mark)
    fun <T> buildList(list: List<T>, mark: (T, ListAdType) -> Any?) = insertAds(list, mark)

    fun <T> bindItem(bean: T, type: ListAdType) = addItem(bean, type)
    fun <T> bindAd(bean: T, type: ListAdType) = addItem(bean, type)
    fun <T> applyAdType(bean: T, type: ListAdType) = addItem(bean, type)
    fun <T> setAdType(bean: T, type: ListAdType) = addItem(bean, type)
    fun <T> addAdBean(bean: T, type: ListAdType) = addItem(bean, type)
    fun <T> handleAdItem(bean: T, type: ListAdType) = addItem(bean, type)
    fun <T> getAdBean(bean: T, type: ListAdType) = addItem(bean, type)
}
