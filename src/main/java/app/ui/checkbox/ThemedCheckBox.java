/*
 * Check box that reads its tint and layout flags from styled attributes at construction. It can
 * swap its button tint for a four-state ColorStateList built from theme colors, and it can center
 * its button drawable when it has no text. The theme tint list is built lazily and cached. It is
 * applied through setUseMaterialThemeColors, either directly or from onAttachedToWindow when the
 * flag is set and no tint exists.
 */
package app.ui.checkbox;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.CompoundButtonCompat;

import com.appsflyer.R;

import d1.c_2;

import q2.p_2;
import q2.s_2;

public class ThemedCheckBox extends AppCompatCheckBox {
    /**
     * Each row pairs the same two state attributes, where a negated id means that state must be
     * absent, so the four rows cover every combination of the two.
     */
    public static final int[][] ENABLED_CHECKED_STATES = {new int[]{16842910, 16842912}, new int[]{16842910, -16842912}, new int[]{-16842910, 16842912}, new int[]{-16842910, -16842912}};
    public boolean centerIfNoTextEnabled;
    @Nullable
    public ColorStateList materialThemeTintList;
    public boolean useMaterialThemeColors;

    public ThemedCheckBox(Context context, @Nullable AttributeSet attributeSet) {
        super(a3.a_2.a(context, attributeSet, R.attr.checkboxStyle, com.ellato.R.style.Widget_MaterialComponents_CompoundButton_CheckBox), attributeSet, R.attr.checkboxStyle);
        Context context2 = getContext();
        TypedArray attributes = p_2.d(context2, attributeSet, c_2.N, R.attr.checkboxStyle, com.ellato.R.style.Widget_MaterialComponents_CompoundButton_CheckBox);
        // A tint is set only when index 0 is present; otherwise the tint the superclass set up
        // stays.
        if (attributes.hasValue(0)) {
            CompoundButtonCompat.setButtonTintList(this, u2.c_2.a(context2, attributes, 0));
        }
        // The defaults are false for theme colors and true for centering.
        this.useMaterialThemeColors = attributes.getBoolean(2, false);
        this.centerIfNoTextEnabled = attributes.getBoolean(1, true);
        // Recycled after the last read, since a TypedArray must not be read once recycled.
        attributes.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // The list is built once and cached, so theme colors that change after the first build are
        // not picked up.
        if (this.materialThemeTintList == null) {
            int[][] states = ENABLED_CHECKED_STATES;
            int[] colors = new int[states.length];
            int colorControlActivated = k2.a_2.c(this, R.attr.colorControlActivated);
            int colorSurface = k2.a_2.c(this, com.ellato.R.attr.colorSurface);
            int colorOnSurface = k2.a_2.c(this, com.ellato.R.attr.colorOnSurface);
            // Each color index matches the row of the same index in ENABLED_CHECKED_STATES. The
            // first row uses colorControlActivated at 1.0f, the second uses colorOnSurface at
            // 0.54f, and the last two use colorOnSurface at 0.38f, each together with
            // colorSurface.
            colors[0] = k2.a_2.e(colorSurface, colorControlActivated, 1.0f);
            colors[1] = k2.a_2.e(colorSurface, colorOnSurface, 0.54f);
            colors[2] = k2.a_2.e(colorSurface, colorOnSurface, 0.38f);
            colors[3] = k2.a_2.e(colorSurface, colorOnSurface, 0.38f);
            this.materialThemeTintList = new ColorStateList(states, colors);
        }
        return this.materialThemeTintList;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // An existing button tint, such as one from index 0 of the attributes, takes precedence
        // over the flag here.
        if (this.useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Without text the button drawable is centered horizontally, mirrored for RTL layouts.
        if (this.centerIfNoTextEnabled && TextUtils.isEmpty(getText())) {
            Drawable buttonDrawable = CompoundButtonCompat.getButtonDrawable(this);
            if (buttonDrawable != null) {
                // Half the spare width is used as the offset, with its sign taken from s_2.c. For
                // example, a width of 100 and a drawable of 32 give (100 - 32) / 2 = 34, so the
                // shift is 34 or -34. A drawable wider than the view gives a shift of the opposite
                // sign.
                int intrinsicWidth = ((getWidth() - buttonDrawable.getIntrinsicWidth()) / 2) * (s_2.c(this) ? -1 : 1);
                int save = canvas.save();
                canvas.translate((float) intrinsicWidth, 0.0f);
                // Drawing happens between save and restoreToCount, so the shift applies only to
                // this drawing pass.
                super.onDraw(canvas);
                canvas.restoreToCount(save);
                if (getBackground() != null) {
                    Rect bounds = buttonDrawable.getBounds();
                    // The background hotspot is moved by the same offset so touch feedback lines
                    // up with the shifted drawable.
                    DrawableCompat.setHotspotBounds(getBackground(), bounds.left + intrinsicWidth, bounds.top, bounds.right + intrinsicWidth, bounds.bottom);
                    return;
                }
                return;
            }
        }
        super.onDraw(canvas);
    }

    public void setCenterIfNoTextEnabled(boolean z) {
        this.centerIfNoTextEnabled = z;
    }

    public void setUseMaterialThemeColors(boolean z) {
        this.useMaterialThemeColors = z;
        if (z) {
            CompoundButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
        } else {
            // Passing false clears the button tint entirely, including one that came from the
            // attributes.
            CompoundButtonCompat.setButtonTintList(this, null);
        }
    }
}
