/*
 * Passes touches that land outside a dialog's content on to the dialog. onTouch builds the content
 * rectangle from the left and top captured at construction plus the content view's position and
 * size. A touch inside returns false so it continues normally. A touch outside goes to
 * Dialog.onTouchEvent as an altered copy, so the dialog's outside-touch handling can react.
 */
package dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class OutsideTouchListener implements View.OnTouchListener {

  @NonNull
  public final Dialog dialog;
  public final int left;
  public final int top;
  public final int touchSlop;

  public OutsideTouchListener(@NonNull Dialog dialog, @NonNull Rect initialBounds) {
    this.dialog = dialog;
    left = initialBounds.left;
    top = initialBounds.top;
    this.touchSlop =
        ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
  }

  @Override
  public boolean onTouch(@NonNull View view, @NonNull MotionEvent motionEvent) {
    View content = view.findViewById(android.R.id.content);
    // Example: a captured left of 24 and content at x 0 with width 300 give a horizontal span from
    // 24 to 324.
    final int L = left + content.getLeft();
    final int R = L + content.getWidth();
    final int T = top + content.getTop();
    final int B = T + content.getHeight();
    RectF contentRect = new RectF(L, T, R, B);
    if (contentRect.contains(motionEvent.getX(), motionEvent.getY())) {
      return false;
    }
    // A copy is changed so the original event passed to the view stays untouched.
    MotionEvent event = MotionEvent.obtain(motionEvent);
    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
      event.setAction(MotionEvent.ACTION_OUTSIDE);
    }
    // Before Android P, the copy becomes an ACTION_DOWN at a point one pixel beyond the scaled
    // window touch slop above and left of the origin, so the dialog's out-of-bounds check sees it
    // as outside the window.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
      event.setAction(MotionEvent.ACTION_DOWN);
      event.setLocation(-touchSlop - 1, -touchSlop - 1);
    }
    view.performClick();
    return dialog.onTouchEvent(event);
  }
}
