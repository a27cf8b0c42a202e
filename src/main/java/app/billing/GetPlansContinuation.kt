package app.billing

/**
 * Same getPlan call as the single-plan lookup, with an untyped result.
 */
class GetPlansContinuation(
  val repository: PaymentRepository,
) : suspend () -> Any? {
  override suspend fun invoke(): Any? {
    // No plan id requests all plans
    val result = repository.api.getPlan(null)
    return result
  }
}
