package app.locations2;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.common.k0_2;

import com.ellato.R;
import com.ellato.databinding.LocationsListGroupHeaderViewBinding;

import java.util.Objects;

import app.servers2.ListItem;

import unnamed.UnitCallbacks;

public final class LocationsGroupHeaderView extends FrameLayout {
    public static final c9.h<Object>[] $$delegatedProperties;
    /**
     * The binding is reached through this delegate and $$delegatedProperties[0].
     */
    public final by.kirich1409.viewbindingdelegate.q_2 viewBindingDelegate = by.kirich1409.viewbindingdelegate.p_2.r(this,
            LocationsListGroupHeaderViewBinding.class, 2, false, UnitCallbacks.NO_OP);

    static {
        c9.h[] properties = new c9.h[1];
        w8.q_2 viewBindingProperty = new w8.q_2(LocationsGroupHeaderView.class, "viewBinding",
                "getViewBinding()Lcom/ellato/databinding/LocationsListGroupHeaderViewBinding;", 0);
        Objects.requireNonNull(w8.w_2.a);
        properties[0] = viewBindingProperty;
        $$delegatedProperties = properties;
    }

    public LocationsGroupHeaderView(Context context) {
        super(context, null, 0, 0);
        // Width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT; params already set are kept.
        if (getLayoutParams() == null) {
            setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        }
    }

    private final LocationsListGroupHeaderViewBinding getViewBinding() {
        return (LocationsListGroupHeaderViewBinding) this.viewBindingDelegate.a(this, $$delegatedProperties[0]);
    }

    public final void setListType(ListItem.ListType listType) {
        k0_2.f(listType, "listType");
        TextView textView = getViewBinding().title;
        // Titles follow ListType declaration order: 0 is recommended, 1 is favorite and 2 is VPN
        // locations. Any other ordinal throws k8.g_2, so reordering or adding constants changes or
        // breaks the mapping.
        int ordinal = listType.ordinal();
        String text;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    throw new k8.g_2();
                }
                text = getContext().getString(R.string.locations_vpn_locations);
            } else {
                text = getContext().getString(R.string.locations_favorite);
            }
        } else {
            text = getContext().getString(R.string.locations_recommended);
        }
        textView.setText(text);
    }
}
