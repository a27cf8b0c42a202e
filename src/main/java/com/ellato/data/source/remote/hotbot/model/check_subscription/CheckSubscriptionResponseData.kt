/*
 * Moshi-mapped response content stating whether the user is subscribed, with a user id that may be
 * null.
 */
package com.ellato.data.source.remote.hotbot.model.check_subscription

import com.ellato.data.source.remote.hotbot.model.ResponseContentData
import com.squareup.moshi.Json

data class CheckSubscriptionResponseData(
    @Json(name = "userIsSubscribed")
    val userIsSubscribed: Boolean,
    @Json(name = "userId")
    val userId: String?,
) : ResponseContentData()
