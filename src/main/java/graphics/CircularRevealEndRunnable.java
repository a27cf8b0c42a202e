/*
 * Hides a view with a circular animation that shrinks from the length of the view's larger side to
 * zero around its centre, then runs the callback from onAnimationEnd. If the view is not attached
 * to a window when run, nothing animates and the callback is never invoked.
 */
package graphics;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewAnimationUtils;

import functions.Callback;

public final class CircularRevealEndRunnable implements Runnable {
  public final View view;
  public final long duration;
  public final Callback endAction;

  public CircularRevealEndRunnable(View view, long duration, Callback endAction) {
    this.view = view;
    this.duration = duration;
    this.endAction = endAction;
  }

  @Override
  public final void run() {
    if (this.view.isAttachedToWindow()) {
      View view = this.view;
      int left = view.getLeft();
      // The centre is in the view's own coordinates: for a view from left 100 to right 300, cx is
      // (300 - 100) / 2 = 100.
      int cx = (this.view.getRight() - left) / 2;
      int top = this.view.getTop();
      int cy = (this.view.getBottom() - top) / 2;
      Animator animator = ViewAnimationUtils.createCircularReveal(view, cx, cy,
          (float) Math.max(this.view.getWidth(), this.view.getHeight()), 0.0f);
      animator.setDuration(this.duration);
      animator.start();
      animator.addListener(new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animator) {
          super.onAnimationEnd(animator);
          CircularRevealEndRunnable.this.endAction.invoke();
        }
      });
    }
  }
}
