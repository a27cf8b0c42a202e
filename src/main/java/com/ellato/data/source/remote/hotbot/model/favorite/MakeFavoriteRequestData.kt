/*
 * Request body whose fields Moshi writes under the annotated JSON keys.
 */
package com.ellato.data.source.remote.hotbot.model.favorite

import com.squareup.moshi.Json as j_2

/**
 * type defaults to tcp; isFavourite is text, not a Boolean, and only favouriteId and city may be
 * null.
 */
data class MakeFavoriteRequestData (
    @field:j_2(name = "name")
    val name: String,

    @field:j_2(name = "identifier")
    val identifier: String,

    @field:j_2(name = "favouriteId")
    val favouriteId: String?,

    @field:j_2(name = "city")
    val city: String?,

    @field:j_2(name = "address")
    val address: String,

    @field:j_2(name = "type")
    val type: String = "tcp",

    @field:j_2(name = "isFavourite")
    val isFavourite: String
)
