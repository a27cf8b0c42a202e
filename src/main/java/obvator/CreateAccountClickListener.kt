package obvator

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.ellato.databinding.ObvaTorDialogFragmentBinding
import com.ellato.ui.obvator.ObvaTorDialogFragment

/**
 * The guest-to-user sheet's create button. The button stays disabled until a Failure outcome
 * arrives, so repeated taps start no second creation.
 */
class CreateAccountClickListener(
    private val binding: ObvaTorDialogFragmentBinding,
    private val host: ObvaTorDialogFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        binding.createAccountBtn.isEnabled = false
        val dialogBinding = host.binding!!
        // Messages of the previous attempt are cleared, so only this attempt's errors show.
        dialogBinding.errorMsg.text = ""
        dialogBinding.errorMsg.visibility = View.GONE
        dialogBinding.emailInputLayout.error = null
        dialogBinding.emailInputLayout.isErrorEnabled = false
        dialogBinding.password.setError(null)
        if (dialogBinding.password.getText().isNotEmpty()) {
            val password = dialogBinding.password
            password.setText(password.getText().trim())
        }
        // Runs while the view is at least STARTED; cancelled with the view.
        host.viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            ObvaTorDialogFragment.viewModel(host).createAccount(
                binding.emailInputLayout.editText?.text?.toString().orEmpty(),
                binding.password.getText()
            )
        }
    }
}
