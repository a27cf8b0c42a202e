/*
 * Reveals a view with a circular animation that grows from its centre to a radius equal to its
 * larger side. If the view is not attached to a window, run does nothing and the view's visibility
 * stays as it was.
 */
package graphics;

import android.animation.Animator;
import android.view.View;
import android.view.ViewAnimationUtils;

public final class CircularRevealRunnable implements Runnable {
  public final View view;
  public final long duration;

  public CircularRevealRunnable(View view, long duration) {
    this.view = view;
    this.duration = duration;
  }

  @Override
  public final void run() {
    if (this.view.isAttachedToWindow()) {
      // Visibility is set before the animator starts, otherwise the growing circle would show
      // nothing.
      this.view.setVisibility(View.VISIBLE);
      View target = this.view;
      int left = target.getLeft();
      int cx = (this.view.getRight() - left) / 2;
      int top = this.view.getTop();
      int cy = (this.view.getBottom() - top) / 2;
      // Example: for a 200 by 100 view the end radius is 200, more than the roughly 112 pixels
      // from the centre to a corner, so the whole view ends up shown.
      Animator animator =
          ViewAnimationUtils.createCircularReveal(target, cx, cy, 0.0f,
              (float) Math.max(this.view.getWidth(), this.view.getHeight()));
      animator.setDuration(this.duration);
      animator.start();
    }
  }
}
