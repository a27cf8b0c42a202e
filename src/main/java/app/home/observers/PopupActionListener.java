/*
 * Click handler for three unrelated actions picked by type, with first and second holding the
 * matching objects. Type 0 is the home pause popup (HomeFragment, PopupWindow): the clicked view's
 * id picks a pause length or a disconnect, then the popup closes. Type 1 is the promotion screen's
 * start-as-guest button. Any other type is the login button: it clears earlier errors, trims the
 * password and launches a LoginCoroutine with the entered email and password.
 */
package app.home.observers;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlin.coroutines.EmptyCoroutineContext;
import app.login.LoginCoroutine;
import app.login.LoginDialogFragment;
import app.login.LoginViewModel;
import app.onboarding.OnboardingPromotionViewModel;
import app.onboarding.StartAsGuestCoroutine;
import kotlin.text.StringsKt;

import com.ellato.R;
import com.ellato.databinding.LoginDialogFragmentBinding;
import com.ellato.databinding.OnboardingPromotionFragmentBinding;
import com.ellato.ui.home.HomeFragment;
import com.ellato.ui.onboarding.OnboardingPromotionFragment;
import com.ellato.ui.view.PasswordEditTextView;

import java.util.Objects;

public final class PopupActionListener implements View.OnClickListener {
    public final int type;
    public final Object first;
    public final Object second;

    public PopupActionListener(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        // condition starts true and is reused by each branch. In the login branch it ends as
        // whether the password is non-empty; in the start-as-guest branch it ends as whether a
        // plans job is already running.
        boolean condition = true;
        if (type != 0) {
            if (type != 1) {
                LoginDialogFragmentBinding loginDialogFragmentBinding = (LoginDialogFragmentBinding) this.first;
                LoginDialogFragment loginDialogFragment = (LoginDialogFragment) this.second;
                Intrinsics.checkNotNullParameter(loginDialogFragmentBinding, "$this_with");
                Intrinsics.checkNotNullParameter(loginDialogFragment, "this$0");
                // The login button is disabled to block repeat submits; this listener never
                // enables it again.
                loginDialogFragmentBinding.loginButton.setEnabled(false);
                LoginDialogFragmentBinding binding = loginDialogFragment.binding;
                Intrinsics.checkNotNull(binding);
                binding.errorMsg.setText("");
                // 8 is View.GONE, so the cleared message also takes up no space.
                binding.errorMsg.setVisibility(8);
                binding.emailInputLayout.setError(null);
                binding.emailInputLayout.setErrorEnabled(false);
                binding.password.setError(null);
                PasswordEditTextView passwordEditTextView = binding.password;
                // Only a non-empty password is trimmed and written back, so the field both shows
                // and sends the trimmed value.
                if (passwordEditTextView.getText().length() <= 0) {
                    condition = false;
                }
                if (condition) {
                    PasswordEditTextView passwordEditTextView2 = binding.password;
                    passwordEditTextView2.setText(StringsKt.trim(passwordEditTextView2.getText()).toString());
                }
                LoginViewModel viewModel = loginDialogFragment.getViewModel();
                EditText editText = loginDialogFragmentBinding.emailInputLayout.getEditText();
                // If the email layout has no EditText, String.valueOf(null) makes the email the
                // text "null".
                String email = String.valueOf(editText != null ? editText.getText() : null);
                String password = loginDialogFragmentBinding.password.getText();
                Objects.requireNonNull(viewModel);
                Intrinsics.checkNotNullParameter(password, "password");
                // The login runs in the view model's scope with default start, so it outlives this
                // click and the dialog's view.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoginCoroutine(viewModel, email, password, null));
                return;
            }
            OnboardingPromotionFragmentBinding onboardingPromotionFragmentBinding = (OnboardingPromotionFragmentBinding) this.first;
            OnboardingPromotionFragment onboardingPromotionFragment = (OnboardingPromotionFragment) this.second;
            Intrinsics.checkNotNullParameter(onboardingPromotionFragmentBinding, "$this_with");
            Intrinsics.checkNotNullParameter(onboardingPromotionFragment, "this$0");
            // The guest button is disabled and the loading dialog shown before the job check, so
            // both happen even when no new job starts.
            onboardingPromotionFragmentBinding.startAsGuestButton.setEnabled(false);
            onboardingPromotionFragment.showLoadingDialog();
            OnboardingPromotionViewModel viewModel2 = onboardingPromotionFragment.getPromotionViewModel();
            Job activeJob = viewModel2.loadPlansJob;
            // A new StartAsGuestCoroutine launches only if loadPlansJob is null or no longer
            // active. Its Job replaces the old one, so the next click sees it running.
            if (activeJob == null || !activeJob.isActive()) {
                condition = false;
            }
            if (!condition) {
                viewModel2.loadPlansJob = BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StartAsGuestCoroutine(viewModel2, null));
                return;
            }
            return;
        }
        HomeFragment homeFragment = (HomeFragment) this.first;
        PopupWindow popupWindow = (PopupWindow) this.second;
        Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        Intrinsics.checkNotNullParameter(popupWindow, "$this_apply");
        // Pause lengths are in minutes: 5, 15 or 60. Disconnect runs as a coroutine in the view
        // model's scope. Unknown ids do nothing. (R's ids are not constants here: no switch.)
        int id = view.getId();
        if (id == R.id.pause_15_min) {
            homeFragment.getVpnViewModel().pauseForMinutes(15);
        } else if (id == R.id.pause_1_hour) {
            homeFragment.getVpnViewModel().pauseForMinutes(60);
        } else if (id == R.id.pause_5_min) {
            homeFragment.getVpnViewModel().pauseForMinutes(5);
        } else if (id == R.id.pause_disconnect) {
            // This is the ConnectionViewModel from the VPN package, not the one in this package.
            app.vpn.ConnectionViewModel vpnViewModel = homeFragment.getVpnViewModel();
            Objects.requireNonNull(vpnViewModel);
            vpnViewModel.disconnect();
        }
        // The popup is dismissed after every click, including one whose id matched no option.
        popupWindow.dismiss();
    }
}
