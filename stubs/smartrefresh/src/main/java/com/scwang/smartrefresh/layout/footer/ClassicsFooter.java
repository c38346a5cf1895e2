// Stand-in for SmartRefreshLayout 1.1 (not served by any registry): only the members this app calls.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.util.SmartUtil;

/** A small spinner and "正在加载..." in a grey bar at the bottom of the list. */
public class ClassicsFooter extends LinearLayout implements RefreshFooter {

    public static String REFRESH_FOOTER_LOADING = "正在加载...";

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.parseColor("#EEEEEE"));
        setMinimumHeight(SmartUtil.dp2px(50));
        int size = SmartUtil.dp2px(20);
        addView(new ProgressBar(context), new LayoutParams(size, size));
        TextView title = new TextView(context);
        title.setText(REFRESH_FOOTER_LOADING);
        title.setTextColor(Color.parseColor("#666666"));
        title.setPadding(SmartUtil.dp2px(10), 0, 0, 0);
        addView(title);
    }

    @Override
    public View getView() {
        return this;
    }
}
