/*
 * Error row for the locations list: a FrameLayout that inflates its layout into itself at
 * construction and offers a single hook for the retry button. The binding is built eagerly in a
 * field initializer and read back through the delegate using the static $$delegatedProperties
 * entry, which the static block fills before any instance exists.
 */
package app.locations2;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ui.accounttype.MultiClickListener;

import kotlin.jvm.internal.Intrinsics;

import com.ellato.databinding.LocationsListErrorViewBinding;

import android.view.LayoutInflater;

import by.kirich1409.viewbindingdelegate.EagerViewBindingProperty;

public final class LocationsErrorView extends FrameLayout {
    public static final kotlin.reflect.KProperty<Object>[] $$delegatedProperties;
    /**
     * Field initializers run after the FrameLayout constructor, so getContext() is already
     * available. Inflating with attachToParent true adds the layout as this view's child.
     */
    public final by.kirich1409.viewbindingdelegate.ViewBindingProperty viewBindingDelegate = new EagerViewBindingProperty(
            LocationsListErrorViewBinding.inflate(LayoutInflater.from(getContext()), this, true));

    static {
        kotlin.reflect.KProperty[] properties = new kotlin.reflect.KProperty[1];
        kotlin.jvm.internal.PropertyReference1Impl viewBindingProperty = new kotlin.jvm.internal.PropertyReference1Impl(LocationsErrorView.class, "viewBinding",
                "getViewBinding()Lcom/ellato/databinding/LocationsListErrorViewBinding;", 0);
        properties[0] = viewBindingProperty;
        $$delegatedProperties = properties;
    }

    public LocationsErrorView(Context context) {
        super(context, null, 0, 0);
        if (getLayoutParams() == null) {
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. Params are set only when
            // the view has none, so params assigned earlier are kept.
            setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        }
    }

    private final LocationsListErrorViewBinding getViewBinding() {
        return (LocationsListErrorViewBinding) this.viewBindingDelegate.getValue(this, $$delegatedProperties[0]);
    }

    public final void setTryAgainCallback(kotlin.jvm.functions.Function0<kotlin.Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Each call installs a new listener on the retry button, replacing the previous one.
        getViewBinding().tryAgainBtn.setOnClickListener(new MultiClickListener(callback, 2));
    }
}
