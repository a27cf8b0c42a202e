/*
 * Exception for a loaded rewarded ad that could not be shown; its message combines the cause text,
 * network type and error code.
 */
package com.ellato.ui.addtraffic.exception;

import kotlin.jvm.internal.Intrinsics;

public final class RewardedAdCantShowAdException extends Exception {

    public RewardedAdCantShowAdException(Integer adErrorCode, String adErrorMessage, String adNetworkType) {
        super(buildMessage(adErrorCode, adErrorMessage, adNetworkType));
    }

    private static String buildMessage(Integer adErrorCode, String adErrorMessage, String adNetworkType) {
        Intrinsics.checkNotNullParameter(adNetworkType, "networkType");
        // Only the network type is null-checked; a null code or message is printed as "null".
        // Example: code 1, message "Expired", "lte" gives "Can't show ad. Cause: Expired.
        // (networkType: lte; code: 1;)".
        return "Can't show ad. Cause: " + adErrorMessage + ". (networkType: " + adNetworkType + "; code: " + adErrorCode + ";)";
    }
}
