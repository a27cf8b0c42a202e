/*
 * Exception for a rewarded ad that failed to load; its message joins the network's error message,
 * network type and error code into one line.
 */
package com.ellato.ui.addtraffic.exception;

import kotlin.jvm.internal.Intrinsics;

public final class RewardedAdCantLoadAdsException extends Exception {

    public RewardedAdCantLoadAdsException(Integer adErrorCode, String adErrorMessage, String adNetworkType) {
        super(buildMessage(adErrorCode, adErrorMessage, adNetworkType));
    }

    private static String buildMessage(Integer adErrorCode, String adErrorMessage, String adNetworkType) {
        Intrinsics.checkNotNullParameter(adNetworkType, "networkType");
        // Example: code 3, message "No fill", network "wifi" gives "Can't load ads. Cause: No
        // fill. (networkType: wifi; code: 3;)"; a null code or message prints as "null".
        return "Can't load ads. Cause: " + adErrorMessage + ". (networkType: " + adNetworkType + "; code: " + adErrorCode + ";)";
    }
}
