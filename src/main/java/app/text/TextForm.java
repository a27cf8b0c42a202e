package app.text;

import android.graphics.Typeface;

/**
 * How a text is shown: its content (HTML when isHtml), size, gravity, colour and typeface; with no
 * typeface the view's own is restyled with typefaceStyle.
 */
public final class TextForm {
    public final CharSequence text;
    public final boolean isHtml;
    public final float textSize;
    public final int gravity;
    public final int textColor;
    public final Typeface typeface;
    public final int typefaceStyle;

    public TextForm(CharSequence text, boolean isHtml, float textSize, int gravity, int textColor, Typeface typeface, int typefaceStyle) {
        this.text = text;
        this.isHtml = isHtml;
        this.textSize = textSize;
        this.gravity = gravity;
        this.textColor = textColor;
        this.typeface = typeface;
        this.typefaceStyle = typefaceStyle;
    }
}
