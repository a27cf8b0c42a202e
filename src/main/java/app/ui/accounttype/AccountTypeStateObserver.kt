/*
 * Keeps the fragment's two radio images in step with the view model's account type state: the
 * chosen option shows the checked drawable and the other one shows the unchecked drawable. The
 * call to invoke suspends for as long as the flow is collected. Each value touches
 * fragment.binding, so collection needs the fragment's view to exist.
 */
package app.ui.accounttype

import app.ui.accounttype.AccountTypeViewModel as VpnState
import com.ellato.R
import com.ellato.ui.chooseaccounttype.ChooseAccountTypeFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Observes the account type selection state and updates the corresponding UI state.
 */
class AccountTypeStateObserver(private val fragment: ChooseAccountTypeFragment) {
    suspend operator fun invoke() {
        fragment.getViewModel2().accountTypeState.collect(AccountTypeStateCollector(fragment))
    }

    /**
     * Observes the account type selection state and updates the corresponding UI state.
     */
    private class AccountTypeStateCollector(private val fragment: ChooseAccountTypeFragment) :
        FlowCollector<VpnState.State> {
        override suspend fun emit(value: VpnState.State) {
            // Each branch sets both images, so neither keeps its checked look from an earlier
            // state, and only one shows as checked at a time.
            when (value) {
                VpnState.State.Basic -> {
                    fragment.binding.radioBasicButton.setImageResource(R.drawable.ic_radio_button_checked_2)
                    fragment.binding.radioPremiumButton.setImageResource(R.drawable.ic_radio_button_unchecked_2)
                }
                VpnState.State.Trial -> {
                    fragment.binding.radioPremiumButton.setImageResource(R.drawable.ic_radio_button_checked_2)
                    fragment.binding.radioBasicButton.setImageResource(R.drawable.ic_radio_button_unchecked_2)
                }
            }
        }
    }
}
