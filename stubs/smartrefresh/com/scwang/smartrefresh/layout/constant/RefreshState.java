// Stand-in for SmartRefreshLayout 1.x's RefreshState (com.scwang.smartrefresh, served by no registry).
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, PullDownToRefresh, ReleaseToRefresh, Refreshing
}
