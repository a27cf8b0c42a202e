package com.ellato.data.preferences.model

// The Kotlin extension form of the Java statics in UserPrefDataKt.

fun UserPrefData.asUserStatusEntity() = UserPrefDataKt.asUserStatusEntity(this)

fun String.parseGoogleStatus(): UserPrefData.GoogleStatus = UserPrefDataKt.parseGoogleStatus(this)
