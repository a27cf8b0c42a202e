/*
 * Describes the user record in a login response, which Moshi reads from JSON into this immutable
 * data class. Each property's annotation names its JSON key, so id, review and rating come from
 * "_id", "isReview" and "isRating", and all other properties match their keys.
 */
package com.ellato.data.source.remote.hotbot.model.login

import com.squareup.moshi.Json as JsonName

/**
 * Only ratings may be null. Only guest has a default (false), which covers a missing key if the
 * adapter honours Kotlin defaults. Because devices is List<Any>, Moshi fills it with untyped
 * values such as maps, strings and doubles. Equality and copy use every property.
 */
data class UserData(
    @field:JsonName(name = "platform") val platform: String,
    @field:JsonName(name = "role") val role: String,
    @field:JsonName(name = "isSubscription") val isSubscription: Boolean,
    @field:JsonName(name = "devices") val devices: List<Any>,
    @field:JsonName(name = "isActive") val isActive: Boolean,
    @field:JsonName(name = "isDeleted") val isDeleted: Boolean,
    @field:JsonName(name = "vpnToken") val vpnToken: String,
    @field:JsonName(name = "renewToken") val renewToken: String,
    @field:JsonName(name = "_id") val id: String,
    @field:JsonName(name = "deviceId") val deviceId: List<String>,
    @field:JsonName(name = "memberId") val memberId: String,
    @field:JsonName(name = "email") val email: String,
    @field:JsonName(name = "vpnId") val vpnId: Int,
    @field:JsonName(name = "deviceType") val deviceType: String,
    @field:JsonName(name = "expiryDate") val expiryDate: String,
    @field:JsonName(name = "isTrialActive") val isTrialActive: Boolean,
    @field:JsonName(name = "isReview") val review: Boolean,
    @field:JsonName(name = "isRating") val rating: Boolean,
    @field:JsonName(name = "ratings") val ratings: Int?,
    @field:JsonName(name = "comments") val comments: String,
    @field:JsonName(name = "subscriptionId") val subscriptionId: String,
    @field:JsonName(name = "userServiceId") val userServiceId: Int,
    @field:JsonName(name = "createdAt") val createdAt: String,
    @field:JsonName(name = "updatedAt") val updatedAt: String,
    @field:JsonName(name = "googleStatus") val googleStatus: String,
    @field:JsonName(name = "freemium") val freemium: Boolean,
    @field:JsonName(name = "guest") val guest: Boolean = false,
    @field:JsonName(name = "availableTraffic") val availableTraffic: Long,
    @field:JsonName(name = "canShowAds") val canShowAds: Boolean
)
