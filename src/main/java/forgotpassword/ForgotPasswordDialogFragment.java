/*
 * Bottom-sheet dialog for requesting a password reset: it inflates its layout, keeps the email
 * field's floating hint in step with its text and focus, and wires the close and submit buttons.
 * Its own view model is scoped to the fragment's store and a second one to the activity's store,
 * both resolved lazily. Two coroutines tied to the view lifecycle react to state changes. On
 * dismissal it reopens the login dialog unless the parent's state is already saved.
 */
package forgotpassword;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import app.common.AppHelpers;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import app.ui.LoadingDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.ellato.R;
import com.ellato.databinding.ForgotPasswordDialogFragmentBinding;

import app.login.LoginDialogFragment;

import unnamed.DialogClickListener;

public final class ForgotPasswordDialogFragment extends BaseBottomSheetDialogFragment {
    public static final int DEFAULT_STYLE = 0;
    public ForgotPasswordDialogFragmentBinding binding;
    public final Lazy viewModelLazy;
    /**
     * Resolved against the activity's store through ActivityStoreProvider, so this view model
     * outlives the dialog and is shared with the activity.
     */
    public final Lazy sessionViewModelLazy;
    public LoadingDialog loadingDialog;

    public ForgotPasswordDialogFragment() {
        OwnerStoreProvider ownerStoreProvider = new OwnerStoreProvider(this);
        // NONE mode does no locking, so the first access to either lazy must not race across
        // threads.
        this.viewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ComponentViewModelProvider(this, null, ownerStoreProvider, null));
        ActivityStoreProvider activityStoreProvider = new ActivityStoreProvider(this);
        this.sessionViewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new FragmentKoinProvider(this, null, activityStoreProvider, null));
    }

    /**
     * Static accessor for the lazily created view model; the first call triggers the Koin
     * resolution.
     */
    public static final ForgotPasswordViewModel getViewModel(ForgotPasswordDialogFragment fragment) {
        return (ForgotPasswordViewModel) fragment.viewModelLazy.getValue();
    }

    /**
     * Reports false while the soft keyboard is visible; with no attached activity, dismissal is
     * allowed.
     */
    @Override
    public boolean canDismiss() {
        FragmentActivity activity = getActivity();
        return activity == null || !AppHelpers.isKeyboardVisible(activity);
    }

    /**
     * Chooses the floating label: text present gives the email label, empty and focused also gives
     * the label, and only empty and unfocused shows the hint string. It needs a live binding, so
     * calling it outside the span from onCreateView to onDestroyView fails the non-null check.
     */
    public final void updateEmailHint() {
        ForgotPasswordDialogFragmentBinding viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        TextInputLayout emailInputLayout = viewBinding.emailInputLayout;
        EditText editText = emailInputLayout.getEditText();
        Intrinsics.checkNotNull(editText);
        CharSequence it = editText.getText();
        Intrinsics.checkNotNullExpressionValue(it, "editText!!.text");
        String hint;
        if (it.length() > 0) {
            hint = emailInputLayout.getContext().getString(R.string.forgot_password_bottom_sheet_email);
        } else {
            EditText focusedEditText = emailInputLayout.getEditText();
            Intrinsics.checkNotNull(focusedEditText);
            hint = !focusedEditText.isFocused() ? emailInputLayout.getContext().getString(R.string.forgot_password_bottom_sheet_email_hint) : emailInputLayout.getContext().getString(R.string.forgot_password_bottom_sheet_email);
        }
        emailInputLayout.setHint(hint);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, R.style.AppTheme_Main_BottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.binding = ForgotPasswordDialogFragmentBinding.inflate(inflater, container, false);
        Dialog it = getDialog();
        Window window = it != null ? it.getWindow() : null;
        if (window != null) {
            // API 30 and later use setDecorFitsSystemWindows, while older releases fall back to a
            // soft input mode flag.
            if (Build.VERSION.SDK_INT >= 30) {
                window.setDecorFitsSystemWindows(true);
            } else {
                window.setSoftInputMode(32);
            }
        }
        ForgotPasswordDialogFragmentBinding viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        LinearLayout root = viewBinding.rootView;
        Intrinsics.checkNotNullExpressionValue(root, "viewBinding.root");
        return root;
    }

    /**
     * Dismisses any loading dialog without animation and drops the binding so the destroyed view
     * is not kept alive; after this, updateEmailHint would fail.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LoadingDialog loadingDialog = this.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.dismissImmediately();
        }
        this.binding = null;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onDismiss(dialog);
        // Showing a fragment after state is saved would throw, so the login dialog is reopened
        // only while the parent manager can still commit.
        if (!getParentFragmentManager().isStateSaved()) {
            new LoginDialogFragment().show(getParentFragmentManager(), "LoginDialogFragment");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ForgotPasswordDialogFragmentBinding viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding.closeIcon.setOnClickListener(v -> dismiss());
        // The hint is set once before the focus listener exists, so the first render already
        // matches the current text and focus.
        updateEmailHint();
        EditText editText = viewBinding.emailInputLayout.getEditText();
        if (editText != null) {
            editText.setOnFocusChangeListener((v, hasFocus) -> updateEmailHint());
        }
        viewBinding.submitBtn.setOnClickListener(new DialogClickListener(this, viewBinding, 3));
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        // Both collectors run in the view lifecycle scope, so they stop with the view; the state
        // observer starts from CREATED, and the reset observer only once STARTED.
        LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner).launchWhenCreated(new ObserveForgotPasswordStateCoroutine(this, null));
        LifecycleOwner startedLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(startedLifecycleOwner, "viewLifecycleOwner");
        LifecycleOwnerKt.getLifecycleScope(startedLifecycleOwner).launchWhenStarted(new ObserveResetPasswordCoroutine(this, null));
    }
}
