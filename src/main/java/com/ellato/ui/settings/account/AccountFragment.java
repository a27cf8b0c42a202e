/*
 * Shows the account screen and keeps it in step with AccountViewModel. The view model is resolved
 * lazily through ViewModelResolver, with this fragment as its store owner, and view binding comes
 * from a delegate keyed by the one property reference. onViewCreated wires the back, change-plan
 * and register buttons and starts two collectors, UserStatusCoroutine and
 * PaymentPlanStateCoroutine, on the view lifecycle scope. Each onResume also launches a coroutine
 * that asks the view model to recheck user status and then refresh the payment plan.
 */
package com.ellato.ui.settings.account;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import by.kirich1409.viewbindingdelegate.FragmentViewBindings;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;

import kotlin.reflect.KProperty;

import com.ellato.R;
import com.ellato.databinding.AccountFragmentBinding;

import app.settings.account.AccountViewModel;
import app.settings.account.PaymentPlanStateCoroutine;
import app.settings.account.UserStatusCoroutine;

import app.core.NavigationExtensionsKt;
import app.ui.accounttype.MultiClickListener;
import app.ui.accounttype.ScreenClickListener;
import app.ui.base.BaseNavFragment;

import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;

public final class AccountFragment extends BaseNavFragment {
    public static final KProperty<Object>[] $$delegatedProperties;
    public final by.kirich1409.viewbindingdelegate.ViewBindingProperty viewBinding$delegate = FragmentViewBindings.viewBindingFragment(this, (AccountFragment f) -> AccountFragmentBinding.bind(f.requireView()));
    /**
     * Assigned in the constructor, because the resolver needs a store factory built from this
     * instance.
     */
    public final Lazy viewModel$delegate;

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl viewBindingProperty = new PropertyReference1Impl(AccountFragment.class, "viewBinding", "getViewBinding()Lcom/ellato/databinding/AccountFragmentBinding;", 0);
        properties[0] = viewBindingProperty;
        $$delegatedProperties = properties;
    }

    public final AccountFragmentBinding getBinding() {
        return (AccountFragmentBinding) this.viewBinding$delegate.getValue(this, $$delegatedProperties[0]);
    }

    /**
     * The first call triggers the Koin lookup; later calls return the same view model.
     */
    public static final AccountViewModel getViewModel(AccountFragment fragment) {
        return (AccountViewModel) fragment.viewModel$delegate.getValue();
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        // Refreshes the shared user data and the account screen state once started
        @DebugMetadata(c = "com.ellato.ui.settings.account.AccountFragment$onResume$1", f = "AccountFragment.kt", l = {}, m = "invokeSuspend")
        final class OnResumeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
            OnResumeCoroutine(Continuation<? super OnResumeCoroutine> continuation) {
                super(2, (Continuation) continuation);
            }

            // Builds a fresh coroutine for the given continuation and runs its body at once,
            // returning Unit.
            @Override
            public Object invoke(Object scope, Object continuation) {
                OnResumeCoroutine coroutine = new OnResumeCoroutine((Continuation) continuation);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }

            @Override
            public final Object invokeSuspend(Object result) {
                // Rethrows a failed result before any work is done.
                ResultKt.throwOnFailure(result);
                // User status is checked before the payment plan is refreshed, and both run on
                // every resume, so returning to the screen reloads both.
                AccountFragment.this.getViewModel().authSessionHandler.checkUserStatus();
                AccountFragment.getViewModel(AccountFragment.this).refreshPaymentPlan();
                return Unit.INSTANCE;
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
                return (Continuation<Unit>) (Continuation) new OnResumeCoroutine((Continuation) continuation);
            }
        }
        // launchWhenStarted holds the body until the view is at least started and cancels it when
        // the view lifecycle is destroyed.
        LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()).launchWhenStarted(new OnResumeCoroutine(null));
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        AccountFragmentBinding binding = getBinding();
        // Back on the app bar navigates up through the shared navigation helper.
        final class NavigateUpAction extends Lambda implements Function0 {
            NavigateUpAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                NavigationExtensionsKt.navigateUp(AccountFragment.this);
                return Unit.INSTANCE;
            }
        }
        binding.appBar.setOnBackClickListener(new NavigateUpAction());
        binding.changePlanButton.setOnClickListener(new MultiClickListener(this, 5));
        binding.registerButton.setOnClickListener(new ScreenClickListener(this, 3));
        // Both collectors run on the view lifecycle scope, so they pause below started and stop
        // with the view. Launched here, they start once per view rather than once per resume.
        LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()).launchWhenStarted((scope, c) -> new UserStatusCoroutine(this).invoke((Continuation<? super Unit>) c));
        LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()).launchWhenStarted((scope, c) -> new PaymentPlanStateCoroutine(this).invoke((Continuation<? super Unit>) c));
    }

    public AccountFragment() {
        super(R.layout.account_fragment);
        // The store factory returns this fragment, so the view model lives in the fragment's
        // store. NONE does no locking, so the delegate must be read from one thread.
        ViewModelStoreFactory viewModelStoreFactory = new ViewModelStoreFactory(this);
        this.viewModel$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelResolver(this, null, viewModelStoreFactory, null));
    }

}
