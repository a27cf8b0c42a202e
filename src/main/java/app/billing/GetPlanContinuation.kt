/*
 * A suspend lambda that, on each invoke, fetches the plan for planId through the repository's API.
 */
package app.billing

class GetPlanContinuation(
  val repository: PaymentRepository,
  val planId: String,
) : suspend () -> Any? {
  override suspend fun invoke(): Any? {
    val result = repository.api.getPlan(planId)
    return result
  }
}
