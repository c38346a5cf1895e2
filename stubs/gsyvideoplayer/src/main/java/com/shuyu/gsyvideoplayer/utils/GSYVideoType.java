// Stand-in for GSYVideoPlayer (not served by any registry here): only the members this app calls.
package com.shuyu.gsyvideoplayer.utils;

/**
 * Global display settings of a real player.
 */
public class GSYVideoType {
    /** How the picture fills the view (0 default, 4 full-screen crop ...); no picture is drawn here. */
    public static void setShowType(int type) {
    }
}
