/*
 * Shows a country flag inside a FrameLayout. Field initialisation inflates flag_view directly into
 * this view and keeps the binding in an eager delegate, read through the KProperty array built in
 * the static block. setFlag(String) turns a country code into a drawable named ic_flag_ plus the
 * lower-cased code and shows it when one exists; setFlag(int) shows any drawable, and reset clears
 * the image.
 */
package com.ellato.core.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;

import by.kirich1409.viewbindingdelegate.EagerViewBindingProperty;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KProperty;

import com.ellato.core.databinding.FlagViewBinding;

import java.util.Locale;
import java.util.Objects;

import android.view.LayoutInflater;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

public final class FlagView extends FrameLayout {
    public static final KProperty<Object>[] delegatedProperties;
    /**
     * Field initialisers run after the FrameLayout constructor returns, so getContext is already
     * set when inflation happens here.
     */
    public final by.kirich1409.viewbindingdelegate.ViewBindingProperty $viewBinding$delegate =
            new EagerViewBindingProperty(FlagViewBinding.inflate(LayoutInflater.from(getContext()), this));

    private final FlagViewBinding getViewBinding() {
        return (FlagViewBinding)$viewBinding$delegate.getValue(this, delegatedProperties[0]);
    }

    public final void reset() {
        this.getViewBinding().flag.setImageDrawable(null);
    }

    public final void setFlag(String countryCode) {
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        // For example, "US" looks up ic_flag_us; Locale.ROOT keeps the lower-casing independent of
        // the device locale, and getIdentifier returns 0 when no such drawable exists.
        int countryCodeFlag = this.getContext().getResources().getIdentifier("ic_flag_" + countryCode.toLowerCase(Locale.ROOT), "drawable", this.getContext().getPackageName());
        // An unknown code leaves the current flag in place instead of clearing it.
        if (countryCodeFlag != 0) {
            this.setFlag(countryCodeFlag);
        }

    }

    public final void setFlag(@DrawableRes  int flagDrawable) {
        this.getViewBinding().flag.setImageResource(flagDrawable);
    }



    public FlagView(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    static {

        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl viewBindingProperty = new PropertyReference1Impl(FlagView.class, "viewBinding", "getViewBinding()Lcom/ellato/core/databinding/FlagViewBinding;", 0);
        properties[0] = Reflection.property1(viewBindingProperty);
        delegatedProperties = properties;
    }
}
