/*
 * When invoked, tells the presenter's view that the suggestion was submitted successfully.
 */
package com.dalritro.pipi.wallpaper.home

import unnamed.FollowStateListener

/** 提交建议成功后通知视图 */
class SuggestUpdate(private val presenter: HomePresenter) : () -> Unit {
    /**
     * The view must implement FollowStateListener, or this cast throws.
     */
    override fun invoke() {
        (presenter.view as FollowStateListener)
            .onSuggestSuccess()
    }

}
