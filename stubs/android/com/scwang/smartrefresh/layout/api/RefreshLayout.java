// Stand-in for SmartRefreshLayout 1.x's RefreshLayout (com.scwang.smartrefresh), not served by any registry: only the member this app calls.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    void finishRefresh();
}
