/*
 * Moshi-mapped response content describing the user's access state: expiry date, platform, trial
 * and subscription flags, status, freemium and guest flags, available traffic and ad permission.
 */
package com.ellato.data.source.remote.hotbot.model.expiry

import com.ellato.data.source.remote.hotbot.model.ResponseContentData
import com.squareup.moshi.Json

/**
 * Only the three strings may be null. Every Boolean and the Long traffic count are non-null. Like
 * CheckSubscriptionResponseData, it extends ResponseContentData.
 */
data class ExpiryResponseData(
    @Json(name = "expiryDate")
    val expiryDate: String?,
    @Json(name = "platform")
    val platform: String?,
    @Json(name = "isTrialActive")
    val isTrialActive: Boolean,
    @Json(name = "isSubscription")
    val isSubscription: Boolean,
    @Json(name = "isActive")
    val isActive: Boolean,
    @Json(name = "googleStatus")
    val googleStatus: String?,
    @Json(name = "freemium")
    val freemium: Boolean,
    @Json(name = "guest")
    val guest: Boolean,
    @Json(name = "availableTraffic")
    val availableTraffic: Long,
    @Json(name = "canShowAds")
    val canShowAds: Boolean,
) : ResponseContentData()
