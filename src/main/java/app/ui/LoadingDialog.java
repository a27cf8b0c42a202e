/*
 * Non-cancelable dialog showing an indeterminate circular progress indicator on a transparent
 * background, with show and hide debounced through a Handler. show defers the real display by 500
 * ms, so quick work finishes before anything appears. hide cancels a pending show and keeps a
 * visible dialog up for at least 500 ms. shownAtMillis, set when the real show runs and reset to
 * -1 on dismissal, ties the two together.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.ellato.R;

import app.util.IntentUtils;

public final class LoadingDialog extends Dialog {

  public final long minShowMillis;
  public final long showDelayMillis;

  /**
   * Created with no Looper argument, it posts runnables to the constructing thread's looper.
   */
  public final Handler handler = new Handler();

  public final Runnable showRunnable;

  public final Runnable hideRunnable;

  /**
   * -1 means not shown; otherwise it is the uptime at which the real show ran.
   */
  public long shownAtMillis;


  public LoadingDialog(Context context) {

    super(context);

    minShowMillis = 500;
    showDelayMillis = 500;

    shownAtMillis = -1;

    Window window = getWindow();
    if (window != null) {
      window.setBackgroundDrawableResource(android.R.color.transparent);
    }



    setTitle(null);
    setCancelable(false);
    setOnCancelListener(null);

    // Create view with indeterminate progress
    FrameLayout view = new FrameLayout(context);
    view.setLayoutParams(new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT));

    CircularProgressIndicator progressView = new CircularProgressIndicator(
      context, null);
    progressView.setLayoutParams(
        new ViewGroup.LayoutParams(
            IntentUtils.dp(60),
            IntentUtils.dp(60)));
    progressView.setIndeterminate(true);
    progressView.setIndicatorColor(ContextCompat.getColor(context, R.color.progress_overlay_indicator_color));
    view.addView(progressView);
    setContentView(view);

    hideRunnable = () -> dismissNow(this);

    showRunnable = () -> showNow(this, context);

  }

  /**
   * Goes through superDismiss because this class's dismiss throws.
   */
  public static void dismissNow(LoadingDialog this$0) {
    this$0.superDismiss();
    this$0.shownAtMillis = -1;
  }

  private void superDismiss() {
    super.dismiss();
  }

  private void superShow() {
    super.show();
  }

  public static void showNow(LoadingDialog this$0, Context $context) {
    // Recorded before the show attempt, so hide applies the minimum time even when the show below
    // is skipped.
    this$0.shownAtMillis = SystemClock.uptimeMillis();
    // Skips showing for a finishing Activity and swallows the BadTokenException raised when the
    // window token is no longer valid.
    if (!($context instanceof Activity) || !((Activity) $context).isFinishing()) {
      try {
        this$0.superShow();
      } catch (WindowManager.BadTokenException ignored) { }
    }
  }

  @Override // android.app.Dialog
  public void dismiss() {
    // Callers must use hide() for the timed close or dismissImmediately() to close at once.
    throw new UnsupportedOperationException("Use hide instead of dismiss().");
  }

  // Keeps the dialog visible for at least minShowMillis once shown
  @Override
  public void hide() {
    handler.removeCallbacks(showRunnable);
    // Example: shown at 1000 and hidden at 1200 gives a delta of 200, so hideRunnable is posted
    // 300 ms later; if the dialog was never shown, it is posted right away.
    long delta = SystemClock.uptimeMillis() - shownAtMillis;
    if (shownAtMillis == -1 || delta >= minShowMillis) {
      handler.post(hideRunnable);
    } else {
      handler.postDelayed(hideRunnable, minShowMillis - delta);
    }
  }

  @Override
  public void show() {
    // Cancels a pending close; when the dialog is already showing, nothing else happens.
    handler.removeCallbacks(hideRunnable);
    if (shownAtMillis == -1) {
      handler.postDelayed(showRunnable, showDelayMillis);
    }
  }

  public final void dismissImmediately() {
    // Both pending runnables are removed first, so neither can reopen or close the dialog later.
    handler.removeCallbacks(hideRunnable);
    handler.removeCallbacks(showRunnable);
    super.dismiss();
    shownAtMillis = -1;
  }

}
