package com.ellato.data.source.remote.nord.model

// The Kotlin extension form of the Java static in VpnCredentialsDataKt.

fun VpnCredentialsData.asVpnCredentialsEntity() = VpnCredentialsDataKt.asVpnCredentialsEntity(this)
