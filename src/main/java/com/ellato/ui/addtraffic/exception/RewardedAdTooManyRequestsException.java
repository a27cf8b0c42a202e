/*
 * Exception for a load refused because of request rate; the message wraps the network's text in
 * "Too many requests (...)" and adds the network type and code.
 */
package com.ellato.ui.addtraffic.exception;

import kotlin.jvm.internal.Intrinsics;

public final class RewardedAdTooManyRequestsException extends Exception {

    public RewardedAdTooManyRequestsException(Integer adErrorCode, String adErrorMessage, String adNetworkType) {
        super(buildMessage(adErrorCode, adErrorMessage, adNetworkType));
    }

    private static String buildMessage(Integer adErrorCode, String adErrorMessage, String adNetworkType) {
        Intrinsics.checkNotNullParameter(adNetworkType, "networkType");
        // Example: code 8, message "Throttled", "wifi" gives "Can't load ads. Cause: Too many
        // requests (Throttled). (networkType: wifi; code: 8;)".
        return "Can't load ads. Cause: Too many requests (" + adErrorMessage + "). (networkType: " + adNetworkType + "; code: " + adErrorCode + ";)";
    }
}
