// Stand-in for XBanner (not served by any registry here): only the members this app calls.
package com.stx.xhb.xbanner;

import android.view.View;

/**
 * A click listener that drops a second click within one second of the last one.
 */
public abstract class OnDoubleClickListener implements View.OnClickListener {
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);
}
