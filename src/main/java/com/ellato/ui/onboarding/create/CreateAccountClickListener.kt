package com.ellato.ui.onboarding.create

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.onboarding2.CreateAccountCollector
import com.ellato.databinding.CreateAccountDialogFragmentBinding

/**
 * The create-account sheet's create button. It is disabled before the request starts, so repeated
 * taps cannot launch a second attempt; a Failure outcome enables it again.
 */
class CreateAccountClickListener(
    private val binding: CreateAccountDialogFragmentBinding,
    private val fragment: CreateAccountDialogFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        binding.createAccountBtn.isEnabled = false
        val sheet = fragment.binding!!
        // A stale error must not stay visible during the new attempt.
        sheet.errorMsg.text = ""
        sheet.errorMsg.visibility = View.GONE
        sheet.emailInputLayout.error = null
        sheet.emailInputLayout.isErrorEnabled = false
        sheet.password.setError(null)
        if (sheet.password.text.isNotEmpty()) {
            sheet.password.setText(sheet.password.text.trim())
        }
        // Suspends while the view is below STARTED and is cancelled with the view.
        fragment.viewLifecycleOwner.lifecycleScope.launchWhenStarted(CreateAccountCollector(fragment, binding))
    }
}
