/*
 * Review counter that Moshi serializes. inc() raises count, stamps the time and may set needShow,
 * which stays set until setShown() clears it.
 */
package com.ellato.data.preferences.model

import com.squareup.moshi.Json as k_2

data class ReviewCounterData(
    @field:k_2(name = "count") val count: Int,
    @field:k_2(name = "updatedAt") val updatedAt: Long,
    @field:k_2(name = "needShow") val needShow: Boolean
) {
    companion object {
        fun empty() = ReviewCounterData(
            count = 0,
            updatedAt = 0L,
            needShow = false,
        )
    }

    fun inc(): ReviewCounterData {
        val count = this.count + 1

        return this.copy(
            count = count,
            updatedAt = System.currentTimeMillis(),
            needShow = if (
                count == 2 || count == 5 || count == 7 || count == 14
            ) {
                true
            } else needShow,
        )
    }

    fun setShown() = this.copy(
        needShow = false,
    )
}
