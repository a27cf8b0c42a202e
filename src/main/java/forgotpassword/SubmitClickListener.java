package forgotpassword;

import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.ViewModelKt;

import com.ellato.databinding.ForgotPasswordDialogFragmentBinding;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The forgot-password sheet's submit button: disabled while the reset request runs (a failure
 * enables it again), old errors cleared, then one reset for the email exactly as typed.
 */
public final class SubmitClickListener implements View.OnClickListener {
    private final ForgotPasswordDialogFragment fragment;
    private final ForgotPasswordDialogFragmentBinding binding;

    public SubmitClickListener(ForgotPasswordDialogFragment fragment, ForgotPasswordDialogFragmentBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public void onClick(View view) {
        ForgotPasswordDialogFragmentBinding sheet = fragment.binding;
        sheet.submitBtn.setEnabled(false);
        sheet.errorMsg.setText("");
        sheet.errorMsg.setVisibility(View.GONE);
        sheet.emailInputLayout.setError(null);
        sheet.emailInputLayout.setErrorEnabled(false);
        ForgotPasswordViewModel viewModel = ForgotPasswordDialogFragment.getViewModel(fragment);
        EditText editText = binding.emailInputLayout.getEditText();
        String email = editText.getText().toString();
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new ResetPasswordCoroutine(viewModel, email, null));
    }
}
