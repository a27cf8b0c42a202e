package x4

/** The in-app review counter as ReviewCounterData.toReviewCounter hands it on: when it last changed. */
data class ReviewCounter(
    val updatedAt: Long,
)
