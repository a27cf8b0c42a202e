/*
 * Header row for the locations list, with the same eager view-binding setup as the error row.
 * setListType picks a title string by the position of the ListType constant and writes it into the
 * bound title TextView. The mapping depends on the enum's declaration order, not on constant
 * names.
 */
package app.locations2;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.ellato.R;
import com.ellato.databinding.LocationsListGroupHeaderViewBinding;

import android.view.LayoutInflater;

import app.servers2.ListItem;

import by.kirich1409.viewbindingdelegate.EagerViewBindingProperty;

public final class LocationsGroupHeaderView extends FrameLayout {
    public static final kotlin.reflect.KProperty<Object>[] $$delegatedProperties;
    public final by.kirich1409.viewbindingdelegate.ViewBindingProperty viewBindingDelegate = new EagerViewBindingProperty(
            LocationsListGroupHeaderViewBinding.inflate(LayoutInflater.from(getContext()), this, true));

    static {
        kotlin.reflect.KProperty[] properties = new kotlin.reflect.KProperty[1];
        kotlin.jvm.internal.PropertyReference1Impl viewBindingProperty = new kotlin.jvm.internal.PropertyReference1Impl(LocationsGroupHeaderView.class, "viewBinding",
                "getViewBinding()Lcom/ellato/databinding/LocationsListGroupHeaderViewBinding;", 0);
        properties[0] = viewBindingProperty;
        $$delegatedProperties = properties;
    }

    public LocationsGroupHeaderView(Context context) {
        super(context, null, 0, 0);
        if (getLayoutParams() == null) {
            setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        }
    }

    private final LocationsListGroupHeaderViewBinding getViewBinding() {
        return (LocationsListGroupHeaderViewBinding) this.viewBindingDelegate.getValue(this, $$delegatedProperties[0]);
    }

    public final void setListType(ListItem.ListType listType) {
        Intrinsics.checkNotNullParameter(listType, "listType");
        TextView textView = getViewBinding().title;
        int ordinal = listType.ordinal();
        String text;
        // Ordinal 0 shows the recommended title, 1 the favorites title and 2 the VPN locations
        // title. Any other ordinal throws, so adding or reordering ListType constants changes or
        // breaks these titles.
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    throw new kotlin.NoWhenBranchMatchedException();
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
