// Stand-in for SmartRefreshLayout 1.x's RefreshHeader (com.scwang.smartrefresh, served by no registry): the view
// shown above the content while it is pulled down, told of each state change.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshHeader {
    View getView();

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
