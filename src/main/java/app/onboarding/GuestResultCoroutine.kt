/*
 * Turns each guest-login result the promotion view model publishes into a reaction on the
 * promotion fragment. invoke runs collectGuestResult, which collects guestLoginResultFlow into a
 * GuestResultCollector bound to the same fragment. On NAV_TO_HOME the collector navigates to the
 * user graph. On SOMETHING_GOING_WRONG it shows a toast, hides the loading dialog and re-enables
 * the guest button. Collecting a SharedFlow never ends on its own, so this block runs until its
 * launching scope is cancelled.
 */
package app.onboarding

import android.widget.Toast
import androidx.navigation.ActionOnlyNavDirections
import app.core.NavigationExtensionsKt
import com.ellato.R
import com.ellato.ui.onboarding.OnboardingPromotionFragment
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Collects the guest-start results of the promotion screen, in the form the Java fragment launches
 * (a suspend block; the continuation argument is unused).
 */
class GuestResultCoroutine(private val fragment: OnboardingPromotionFragment) : suspend (CoroutineScope) -> Unit {
    constructor(fragment: OnboardingPromotionFragment, continuation: Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: CoroutineScope) = fragment.collectGuestResult()

    suspend fun OnboardingPromotionFragment.collectGuestResult() {
        // The flow has no replay, so results emitted before this collector subscribes are never
        // delivered.
        promotionViewModel.guestLoginResultFlow.collect(GuestResultCollector(this))
    }

    class GuestResultCollector(
        private val fragment: OnboardingPromotionFragment,
    ) : FlowCollector<OnboardingPromotionViewModel.OnboardingResult> {
        override suspend fun emit(value: OnboardingPromotionViewModel.OnboardingResult) {
            when (value) {
                OnboardingPromotionViewModel.OnboardingResult.NAV_TO_HOME -> {
                    NavigationExtensionsKt.navigate2(fragment, ActionOnlyNavDirections(R.id.action_to_user_navigation))
                }
                OnboardingPromotionViewModel.OnboardingResult.SOMETHING_GOING_WRONG -> {
                    fragment.getViewModel().showToast(fragment.getString(R.string.something_wrong), Toast.LENGTH_SHORT)
                    OnboardingPromotionFragment.hideLoadingDialog(fragment)
                    // Lets the user start the guest flow again after a failure.
                    fragment.viewBinding.startAsGuestButton.isEnabled = true
                }
            }
        }
    }
}
