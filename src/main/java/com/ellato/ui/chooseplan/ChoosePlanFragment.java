/*
 * Shows the payment plan list and drives the purchase flow. onViewCreated builds the loading
 * dialog and the plan list, wires the close and retry buttons, starts two state observers on the
 * view lifecycle, and listens for a PURCHASE_RESULT fragment result. A successful result shows a
 * success dialog that cannot be cancelled; its button either moves on according to the openedFrom
 * navigation argument or sends a signed-out user to the onboarding login. A failed result shows a
 * toast. Two view models come lazily from Koin, kept in this fragment's store, and the
 * BillingManager comes from its Koin scope.
 */
package com.ellato.ui.chooseplan;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Keep;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavArgsLazy;

import kotlin.jvm.internal.Intrinsics;

import billing.BillingManager;

import app.ui.LoadingDialog;
import app.ui.accounttype.ScreenClickListener;
import app.ui.base.BaseNavFragment;
import app.ui2.SpacingItemDecoration;

import app.chooseplan.actions.AddTransactionStateObserver;
import app.chooseplan.actions.ChoosePlanFragmentArgs;
import app.chooseplan.actions.ChoosePlanViewModel;
import app.chooseplan.actions.DialogClickHandler;
import app.chooseplan.actions.PaymentPlansStateObserver;
import app.chooseplan.actions.PlanSelectedCallback;

import app.core.NavigationExtensionsKt;
import app.coroutines.ToastViewModel;

import by.kirich1409.viewbindingdelegate.FragmentViewBindings;
import by.kirich1409.viewbindingdelegate.ViewBindingProperty;

import com.ellato.R;
import com.ellato.databinding.ChoosePlanFragmentBinding;
import app.billing2.BillingViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

import app.planlist.ChoosePlanAdapter;

import kotlin.reflect.KProperty;

import unnamed.NavOrRetryClickListener;

import java.util.Objects;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

public final class ChoosePlanFragment extends BaseNavFragment {
    public static final KProperty<Object>[] propertyDelegates;
    public LoadingDialog loadingDialog;
    /**
     * Parses ChoosePlanFragmentArgs from the arguments bundle on first read. NavArgumentsProvider
     * throws IllegalStateException if the fragment has no arguments.
     */
    public final NavArgsLazy navArgs = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(
            ChoosePlanFragmentArgs.class),
            new NavArgumentsProvider(this));

    // Property reference handed to the view binding delegate.
    static {
        KProperty[] delegates = new KProperty[1];
        PropertyReference1Impl viewBindingProperty =
                new PropertyReference1Impl(ChoosePlanFragment.class, "viewBinding",
                        "getViewBinding()Lcom/ellato/databinding/ChoosePlanFragmentBinding;", 0);
        delegates[0] = Reflection.property1(viewBindingProperty);
        propertyDelegates = delegates;
    }

    /**
     * NONE-mode lazies do no locking, so these two view models must first be read on one thread.
     * Both loaders pass this fragment as the store owner, so the models last as long as its
     * ViewModelStore.
     */
    public final Lazy<ChoosePlanViewModel> planViewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new PlanViewModelLoader(this, null,
            new PlanStoreFactory(this), null));
    public final Lazy<BillingViewModel> planService =
            LazyKt.lazy(LazyThreadSafetyMode.NONE, new PlanServiceLoader(this, null, new PlanStoreOwnerFactory(this),
                    null));
    public final ViewBindingProperty viewBindingDelegate =
            FragmentViewBindings.viewBindingFragment(this,
                    fragment -> ChoosePlanFragmentBinding.bind(fragment.requireView()));
    /**
     * Unlike the view model lazies, this one is SYNCHRONIZED, so the BillingManager lookup runs at
     * most once even when two threads read it first at the same time.
     */
    public final Lazy billingService =
            LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new BillingServiceLoader(this, null, null));

    public ChoosePlanFragment() {
        super(R.layout.choose_plan_fragment);
    }

    /**
     * Calling this when the fragment has no view throws, since the delegate binds requireView().
     */
    public final ChoosePlanFragmentBinding getBinding() {
        return (ChoosePlanFragmentBinding) viewBindingDelegate.getValue(this, propertyDelegates[0]);
    }

    public static final BillingManager getBillingService(ChoosePlanFragment choosePlanFragment) {
        return (BillingManager) choosePlanFragment.billingService.getValue();
    }

    public static final void navigateAfterPurchase(ChoosePlanFragment choosePlanFragment) {
        // openedFrom must not be null, because a switch on a null enum throws
        // NullPointerException. Example: ONBOARDING follows action_to_user_navigation, HOME
        // navigates up, and the default branch does nothing.
        OpenedFrom openedFrom = ((ChoosePlanFragmentArgs) choosePlanFragment.navArgs.getValue()).openedFrom;
        switch (openedFrom) {
            case ONBOARDING:
                NavigationExtensionsKt.navigate2(choosePlanFragment,
                        new ActionOnlyNavDirections(R.id.action_to_user_navigation));
                break;
            case HOME:
                NavigationExtensionsKt.navigateUp(choosePlanFragment);
                break;
            default:
                break;
        }
    }

    public static final void showSuccessDialog(ChoosePlanFragment choosePlanFragment,
                                               Function0 callback) {
        // Hides any loading dialog first so it does not cover the success message.
        LoadingDialog loadingDialog2 = choosePlanFragment.loadingDialog;
        if (loadingDialog2 != null) {
            loadingDialog2.hide();
        }
        AlertDialog.Builder positiveButton = null;
        Context context = choosePlanFragment.getContext();
        if (context != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            // setCancelable(false) means the dialog can only be left through the positive button,
            // whose handler is given the callback.
            builder.setMessage(choosePlanFragment.getString(R.string.choose_plan_success_payment_dialog)).setCancelable(false).setPositiveButton(R.string.choose_plan_success_payment_dialog_positive_btn, new DialogClickHandler(callback, 0));
            positiveButton = builder;
        }
        if (positiveButton != null) {
            positiveButton.create().show();
        } else {
            // With no context, no dialog can be built, so the callback runs at once and the
            // post-purchase step still happens.
            callback.invoke();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LoadingDialog loadingDialog2 = this.loadingDialog;
        if (loadingDialog2 != null) {
            // This only dismisses the dialog. The field keeps the instance, and onViewCreated
            // replaces it with a new dialog when a view is made again.
            loadingDialog2.dismissImmediately();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // A new LoadingDialog is made for each created view, unlike the account type screen, which
        // makes one on first show.
        this.loadingDialog = new LoadingDialog(requireContext);
        ChoosePlanFragmentBinding binding = getBinding();
        // The decoration goes on the freshly bound list of this view, so recreating the view does
        // not stack decorations.
        binding.plansList.addItemDecoration(new SpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.choose_plan_vertical_margin), false));
        binding.plansList.setAdapter(new ChoosePlanAdapter(new PlanSelectedCallback(this)));
        ChoosePlanFragmentBinding binding2 = getBinding();
        binding2.closeBtn.setOnClickListener(new ScreenClickListener(this, 1));
        binding2.tryAgainBtn.setOnClickListener(new NavOrRetryClickListener(this, binding2, 1));
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner).launchWhenStarted((scope, c) -> new PaymentPlansStateObserver(this).observe((Continuation<? super Unit>) c));
        LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner2, "viewLifecycleOwner");
        LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner2).launchWhenStarted((scope, c) -> new AddTransactionStateObserver(this).observe((Continuation<? super Unit>) c));
        // The listener is tied to this fragment's lifecycle, so a result is delivered only once
        // the fragment is at least STARTED.
        FragmentKt.setFragmentResultListener(this, "PURCHASE_RESULT", new PurchaseResultListener());
    }

    /**
     * Handles the purchase result bundle. A bundle without BUNDLE_KEY_RESULT is ignored, and the
     * handler still returns Unit.
     */
    public final class PurchaseResultListener extends Lambda implements Function2 {
        PurchaseResultListener() {
            super(2);
        }

        @Override
        public Object invoke(Object o1, Object o2) {
            String str = (String) o1;
            Bundle bundle = (Bundle) o2;
            Intrinsics.checkNotNullParameter(str, "<anonymous parameter 0>");
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            if (bundle.containsKey("BUNDLE_KEY_RESULT")) {
                if (bundle.getBoolean("BUNDLE_KEY_RESULT")) {
                    // Signed-in users go on through navigateAfterPurchase and others are sent to
                    // the onboarding login, in both cases once the success dialog's button is
                    // pressed.
                    if (((ChoosePlanViewModel) ChoosePlanFragment.this.planViewModel.getValue()).authSessionHandler.isSignedIn()) {
                        ChoosePlanFragment.showSuccessDialog(ChoosePlanFragment.this, new PurchaseNavigator(ChoosePlanFragment.this));
                    } else {
                        ChoosePlanFragment.showSuccessDialog(ChoosePlanFragment.this, new LoginRedirect(ChoosePlanFragment.this));
                    }
                } else {
                    // The generic message is used when BUNDLE_KEY_ERROR is missing or maps to
                    // null.
                    String string2 = bundle.getString("BUNDLE_KEY_ERROR", ChoosePlanFragment.this.getString(R.string.something_wrong));
                    BaseNavFragment baseFragment = ChoosePlanFragment.this;
                    ToastViewModel viewModel = baseFragment.getViewModel();
                    Intrinsics.checkNotNullExpressionValue(string2, "error");
                    viewModel.showToast(string2, 1);
                }
            }
            return Unit.INSTANCE;
        }
    }

    @Keep
    public enum OpenedFrom {
        ONBOARDING,
        HOME
    }
}
