/*
 * Holds shared string constants that name a payment service and a success status.
 */
package com.ellato.data.source.remote.hotbot.model.add_transaction;

public final class AddTransactionRequestDataKt {
    public static final String PAYMENT_SERVICE = "googlePlay";
    public static final String STATUS_SUCCESS = "success";
}
