/*
 * Inflates a toolbar layout into this frame and sets up its back button and title from XML
 * attributes. The binding is created in the constructor and read back through getViewBinding,
 * which passes the single entry of delegates as the property key to the binding delegate.
 * Back-button clicks go to an ActionClickListener built with this view, and setOnBackClickListener
 * only stores its callback in onBackClick.
 */
package com.ellato.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import by.kirich1409.viewbindingdelegate.EagerViewBindingProperty;

import kotlin.jvm.internal.Intrinsics;

import app.ui.accounttype.ActionClickListener;

import kotlin.reflect.KProperty;

import com.ellato.R;
import com.ellato.databinding.AppBarViewBinding;

import java.util.Objects;

import kotlin.Unit;

import android.view.LayoutInflater;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

public final class AppBarView extends FrameLayout {
    /**
     * One-element array holding the reflected viewBinding property, used only as the key for the
     * delegate's getValue.
     */
    public static final KProperty<Object>[] delegates;

    public final by.kirich1409.viewbindingdelegate.ViewBindingProperty viewBindingDelegate;

    public Function0<Unit> onBackClick;

    static {
        KProperty<Object>[] array = new KProperty[1];
        PropertyReference1Impl property = new PropertyReference1Impl(AppBarView.class, "viewBinding",
                "getViewBinding()Lcom/ellato/databinding/AppBarViewBinding;", 0);
        array[0] = Reflection.property1(property);
        delegates = array;
    }

    public AppBarView(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);
        Intrinsics.checkNotNullParameter(context, "context");

        // The binding must exist before the attribute block below, because setBackBtnVisibility
        // and setTitle both read it.
        viewBindingDelegate = new EagerViewBindingProperty(
                AppBarViewBinding.inflate(LayoutInflater.from(context), this));

        // With no attributes, neither back-button visibility nor title is touched, so the inflated
        // layout's values stay.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AppBarView);
            Intrinsics.checkNotNullExpressionValue(a, "context.obtainStyledAttr…, R.styleable.AppBarView)");
            // Attribute index 1 defaults to true. True maps to 0 (View.VISIBLE) and false to 8
            // (View.GONE).
            setBackBtnVisibility(a.getBoolean(1, true) ? 0 : 8);
            String title = a.getString(0);
            // A missing title attribute becomes an empty string, so the title TextView is set to
            // empty text.
            if (title == null) {
                title = "";
            }
            setTitle(title);
            // Recycled only after every attribute has been read.
            a.recycle();
        }

        getViewBinding().backButton.setOnClickListener(
                new ActionClickListener(this, 8));
    }

    private final void setTitle(String title) {
        getViewBinding().title.setText(title);
    }

    private final AppBarViewBinding getViewBinding() {
        return (AppBarViewBinding) viewBindingDelegate.getValue(this, delegates[0]);
    }

    private final void setBackBtnVisibility(int visible) {
        getViewBinding().backButton.setVisibility(visible);
    }

    public final void setOnBackClickListener(Function0<Unit> onBackClick) {
        this.onBackClick = onBackClick;
    }
}
