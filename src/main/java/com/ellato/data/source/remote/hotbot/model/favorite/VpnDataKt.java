package com.ellato.data.source.remote.hotbot.model.favorite;

import app.common.Intrinsics;

import server.ServerEntity;

public final class VpnDataKt {
    public static final ServerEntity asServerDBData(VpnData vpnData, String country, String countryCode, boolean isFavorite) {
        Intrinsics.checkNotNullParameter(vpnData, "<this>");
        Intrinsics.checkNotNullParameter(country, "country");
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        // Country and country code come from the caller, not vpnData. The seventh argument is
        // always false and the last always null.
        return new ServerEntity(vpnData.getAddress(), country, countryCode, vpnData.getCity(), vpnData.getId(), isFavorite, false, null);
    }
}
