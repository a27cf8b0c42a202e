package com.ellato.data.source.remote.hotbot.model.freemiumstatus

// The Kotlin extension form of the Java static in FreemiumStatusResponseDataKt.

fun FreemiumStatusResponseData.asFreemiumStatusEntity() = FreemiumStatusResponseDataKt.asFreemiumStatusEntity(this)
