/*
 * Password field wrapper around an inflated input layout, with an optional info icon and a Balloon
 * tooltip built from the password_hint string. The constructor inflates the binding and reads
 * whether the icon is wanted (attribute index 0, default true). When it is, the constructor builds
 * the balloon, copies the EditText's drawable tint to the icon and sizes the icon to the input
 * layout's height. The sizing happens at once or through a one-shot BindingLayoutChangeListener
 * after the layout is measured. The other methods pass text, hint, error and focus through to the
 * layout's EditText, treating a missing EditText as empty or unfocused.
 */
package com.ellato.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import kotlin.jvm.internal.Intrinsics;


import com.ellato.R;
import com.ellato.databinding.PasswordEditTextViewBinding;
import com.skydoves.balloon.ArrowOrientation;
import com.skydoves.balloon.ArrowPositionRules;
import com.skydoves.balloon.Balloon;
import com.skydoves.balloon.BalloonAnimation;

import kotlin.text.StringsKt;

import app.util.IntentUtils;

import obvator.ViewClickListener;

public final class PasswordEditTextView extends FrameLayout {
    public static final int DEFAULT_STYLE = 0;

    /**
     * Starts empty and changes only through setHint; a hint set in XML on the inner layout is not
     * reflected here.
     */
    public String hint;

    public PasswordEditTextViewBinding binding;

    public Balloon infoBalloon;

    public PasswordEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs, DEFAULT_STYLE, 0);
        Intrinsics.checkNotNullParameter(context, "context");

        this.hint = "";
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = PasswordEditTextViewBinding.inflate(inflater, this, true);

        // Stays null when built without attributes; the call below then falls back to true,
        // matching the attribute's own default.
        Boolean infoIconVisible = null;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PasswordEditTextView);
            Intrinsics.checkNotNullExpressionValue(a, "context.obtainStyledAttr…ble.PasswordEditTextView)");
            infoIconVisible = a.getBoolean(0, true);
            a.recycle();
        }

        setInfoIconVisibilityStatus(infoIconVisible != null ?
                infoIconVisible.booleanValue() : true);
    }

    private final PasswordEditTextViewBinding getViewBinding() {
        PasswordEditTextViewBinding currentBinding = this.binding;
        // Throws if binding has been cleared.
        Intrinsics.checkNotNull(currentBinding);

        return currentBinding;
    }

    private final void setInfoIconVisibilityStatus(final boolean visible) {
        PasswordEditTextViewBinding binding = getViewBinding();

        EditText editText;

        if (visible) {
            Context context = this.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            Balloon.Builder builder = new Balloon.Builder(context);
            builder.setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR);
            builder.setArrowOrientation(ArrowOrientation.BOTTOM);
            builder.setArrowPosition(0.5F);
            builder.setIsVisibleArrow(true);
            builder.setBalloonAnimation(BalloonAnimation.FADE);
            builder.setPaddingLeft(IntentUtils.dp(8));
            builder.setPaddingTop(IntentUtils.dp(8));
            builder.setPaddingRight(IntentUtils.dp(8));
            builder.setPaddingBottom(IntentUtils.dp(8));
            builder.setMarginRight(IntentUtils.dp(10));
            builder.setMarginLeft(IntentUtils.dp(10));
            builder.setMarginTop(IntentUtils.dp(0));
            builder.setBackgroundColor(ContextCompat.getColor(context, R.color.bottom_sheet_light_tooltip_bg));
            builder.setTextColor(ContextCompat.getColor(context, R.color.bottom_sheet_light_tooltip_text));
            String string = this.getContext().getString(R.string.password_hint);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.password_hint)");
            builder.setText(string);
            // Balloon settings: arrow at the bottom, centred on the anchor; fade animation; 8 dp
            // padding; 10 dp side margins; light tooltip colours.
            this.infoBalloon = builder.build();

            ColorStateList drawableTint;

            // The icon takes the EditText's compound-drawable tint when one is set, so the two
            // match.
            editText = binding.passwordInputLayout.getEditText();
            if (editText != null) {
                drawableTint = editText.getCompoundDrawableTintList();
                if (drawableTint != null) {
                    binding.infoIcon.setImageTintList(drawableTint);
                }
            }

            editText = binding.passwordInputLayout.getEditText();
            if (editText != null) {
                editText.setCompoundDrawablePadding(IntentUtils.dp(22));
            }

            final View layout = binding.passwordInputLayout;
            Intrinsics.checkNotNullExpressionValue(layout, "passwordInputLayout");
            // If the input layout already has a valid measurement, its height is copied now.
            // Otherwise the copy waits for its next layout, when getMeasuredHeight holds a real
            // value.
            if (ViewCompat.isLaidOut(layout) && !layout.isLayoutRequested()) {
                ViewGroup.LayoutParams params = binding.infoIcon.getLayoutParams();
                params.height = layout.getMeasuredHeight();
                binding.infoIcon.requestLayout();
            } else {
                layout.addOnLayoutChangeListener(
                        new BindingLayoutChangeListener(binding));
            }

            binding.infoIcon.setOnClickListener(
                    new ViewClickListener(binding, this, 3));
            binding.infoIcon.setVisibility(VISIBLE);
        } else {
            // No balloon is built on this path.
            binding.infoIcon.setVisibility(GONE);
        }

    }

    public final boolean isFieldFocused() {
        EditText editText = getViewBinding().passwordInputLayout.getEditText();
        // False when the layout has no EditText.
        return editText != null ? editText.isFocused() : false;
    }

    public final CharSequence getError() {
        return getViewBinding().passwordInputLayout.getError();
    }

    public final String getHint() {
        return this.hint;
    }

    /**
     * Falls back to an empty string when there is no EditText or no Editable.
     */
    public final String getText() {
        final String text;
        EditText editText = getViewBinding().passwordInputLayout.getEditText();
        if (editText != null) {
            Editable editable = editText.getText();
            if (editable != null) {
                text = editable.toString();
                if (text == null) {
                    return "";
                }
                return text;
            }
        }
        text = "";
        return text;
    }

    public final void setError(final CharSequence value) {
        getViewBinding().passwordInputLayout.setError(value);
        CharSequence error = getViewBinding().passwordInputLayout.getError();
        // A null or blank error also turns error display off; a non-blank error leaves the enabled
        // state to the layout's setError.
        if (error == null || StringsKt.isBlank(error)) {

            getViewBinding().passwordInputLayout.setErrorEnabled(false);
        }
    }

    public final void setFieldOnFocusChangeListener(final OnFocusChangeListener listener) {
        EditText editText = getViewBinding().passwordInputLayout.getEditText();
        if (editText != null) {

            // Ignored when the layout has no EditText.
            editText.setOnFocusChangeListener(listener);
        }
    }

    public final void setHint(final String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        getViewBinding().passwordInputLayout.setHint(value);
        // Stored so that getHint returns the last value set here, without reading the layout.
        this.hint = value;
    }

    public final void setText(final String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        EditText editText = getViewBinding().passwordInputLayout.getEditText();
        // Does nothing when the layout has no EditText.
        if (editText != null) {
            editText.setText(value);
        }
    }
}
