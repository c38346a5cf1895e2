// Stand-in for RxTool (not served by any registry here): only the members this app calls.
package com.vondear.rxtool;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public class RxTextTool {

    public static Builder getBuilder(CharSequence text) {
        return new Builder(text);
    }

    /** Builds one styled piece of text. */
    public static class Builder {
        private final CharSequence text;
        private Integer foregroundColor;

        private Builder(CharSequence text) {
            this.text = text == null ? "" : text;
        }

        public Builder setForegroundColor(int color) {
            foregroundColor = color;
            return this;
        }

        public SpannableStringBuilder create() {
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            if (foregroundColor != null) {
                builder.setSpan(new ForegroundColorSpan(foregroundColor), 0, builder.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return builder;
        }
    }
}
