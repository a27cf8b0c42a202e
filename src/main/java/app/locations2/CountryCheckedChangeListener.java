/*
 * Bridges a country row's checked-state change to the holder's country-checked callback, sending
 * the captured country's code along with the new state.
 */
package app.locations2;

import app.servers2.CountryEntity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CountryCheckedChangeListener extends Lambda implements Function1 {
    public final LocationsListAdapter.ServerViewHolder holder;
    public final CountryEntity country;

    public CountryCheckedChangeListener(LocationsListAdapter.ServerViewHolder serverViewHolder, CountryEntity countryEntity) {
        super(1);
        this.holder = serverViewHolder;
        this.country = countryEntity;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        // The generic entry point unboxes its argument, so anything other than a non-null Boolean
        // throws here before any callback runs.
        invoke(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean isChecked) {
        // The callback is read from the holder each time the event fires.
        this.holder.countryCheckedChangedStatusCallback.invoke(this.country.countryCode, Boolean.valueOf(isChecked));
    }
}
