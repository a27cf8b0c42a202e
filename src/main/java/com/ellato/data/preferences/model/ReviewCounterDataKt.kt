/*
 * Maps review counter data to b_2, keeping only updatedAt.
 */
package com.ellato.data.preferences.model

import x4.ReviewCounter as b_2

fun ReviewCounterData.toReviewCounter() = b_2(
    updatedAt = this.updatedAt,
)
