/*
 * Shares one click listener across several views, choosing behaviour by type and casting binding
 * and host to the classes that type expects. Type 0 submits the create-account form, 1 acts on the
 * home connection status, 2 forwards a row click to visible controls, and any other value shows a
 * password info balloon. Passing objects that do not match the type fails with ClassCastException
 * on click.
 */
package obvator

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import app.home.observers.ConnectionViewModel
import com.ellato.R
import com.ellato.databinding.ObvaTorDialogFragmentBinding
import com.ellato.databinding.LocationsListItemViewBinding
import com.ellato.databinding.PasswordEditTextViewBinding
import com.ellato.ui.obvator.ObvaTorDialogFragment
import com.ellato.ui.home.HomeFragment
import com.ellato.ui.view.LocationsListItemView
import com.ellato.ui.view.PasswordEditTextView
import app.measurement.AppUtils

class ViewClickListener(
    val binding: Any,
    val host: Any,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                binding as ObvaTorDialogFragmentBinding
                host as ObvaTorDialogFragment
                // The button stays disabled until CreateAccountProcessCollector receives a
                // Failure, so the form cannot be submitted again while a request is running.
                binding.createAccountBtn.isEnabled = false
                val dialogBinding = host.binding!!
                // These lines clear the banner and field errors from the previous attempt, because
                // the state collector only ever sets them.
                dialogBinding.errorMsg.text = ""
                dialogBinding.errorMsg.visibility = View.GONE
                dialogBinding.emailInputLayout.error = null
                dialogBinding.emailInputLayout.isErrorEnabled = false
                dialogBinding.password.setError(null)
                // Surrounding whitespace is trimmed in the field itself before submitting, so "
                // abc " becomes "abc" and that trimmed value is sent.
                if (dialogBinding.password.getText().length > 0) {
                    val password = dialogBinding.password
                    password.setText(password.getText().trim().toString())
                }
                // The request is suspended while the view is below STARTED and is cancelled when
                // the view lifecycle is destroyed.
                host.viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                    ObvaTorDialogFragment.viewModel(host).createAccount(
                        binding.emailInputLayout.editText?.text?.toString().orEmpty(),
                        binding.password.getText().toString()
                    )
                }
            } 1 -> {
            binding as ConnectionViewModel.ConnectionStatus
            host as HomeFragment
            // Initial and Checking open the subscriptions page, and a missing activity to handle
            // it is ignored. Unprotected navigates to the account-type chooser, and other statuses
            // do nothing.
            if (binding is ConnectionViewModel.ConnectionStatus.Initial ||
                binding is ConnectionViewModel.ConnectionStatus.Checking
            ) {
                try {
                    host.startActivity(
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("https://play.google.com/store/account/subscriptions")
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                }
            } else if (binding is ConnectionViewModel.ConnectionStatus.Unprotected) {
                val activity: FragmentActivity = host.requireActivity()
                AppUtils.findRootNavController(activity)
                    .navigate(ActionOnlyNavDirections(R.id.action_to_choose_account_type))
            }
        } 2 -> {
            binding as LocationsListItemViewBinding
            host as LocationsListItemView
            // Forward the click to whichever visible action the item currently offers
            if (binding.favoriteIndicator.visibility == View.VISIBLE && host.favoriteIndicatorEnabled) {
                binding.favoriteIndicator.performClick()
            }
            // These checks are independent, so a row showing both indicators clicks each one in
            // turn.
            if (binding.groupIndicator.visibility == View.VISIBLE && host.expandable) {
                binding.groupIndicator.performClick()
            }
            // This layout's wrapper has no connect button: its third view is the progress bar.
            if (binding.progressBar.visibility == View.VISIBLE) {
                binding.progressBar.performClick()
            }
        }

            else -> {
                binding as PasswordEditTextViewBinding
                host as PasswordEditTextView
                // The soft keyboard is hidden first, and the balloon appears above the info icon
                // 100 ms later; if infoBalloon is null, nothing is shown.
                val info: View = binding.infoIcon
                val context = host.context
                (context.getSystemService("input_method") as InputMethodManager)
                    .hideSoftInputFromWindow(info.applicationWindowToken, 0)
                host.postDelayed({ host.infoBalloon?.showAlignTop(binding.infoIcon, 0, 0) }, 100L)
            }
        }
    }
}
