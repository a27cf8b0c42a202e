/*
 * Moshi-mapped record of one plan, holding its price as a Double beside a currency string, with
 * the type and duration left as unparsed strings.
 */
package com.ellato.data.source.remote.hotbot.model.stripe

import com.squareup.moshi.Json

data class PlanData(
    @field:Json(name = "planId") val planId: String,
    @field:Json(name = "planPrice") val planPrice: Double,
    @field:Json(name = "currency") val currency: String,
    @field:Json(name = "planType") val planType: String,
    @field:Json(name = "planDuration") val planDuration: String
)
