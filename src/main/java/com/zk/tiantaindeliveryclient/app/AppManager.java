/*
 * Keeps one process-wide stack of open activities behind a singleton. Callers add and remove
 * activities themselves, and removeAllActivity finishes every activity still open, then empties
 * the stack.
 */
package com.zk.tiantaindeliveryclient.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity栈管理：BaseActivity在创建时加入、销毁时移除
 */
public class AppManager {
    /**
     * Created eagerly when the class loads, and the private constructor keeps it the only
     * instance.
     */
    private static final AppManager INSTANCE = new AppManager();
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getInstance() {
        return INSTANCE;
    }

    /**
     * 添加Activity到栈
     */
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 从栈中移除Activity
     */
    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 关闭全部界面
     */
    public void removeAllActivity() {
        // A copy is walked, because a finishing activity may remove itself from the stack.
        for (Activity activity : new ArrayList<>(activityStack)) {
            // Activities that are already finishing are skipped, so finish is not called on them a
            // second time.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }
}
