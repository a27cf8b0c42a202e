package app.onboarding

import android.widget.Toast
import androidx.navigation.ActionOnlyNavDirections
import app.core.safeNavigate
import com.ellato.R
import com.ellato.ui.onboarding.OnboardingPromotionFragment
import kotlinx.coroutines.flow.FlowCollector

internal object GuestResultCoroutine {
    suspend fun OnboardingPromotionFragment.collectGuestResult() {
        // Collecting a SharedFlow never completes on its own, so this suspends until the calling
        // scope is cancelled.
        viewModel.guestLoginResultFlow.collect(GuestResultCollector(this))
    }

    class GuestResultCollector(
        private val fragment: OnboardingPromotionFragment,
    ) : FlowCollector<OnboardingPromotionViewModel.OnboardingResult> {
        override suspend fun emit(value: OnboardingPromotionViewModel.OnboardingResult) {
            when (value) {
                // Navigation leaves the loading dialog and the button state as they are.
                OnboardingPromotionViewModel.OnboardingResult.NAV_TO_HOME -> {
                    fragment.safeNavigate(ActionOnlyNavDirections(R.id.action_to_user_navigation))
                }
                // The loader is dismissed and the guest button is re-enabled, so the user can try
                // again.
                OnboardingPromotionViewModel.OnboardingResult.SOMETHING_GOING_WRONG -> {
                    fragment.toastHelper.showToast(fragment.getString(R.string.something_wrong), Toast.LENGTH_SHORT)
                    fragment.hideLoadingDialog()
                    fragment.viewBinding.startAsGuestButton.isEnabled = true
                }
            }
        }
    }
}
