// Stand-in for SmartRefreshLayout 1.1 (not served by any registry): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/** The view shown at the top while refreshing. */
public interface RefreshHeader {
    View getView();
}
