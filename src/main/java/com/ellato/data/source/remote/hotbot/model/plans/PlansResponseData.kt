/*
 * Moshi model for a plan list response: a reported plan count plus the AllPlanData entries.
 */
package com.ellato.data.source.remote.hotbot.model.plans

import com.ellato.data.source.remote.hotbot.model.ResponseContentData
import com.squareup.moshi.Json

data class PlansResponseData(

	@field:Json(name="totalPlans")
	val totalPlans: Int,

	@field:Json(name="allPlans")
	val allPlans: List<AllPlanData>
) : ResponseContentData()
