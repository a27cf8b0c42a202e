package app.login

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.core.ActionOutcome
import androidx.lifecycle.viewModelScope
import app.ui.LoadingDialog
import app.measurement.AppUtils
import forgotpassword.ForgotPasswordDialogFragment
import kotlinx.coroutines.launch
import com.ellato.R
import com.ellato.databinding.LoginDialogFragmentBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Bottom sheet for logging in with email and password, opened from onboarding (and again when
 * the forgot-password sheet closes). A successful login goes to the signed-in area.
 */
class LoginDialogFragment : BottomSheetDialogFragment() {

    @JvmField
    var binding: LoginDialogFragmentBinding? = null

    /**
     * The loading dialog while a login runs; its dismiss listener clears it.
     */
    @JvmField
    var loadingDialog: LoadingDialog? = null

    val viewModel: LoginViewModel by viewModel()

    /**
     * The placeholder shows only while the field is empty and unfocused, the label otherwise.
     */
    fun updateEmailHint() = binding!!.emailInputLayout.run {
        val editText = editText!!
        hint = context.getString(
            if (editText.text.isEmpty() && !editText.isFocused) R.string.login_bottom_sheet_email_placeholder
            else R.string.login_bottom_sheet_email_hint
        )
    }

    fun updatePasswordHint() = binding!!.password.run {
        hint = context.getString(
            if (text.isEmpty() && !isFieldFocused()) R.string.login_bottom_sheet_password_placeholder
            else R.string.login_bottom_sheet_password_hint
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme_Main_BottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LoginDialogFragmentBinding.inflate(inflater, container, false)
        dialog?.window?.let { window ->
            // From API 30 the decor fits the system windows; below, the window pans for the keyboard.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.setDecorFitsSystemWindows(true)
            } else {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            }
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The loading dialog must not outlive the view.
        loadingDialog?.dismissImmediately()
        binding = null
    }

    /**
     * Keeps the typed email and password (and the last error) for the next opening.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val binding = binding ?: return
        viewModel.mutableUiState.value = LoginViewModel.UiState(
            binding.emailInputLayout.editText?.text.toString(),
            binding.password.text,
            viewModel.uiState.value.error
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateEmailHint()
        updatePasswordHint()

        binding!!.let {
            it.emailInputLayout.editText?.setOnFocusChangeListener { _, _ -> updateEmailHint() }
            it.password.setFieldOnFocusChangeListener { _, _ -> updatePasswordHint() }
            it.loginButton.setOnClickListener { login() }
            it.forgotPassword.setOnClickListener { showForgotPassword() }
            it.closeIcon.setOnClickListener { dismiss() }
        }

        // Each flow gets its own coroutine, since collect does not return.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.uiState.collect { renderState(it) }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.outcome.collect { renderOutcome(it) }
        }
    }

    /**
     * The login button: disabled until the attempt fails, old errors cleared, the password
     * trimmed, then one login with the typed email and password.
     */
    private fun login() {
        val binding = binding!!
        binding.loginButton.isEnabled = false
        binding.errorMsg.text = ""
        binding.errorMsg.visibility = View.GONE
        binding.emailInputLayout.error = null
        binding.emailInputLayout.isErrorEnabled = false
        binding.password.setError(null)
        if (binding.password.text.isNotEmpty()) {
            binding.password.setText(binding.password.text.trim())
        }
        val email = binding.emailInputLayout.editText?.text.toString()
        val password = binding.password.text
        viewModel.viewModelScope.launch { LoginCoroutine(viewModel, email, password).invoke(this) }
    }

    /**
     * Swaps this sheet for the forgot-password sheet (once, and not after the state is saved).
     */
    private fun showForgotPassword() {
        if (parentFragmentManager.isStateSaved) return
        if (!AppUtils.isFragmentShown(parentFragmentManager, "ForgotPasswordDialogFragment")) {
            ForgotPasswordDialogFragment().show(parentFragmentManager, "ForgotPasswordDialogFragment")
            dismiss()
        }
    }

    /**
     * Writes the form back and shows the error of the last attempt, if any.
     */
    private fun renderState(state: LoginViewModel.UiState) {
        val binding = binding ?: return
        binding.emailInputLayout.editText?.setText(state.email)
        binding.password.setText(state.password)
        val error = state.error ?: return
        error.reason?.let {
            when (it.issueCode) {
                1 -> binding.emailInputLayout.error = context?.getString(R.string.error_empty_email)
                2 -> binding.emailInputLayout.error = context?.getString(R.string.error_invalid_email)
            }
        }
        // LoginFailure keeps only the "required" password error.
        error.details?.let {
            binding.password.setError(context?.getString(R.string.password_error_required))
        }
        val message = when (error.code) {
            1 -> R.string.login_wrong_credentials
            2 -> R.string.login_device_not_allowed
            3 -> {
                Log.e("LoginDialogFragment", "Can't login. Cause: " + error.cause?.message)
                R.string.something_wrong
            }
            else -> null
        }
        if (message != null) {
            binding.errorMsg.text = context?.getString(message)
            binding.errorMsg.visibility = View.VISIBLE
        }
    }

    /**
     * Idle shows the loading dialog; Failure hides it and re-enables the button; Success hides it
     * and goes to the signed-in area.
     */
    private fun renderOutcome(outcome: ActionOutcome<*>?) {
        when (outcome) {
            is ActionOutcome.Idle -> {
                val dialog = loadingDialog ?: LoadingDialog(requireContext()).also {
                    it.setOnDismissListener { loadingDialog = null }
                }
                dialog.show()
                loadingDialog = dialog
            }
            is ActionOutcome.Failure -> {
                loadingDialog?.hide()
                binding?.loginButton?.isEnabled = true
            }
            is ActionOutcome.Success<*> -> {
                loadingDialog?.hide()
                NavHostFragment.findNavController(this).navigate(R.id.action_to_user_navigation)
            }
            else -> {
            }
        }
    }
}
