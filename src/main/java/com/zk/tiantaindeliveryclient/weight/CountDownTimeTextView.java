/*
 * TextView that counts down a remaining time once per second with a CountDownTimer, adds a day
 * count when over 24 hours, and notifies an OnFinishListener at zero. setTime only stores the
 * duration and shows the starting text, so start must be called to run it. Each start cancels any
 * running timer and begins again from the stored value. Detaching from the window cancels the
 * timer, so no ticks or finish callback arrive afterwards.
 */
package com.zk.tiantaindeliveryclient.weight;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * 倒计时文本：每秒显示剩余时间(X天 HH:mm:ss)，结束时回调 OnFinishListener
 */
public class CountDownTimeTextView extends AppCompatTextView {

    private long mMillis;
    private OnFinishListener mListener;
    private CountDownTimer mTimer;

    public CountDownTimeTextView(Context context) {
        super(context);
    }

    public CountDownTimeTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTimeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param millis   剩余毫秒数
     * @param listener 倒计时结束回调
     */
    public void setTime(long millis, OnFinishListener listener) {
        mMillis = millis;
        // The listener is read only when the timer finishes, so replacing it before then changes
        // who is notified.
        mListener = listener;
        setText(format(millis));
    }

    public void start() {
        // Without cancelling first, two timers would overwrite the text in turn.
        cancel();
        // mMillis is never reduced by ticks, so a second start begins again from the full value. A
        // value of zero or less finishes at once and calls the listener.
        mTimer = new CountDownTimer(mMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText(format(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                // The last tick can land above zero, so finishing writes the zero time explicitly.
                setText(format(0));
                if (mListener != null) {
                    mListener.onFinish();
                }
            }
        }.start();
    }

    private void cancel() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 页面关闭时停止计时
        cancel();
    }

    private static String format(long millis) {
        // Negative input is clamped to zero.
        long seconds = Math.max(0, millis) / 1000;
        long days = seconds / 86400;
        String time = String.format(Locale.CHINA, "%02d:%02d:%02d", seconds % 86400 / 3600, seconds % 3600 / 60, seconds % 60);
        // For example, 90 061 000 ms is 90 061 s, which is 1 day plus 3 661 s, shown as 1天
        // 01:01:01; under a day only HH:mm:ss is shown.
        return days > 0 ? days + "天 " + time : time;
    }

    public interface OnFinishListener {
        void onFinish();
    }
}
