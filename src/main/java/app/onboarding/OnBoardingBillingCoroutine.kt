package app.onboarding

import com.ellato.ui.onboarding.OnBoardingFragment
import com.ellato.ui.onboarding.OnboardingPromotionFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The subscribe ("basic_monthly") job of the onboarding pager and of the promotion screen, in the
 * form the Java click listeners launch (a suspend block; the continuation argument is unused).
 */
class OnBoardingBillingCoroutine private constructor(private val purchase: suspend () -> Unit) :
    suspend (CoroutineScope) -> Unit {

    constructor(fragment: OnBoardingFragment, continuation: Continuation<*>?) :
        this({ fragment.OnBoardingBillingCoroutine() })

    constructor(fragment: OnboardingPromotionFragment, continuation: Continuation<*>?) :
        this({ fragment.OnboardingBillingCoroutine() })

    override suspend fun invoke(scope: CoroutineScope) = purchase()
}

/**
 * requireActivity throws if the fragment is detached, so call this only while attached.
 */
internal suspend fun OnBoardingFragment.OnBoardingBillingCoroutine() {
    paymentController.startPurchase(requireActivity())
}

/**
 * requireActivity throws if the fragment is detached, so call this only while attached.
 */
internal suspend fun OnboardingPromotionFragment.OnboardingBillingCoroutine() {
    purchaseController.startPurchase(requireActivity())
}
