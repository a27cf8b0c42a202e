/*
 * Holds one server record parsed by Moshi, with each property filled from the JSON key named in
 * its annotation. Its nested technologies and bundles are parsed into their own model classes. The
 * parent_id and categories values are left untyped as Any.
 */
package com.ellato.data.source.remote.nord.model

import com.squareup.moshi.Json as JsonName

data class ServersData(
    @field:JsonName(name = "id") val id: Int,
    @field:JsonName(name = "identifier") val identifier: String,
    @field:JsonName(name = "created_at") val createdAt: String,
    @field:JsonName(name = "updated_at") val updatedAt: String,
    @field:JsonName(name = "name") val name: String,
    @field:JsonName(name = "type") val type: String,
    @field:JsonName(name = "parent_id") val parentId: Any,
    @field:JsonName(name = "categories") val categories: List<Any>,
    @field:JsonName(name = "technologies") val technologies: List<TechnologyData>,
    @field:JsonName(name = "bundles") val bundles: List<BundleData>,
) {
    /**
     * Replaces the generated data-class toString so that string fields are wrapped in single
     * quotes; the nested lists print through their elements' own toString.
     */
    override fun toString(): String =
        "ServersData(id=$id, identifier='$identifier', createdAt='$createdAt', updatedAt='$updatedAt', " +
            "name='$name', type='$type', parentId=$parentId, categories=$categories, " +
            "technologies=$technologies, bundles=$bundles)"
}
