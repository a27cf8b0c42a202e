/*
 * Builds the horizontal strip at the start of a TextInputLayout that holds the start icon and then
 * the prefix text. The constructor reads the icon drawable, tint, description, checkability,
 * prefix text appearance, color and text from the styled attributes. Each setter changes one view
 * and then runs updateVisibility, which shows the strip only when the icon or the prefix is
 * showing. The prefix's padding follows the edit text's padding and the icon state, and is
 * recomputed on every measure.
 */
package app.ui.textinput;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.view.MarginLayoutParamsCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.TextViewCompat;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;
import com.ellato.R;

import app.ui.resources.ContextThemeUtils;
import app.ui.widget.TintModeParser;

/**
 * This ViewGroup should contain a {@link TextView} for prefix, as well as the start icon
 * view.
 */
@SuppressLint("ViewConstructor")
public class TextInputPrefixLayout extends LinearLayout {
    public final TextInputLayout textInputLayout;
    public final TextView prefixTextView;
    /**
     * Null whenever the text is empty, which is what hides the prefix.
     */
    @Nullable public CharSequence prefixText;

    public final CheckableImageButton startIconView;

    public ColorStateList startIconTintList;
    public PorterDuff.Mode startIconTintMode;

    public View.OnLongClickListener startIconLongClickListener;

    /**
     * When true, the prefix stays hidden even if prefixText is set.
     */
    public boolean prefixHidden;

    public TextInputPrefixLayout(TextInputLayout textInputLayout, TintTypedArray a) {
        super(textInputLayout.getContext());
        this.textInputLayout = textInputLayout;

        // The strip starts hidden; it becomes visible once updateVisibility finds an icon or
        // prefix to show.
        setVisibility(GONE);
        setOrientation(LinearLayout.HORIZONTAL);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START));

        // Inflated without attaching so that addView below controls the child order.
        startIconView =
                (CheckableImageButton)
                        LayoutInflater.from(getContext())
                                .inflate(R.layout.design_text_input_start_icon, this, false);

        // Init prefix TextView.
        prefixTextView = new AppCompatTextView(getContext());
        // In a compact layout the start icon has no end margin.
        if (ContextThemeUtils.isCompactLayout(getContext())) {
            MarginLayoutParamsCompat.setMarginEnd((ViewGroup.MarginLayoutParams) startIconView.getLayoutParams(), 0);
        }

        // Passing null listeners at start still runs the clickability helper, so the icon starts
        // in a defined state.
        setStartIconOnClickListener(null);
        setStartIconOnLongClickListener(null);

        // The tint list and mode are read before the drawable, so setStartIconDrawable can apply
        // them; when absent they stay null.
        if (a.hasValue(62)) {
            startIconTintList =
                    ContextThemeUtils.getColorStateList(getContext(), a, 62);
        }
        if (a.hasValue(63)) {
            startIconTintMode =
                    TintModeParser.parseTintMode(a.getInt(63, -1), null);
        }

        // Content description and checkability are applied only when a drawable attribute is
        // present; checkable defaults to true.
        if (a.hasValue(61)) {
            setStartIconDrawable(a.getDrawable(61));
            if (a.hasValue(60)) {
                setStartIconContentDescription(
                        a.getText(60));
            }

            startIconView.setCheckable(
                    a.getBoolean(59, true));
        }

        prefixTextView.setVisibility(GONE);
        prefixTextView.setId(R.id.textinput_prefix_text);
        prefixTextView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ViewCompat.setAccessibilityLiveRegion(prefixTextView, ViewCompat.ACCESSIBILITY_LIVE_REGION_POLITE);
        TextViewCompat.setTextAppearance(prefixTextView, a.getResourceId(55, 0));
        if (a.hasValue(56)) {
            prefixTextView.setTextColor(a.getColorStateList(56));
        }
        // Routed through setPrefixText so an empty attribute is stored as null and visibility is
        // worked out once.
        setPrefixText(a.getText(54));

        // Icon goes first, so in the horizontal row it sits before the prefix.
        addView(startIconView);
        addView(prefixTextView);
    }

    public void setPrefixText(@Nullable final CharSequence prefixText) {
        // An empty string is stored as null and hides the prefix, although the text view still
        // receives the given value.
        this.prefixText = TextUtils.isEmpty(prefixText) ? null : prefixText;
        prefixTextView.setText(prefixText);
        updateVisibility();
    }

    public void setStartIconOnClickListener(@Nullable final View.OnClickListener startIconOnClickListener) {
        startIconView.setOnClickListener(startIconOnClickListener);
        // Clickability is recomputed from the stored long-click listener, so a click-only change
        // keeps the long-click state in view.
        TextInputIconHelper.setIconClickable(startIconView, startIconLongClickListener);
    }

    public void setStartIconOnLongClickListener(
            @Nullable final View.OnLongClickListener startIconOnLongClickListener) {
        startIconLongClickListener = startIconOnLongClickListener;
        startIconView.setOnLongClickListener(startIconOnLongClickListener);
        TextInputIconHelper.setIconClickable(startIconView, startIconOnLongClickListener);
    }

    public void setStartIconContentDescription(@Nullable final CharSequence startIconContentDescription) {
        // Compares references, so an equal but distinct CharSequence is still set again.
        if (startIconView.getContentDescription() != startIconContentDescription) {
            startIconView.setContentDescription(startIconContentDescription);
        }
    }

    public void setStartIconDrawable(@Nullable final Drawable startIconDrawable) {
        startIconView.setImageDrawable(startIconDrawable);
        // A drawable gets the stored tint before being shown; a null drawable hides the icon and
        // clears its listeners and description.
        if (startIconDrawable != null) {
            TextInputIconHelper.applyIconTint(textInputLayout, startIconView, startIconTintList, startIconTintMode);
            setStartIconVisible(true);
            TextInputIconHelper.refreshIconDrawableState(textInputLayout, startIconView, startIconTintList);
        } else {
            setStartIconVisible(false);
            setStartIconOnClickListener(null);
            setStartIconOnLongClickListener(null);
            setStartIconContentDescription(null);
        }
    }

    public void setStartIconVisible(boolean visible) {
        // Acts only on a real change, so repeated calls don't redo padding and visibility.
        if ((startIconView.getVisibility() == VISIBLE) != visible) {
            startIconView.setVisibility(visible ? VISIBLE : GONE);
            updatePrefixPadding();
            updateVisibility();
        }
    }

    /**
     * Adds padding to the prefix TextView to work with both the input text and the start icon. If
     * {@link #startIconView} is shown, no start padding is used, otherwise uses the {@link
     * EditText} start padding.
     */
    public void updatePrefixPadding() {
        EditText editText = textInputLayout.t;
        // With no edit text there is no padding to match, so the prefix padding is left as it is.
        if (editText == null) {
            return;
        }

        int startPadding;
        // When the icon is visible it already separates the prefix from the edge, so the start
        // padding is 0.
        if (startIconView.getVisibility() == VISIBLE) {
            startPadding = 0;
        } else {
            startPadding = ViewCompat.getPaddingStart(editText);
        }

        // Top and bottom padding follow the edit text's compound padding.
        ViewCompat.setPaddingRelative(
                prefixTextView,
                startPadding,
                editText.getCompoundPaddingTop(),
                getContext()
                        .getResources()
                        .getDimensionPixelSize(R.dimen.material_input_text_to_prefix_suffix_padding),
                editText.getCompoundPaddingBottom());
    }

    public final void updateVisibility() {
        // Example: prefixText "$" with prefixHidden false gives VISIBLE; prefixText null gives
        // GONE.
        int prefixVisibility = (prefixText == null || prefixHidden) ? GONE : VISIBLE;

        // The strip stays visible while the icon alone is shown, even with no prefix.
        setVisibility(startIconView.getVisibility() == VISIBLE || prefixVisibility == VISIBLE ? VISIBLE : GONE);
        prefixTextView.setVisibility(prefixVisibility);

        textInputLayout.u();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Recomputing on each measure keeps the prefix aligned when the edit text's padding
        // changes after construction.
        updatePrefixPadding();
    }
}
