// Stand-in for AMap search SDK (needs AMap servers; not rebuilt here): only the members this app calls.
package com.amap.api.services.help;

/**
 * A tip search by keyword. The city only ranks AMap's server results, so the stand-in ignores it.
 */
public class InputtipsQuery {
    final String keyword;

    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword;
    }
}
