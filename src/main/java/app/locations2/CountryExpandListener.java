/*
 * Turns a country row's expand toggle into a call to the holder's expand callback, which receives
 * the row's list type together with either the country code or null.
 */
package app.locations2;

import app.servers2.CountryEntity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CountryExpandListener extends Lambda implements Function1 {
    public final LocationsListAdapter.ServerViewHolder holder;
    public final LocationListItem item;
    public final CountryEntity country;

    public CountryExpandListener(LocationsListAdapter.ServerViewHolder serverViewHolder, LocationListItem locationListItem, CountryEntity countryEntity) {
        super(1);
        this.holder = serverViewHolder;
        this.item = locationListItem;
        this.country = countryEntity;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        invoke(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean isSelected) {
        // The item must be a CountryItem or the cast throws, and the adapter builds this listener
        // only for country items. Example: collapsing a row in FAVORITES reports (FAVORITES,
        // null).
        this.holder.expandCallback.invoke(((LocationListItem.CountryItem) this.item).listType, isSelected ? this.country.countryCode : null);
    }
}
