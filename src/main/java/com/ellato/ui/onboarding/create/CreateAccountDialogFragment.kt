/*
 * Shows a bottom-sheet dialog for creating an account, set up from the "account_type" fragment
 * argument and from the type of the fragment that hosts it. onCreateView inflates the binding and
 * adjusts keyboard handling. It also records the host and sets the title, cancelability, close
 * icon and terms visibility for the account type. onViewCreated sets the email and password hints,
 * wires focus and click listeners, and starts two observers tied to the view lifecycle. On
 * dismiss, the typed email and password are copied into the view model's state together with its
 * current error; onDestroyView then releases the binding.
 */
package com.ellato.ui.onboarding.create

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.Keep
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ellato.R
import com.ellato.databinding.CreateAccountDialogFragmentBinding
import com.ellato.ui.chooseaccounttype.ChooseAccountTypeFragment
import com.ellato.ui.onboarding.OnBoardingFragment
import com.ellato.ui.onboarding.OnboardingPromotionFragment
import com.ellato.ui.onboarding.create.CreateAccountDialogViewModel.AccountType
import app.onboarding2.CreateAccountProcessObserver
import app.onboarding2.CreateAccountStateObserver
import obvator.DialogShowListener
import unnamed.DialogClickListener
import app.ui.LoadingDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CreateAccountDialogFragment : BottomSheetDialogFragment() {
    companion object {
        /**
         * Has the same value as DialogFragment.STYLE_NORMAL and is passed as the style argument of
         * setStyle, together with the bottom-sheet theme.
         */
        const val DEFAULT_STYLE = 0
    }
    /**
     * Non-null only from onCreateView until onDestroyView; every binding!! in this class depends
     * on being called inside that window.
     */
    var binding: CreateAccountDialogFragmentBinding? = null

    /**
     * Assigned in onCreateView from the parent fragment's type; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var openedFrom: OpenedFrom

    // The view model receives the account type passed in the fragment arguments
    val viewModel: CreateAccountDialogViewModel by viewModel { parametersOf(arguments?.get("account_type")) }

    /**
     * If set, it is dismissed immediately in onDestroyView so it does not outlive the sheet's
     * view.
     */
    var loadingDialog: LoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DEFAULT_STYLE, R.style.AppTheme_Main_BottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CreateAccountDialogFragmentBinding.inflate(inflater, container, false)
        // On API 30 and above the window is made to fit the system bars; older versions use
        // adjust-pan, so the keyboard pans the sheet instead of resizing it.
        dialog?.window?.also {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                it.setDecorFitsSystemWindows(true)
            } else {
                it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            }
        }

        // Only three host types are accepted. Any other parent, including none (when
        // parentFragment is null), throws and the dialog fails to open.
        openedFrom = when (val from = parentFragment) {
            is OnBoardingFragment -> {
                OpenedFrom.ONBOARDING
            }
            is OnboardingPromotionFragment -> {
                OpenedFrom.ONBOARDING_PROMOTION
            }
            is ChooseAccountTypeFragment -> {
                OpenedFrom.CHOOSE_ACCOUNT_TYPE
            }
            else -> {
                throw IllegalStateException("Opening from $from is not allowed")
            }
        }
        with(binding!!) {
            // The unchecked cast throws if the argument is missing or is not an AccountType.
            val accType = arguments?.get("account_type") as AccountType
            // Basic can be dismissed by back, outside tap or the close icon. Premium("token"), for
            // example, cannot be cancelled, hides the close icon and shows the terms.
            when (accType) {
                AccountType.Basic -> {
                    isCancelable = true
                    title.text = getString(R.string.create_account_bottom_sheet_title_basic)
                    termsAndPrivacy.visibility = View.GONE
                    closeIcon.visibility = View.VISIBLE
                    closeIcon.setOnClickListener(DialogActionListener(this@CreateAccountDialogFragment, 0))
                }
                is AccountType.Premium -> {
                    isCancelable = false
                    closeIcon.visibility = View.GONE
                    title.text = getString(R.string.create_account_bottom_sheet_title_new)
                    termsAndPrivacy.visibility = View.VISIBLE
                }
            }
        }
        dialog?.setOnShowListener(DialogShowListener)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        loadingDialog?.dismissImmediately()
        binding = null
    }

    fun updateEmailHint() {
        with(binding!!.emailInputLayout) {
            // An empty, unfocused field shows the placeholder text; a field that is focused or has
            // text shows the hint.
            val focused = editText!!.isFocused
            val placeholderVisible = editText!!.text.isEmpty() && !focused
            hint = context.getString(
                if (placeholderVisible) R.string.login_bottom_sheet_email_placeholder
                else R.string.login_bottom_sheet_email_hint
            )
        }
    }


    fun updatePasswordHint() {
        with(binding!!.password) {
            // Applies the same placeholder-or-hint rule as the email field, using the custom
            // field's own focus check.
            val placeholderVisible = text.isEmpty() && !isFieldFocused()
            hint = context.getString(
                if (placeholderVisible) R.string.login_bottom_sheet_password_placeholder
                else R.string.login_bottom_sheet_password_hint
            )
        }
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Keeps the error already in the state and replaces the email and password with what is
        // currently typed.
        viewModel.also { vm ->
            vm.mutableState.value = CreateAccountDialogViewModel.CreateAccountDialogState(
                binding!!.emailInputLayout.editText?.text.toString(),
                binding!!.password.text,
                vm.state.value.error
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs once before the focus listeners exist, so the hints match the initial empty,
        // unfocused fields.
        updateEmailHint()
        updatePasswordHint()

        with(binding!!) {
            emailInputLayout.editText?.setOnFocusChangeListener { _, _ -> updateEmailHint() }

            password.setFieldOnFocusChangeListener { _, _ -> updatePasswordHint() }

            createAccountBtn.setOnClickListener(DialogClickListener(binding!!, this@CreateAccountDialogFragment, 2))
            needHelp.setOnClickListener(DialogActionListener(this@CreateAccountDialogFragment, 1))
        }

        // Both coroutines run while the view is at least started and are cancelled when the view
        // lifecycle ends.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { CreateAccountStateObserver(this@CreateAccountDialogFragment).invoke() }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { CreateAccountProcessObserver(this@CreateAccountDialogFragment).invoke() }
    }

    @Keep
    enum class OpenedFrom {
        ONBOARDING, ONBOARDING_PROMOTION, CHOOSE_ACCOUNT_TYPE
    }
}
