/*
 * Builds a local ServerDBData row from a remote VpnData, taking address, city and id from the
 * response and country, country code and favorite flag from the caller.
 */
package com.ellato.data.source.remote.hotbot.model.favorite;

import kotlin.jvm.internal.Intrinsics;

import com.ellato.data.source.local.entity.ServerDBData;

public final class VpnDataKt {
    public static final ServerDBData asServerDBData(VpnData vpnData, String country, String countryCode, boolean isFavorite) {
        Intrinsics.checkNotNullParameter(vpnData, "<this>");
        Intrinsics.checkNotNullParameter(country, "country");
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        // The trailing false and null are the same for every row built here, whatever the input.
        return new ServerDBData(vpnData.getAddress(), country, countryCode, vpnData.getCity(), vpnData.getId(), isFavorite, false, null);
    }
}
