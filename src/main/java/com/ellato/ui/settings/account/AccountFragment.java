package com.ellato.ui.settings.account;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import by.kirich1409.viewbindingdelegate.l_2;

import app.common.k0_2;
import app.common.x_2;

import reflection.callables.h;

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

import k8.e_2;
import k8.f;
import k8.o_2;

import o8.d_2;

import q8.i_2;

import unnamed.i$j;

import v8.a_2;
import v8.p_2;

import w8.j_2;
import w8.q_2;
import w8.w_2;

public final class AccountFragment extends BaseNavFragment {
    public static final h<Object>[] $$delegatedProperties;
    public final by.kirich1409.viewbindingdelegate.q_2 viewBinding$delegate = l_2.d(this, AccountFragmentBinding.class, 1, i$j.a_5);
    public final e_2 viewModel$delegate;

    static {
        h[] properties = new h[1];
        q_2 viewBindingProperty = new q_2(AccountFragment.class, "viewBinding", "getViewBinding()Lcom/ellato/databinding/AccountFragmentBinding;", 0);
        Objects.requireNonNull(w_2.a);
        properties[0] = viewBindingProperty;
        $$delegatedProperties = properties;
    }

    public final AccountFragmentBinding getBinding() {
        return (AccountFragmentBinding) this.viewBinding$delegate.a(this, $$delegatedProperties[0]);
    }

    public static final AccountViewModel getViewModel(AccountFragment fragment) {
        return (AccountViewModel) fragment.viewModel$delegate.getValue();
    }

    /**
     * Every resume launches a new refresh that waits until the view is started. Returning to this
     * screen therefore reloads both the shared user data and the account state.
     */
    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        // Refreshes the shared user data and the account screen state once started
        @q8.e_2(c = "com.ellato.ui.settings.account.AccountFragment$onResume$1", f = "AccountFragment.kt", l = {}, m = "invokeSuspend")
        final class OnResumeCoroutine extends i_2 implements p_2 {
            OnResumeCoroutine(d_2<? super OnResumeCoroutine> continuation) {
                super(2, (d_2) continuation);
            }

            @Override
            public Object invoke(Object scope, Object continuation) {
                // Builds a fresh instance and runs the body at once. The body never suspends, so
                // it always finishes before returning, and the scope argument is unused.
                OnResumeCoroutine coroutine = new OnResumeCoroutine((d_2) continuation);
                o_2 unit = o_2.a;
                coroutine.invokeSuspend(unit);
                return unit;
            }

            @Override
            public final Object invokeSuspend(Object result) {
                x_2.o(result);
                // The shared user repository is refreshed before the account view model.
                AccountFragment.this.getMainViewModel().userRepository.refresh();
                AccountFragment.getViewModel(AccountFragment.this).refresh();
                return o_2.a;
            }

            @Override
            public final d_2<o_2> create(Object value, d_2<?> continuation) {
                // The value argument is ignored, and each instance is rebuilt from the
                // continuation alone.
                return (d_2<o_2>) (d_2) new OnResumeCoroutine((d_2) continuation);
            }
        }
        // Tied to the view lifecycle, so a refresh still waiting to start is dropped if the view
        // is destroyed first.
        LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()).launchWhenStarted(new OnResumeCoroutine(null));
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        k0_2.f(view, "view");
        super.onViewCreated(view, bundle);
        AccountFragmentBinding binding = getBinding();
        final class NavigateUpAction extends j_2 implements a_2 {
            NavigateUpAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                NavigationExtensionsKt.navigateUp(AccountFragment.this);
                return o_2.a;
            }
        }
        binding.appBar.setOnBackClickListener(new NavigateUpAction());
        binding.accountActionButton.setOnClickListener(new MultiClickListener(this, 5));
        binding.planActionButton.setOnClickListener(new ScreenClickListener(this, 3));
        // Both state collectors pause while the view is below started and are cancelled with it.
        // Each new view launches them again.
        LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()).launchWhenStarted(new UserStatusCoroutine(this, null));
        LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()).launchWhenStarted(new PaymentPlanStateCoroutine(this, null));
    }

    public AccountFragment() {
        super(R.layout.account_fragment);
        // The store factory has to exist before the resolver, which keeps it. No qualifier or
        // parameters are passed here.
        ViewModelStoreFactory viewModelStoreFactory = new ViewModelStoreFactory(this);
        this.viewModel$delegate = f.b(3, new ViewModelResolver(this, null, viewModelStoreFactory, null));
    }

}
