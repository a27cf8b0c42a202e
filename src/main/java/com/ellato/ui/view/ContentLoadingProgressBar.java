/*
 * Progress bar whose visibility follows posted runnables. showLoading schedules a show after
 * showDelayMillis, and hideLoading keeps a shown bar up for at least minShowTimeMillis before
 * posting the hide. shouldShow holds the requested state and showStartTime the uptime when the bar
 * became visible, with -1 meaning not shown. attached records whether the view is in a window,
 * which decides whether callbacks are removed and whether a show is posted on attach. runShow and
 * runHide change visibility through the superclass setter and call beforeShowCallback and
 * afterHideCallback around it.
 */
package com.ellato.ui.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * Progress bar that appears only after a delay and must be driven by showLoading/hideLoading, never
 * setVisibility.
 */
public final class ContentLoadingProgressBar extends ProgressBar {

    public final long minShowTimeMillis = 500;
    public final long showDelayMillis = 500;

    /**
     * -1 means not currently shown; otherwise this is the SystemClock.uptimeMillis value stamped
     * in runShow.
     */
    public long showStartTime = -1;

    public boolean shouldShow;
    public boolean attached;

    public final Runnable showRunnable;
    public final Runnable hideRunnable;

    public Function0<Unit> afterHideCallback;
    public Function0<Unit> beforeShowCallback;

    public ContentLoadingProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);
        Intrinsics.checkNotNullParameter(context, "context");

        // Starts from the inflated visibility, so a bar declared visible counts as already
        // requested.
        shouldShow = getVisibility() == VISIBLE;

        hideRunnable = () -> runHide(this);

        showRunnable = () -> runShow(this);
    }

    public final void setAfterHideCallback(Function0<Unit> afterHideCallback) {
        this.afterHideCallback = afterHideCallback;
    }

    public final void setBeforeShowCallback(Function0<Unit> beforeShowCallback) {
        this.beforeShowCallback = beforeShowCallback;
    }

    public final void hideLoading() {
        if (shouldShow) {
            shouldShow = false;
            if (attached) {
                removeCallbacks(showRunnable);
            }

            long diff = SystemClock.uptimeMillis() - showStartTime;
            // Example: shown at uptime 1000 and hidden at 1200 gives diff 200, which is less than
            // 500, so the hide is posted 300 ms later. A bar never shown (-1) is hidden on the
            // next post.
            if (showStartTime == -1L || diff >= minShowTimeMillis) {
                post(hideRunnable);
            } else {
                postDelayed(hideRunnable, minShowTimeMillis - diff);
            }
        }
    }

    public final void showLoading() {
        if (!shouldShow) {
            shouldShow = true;
            if (attached) {
                removeCallbacks(hideRunnable);

                // A bar that is already visible keeps its start time. Otherwise the show waits 500
                // ms, so loads shorter than that never show the bar. While detached, nothing is
                // posted here and onAttachedToWindow does it.
                if (showStartTime == -1L) {
                    postDelayed(showRunnable, showDelayMillis);
                }
            }
        }
    }

    @Override public void onAttachedToWindow() {
        super.onAttachedToWindow();

        attached = true;

        // A show requested while detached is scheduled now, unless the bar is already visible.
        if (shouldShow && getVisibility() != VISIBLE) {
            postDelayed(showRunnable, showDelayMillis);
        }
    }

    @Override public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;

        removeCallbacks(hideRunnable);
        removeCallbacks(showRunnable);

        // A hide was requested but the bar is still shown. Its posted runnable was just removed,
        // so the hide and its callback run directly here.
        if (!shouldShow && showStartTime != -1L) {
            super.setVisibility(GONE);
            if (afterHideCallback != null) {
                afterHideCallback.invoke();
            }
        }

        // Reset so that after re-attaching, the bar counts as never shown.
        showStartTime = -1L;
    }

    /**
     * Outside visibility changes are refused, so shouldShow and showStartTime cannot drift from
     * what is on screen.
     */
    @Override public void setVisibility(int visibility) {
        throw new UnsupportedOperationException("You must use show(), hide(), hideNow() methods!");
    }

    public static void runHide(ContentLoadingProgressBar progressBar) {
        Intrinsics.checkNotNullParameter(progressBar, "this$0");
        progressBar.setVisibilityInternal(GONE);
        Function0<Unit> afterHideCallback = progressBar.afterHideCallback;
        if (afterHideCallback != null) {
            afterHideCallback.invoke();
        }
        // Marks the bar as not shown, so the next showLoading schedules a fresh delayed show.
        progressBar.showStartTime = -1L;
    }

    public static void runShow(ContentLoadingProgressBar progressBar) {
        Intrinsics.checkNotNullParameter(progressBar, "this$0");
        // Stamped before the callback and before becoming visible, so hideLoading measures the
        // minimum show time from this moment.
        progressBar.showStartTime = SystemClock.uptimeMillis();
        Function0<Unit> beforeShowCallback = progressBar.beforeShowCallback;
        if (beforeShowCallback != null) {
            beforeShowCallback.invoke();
        }
        progressBar.setVisibilityInternal(VISIBLE);
    }

    // Bypasses the overridden setVisibility, which always throws.
    private void setVisibilityInternal(int visibility) {
        super.setVisibility(visibility);
    }
}
