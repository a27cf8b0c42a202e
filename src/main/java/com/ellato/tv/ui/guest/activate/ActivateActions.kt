/*
 * Holds the activation screen's behavior as ActivateFragment extensions, all routed to one
 * ActivateViewModel. observeActivation writes each code into the screen's text, and
 * observeDeviceState shows a toast for each error. Both suspend for as long as their flows run.
 * The click handlers send a remote-typed login or a new-code request, or open the account-creation
 * screen.
 */
package com.ellato.tv.ui.guest.activate

import activation.ActivateViewModel
import android.app.AlertDialog
import android.text.InputType
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.ellato.R
import com.ellato.tv.databinding.ActivateFragmentBinding
import com.ellato.tv.ui.guest.createusername.CreateUsernameFragment
import kotlinx.coroutines.flow.filterNotNull
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Resolved on each access rather than stored.
 */
private val ActivateFragment.activateViewModel: ActivateViewModel
    get() = getViewModel()

/** Shows each code the backend gives under the instructions. */
suspend fun ActivateFragment.observeActivation() {
    activateViewModel.activation.filterNotNull().collect { activation ->
        val link = getString(R.string.android_tv_activate_link)
        // The link is put into the text's placeholder, so the span below can find it with indexOf.
        val text = getString(R.string.android_tv_activate_text2).format(link)
        val code = getString(R.string.android_tv_activate_code, activation.code)
        // requireView throws if the fragment has no view at the time an activation arrives.
        ActivateFragmentBinding.bind(requireView()).activateText.setText(
            SpannableStringBuilder().append(text).apply {
                // Styles the link's first occurrence. For example, with the text "Open ab.cd" and
                // the link "ab.cd", the span covers 5 to 10. EXCLUSIVE_EXCLUSIVE keeps the
                // appended newlines unstyled.
                setSpan(
                    TextAppearanceSpan(context, R.style.AppTheme_Main_Activation_Link),
                    text.indexOf(link),
                    text.indexOf(link) + link.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                append("\n\n")
                append(code, TextAppearanceSpan(context, R.style.AppTheme_Main_Activation_Link), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            },
            TextView.BufferType.SPANNABLE
        )
    }
}

/** Tells the user when the code or the sign-in could not be had. */
suspend fun ActivateFragment.observeDeviceState() {
    // Every emitted error, whatever it holds, shows the same message.
    activateViewModel.errors.collect {
        Toast.makeText(requireContext(), R.string.something_wrong, Toast.LENGTH_LONG).show()
    }
}

/** Email and password typed with the remote. */
fun ActivateFragment.onLoginWithRemoteClick() {
    val context = requireContext()
    val email = EditText(context).apply {
        setHint(R.string.tv_email)
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
    }
    val password = EditText(context).apply {
        setHint(R.string.tv_password)
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
    }
    // The email is trimmed before login but the password is not, so its spaces count.
    AlertDialog.Builder(context)
        .setTitle(R.string.ui_tv_login_with_remote)
        .setView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(email)
            addView(password)
        })
        .setPositiveButton(R.string.tv_log_in) { _, _ ->
            activateViewModel.login(email.text.toString().trim(), password.text.toString())
        }
        .setNegativeButton(android.R.string.cancel, null)
        .show()
}

fun ActivateFragment.onNewCodeClick() {
    activateViewModel.newCode()
}

/** An account is made on the website: the next screen shows where. */
fun ActivateFragment.onCreateAccountClick() {
    // id is the container this fragment sits in. Adding the transaction to the back stack lets
    // Back return to the activation screen.
    parentFragmentManager.beginTransaction()
        .replace(id, CreateUsernameFragment())
        .addToBackStack(null)
        .commit()
}
