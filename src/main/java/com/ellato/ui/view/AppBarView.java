package com.ellato.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import by.kirich1409.viewbindingdelegate.p_2;

import app.common.Intrinsics;

import app.ui.accounttype.ActionClickListener;

import reflection.callables.ReflectFunction;

import com.ellato.R;
import com.ellato.databinding.AppBarViewBinding;

import java.util.Objects;

import lang.Unit;

import unnamed.UnitCallbacks;

import functions.Callback;

import reflectimpl.PropertyRef;
import reflectimpl.Reflection;

/**
 * A bar whose title and back-button visibility come from XML attributes; back clicks go through
 * onBackClick.
 */
public final class AppBarView extends FrameLayout {
    public static final ReflectFunction<Object>[] delegates;

    public final by.kirich1409.viewbindingdelegate.q_2 viewBindingDelegate;

    public Callback<Unit> onBackClick;

    static {
        // Holds the property reference passed to the binding delegate on every lookup; index 0 is
        // the only entry.
        ReflectFunction<Object>[] array = new ReflectFunction[1];
        PropertyRef property = new PropertyRef(AppBarView.class, "viewBinding",
                "getViewBinding()Lcom/ellato/databinding/AppBarViewBinding;", 0);
        Objects.requireNonNull(Reflection.factory);
        array[0] = property;
        delegates = array;
    }

    public AppBarView(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);
        Intrinsics.checkNotNullParameter(context, "context");

        viewBindingDelegate = p_2.r(this, AppBarViewBinding.class, 2, false,
                UnitCallbacks.noOpCallback);

        // Without attrs the title and back button keep the layout's own values.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AppBarView);
            Intrinsics.checkNotNullExpressionValue(a, "context.obtainStyledAttr…, R.styleable.AppBarView)");
            // Attribute index 1 defaults to true (shown); false maps to GONE (8), not INVISIBLE,
            // so the button takes no space.
            setBackBtnVisibility(a.getBoolean(1, true) ? 0 : 8);
            // A missing title at index 0 becomes an empty string, so setText never gets null.
            String title = a.getString(0);
            if (title == null) {
                title = "";
            }
            setTitle(title);
            // Recycled only after every value has been read; the array must not be used
            // afterwards.
            a.recycle();
        }

        getViewBinding().backBtn.setOnClickListener(
                new ActionClickListener(this, 8));
    }

    private final void setTitle(String title) {
        getViewBinding().title.setText(title);
    }

    private final AppBarViewBinding getViewBinding() {
        return (AppBarViewBinding) viewBindingDelegate.a(this, delegates[0]);
    }

    private final void setBackBtnVisibility(int visible) {
        getViewBinding().backBtn.setVisibility(visible);
    }

    public final void setOnBackClickListener(Callback<Unit> onBackClick) {
        this.onBackClick = onBackClick;
    }
}
