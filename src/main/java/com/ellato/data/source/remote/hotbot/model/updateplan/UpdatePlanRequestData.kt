/*
 * Request body that sends only the chosen freemium flag for a plan update.
 */
package com.ellato.data.source.remote.hotbot.model.updateplan

import com.squareup.moshi.Json as j_2

data class UpdatePlanRequestData(
    @field:j_2(name = "freemium") val freemium: Boolean,
)
