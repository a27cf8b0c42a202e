/*
 * Wraps a view's Context in a ContextThemeWrapper carrying the materialThemeOverlay resolved from
 * its attributes and default style. It then reapplies any theme set directly on the view, so that
 * theme wins over the overlay. The original context comes back unchanged when no overlay is set or
 * the context already uses that overlay.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.view.ContextThemeWrapper;

import com.appsflyer.R;

public class ThemeOverlays {

  public static final int[] THEME_ATTRS =
      new int[] {android.R.attr.theme, R.attr.theme};
  public static final int[] OVERLAY_ATTRS =
      new int[] {com.ellato.R.attr.materialThemeOverlay};


  @NonNull
  public static Context wrapWithThemeOverlay(
      @NonNull Context context,
      @Nullable AttributeSet attrs,
      @AttrRes int defStyleAttr,
      @StyleRes int defStyleRes) {
    TypedArray a = context.obtainStyledAttributes(attrs, OVERLAY_ATTRS, defStyleAttr, defStyleRes);
    // 0 means the attribute resolved to no resource.
    int themeOverlayResId = a.getResourceId(0, 0);
    a.recycle();

    // Prevents wrapping again when the context already carries this same overlay.
    boolean viewAlreadyUsingThemeOverlay =
        context instanceof ContextThemeWrapper
            && ((ContextThemeWrapper) context).getThemeResId() == themeOverlayResId;
    if (themeOverlayResId == 0 || viewAlreadyUsingThemeOverlay) {
      return context;
    }

    Context newContext = new ContextThemeWrapper(context, themeOverlayResId);

    TypedArray themeEnforcement = context.obtainStyledAttributes(attrs, THEME_ATTRS);
    // Index 0 is android:theme and index 1 is the app theme attribute, matching THEME_ATTRS order;
    // android:theme takes precedence below.
    int noMaterialTheme = themeEnforcement.getResourceId(0, 0);
    int theme = themeEnforcement.getResourceId(1, 0);
    themeEnforcement.recycle();

    int platformTheme = (noMaterialTheme != 0) ? noMaterialTheme : theme;

    if (platformTheme != 0) {
      // force=true lets the view's own theme values replace those from the overlay.
      newContext.getTheme().applyStyle(platformTheme, true);
    }
    return newContext;
  }
}
