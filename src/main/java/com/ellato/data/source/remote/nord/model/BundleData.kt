/*
 * Moshi model of a bundle record, where snake_case keys such as parent_id map to camelCase
 * properties.
 */
package com.ellato.data.source.remote.nord.model

import com.squareup.moshi.Json as j_2

/**
 * Categories and bundles are List<Any>, so Moshi fills them with untyped maps, lists and
 * primitives, while only technologies decodes into TechnologyData.
 */
data class BundleData(
    @field:j_2(name = "id") val id: Int,
    @field:j_2(name = "identifier") val identifier: String,
    @field:j_2(name = "created_at") val createdAt: String,
    @field:j_2(name = "updated_at") val updatedAt: String,
    @field:j_2(name = "name") val name: String,
    @field:j_2(name = "type") val type: String,
    @field:j_2(name = "parent_id") val parentId: Int,
    @field:j_2(name = "categories") val categories: List<Any>,
    @field:j_2(name = "technologies") val technologies: List<TechnologyData>,
    @field:j_2(name = "bundles") val bundles: List<Any>,
)
