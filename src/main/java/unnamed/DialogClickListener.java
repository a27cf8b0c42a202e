/*
 * Routes a view click to one of four actions chosen by the mode given at construction, casting
 * host and arg to the types that mode expects. Mode 0 navigates up through the navigation UI
 * helper. Mode 1 hands a plan list item to its adapter's click callback. Mode 2 clears the
 * create-account form's errors and launches the account collector, and any other mode clears the
 * forgot-password errors and starts a reset request. Host and arg must match the mode, or the cast
 * throws ClassCastException when the click arrives.
 */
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

import kotlin.jvm.internal.Intrinsics;

import app.planlist.ChoosePlanAdapter;
import app.planlist.ChoosePlanListItem;

import com.ellato.databinding.CreateAccountDialogFragmentBinding;
import com.ellato.databinding.ForgotPasswordDialogFragmentBinding;
import com.ellato.ui.onboarding.create.CreateAccountDialogFragment;
import com.ellato.ui.view.PasswordEditTextView;

import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import forgotpassword.ForgotPasswordDialogFragment;
import forgotpassword.ForgotPasswordViewModel;
import forgotpassword.ResetPasswordCoroutine;

import java.util.Objects;

public final class DialogClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; every value other than 0, 1 and 2 falls to the
     * forgot-password branch.
     */
    public final int mode;
    /**
     * Its type depends on mode: a NavController, a ChoosePlanAdapter, the create-account binding,
     * or the forgot-password fragment.
     */
    public final Object host;
    /**
     * Its type depends on mode: an AppBarConfiguration, a ChoosePlanListItem, the create-account
     * fragment, or the forgot-password binding.
     */
    public final Object arg;

    public DialogClickListener(Object host, Object arg, int mode) {
        this.mode = mode;
        this.host = host;
        this.arg = arg;
    }


    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                NavigationUI.navigateUp((NavController) host, (AppBarConfiguration) arg);
                return;
            case 1:
                ChoosePlanAdapter this$0 = (ChoosePlanAdapter) host;
                ChoosePlanListItem choosePlanListItem = (ChoosePlanListItem) arg;

                final ChoosePlanAdapter choosePlanAdapter = this$0;
                // These checks throw NullPointerException before the callback runs if the adapter
                // or the item is null.
                Intrinsics.checkNotNullParameter(choosePlanAdapter, "this$0");
                final ChoosePlanListItem choosePlanListItem2 = choosePlanListItem;
                Intrinsics.checkNotNullParameter(choosePlanListItem2, "$choosePlanListItem");

                ((kotlin.jvm.functions.Function1) choosePlanAdapter.getOnPlanClick()).invoke(choosePlanListItem2);
                return;
            case 2:
                final CreateAccountDialogFragmentBinding createAccountDialogFragmentBinding = (CreateAccountDialogFragmentBinding) host;
                CreateAccountDialogFragment createAccountDialogFragment = (CreateAccountDialogFragment) arg;

                final CreateAccountDialogFragmentBinding this_with = createAccountDialogFragmentBinding;
                final CreateAccountDialogFragment this$02 = createAccountDialogFragment;
                int i = CreateAccountDialogFragment.DEFAULT_STYLE;
                Intrinsics.checkNotNullParameter(this_with, "$this_with");
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                // The button is disabled before the request starts, so further taps can't launch a
                // second collector; nothing in this branch enables it again.
                this_with.createAccountBtn.setEnabled(false);
                CreateAccountDialogFragmentBinding createAccountDialogFragmentBinding2 = this$02.getBinding();
                // The fragment's binding must be non-null here, or checkNotNull throws before any
                // error state is cleared.
                Intrinsics.checkNotNull(createAccountDialogFragmentBinding2);
                createAccountDialogFragmentBinding2.errorMsg.setText("");
                // 8 is View.GONE, so the cleared message also gives up its layout space.
                createAccountDialogFragmentBinding2.errorMsg.setVisibility(8);
                createAccountDialogFragmentBinding2.emailInputLayout.setError(null);
                createAccountDialogFragmentBinding2.emailInputLayout.setErrorEnabled(false);

                // The field-level password error is cleared along with the email and general
                // errors, so only fresh errors show after this attempt.
                createAccountDialogFragmentBinding2.password.setError(null);
                // An empty password is left untouched. A non-empty one is replaced with its
                // trimmed text.
                boolean hasPassword = createAccountDialogFragmentBinding2.password.getText().length() > 0;
                if (hasPassword) {
                    PasswordEditTextView passwordEditTextView = createAccountDialogFragmentBinding2.password;
                    passwordEditTextView.setText(StringsKt.trim(passwordEditTextView.getText()).toString());
                }

                LifecycleOwner viewLifecycleOwner = this$02.getViewLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
                // launchWhenStarted runs the collector only while the view lifecycle is at least
                // STARTED and ties it to that lifecycle's scope, so it pauses when the view stops.
                LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner).launchWhenStarted(new CreateAccountCollector(this$02, this_with, null));
                return;
            default:
                final ForgotPasswordDialogFragment forgotPasswordDialogFragment = (ForgotPasswordDialogFragment) host;
                ForgotPasswordDialogFragmentBinding forgotPasswordDialogFragmentBinding = (ForgotPasswordDialogFragmentBinding) arg;

                final ForgotPasswordDialogFragment this$03 = forgotPasswordDialogFragment;

                final ForgotPasswordDialogFragmentBinding this_with2 = forgotPasswordDialogFragmentBinding;
                int i2 = ForgotPasswordDialogFragment.DEFAULT_STYLE;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                Intrinsics.checkNotNullParameter(this_with2, "$this_with");
                ForgotPasswordDialogFragmentBinding forgotPasswordDialogFragmentBinding2 = this$03.binding;
                Intrinsics.checkNotNull(forgotPasswordDialogFragmentBinding2);
                // Submit is disabled through the fragment's own binding, which must be non-null,
                // before any request is made.
                forgotPasswordDialogFragmentBinding2.submitBtn.setEnabled(false);
                ForgotPasswordDialogFragmentBinding forgotPasswordDialogFragmentBinding3 = this$03.binding;
                Intrinsics.checkNotNull(forgotPasswordDialogFragmentBinding3);
                forgotPasswordDialogFragmentBinding3.errorMsg.setText("");
                // 8 is View.GONE, as in the create-account branch, so the old message is fully
                // hidden.
                forgotPasswordDialogFragmentBinding3.errorMsg.setVisibility(8);
                forgotPasswordDialogFragmentBinding3.emailInputLayout.setError(null);
                forgotPasswordDialogFragmentBinding3.emailInputLayout.setErrorEnabled(false);
                // The view model comes from the fragment's lazy holder, so reading it here can be
                // its first creation.
                ForgotPasswordViewModel viewModel = (ForgotPasswordViewModel) this$03.viewModelLazy.getValue();
                // The email is taken from the layout's EditText without trimming; checkNotNull
                // throws if the layout has no EditText.
                EditText editText = this_with2.emailInputLayout.getEditText();
                Intrinsics.checkNotNull(editText);
                String email = editText.getText().toString();
                // The reset runs in viewModelScope, so it is cancelled when the view model is
                // cleared, not when the dialog's view stops.
                Objects.requireNonNull(viewModel);
                Intrinsics.checkNotNullParameter(email, "email");
                // Start the password reset request in the view model's scope
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResetPasswordCoroutine(viewModel, email, null));
                return;
        }
    }
}
