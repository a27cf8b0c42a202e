/*
 * Forwards a click on a country row to the holder's country click callback, passing the code of
 * the country captured when the row was bound.
 */
package app.locations2;

import app.servers2.CountryEntity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CountryClickAction extends Lambda implements Function0 {
    public final LocationsListAdapter.ServerViewHolder holder;
    public final CountryEntity country;

    public CountryClickAction(LocationsListAdapter.ServerViewHolder serverViewHolder, CountryEntity countryEntity) {
        super(0);
        this.holder = serverViewHolder;
        this.country = countryEntity;
    }

    @Override
    public Object invoke() {
        // Only the country code is sent, not the whole CountryEntity.
        this.holder.countryClickCallback.invoke(this.country.countryCode);
        return Unit.INSTANCE;
    }
}
