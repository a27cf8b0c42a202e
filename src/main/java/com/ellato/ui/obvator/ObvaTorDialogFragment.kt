/*
 * Shows a bottom sheet for creating an account, whose title, close icon and cancelability depend
 * on the OpenedFrom argument. The binding lives in a nullable field from onCreateView to
 * onDestroyView. Focus listeners, click listeners and state collectors in other classes receive
 * this fragment and work through its binding, its hint updaters and its view model. The email and
 * password hints switch between a placeholder and a label depending on text and focus. When the
 * sheet is dismissed, the typed email and password are copied into the view model's state along
 * with the error it already holds.
 */
package com.ellato.ui.obvator

import app.ui.accounttype.ActionClickListener
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.Keep
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ellato.R
import com.ellato.databinding.ObvaTorDialogFragmentBinding
import obvator.DialogShowListener
import obvator.EmailFocusListener
import obvator.ObvaTorDialogViewModel
import obvator.ObserveCreateAccountDialogState
import obvator.ObserveCreateAccountProcess
import obvator.PasswordFocusListener
import obvator.ViewClickListener
import app.ui.LoadingDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

class ObvaTorDialogFragment : BottomSheetDialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the !! uses below rely on that window.
     */
    var binding: ObvaTorDialogFragmentBinding? = null
    var loadingDialog: LoadingDialog? = null

    private val viewModel: ObvaTorDialogViewModel by viewModel()

    companion object {
        private const val DEFAULT_VALUE = 0

        /**
         * The sheet's view model, for its collectors and click listener.
         */
        fun viewModel(host: ObvaTorDialogFragment): ObvaTorDialogViewModel = host.viewModel

        // The fragment must be built here, because onCreateView casts the "opened_from" argument
        // to OpenedFrom.
        fun newInstance(openedFrom: OpenedFrom): ObvaTorDialogFragment {
            val fragment = ObvaTorDialogFragment()
            fragment.arguments = bundleOf(
                "opened_from" to openedFrom
            )
            return fragment
        }
    }

    /**
     * The placeholder shows only when the field is empty and unfocused; typing or focusing
     * switches to the hint text.
     */
    fun updateEmailHint() = binding!!.emailInputLayout.run {
        val textInputEditText = editText!!
        val newValue = context.getString(
            if (textInputEditText.text.isEmpty() && !textInputEditText.isFocused)
                R.string.login_bottom_sheet_email_placeholder
            else
                R.string.login_bottom_sheet_email_hint
        )
        hint = newValue
    }

    /**
     * Same rule for the password field, using its own focus check.
     */
    fun updatePasswordHint() = binding!!.password.run {
        val newValue = context.getString(
            if (text.isEmpty() && !isFieldFocused())
                R.string.login_bottom_sheet_password_placeholder
            else
                R.string.login_bottom_sheet_password_hint
        )
        hint = newValue
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme_Main_BottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = ObvaTorDialogFragmentBinding.inflate(inflater, container, false).also {
            // On API 30 and later the decor fits the system windows; older versions pan the window
            // for the keyboard instead.
            dialog?.window?.let { window ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    window.setDecorFitsSystemWindows(true)
                } else {
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                }
            }
            val openedFrom = arguments?.get("opened_from") as OpenedFrom
            when (openedFrom) {
                // After payment, back and outside taps cannot cancel the sheet, and the close icon
                // is hidden.
                OpenedFrom.AFTER_PAYMENT -> {
                    isCancelable = false
                    it.closeIcon.visibility = View.GONE
                    it.title.text = getString(R.string.create_account_bottom_sheet_title_new)
                }
                OpenedFrom.ACCOUNT_SCREEN -> {
                    isCancelable = true
                    it.closeIcon.visibility = View.VISIBLE
                    it.title.text = getString(R.string.create_account_bottom_sheet_title_basic)
                    // Only the account-screen variant gets a close action.
                    it.closeIcon.setOnClickListener {
                        dialog?.dismiss()
                    }
                }
            }
        }
        dialog?.setOnShowListener(DialogShowListener)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissed here so the loading dialog does not outlive the sheet's view.
        loadingDialog?.dismissImmediately()
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Keeps the current error but replaces email and password with what is in the fields at
        // dismissal.
        val view = viewModel
        val submission = ObvaTorDialogViewModel.UiState(
            email = binding!!.emailInputLayout.editText?.text.toString(),
            password = binding!!.password.text,
            error = view.uiState.value.error
        )
        view.mutableUiState.value = submission
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateEmailHint()
        updatePasswordHint()

        // Listeners get this fragment, so they can call the hint updaters and reach the view
        // model.
        binding!!.let {
            it.emailInputLayout.editText?.onFocusChangeListener = EmailFocusListener(this)
            it.password.setFieldOnFocusChangeListener(PasswordFocusListener(this))
            it.createAccountBtn.setOnClickListener(
                ViewClickListener(it, this, 0)
            )
            it.needHelp.setOnClickListener(ActionClickListener(this, 2))
        }

        // Each collector runs in its own coroutine, so one suspending does not hold up the other.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            ObserveCreateAccountDialogState.observe(this@ObvaTorDialogFragment)
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            ObserveCreateAccountProcess.observe(this@ObvaTorDialogFragment)
        }
    }

    /**
     * Kept through code shrinking because its values are stored in the argument bundle.
     */
    @Keep
    enum class OpenedFrom { AFTER_PAYMENT, ACCOUNT_SCREEN }
}
