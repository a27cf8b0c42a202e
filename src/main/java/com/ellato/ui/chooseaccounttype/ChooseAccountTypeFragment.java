/*
 * Shows the account type choice screen: two option areas and a continue button get click
 * listeners, and three coroutines tied to the view lifecycle run the state observers, which call
 * back into getBinding, the loading dialog helpers and the view models. The account type view
 * model comes lazily from Koin, kept in this fragment's own ViewModelStore by way of
 * AccountStoreFactory. One LoadingDialog is created on first show and then reused, and it is
 * dismissed when the view is destroyed. The binding can only be reached while a view exists,
 * because the delegate binds requireView().
 */
package com.ellato.ui.chooseaccounttype;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.jvm.internal.Intrinsics;

import app.ui.LoadingDialog;
import app.ui.accounttype.AccountTypeStateObserver;
import app.ui.accounttype.AccountTypeViewModel;
import app.ui.accounttype.ActionClickListener;
import app.ui.accounttype.ContinueActionObserver;
import app.ui.accounttype.DialogDismissListener;
import app.ui.accounttype.MultiClickListener;
import app.ui.accounttype.ScreenClickListener;
import kotlin.coroutines.Continuation;
import app.ui.accounttype.UpgradeToBasicStateObserver;
import app.ui.base.BaseNavFragment;

import by.kirich1409.viewbindingdelegate.FragmentViewBindings;
import by.kirich1409.viewbindingdelegate.ViewBindingProperty;

import com.ellato.R;
import com.ellato.databinding.ChooseAccountTypeFragmentBinding;

import kotlin.jvm.functions.Function0;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

import kotlin.reflect.KProperty;

import unnamed.UnitCallbacks;

import java.util.Objects;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

public final class ChooseAccountTypeFragment extends BaseNavFragment {
    /**
     * Holds the viewBinding property reference at index 0, which getViewBinding and onViewCreated
     * pass to the delegate's getValue.
     */
    public static final KProperty<Object>[] propertyDelegates;

    // Property reference handed to the view binding delegate.
    static {
        KProperty[] delegates = new KProperty[1];
        PropertyReference1Impl viewBindingProperty =
                new PropertyReference1Impl(ChooseAccountTypeFragment.class,
                        "viewBinding",
                        "getViewBinding()Lcom/ellato/databinding/ChooseAccountTypeFragmentBinding;",
                        0);
        delegates[0] = viewBindingProperty;
        propertyDelegates = delegates;
    }

    /**
     * Stays null until showLoadingDialog first runs. After that the same dialog is shown and
     * hidden again.
     */
    public LoadingDialog loadingDialog;
    public final ViewBindingProperty viewBindingDelegate =
            FragmentViewBindings.viewBindingFragment(this, (ChooseAccountTypeFragment f) -> ChooseAccountTypeFragmentBinding.bind(f.requireView()));
    public final Lazy viewModel2;

    {
        Function0 callback = new AccountStoreFactory(this);
        // LazyThreadSafetyMode.NONE does no locking, so the view model must first be read on one
        // thread. The loader then asks Koin once, with this fragment as the store owner.
        viewModel2 = LazyKt.lazy(LazyThreadSafetyMode.NONE, new AccountViewModelLoader(this, null, callback, null));
    }

    public ChooseAccountTypeFragment() {
        super(R.layout.choose_account_type_fragment);
    }

    public static final ChooseAccountTypeFragmentBinding getViewBinding(ChooseAccountTypeFragment fragment) {
        return (ChooseAccountTypeFragmentBinding) fragment.viewBindingDelegate.getValue(fragment, propertyDelegates[0]);
    }

    /**
     * Returns Unit when a dialog existed and was hidden, and null when none was ever created, so a
     * caller can tell the two cases apart.
     */
    public static final Unit hideLoadingDialog(ChooseAccountTypeFragment fragment) {
        LoadingDialog loadingDialog = fragment.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.hide();
            return Unit.INSTANCE;
        }
        return null;
    }

    /**
     * Example: the first call creates the dialog, sets its dismiss listener and shows it, and a
     * second call only calls show on the same instance. The field is written in both branches.
     */
    public static final void showLoadingDialog(ChooseAccountTypeFragment fragment) {
        LoadingDialog loadingDialog = fragment.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.show();
        } else {
            Context requireContext = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            loadingDialog = new LoadingDialog(requireContext);
            loadingDialog.setOnDismissListener(new DialogDismissListener(fragment, 0));
            loadingDialog.show();
        }
        fragment.loadingDialog = loadingDialog;
    }

    // The names the Kotlin observers use.
    public final ChooseAccountTypeFragmentBinding getBinding() {
        return getViewBinding(this);
    }

    public final void showLoadingDialog() {
        showLoadingDialog(this);
    }

    public final void hideLoadingDialog() {
        hideLoadingDialog(this);
    }

    /**
     * Exposes the base class's shared view model under the name the observers call.
     */
    public final app.coroutines.ToastViewModel getSharedViewModel() {
        return getViewModel();
    }

    public final AccountTypeViewModel getViewModel2() {
        return (AccountTypeViewModel) viewModel2.getValue();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LoadingDialog loadingDialog = this.loadingDialog;
        if (loadingDialog != null) {
            // Runs only if a dialog was ever shown. This path uses dismissImmediately, while
            // hideLoadingDialog uses hide.
            loadingDialog.dismissImmediately();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        ChooseAccountTypeFragmentBinding viewBinding =
                (ChooseAccountTypeFragmentBinding) viewBindingDelegate.getValue(this, propertyDelegates[0]);
        viewBinding.basicWrapper.setOnClickListener(new MultiClickListener(this, 0));
        viewBinding.premiumWrapper.setOnClickListener(new ScreenClickListener(this, 0));
        viewBinding.continueButton.setOnClickListener(new ActionClickListener(this, 0));
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        // launchWhenStarted runs the observer only while the view lifecycle is at least STARTED,
        // suspends it below that, and cancels it when the view is destroyed, so each new view
        // starts its own observers.
        LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner).launchWhenStarted((scope, c) -> new AccountTypeStateObserver(this).invoke((Continuation<? super Unit>) c));
        LifecycleOwner viewLifecycleOwner1 = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner1, "viewLifecycleOwner");
        LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner1).launchWhenStarted((scope, c) -> new UpgradeToBasicStateObserver(this).invoke((Continuation<? super Unit>) c));
        LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner2, "viewLifecycleOwner");
        LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner2).launchWhenStarted((scope, c) -> new ContinueActionObserver(this).invoke((Continuation<? super Unit>) c));
    }
}
