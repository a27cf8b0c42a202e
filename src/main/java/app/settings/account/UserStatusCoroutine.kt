/*
 * Shows the mapped account state on the account screen by collecting accountState until the
 * caller's coroutine is cancelled. Each non-null value sets the email, expiry, status text and
 * register button.
 */
package app.settings.account

import android.view.View
import com.ellato.R
import com.ellato.ui.settings.account.AccountFragment
import kotlinx.coroutines.flow.FlowCollector

class UserStatusCoroutine(private val fragment: AccountFragment) {
    suspend operator fun invoke(): Nothing = AccountFragment.getViewModel(fragment).accountState.collect(UserStatusCollector(this.fragment))
    class UserStatusCollector(
        private val fragment: AccountFragment
    ) : FlowCollector<AccountViewModel.AccountState?> {
        override suspend fun emit(value: AccountViewModel.AccountState?) {
            // Null comes from logged-out or unmapped states and leaves the current views
            // untouched.
            value ?: return
            // A null email means a guest, so the guest label is shown instead.
            fragment.binding.email.text = value.email ?: fragment.getString(R.string.account_guest)
            value.expired.let {
                if (it == null) {
                    fragment.binding.expireDateSection.visibility = View.GONE
                } else {
                    fragment.binding.expireDate.text = it
                    fragment.binding.expireDateSection.visibility = View.VISIBLE
                }
                fragment.binding.status.text = fragment.getString(value.statusTextResId)
                fragment.binding.status.visibility = View.VISIBLE
                // The register button is shown only to guests.
                fragment.binding.registerButton.visibility = if (value.guest) View.VISIBLE else View.GONE
            }
        }
    }
}
