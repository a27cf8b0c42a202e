/*
 * Wraps the nested userSettings JSON object, parsed as UserSettingsData, as a ResponseContentData
 * subtype for the settings reply.
 */
package com.ellato.data.source.remote.hotbot.model.settings

import com.ellato.data.source.remote.hotbot.model.ResponseContentData

import com.squareup.moshi.Json as j_2

data class SettingsResponseData(
        @field:j_2(name = "userSettings")
        val userSettings: UserSettingsData,
) : ResponseContentData()
