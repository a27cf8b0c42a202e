/*
 * Moshi response body whose plans arrive as lists of PlanData grouped under string keys in one
 * map.
 */
package com.ellato.data.source.remote.hotbot.model.stripe

import com.ellato.data.source.remote.hotbot.model.ResponseContentData
import com.squareup.moshi.Json

data class StripePlansResponseData(
    @field:Json(name = "plans") val plans: Map<String, List<PlanData>>
) : ResponseContentData()
