package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout 1.x's RefreshLayout (the served 2.x has another package): the
 * layout that is handed to the refresh and load-more listeners.
 */
public interface RefreshLayout {
}
