/*
 * Two drawable helpers that each return the input drawable unchanged when their optional size or
 * color argument is null. Otherwise resizeDrawable returns a new bitmap drawable and tintDrawable
 * returns a wrapped, tinted drawable.
 */
package graphics;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.Px;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

public final class DrawableUtils {
  public static final Drawable resizeDrawable(Drawable drawable, Context context,
      @Px Integer num, @Px Integer num2) {
    // Both sizes are needed; if either is null the original drawable comes back with no resizing.
    if (!(num == null || num2 == null)) {
      Bitmap createBitmap = Bitmap.createBitmap(num, num2, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(createBitmap);
      // setBounds changes the caller's drawable as a side effect, and drawing into the num by num2
      // bitmap scales it to exactly that size.
      drawable.setBounds(0, 0, num, num2);
      drawable.draw(canvas);
      return new BitmapDrawable(context.getResources(), createBitmap);
    }
    return drawable;
  }

  public static final Drawable tintDrawable(Drawable drawable, Context context,
      @ColorRes Integer num) {
    if (num != null) {
      // getColor turns the color resource id into a color value, so the tint is a single color for
      // every state.
      int colorRes = ContextCompat.getColor(context, num);
      Drawable wrap = DrawableCompat.wrap(drawable);
      DrawableCompat.setTintList(wrap, ColorStateList.valueOf(colorRes));
      // The tint is set on the object returned by wrap, so callers must use this return value
      // rather than the drawable they passed in.
      return wrap;
    }
    return drawable;
  }
}
