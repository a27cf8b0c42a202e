package com.ellato.core.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;

import by.kirich1409.viewbindingdelegate.p_2;

import app.common.k0_2;

import reflection.callables.h;

import com.ellato.core.databinding.FlagViewBinding;

import java.util.Locale;
import java.util.Objects;

import unnamed.UnitCallbacks;

import w8.q_2;
import w8.w_2;

public final class FlagView extends FrameLayout {
    public static final h<Object>[] delegatedProperties;
    /**
     * The binding is read through this delegate under delegatedProperties[0].
     */
    public final by.kirich1409.viewbindingdelegate.q_2 $viewBinding$delegate =
            p_2.r(this, FlagViewBinding.class, 2, false, UnitCallbacks.instance);

    private final FlagViewBinding getViewBinding() {
        return (FlagViewBinding)$viewBinding$delegate.a(this, delegatedProperties[0]);
    }

    public final void clearFlag() {
        // A null drawable leaves the image view empty.
        this.getViewBinding().flag.setImageDrawable(null);
    }

    public final void setFlag(String countryCode) {
        k0_2.f(countryCode, "countryCode");
        // Builds the drawable name from the code: "US" looks up ic_flag_us. Locale.ROOT keeps the
        // lowercasing the same on every device locale.
        int countryCodeFlag = this.getContext().getResources().getIdentifier("ic_flag_" + countryCode.toLowerCase(Locale.ROOT), "drawable", this.getContext().getPackageName());
        // getIdentifier returns 0 when no drawable has that name. In that case the current flag is
        // left as it is.
        if (countryCodeFlag != 0) {
            this.setFlag(countryCodeFlag);
        }

    }

    public final void setFlag(@DrawableRes  int flagDrawable) {
        this.getViewBinding().flag.setImageResource(flagDrawable);
    }



    public FlagView(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);
        k0_2.f(context, "context");
    }

    static {

        // Property metadata for the delegate. Index 0 must stay the viewBinding entry that
        // getViewBinding reads.
        h[] properties = new h[1];
        q_2 viewBindingProperty = new q_2(FlagView.class, "viewBinding", "getViewBinding()Lcom/ellato/core/databinding/FlagViewBinding;", 0);
        Objects.requireNonNull(w_2.a);
        properties[0] = viewBindingProperty;
        delegatedProperties = properties;
    }
}
