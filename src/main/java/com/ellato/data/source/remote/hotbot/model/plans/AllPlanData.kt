/*
 * Moshi model for one plan entry, mapping JSON keys such as "_id" onto Kotlin property names.
 */
package com.ellato.data.source.remote.hotbot.model.plans

import com.squareup.moshi.Json

/**
 * Price is parsed as a Double, while duration, timestamps and ids stay as raw strings.
 */
data class AllPlanData(

	@field:Json(name="currency")
	val currency: String,

	@field:Json(name="isEnable")
	val isEnable: Boolean,

	@field:Json(name="_id")
	val id: String,

	@field:Json(name="planPrice")
	val planPrice: Double,

	@field:Json(name="planDuration")
	val planDuration: String,

	@field:Json(name="planTypeId")
	val planTypeId: String,

	@field:Json(name="planId")
	val planId: String,

	@field:Json(name="planType")
	val planType: String,

	@field:Json(name="createdAt")
	val createdAt: String,

	@field:Json(name="updatedAt")
	val updatedAt: String
)
