/*
 * Reduces a freemium status response to one of three CountryRestriction outcomes.
 */
package com.ellato.data.source.remote.hotbot.model.freemiumstatus;

import kotlin.jvm.internal.Intrinsics;

import app.subscription.CountryRestriction;

public final class FreemiumStatusResponseDataKt {
    public static final CountryRestriction asFreemiumStatusEntity(FreemiumStatusResponseData freemiumStatusResponseData) {
        CountryRestriction notAllowedByCountry;
        Intrinsics.checkNotNullParameter(freemiumStatusResponseData, "<this>");
        // Enabled freemium wins outright. Otherwise a non-null blocked country yields
        // NotAllowedByCountry carrying that country, and a null one yields Unrestricted rather
        // than a block.
        if (freemiumStatusResponseData.getFreemiumEnabled()) {
            notAllowedByCountry = CountryRestriction.Allowed.INSTANCE;
        } else {
            String countryBlocked = freemiumStatusResponseData.getCountryBlocked();
            notAllowedByCountry = countryBlocked != null ? new CountryRestriction.NotAllowedByCountry(countryBlocked) : CountryRestriction.Unrestricted.INSTANCE;
        }
        return notAllowedByCountry;
    }
}
