package unnamed;

import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.NavController;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import app.onboarding2.CreateAccountCollector;

import app.common.k0_2;

import chooseplan.ChoosePlanAdapter;
import chooseplan.ChoosePlanListItem;

import com.ellato.databinding.CreateAccountDialogFragmentBinding;
import com.ellato.databinding.ForgotPasswordDialogFragmentBinding;
import com.ellato.ui.onboarding.create.CreateAccountDialogFragment;
import com.ellato.ui.view.PasswordEditTextView;

import e9.n_2;

import forgotpassword.ForgotPasswordDialogFragment;
import forgotpassword.ForgotPasswordViewModel;
import forgotpassword.ResetPasswordCoroutine;

import java.util.Objects;

/**
 * One listener for four unrelated clicks picked by mode. The types of host and arg depend on mode
 * and are cast unchecked on every click.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final int mode;
    public final Object host;
    public final Object arg;

    public DialogClickListener(Object host, Object arg, int mode) {
        this.mode = mode;
        this.host = host;
        this.arg = arg;
    }


    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (mode) {
            // Mode 0 expects a NavController host and an AppBarConfiguration arg.
            case 0:
                NavigationUI.a((NavController) host, (AppBarConfiguration) arg, view);
                return;
            // Mode 1 hands the clicked plan item to the adapter's plan-click callback.
            case 1:
                ChoosePlanAdapter this$0 = (ChoosePlanAdapter) host;
                ChoosePlanListItem choosePlanListItem = (ChoosePlanListItem) arg;

                final ChoosePlanAdapter choosePlanAdapter = this$0;
                k0_2.f(choosePlanAdapter, "this$0");
                final ChoosePlanListItem choosePlanListItem2 = choosePlanListItem;
                k0_2.f(choosePlanListItem2, "$choosePlanListItem");

                ((v8.l_2) choosePlanAdapter.onPlanClick).invoke(choosePlanListItem2);
                return;
            // Mode 2 expects the create-account binding as host and the dialog fragment as arg.
            case 2:
                final CreateAccountDialogFragmentBinding createAccountDialogFragmentBinding = (CreateAccountDialogFragmentBinding) host;
                CreateAccountDialogFragment createAccountDialogFragment = (CreateAccountDialogFragment) arg;

                final CreateAccountDialogFragmentBinding this_with = createAccountDialogFragmentBinding;
                final CreateAccountDialogFragment this$02 = createAccountDialogFragment;
                int i = CreateAccountDialogFragment.DEFAULT_STYLE;
                k0_2.f(this_with, "$this_with");
                k0_2.f(this$02, "this$0");
                // The button is disabled before the request starts so repeated taps cannot launch
                // a second attempt. Nothing in this method turns it back on.
                this_with.createAccountBtn.setEnabled(false);
                CreateAccountDialogFragmentBinding createAccountDialogFragmentBinding2 = this$02.binding;
                k0_2.d(createAccountDialogFragmentBinding2);
                // Old error text and field errors are cleared, and the message is hidden (8 is
                // View.GONE), so a stale error does not stay visible during the new attempt.
                createAccountDialogFragmentBinding2.errorMsg.setText("");
                createAccountDialogFragmentBinding2.errorMsg.setVisibility(8);
                createAccountDialogFragmentBinding2.emailInputLayout.setError(null);
                createAccountDialogFragmentBinding2.emailInputLayout.setErrorEnabled(false);

                createAccountDialogFragmentBinding2.password.setError(null);
                // An empty password is left untouched. A non-empty one is replaced with the text
                // n_2.U returns for it.
                boolean hasPassword = createAccountDialogFragmentBinding2.password.getText().length() > 0;
                if (hasPassword) {
                    PasswordEditTextView passwordEditTextView = createAccountDialogFragmentBinding2.password;
                    passwordEditTextView.setText(n_2.U(passwordEditTextView.getText()).toString());
                }

                LifecycleOwner viewLifecycleOwner = this$02.getViewLifecycleOwner();
                k0_2.e(viewLifecycleOwner, "viewLifecycleOwner");
                // launchWhenStarted ties the collector to the view lifecycle: it suspends while
                // the view is below STARTED and is cancelled when the view is destroyed.
                LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner).launchWhenStarted(new CreateAccountCollector(this$02, this_with, null));
                return;
            // Every mode above 2 is the forgot-password submit and expects the fragment as host
            // and its binding as arg.
            default:
                final ForgotPasswordDialogFragment forgotPasswordDialogFragment = (ForgotPasswordDialogFragment) host;
                ForgotPasswordDialogFragmentBinding forgotPasswordDialogFragmentBinding = (ForgotPasswordDialogFragmentBinding) arg;

                final ForgotPasswordDialogFragment this$03 = forgotPasswordDialogFragment;

                final ForgotPasswordDialogFragmentBinding this_with2 = forgotPasswordDialogFragmentBinding;
                int i2 = ForgotPasswordDialogFragment.DEFAULT_STYLE;
                k0_2.f(this$03, "this$0");
                k0_2.f(this_with2, "$this_with");
                ForgotPasswordDialogFragmentBinding forgotPasswordDialogFragmentBinding2 = this$03.binding;
                k0_2.d(forgotPasswordDialogFragmentBinding2);
                // Submit is disabled first so a second tap cannot send another reset request while
                // this one runs.
                forgotPasswordDialogFragmentBinding2.submitButton.setEnabled(false);
                ForgotPasswordDialogFragmentBinding forgotPasswordDialogFragmentBinding3 = this$03.binding;
                k0_2.d(forgotPasswordDialogFragmentBinding3);
                forgotPasswordDialogFragmentBinding3.errorMessage.setText("");
                forgotPasswordDialogFragmentBinding3.errorMessage.setVisibility(8);
                forgotPasswordDialogFragmentBinding3.emailInputLayout.setError(null);
                forgotPasswordDialogFragmentBinding3.emailInputLayout.setErrorEnabled(false);
                ForgotPasswordViewModel viewModel = (ForgotPasswordViewModel) this$03.viewModel.getValue();
                EditText editText = this_with2.emailInputLayout.getEditText();
                k0_2.d(editText);
                // The email is taken exactly as typed, with no trimming.
                String email = editText.getText().toString();
                Objects.requireNonNull(viewModel);
                k0_2.f(email, "email");
                // Start the password reset request in the view model's scope
                m3.a_2.t(ViewModelKt.getViewModelScope(viewModel), null, 0, new ResetPasswordCoroutine(viewModel, email, null), 3, null);
                return;
        }
    }
}
