/*
 * Maps one user's settings record: a notification flag plus identifier and timestamp fields, with
 * timestamps kept as raw strings.
 */
package com.ellato.data.source.remote.hotbot.model.settings

import com.squareup.moshi.Json as j_2

data class UserSettingsData(
        @field:j_2(name = "isNotification")
        val isNotification: Boolean,
        @field:j_2(name = "_id")
        val id: String,
        @field:j_2(name = "userId")
        val userId: String,
        @field:j_2(name = "createdAt")
        val createdAt: String,
        @field:j_2(name = "updatedAt")
        val updatedAt: String,
)
