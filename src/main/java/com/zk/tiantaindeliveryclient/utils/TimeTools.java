/*
 * Formats a millisecond count as zero-padded hours, minutes and seconds.
 */
package com.zk.tiantaindeliveryclient.utils;

import java.util.Locale;

/**
 * 时间工具
 */
public class TimeTools {
    /**
     * 剩余毫秒转成 时:分:秒，例如 3600000 -> 01:00:00
     */
    public static String getCountTimeByLong(long ms) {
        long totalSeconds = ms / 1000;
        // Hours do not wrap at 24: 90 000 000 ms gives 25:00:00, and 100 hours print as three
        // digits.
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds % 3600 / 60;
        long seconds = totalSeconds % 60;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, seconds);
    }
}
