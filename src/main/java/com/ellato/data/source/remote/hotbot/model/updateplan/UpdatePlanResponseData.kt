/*
 * Wraps the plan result, read from the "data" key, as a ResponseContentData subtype.
 */
package com.ellato.data.source.remote.hotbot.model.updateplan

import com.ellato.data.source.remote.hotbot.model.ResponseContentData

import com.squareup.moshi.Json as j_2

data class UpdatePlanResponseData(
    @field:j_2(name = "data") val data: UpdatePlanData,
): ResponseContentData()
