package com.ellato.data.source.remote.hotbot.model.add_transaction

// The Kotlin extension form of the Java static in TransactionDataKt.

fun TransactionData.asTransactionEntity() = TransactionDataKt.asTransactionEntity(this)
