/*
 * Exception for an internal ad-network error during loading; the network's message is wrapped in
 * "Internal error (...)" alongside the network type and code.
 */
package com.ellato.ui.addtraffic.exception;

import kotlin.jvm.internal.Intrinsics;

public final class RewardedAdInternalErrorException extends Exception {

    public RewardedAdInternalErrorException(Integer adErrorCode, String adErrorMessage, String adNetworkType) {
        super(buildMessage(adErrorCode, adErrorMessage, adNetworkType));
    }

    private static String buildMessage(Integer adErrorCode, String adErrorMessage, String adNetworkType) {
        // Passing a null network type throws before the message is built, so the constructor fails
        // instead of creating the exception.
        Intrinsics.checkNotNullParameter(adNetworkType, "networkType");
        return "Can't load ads. Cause: Internal error (" + adErrorMessage + "). (networkType: " + adNetworkType + "; code: " + adErrorCode + ";)";
    }
}
