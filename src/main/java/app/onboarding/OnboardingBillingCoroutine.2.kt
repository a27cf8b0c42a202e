package app.onboarding

import com.ellato.ui.onboarding.OnboardingPromotionFragment

/**
 * requireActivity throws if the fragment is detached, so call this only while attached.
 */
internal suspend fun OnboardingPromotionFragment.OnboardingBillingCoroutine() {
    billingIntegrator.startPurchase(requireActivity())
}
