/*
 * Maps a remote TransactionData onto the payment layer's TransactionEntity by copying its
 * transaction id, plan id, currency, amount and payment service in that positional order.
 */
package com.ellato.data.source.remote.hotbot.model.add_transaction;

import kotlin.jvm.internal.Intrinsics;

import payment.TransactionEntity;

public final class TransactionDataKt {
    public static final TransactionEntity asTransactionEntity(TransactionData transactionData) {
        Intrinsics.checkNotNullParameter(transactionData, "<this>");
        return new TransactionEntity(transactionData.getTransactionId(), transactionData.getPlanId(), transactionData.getCurrency(), transactionData.getAmount(), transactionData.getPaymentService());
    }
}
