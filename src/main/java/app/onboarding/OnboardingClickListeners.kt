package app.onboarding

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import app.core.NavigationExtensionsKt
import com.ellato.R
import androidx.lifecycle.viewModelScope
import com.ellato.databinding.OnboardingPromotionFragmentBinding
import com.ellato.ui.onboarding.OnboardingPromotionFragment
import kotlinx.coroutines.launch

/**
 * The promotion screen's start-as-guest button: disabled, with the loading dialog shown, before
 * any work starts (GuestResultCoroutine enables it again on an error). A guest start is launched
 * and stored only when no job runs, so a running one is never doubled.
 */
class StartAsGuestClickListener(
    private val binding: OnboardingPromotionFragmentBinding,
    private val fragment: OnboardingPromotionFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        binding.startAsGuestButton.isEnabled = false
        fragment.showLoadingDialog()
        val viewModel = fragment.promotionViewModel
        if (viewModel.loadPlansJob?.isActive != true) {
            viewModel.loadPlansJob = viewModel.viewModelScope.launch { viewModel.StartAsGuestCoroutine() }
        }
    }
}

/**
 * The onboarding pager's start button: the next page while there is one, else the promotion
 * screen (once the view is started).
 */
class NextPageClickListener(
    private val binding: com.ellato.databinding.OnboardingFragmentBinding,
    private val fragment: com.ellato.ui.onboarding.OnBoardingFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        val pager = binding.pager
        val current = pager.currentItem
        if (current >= 0 && current < (pager.adapter?.itemCount ?: 0) - 1) {
            pager.currentItem = current + 1
        } else {
            NavigationExtensionsKt.navigate2(fragment, ActionOnlyNavDirections(R.id.action_to_onboarding_promotion))
        }
    }
}
