package com.ellato.data.source.remote.hotbot.model.nordtoken

// The Kotlin extension form of the Java static in TokenNordDataKt.

fun TokenNordData.asVpnData() = TokenNordDataKt.asVpnData(this)
