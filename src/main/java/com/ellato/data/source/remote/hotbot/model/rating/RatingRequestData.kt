/*
 * Holds a numeric rating and free-text comments sent together as one request.
 */
package com.ellato.data.source.remote.hotbot.model.rating

data class RatingRequestData(
        val ratings: Int,
        val comments: String
)
