package app.onboarding

import com.ellato.ui.onboarding.OnBoardingFragment

/**
 * requireActivity throws if the fragment is detached, so call this only while attached.
 */
internal suspend fun OnBoardingFragment.OnBoardingBillingCoroutine() {
    billingIntegrator.startPurchase(requireActivity())
}
