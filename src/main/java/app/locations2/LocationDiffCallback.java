/*
 * Decides how two lists of LocationListItem rows relate. areItemsTheSame says whether two entries
 * are the same row, areContentsTheSame says whether that row must be redrawn, and getChangePayload
 * says which fields changed so the row can be updated in part. DiffUtil asks for contents only on
 * pairs already matched as the same item, and asks for a payload only when those contents differ.
 * Each method branches on the kind of oldItem, and an item that matches no branch throws
 * NoWhenBranchMatchedException.
 */
package app.locations2;

import android.os.Bundle;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public final class LocationDiffCallback extends DiffUtil.ItemCallback<LocationListItem> {
    @Override
    public boolean areItemsTheSame(LocationListItem oldItem, LocationListItem newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Loading does not override equals, so this is an identity check. Only the shared
        // Loading.INSTANCE takes this branch, and any other Loading object falls through to the
        // throw.
        if (Intrinsics.areEqual(oldItem, LocationListItem.Loading.INSTANCE)) {
            return newItem instanceof LocationListItem.Loading;
        } else if (oldItem instanceof LocationListItem.ServerItem) {
            // A server row is identified by serverEntity.ip alone. For example, old ip X with ping
            // 40 and new ip X with ping 55 count as the same row, and the ping change is then
            // reported as a content change, not as a remove and insert.
            return newItem instanceof LocationListItem.ServerItem &&
                    Intrinsics.areEqual(((LocationListItem.ServerItem) oldItem).serverEntity.ip,
                            ((LocationListItem.ServerItem) newItem).serverEntity.ip);
        } else if (oldItem instanceof LocationListItem.CountryItem) {
            // A country row is identified by countryCode, so a change in selection or auto-connect
            // state keeps the row in place.
            return newItem instanceof LocationListItem.CountryItem &&
                    Intrinsics.areEqual(((LocationListItem.CountryItem) oldItem).countryEntity.countryCode,
                            ((LocationListItem.CountryItem) newItem).countryEntity.countryCode);
        } else if (oldItem instanceof LocationListItem.GroupHeaderItem) {
            // Headers and errors compare with full equals, which for these types checks only
            // listType. Two headers are therefore the same row exactly when their list types
            // match.
            return newItem instanceof LocationListItem.GroupHeaderItem &&
                    Intrinsics.areEqual(oldItem, newItem);
        } else if (oldItem instanceof LocationListItem.ErrorItem) {
            return newItem instanceof LocationListItem.ErrorItem &&
                    Intrinsics.areEqual(oldItem, newItem);
        } else {
            throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    @Override
    public boolean areContentsTheSame(LocationListItem oldItem, LocationListItem newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        if (Intrinsics.areEqual(oldItem, LocationListItem.Loading.INSTANCE)) {
            // The loading row has nothing to redraw, so its contents always count as unchanged.
            return true;
        } else if (oldItem instanceof LocationListItem.ServerItem ||
                oldItem instanceof LocationListItem.CountryItem) {
            // Full equals here covers the entity, listType and, for servers, ping and processing.
            // Any difference in these triggers getChangePayload.
            return Intrinsics.areEqual(oldItem, newItem);
        } else if (oldItem instanceof LocationListItem.GroupHeaderItem) {
            return Intrinsics.areEqual(oldItem, newItem);
        } else if (oldItem instanceof LocationListItem.ErrorItem) {
            return Intrinsics.areEqual(oldItem, newItem);
        } else {
            throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    @Override
    public Object getChangePayload(LocationListItem oldItem, LocationListItem newItem) {
        // The bundle stays null for loading, header and error rows, so those rows get no partial
        // payload.
        Bundle bundle = null;
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        if (Intrinsics.areEqual(oldItem, LocationListItem.Loading.INSTANCE)) {
            // the loading item carries no payload
        } else if (oldItem instanceof LocationListItem.ServerItem) {
            if (newItem instanceof LocationListItem.ServerItem) {
                // A bundle is created whenever both rows are servers, even if none of the fields
                // below changed. A change only in listType, or in an entity field not listed here,
                // returns an empty Bundle.
                bundle = new Bundle();
                // Each changed field stores its new value under its own key, so the binder reads
                // only the keys that are present. For example, processing false→true with ping
                // unchanged at 40 gives a bundle holding only SERVER_PROCESSING_BOOL=true.
                if (((LocationListItem.ServerItem) oldItem).processing != ((LocationListItem.ServerItem) newItem).processing) {
                    bundle.putBoolean("SERVER_PROCESSING_BOOL", ((LocationListItem.ServerItem) newItem).processing);
                }
                if (((LocationListItem.ServerItem) oldItem).ping != ((LocationListItem.ServerItem) newItem).ping) {
                    bundle.putInt("SERVER_PING_INT", ((LocationListItem.ServerItem) newItem).ping);
                }
                // City is compared with areEqual, so a null city on either side is handled without
                // an exception.
                if (!Intrinsics.areEqual(((LocationListItem.ServerItem) oldItem).serverEntity.city, ((LocationListItem.ServerItem) newItem).serverEntity.city)) {
                    bundle.putString("SERVER_CITY_STR", ((LocationListItem.ServerItem) newItem).serverEntity.city);
                }
                if (((LocationListItem.ServerItem) oldItem).serverEntity.isFavorite != ((LocationListItem.ServerItem) newItem).serverEntity.isFavorite) {
                    bundle.putBoolean("SERVER_FAVORITE_BOOL", ((LocationListItem.ServerItem) newItem).serverEntity.isFavorite);
                }
                if (((LocationListItem.ServerItem) oldItem).serverEntity.isAutoConnect != ((LocationListItem.ServerItem) newItem).serverEntity.isAutoConnect) {
                    bundle.putBoolean("SERVER_AUTO_CONNECT_BOOL", ((LocationListItem.ServerItem) newItem).serverEntity.isAutoConnect);
                }
            }
        } else if (oldItem instanceof LocationListItem.CountryItem) {
            if (newItem instanceof LocationListItem.CountryItem) {
                // For country rows only the selected and isContainAutoConnect flags are carried;
                // any other change gives an empty bundle.
                bundle = new Bundle();
                if (((LocationListItem.CountryItem) oldItem).countryEntity.selected != ((LocationListItem.CountryItem) newItem).countryEntity.selected) {
                    bundle.putBoolean("COUNTRY_SELECTED_BOOL", ((LocationListItem.CountryItem) newItem).countryEntity.selected);
                }
                if (((LocationListItem.CountryItem) oldItem).countryEntity.isContainAutoConnect != ((LocationListItem.CountryItem) newItem).countryEntity.isContainAutoConnect) {
                    bundle.putBoolean("COUNTRY_CONTAINS_AUTO_CONNECT_BOOL", ((LocationListItem.CountryItem) newItem).countryEntity.isContainAutoConnect);
                }
            }
        } else if (!(oldItem instanceof LocationListItem.GroupHeaderItem) && !(oldItem instanceof LocationListItem.ErrorItem)) {
            throw new kotlin.NoWhenBranchMatchedException();
        }
        return bundle;
    }
}
