/*
 * Watches the home view model's session results and opens the choose-account-type destination on
 * the activity's root navigation controller when an event arrives that markHandled does not
 * reject.
 */
package app.home.observers

import androidx.navigation.ActionOnlyNavDirections
import app.measurement.AppUtils
import app.traffic.SingleHandledEvent
import com.ellato.R
import com.ellato.ui.home.HomeFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Encapsulates logic for observing the account type dialog state, launching the
 * account type dialog if necessary.
 */
internal class ObserveShowSelectAccountTypeDialogStateLambda(private val hostFragment: HomeFragment) {

    suspend operator fun invoke() {
        hostFragment.homeViewModel.sessionResults.collect(SelectAccountTypeDialogStateCollector(hostFragment))
    }

    private class SelectAccountTypeDialogStateCollector(private val hostFragment: HomeFragment) : FlowCollector<SingleHandledEvent<Unit>?> {

        override suspend fun emit(value: SingleHandledEvent<Unit>?) {
            // Null events are skipped. markHandled(true) is called on each non-null event, and
            // navigation happens only when it returns false.
            if (value != null && !value.markHandled(true)) {
                AppUtils.findRootNavController(hostFragment.requireActivity())
                    .navigate(ActionOnlyNavDirections(R.id.action_to_choose_account_type))
            }
        }

    }

}
