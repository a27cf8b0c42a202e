package app.locations2;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ui.accounttype.MultiClickListener;

import app.common.k0_2;

import com.ellato.databinding.LocationsListErrorViewBinding;

import java.util.Objects;

import unnamed.UnitCallbacks;

public final class LocationsErrorView extends FrameLayout {
    /**
     * Holds one entry, read at index 0 by getViewBinding, which it describes by name and signature
     * string.
     */
    public static final c9.h<Object>[] $$delegatedProperties;
    public final by.kirich1409.viewbindingdelegate.q_2 viewBindingDelegate = by.kirich1409.viewbindingdelegate.p_2.r(this,
            LocationsListErrorViewBinding.class, 2, false, UnitCallbacks.NO_OP);

    static {
        c9.h[] properties = new c9.h[1];
        w8.q_2 viewBindingProperty = new w8.q_2(LocationsErrorView.class, "viewBinding",
                "getViewBinding()Lcom/ellato/databinding/LocationsListErrorViewBinding;", 0);
        Objects.requireNonNull(w8.w_2.a);
        properties[0] = viewBindingProperty;
        $$delegatedProperties = properties;
    }

    public LocationsErrorView(Context context) {
        super(context, null, 0, 0);
        // Width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT; params already set are kept.
        if (getLayoutParams() == null) {
            setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        }
    }

    private final LocationsListErrorViewBinding getViewBinding() {
        return (LocationsListErrorViewBinding) this.viewBindingDelegate.a(this, $$delegatedProperties[0]);
    }

    public final void setTryAgainCallback(v8.a_2<k8.o_2> callback) {
        k0_2.f(callback, "callback");
        // Each call replaces the earlier click listener on tryAgainButton.
        getViewBinding().tryAgainButton.setOnClickListener(new MultiClickListener(callback, 2));
    }
}
