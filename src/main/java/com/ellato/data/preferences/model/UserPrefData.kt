/*
 * Holds a user's account state, subscription and trial flags, remaining traffic and ad eligibility
 * as a record that Moshi maps to and from JSON.
 */
package com.ellato.data.preferences.model

import com.squareup.moshi.Json

/**
 * Kotlin callers may omit freemium and guest, which then default to false, but every other field
 * must be supplied.
 */
data class UserPrefData(
    @field:Json(name = "id")
    val id: String,
    @field:Json(name = "email")
    val email: String,
    @field:Json(name = "expiryDate")
    val expiryDate: String,
    @field:Json(name = "isActive")
    val isActive: Boolean,
    @field:Json(name = "isSubscription")
    val isSubscription: Boolean,
    @field:Json(name = "isTrialActive")
    val isTrialActive: Boolean,
    @field:Json(name = "googleStatus")
    val googleStatus: GoogleStatus,
    @field:Json(name = "freemium")
    val freemium: Boolean = false,
    @field:Json(name = "guest")
    val guest: Boolean = false,
    @field:Json(name = "availableTraffic")
    val availableTraffic: Long,
    @field:Json(name = "canShowAds")
    val canShowAds: Boolean,
) {
    /**
     * Moshi matches these constants by name, so JSON values must be spelled exactly as declared.
     */
    enum class GoogleStatus {
        NONE,
        HOLD,
        GRACE,
        PAUSED,
    }
}
