package com.ellato.data.source.remote.hotbot.model.login

// The Kotlin extension form of the Java statics in LoginDataKt.

fun LoginData.asApiToken() = LoginDataKt.asApiToken(this)

fun LoginData.asUserPrefData() = LoginDataKt.asUserPrefData(this)
