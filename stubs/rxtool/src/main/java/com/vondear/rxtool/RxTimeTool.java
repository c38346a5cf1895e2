// Stand-in for RxTool (not served by any registry here): only the members this app calls.
package com.vondear.rxtool;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RxTimeTool {

    /** Formats epoch milliseconds as "yyyy-MM-dd HH:mm:ss" in the device time zone. */
    public static String milliseconds2String(long milliseconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(milliseconds));
    }
}
