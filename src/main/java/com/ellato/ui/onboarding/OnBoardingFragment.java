/*
 * Runs the onboarding screen. Its view models and the BillingManager come lazily from Koin through
 * the resolver and store-factory objects built in the constructor, and the navigation args are
 * passed as parameters to the onboarding view model. onViewCreated builds a BillingIntegrator
 * whose loading, success and error callbacks share the loadingDialog field with onDestroyView,
 * then picks which dialog to open from the purchase token and args, and wires the buttons and
 * pager.
 */
package com.ellato.ui.onboarding;

import app.ui.accounttype.MultiClickListener;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Keep;
import androidx.appcompat.app.AlertDialog;
import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.NavArgsLazy;

import app.ui.base.BaseNavFragment;

import app.billing2.BillingIntegrator;
import app.billing2.DialogClickListener;
import app.billing2.BillingViewModel;
import billing.BillingManager;

import by.kirich1409.viewbindingdelegate.FragmentViewBindings;

import kotlin.jvm.internal.Intrinsics;

import com.ellato.R;
import com.ellato.databinding.OnboardingFragmentBinding;
import com.ellato.ui.onboarding.create.CreateAccountDialogFragment;
import com.ellato.ui.onboarding.create.CreateAccountDialogViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.home.observers.OnBoardingNavListener;

import java.util.Objects;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import app.login.LoginDialogFragment;
import app.onboarding.OnBoardingDismissListener;

import app.onboarding.OnBoardingFragmentArgs;
import app.onboarding.OnboardingPagesAdapter;
import app.onboarding.OnboardingViewModel;

import kotlin.reflect.KProperty;

import app.repository.AddTransactionUseCase;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.Unit;

import kotlin.text.StringsKt;

import app.ui.LoadingDialog;

import unnamed.UnitCallbacks;

import app.measurement.AppUtils;
import org.koin.core.parameter.ParametersHolderKt;

public final class OnBoardingFragment extends BaseNavFragment {
    /**
     * Holds the KProperty for viewBinding, passed to ViewBindingProperty.getValue as the property
     * being read.
     */
    public static final KProperty<Object>[] delegatedProperties;
    /**
     * Arguments are read through FragmentArgumentsProvider only when the value is first requested,
     * so a fragment without arguments fails then, not at construction.
     */
    public final NavArgsLazy navArgs = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(OnBoardingFragmentArgs.class), new FragmentArgumentsProvider(this));
    /**
     * NONE thread-safety mode: the view model is expected to be first read on the main thread, so
     * no locking is used.
     */
    public final Lazy viewModel;
    /**
     * Created by the show-loading callback on first use, then reused; dismissed in onDestroyView.
     */
    public LoadingDialog loadingDialog;
    /**
     * Replaced with a new BillingIntegrator on every onViewCreated, bound to that view's lifecycle
     * scope.
     */
    public BillingIntegrator paymentController;
    public final by.kirich1409.viewbindingdelegate.ViewBindingProperty viewBinding;
    public final Lazy accountViewModel;
    public final Lazy billingManager;

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl viewBindingReference = new PropertyReference1Impl(OnBoardingFragment.class, "viewBinding",
                "getViewBinding()Lcom/ellato/databinding/OnboardingFragmentBinding;", 0);
        properties[0] = viewBindingReference;
        delegatedProperties = properties;
    }

    public OnBoardingFragment() {
        super(R.layout.onboarding_fragment);
        // Wraps the navigation args as Koin parameters; it runs only when the view model is
        // resolved, so args are parsed at that moment.
        final class ArgsBundleFactory extends Lambda implements Function0 {
            @Override // functions.Callback
            public Object invoke() {
                return ParametersHolderKt.parametersOf((OnBoardingFragmentArgs) navArgs.getValue());
            }

            public ArgsBundleFactory() {
                super(0);
            }
        }
        ArgsBundleFactory argsFactory = new ArgsBundleFactory();
        FragmentViewModelStoreFactory storeFactory = new FragmentViewModelStoreFactory(this);
        // The view model uses this fragment's own store through storeFactory and receives the args
        // from argsFactory.
        viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelResolver(this, null, storeFactory, argsFactory));
        // Binds to requireView, so the binding is only usable while the fragment has a view.
        viewBinding = FragmentViewBindings.viewBindingFragment(this, (OnBoardingFragment f) -> OnboardingFragmentBinding.bind(f.requireView()));
        // Despite its name, this holds the BillingManager resolved from Koin on first access.
        billingManager = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ComponentResolverFragment(this, null, null));
        // The billing view model uses a separate store factory and is given no parameters.
        SecondaryViewModelStoreFactory secondaryStoreFactory = new SecondaryViewModelStoreFactory(this);
        accountViewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new PaymentViewModelResolver(this, null, secondaryStoreFactory, null));
    }

    public final OnboardingFragmentBinding getViewBinding() {
        return (OnboardingFragmentBinding) viewBinding.getValue(this, delegatedProperties[0]);
    }

    public final OnboardingViewModel getOnboardingViewModel() {
        return (OnboardingViewModel) viewModel.getValue();
    }

    /**
     * Opens the create-account dialog for a premium account, keyed by the purchase token from the
     * onboarding view model.
     */
    public final void showCreateAccountDialog() {
        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        // Skips when a dialog with this tag is already attached, e.g. after the view is created
        // again with the dialog still showing.
        if (AppUtils.hasFragmentWithTag(childFragmentManager, "CreateAccountDialogFragment")) {
            return;
        }
        String purchaseToken = getOnboardingViewModel().purchaseToken;
        // With a null token nothing is shown; a non-null token is wrapped in a Premium account
        // type under the "account_type" key.
        if (purchaseToken != null) {
            CreateAccountDialogViewModel.AccountType.Premium accountType = new CreateAccountDialogViewModel.AccountType.Premium(purchaseToken);
            CreateAccountDialogFragment fragment = new CreateAccountDialogFragment();
            fragment.setArguments(BundleKt.bundleOf(new Pair("account_type", accountType)));
            fragment.show(getChildFragmentManager(), "CreateAccountDialogFragment");
        }
    }

    public final void showLoginDialog() {
        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        // Same tag check as the create-account dialog, so repeated clicks on the login button open
        // only one dialog.
        if (AppUtils.hasFragmentWithTag(childFragmentManager, "LoginDialogFragment")) {
            return;
        }
        new LoginDialogFragment().show(getChildFragmentManager(), "LoginDialogFragment");
    }

    /**
     * Dismisses the loading dialog so it does not stay on screen after the view it belongs to is
     * gone.
     */
    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        LoadingDialog loadingDialog = this.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.dismissImmediately();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // The first read of each lazy here triggers its Koin lookup.
        BillingManager trafficViewModel = (BillingManager) billingManager.getValue();
        BillingViewModel billingViewModel = (BillingViewModel) accountViewModel.getValue();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner);
        // Creates the loading dialog only on first show and registers its dismiss listener once;
        // later calls reuse the same instance.
        final class ShowLoadingCallback extends Lambda implements Function0 {
            @Override // functions.Callback
            public Object invoke() {
                LoadingDialog dialog = loadingDialog;
                if (dialog != null) {
                    dialog.show();
                } else {
                    Context requireContext = requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                    dialog = new LoadingDialog(requireContext);
                    dialog.setOnDismissListener(new OnBoardingDismissListener(OnBoardingFragment.this, 0));
                    dialog.show();
                }
                // Stored so the hide callback and onDestroyView act on the same dialog.
                loadingDialog = dialog;
                return Unit.INSTANCE;
            }

            public ShowLoadingCallback() {
                super(0);
            }
        }
        ShowLoadingCallback showLoadingCallback = new ShowLoadingCallback();
        // Hides rather than dismisses, so the dialog can be shown again; does nothing if it was
        // never created.
        final class HideLoadingCallback extends Lambda implements Function0 {
            @Override // functions.Callback
            public Object invoke() {
                LoadingDialog dialog = loadingDialog;
                if (dialog != null) {
                    dialog.hide();
                }
                return Unit.INSTANCE;
            }

            public HideLoadingCallback() {
                super(0);
            }
        }
        HideLoadingCallback hideLoadingCallback = new HideLoadingCallback();
        // Shows a non-cancelable success dialog whose positive button runs PaymentResultAction
        // with the transaction result.
        final class PaymentSuccessCallback extends Lambda implements Function1 {
            @Override // functions.Function1
            public Object invoke(Object obj) {
                AddTransactionUseCase.AddTransactionResult it = (AddTransactionUseCase.AddTransactionResult) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                Context context = getContext();
                // A null context means the fragment is detached, so the success dialog is skipped.
                if (context != null) {
                    AlertDialog.Builder message = new AlertDialog.Builder(context).setMessage(context.getString(R.string.choose_plan_success_payment_dialog));
                    message.setCancelable(false).setPositiveButton(R.string.choose_plan_success_payment_dialog_positive_btn, new DialogClickListener(new PaymentResultAction(it, OnBoardingFragment.this), 0)).create().show();
                }
                return Unit.INSTANCE;
            }

            public PaymentSuccessCallback() {
                super(1);
            }
        }
        PaymentSuccessCallback paymentSuccessCallback = new PaymentSuccessCallback();
        // Shows the error's message through the base fragment's view model with 1 as the second
        // argument; a null message shows nothing.
        final class PaymentErrorCallback extends Lambda implements Function1 {
            @Override // functions.Function1
            public Object invoke(Object obj) {
                Throwable it = (Throwable) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                String message = it.getMessage();
                if (message != null) {
                    OnBoardingFragment.this.getViewModel().showMessage(message, 1);
                }
                return Unit.INSTANCE;
            }

            public PaymentErrorCallback() {
                super(1);
            }
        }
        // The string "basic_monthly" is passed to the integrator together with the two managers,
        // the view's coroutine scope and the four callbacks.
        this.paymentController = new BillingIntegrator(trafficViewModel, billingViewModel, lifecycleScope, "basic_monthly", showLoadingCallback, hideLoadingCallback, paymentSuccessCallback, new PaymentErrorCallback());
        OnboardingViewModel onboardingViewModel = getOnboardingViewModel();
        String purchaseToken = onboardingViewModel.purchaseToken;
        // Blank counts as missing, so a token of "  " follows the same path as null.
        boolean hasNoPurchaseToken = purchaseToken == null || StringsKt.isBlank(purchaseToken);
        Show show;
        // Trace: token "abc" gives CREATE_ACCOUNT whatever the args say; with no token, args LOGIN
        // gives LOGIN, args CREATE_ACCOUNT gives CREATE_ACCOUNT, and anything else gives NONE.
        if (hasNoPurchaseToken) {
            // Without a purchase the dialog requested by the navigation arguments is shown
            Show showDialog = onboardingViewModel.args.showDialog;
            show = Show.CREATE_ACCOUNT;
            if (showDialog != show) {
                if (showDialog == Show.LOGIN) {
                    show = Show.LOGIN;
                } else {
                    show = Show.NONE;
                }
            }
        } else {
            show = Show.CREATE_ACCOUNT;
        }
        // Relies on enum order NONE=0, CREATE_ACCOUNT=1, LOGIN=2; reordering the constants would
        // open the wrong dialog.
        int ordinal = show.ordinal();
        if (ordinal == 1) {
            showCreateAccountDialog();
        } else if (ordinal == 2) {
            showLoginDialog();
        }
        // Buttons are wired on every view creation, after the dialog choice above.
        OnboardingFragmentBinding binding = getViewBinding();
        binding.loginButton.setOnClickListener(v -> showLoginDialog());
        binding.startButton.setOnClickListener(new OnBoardingNavListener(binding, this, 1));
        binding.subscribeButton.setOnClickListener(new MultiClickListener(this, 3));
        // The adapter is set before the indicator is attached to the pager.
        getViewBinding().pager.setAdapter(new OnboardingPagesAdapter());
        getViewBinding().pagerIndicator.setViewPager(getViewBinding().pager);
    }

    @Keep
    public enum Show {
        NONE,
        CREATE_ACCOUNT,
        LOGIN
    }
}
