/*
 * When invoked, pushes the HomeDayRecommendInfo held in the Ref to the presenter's view as a home
 * header update.
 */
package com.dalritro.pipi.wallpaper.home

import com.dalritro.pipi.wallpaper.home.bean.HomeDayRecommendInfo

import kotlin.jvm.internal.Ref

import unnamed.HomeTabContract

/** 头布局更新 */
class RecommendInfoHeaderUpdate(
    private val presenter: HomePresenter,
    private val response: Ref.ObjectRef<HomeDayRecommendInfo>
) : () -> Unit {
    /**
     * response.element must be set before this runs, or the !! throws. The view must also
     * implement HomeTabContract, or the cast throws.
     */
    override fun invoke() {
        (presenter.view as HomeTabContract)
            .updateHomeHeader(response.element!!)
    }

}
