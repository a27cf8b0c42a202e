/*
 * Immutable counter of freemium connections that Moshi serializes; empty() gives the zero starting
 * value and inc() builds each next one.
 */
package com.ellato.data.preferences.model

import com.squareup.moshi.Json as k_2

data class FreemiumConnectionCounterData(
    @field:k_2(name = "count") val count: Int,
    @field:k_2(name = "updatedAt") val updatedAt: Long,
) {
    companion object {
        fun empty() = FreemiumConnectionCounterData(
            count = 0,
            updatedAt = 0L,
        )
    }

    /**
     * Returns a new copy and leaves the receiver unchanged, so callers must store the result.
     */
    fun inc(): FreemiumConnectionCounterData {
        return this.copy(
            count = this.count + 1,
            updatedAt = System.currentTimeMillis(),
        )
    }
}
