package com.ellato.ui.chooseaccounttype;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import app.common.Intrinsics;

import app.ui.LoadingDialog;
import app.ui.accounttype.AccountTypeStateObserver;
import accounttype.AccountViewModel;
import app.ui.accounttype.ActionClickListener;
import app.ui.accounttype.ContinueActionObserver;
import app.ui.accounttype.DialogDismissListener;
import app.ui.accounttype.MultiClickListener;
import app.ui.accounttype.ScreenClickListener;
import app.ui.accounttype.UpgradeToBasicStateObserver;
import app.ui.base.BaseNavFragment;

import by.kirich1409.viewbindingdelegate.l_2;
import by.kirich1409.viewbindingdelegate.q_2;

import com.ellato.R;
import com.ellato.databinding.ChooseAccountTypeFragmentBinding;

import functions.Callback;

import stdlib.Lazy;
import stdlib.LazyFactory;
import stdlib.Unit;

import reflection.callables.ReflectFunction;

import unnamed.UnitCallbacks;

import java.util.Objects;

import runtime.PropertyRef;
import runtime.Reflection;

/**
 * Account-type picker screen. It owns one loading dialog, which it creates on first show and
 * dismisses when the view is destroyed.
 */
public final class ChooseAccountTypeFragment extends BaseNavFragment {
    public static final ReflectFunction<Object>[] propertyDelegates;

    // Property reference handed to the view binding delegate.
    static {
        ReflectFunction[] delegates = new ReflectFunction[1];
        PropertyRef viewBindingProperty =
                new PropertyRef(ChooseAccountTypeFragment.class,
                        "viewBinding",
                        "getViewBinding()Lcom/ellato/databinding/ChooseAccountTypeFragmentBinding;",
                        0);
        Objects.requireNonNull(Reflection.factory);
        delegates[0] = viewBindingProperty;
        propertyDelegates = delegates;
    }

    public LoadingDialog loadingDialog;
    /**
     * Every binding read goes through this field with propertyDelegates[0], which the static block
     * fills before any instance exists.
     */
    public final q_2 viewBindingDelegate =
            l_2.d(this, ChooseAccountTypeFragmentBinding.class, 1, UnitCallbacks.ON_VIEW_DESTROYED);
    public final Lazy viewModel2;

    {
        // The factory wraps this fragment's own ViewModelStore, so the view model is scoped to the
        // fragment, not to its activity.
        Callback callback = new AccountStoreFactory(this);
        // Nothing is resolved until getViewModel2 is first called, so the fragment must be
        // attached by then.
        viewModel2 = LazyFactory.create(3, new AccountViewModelLoader(this, null, callback, null));
    }

    public ChooseAccountTypeFragment() {
        super(R.layout.choose_account_type_fragment);
    }

    public static final ChooseAccountTypeFragmentBinding getViewBinding(ChooseAccountTypeFragment fragment) {
        return (ChooseAccountTypeFragmentBinding) fragment.viewBindingDelegate.a(fragment, propertyDelegates[0]);
    }

    /**
     * Returns null, not Unit, when the dialog was never created.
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
     * Reuses a single dialog. The dismiss listener is attached only when the dialog is first
     * built, so repeated shows do not stack listeners. requireContext throws if the fragment is
     * detached.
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
        // Storing it back sends the next call down the reuse path.
        fragment.loadingDialog = loadingDialog;
    }

    public final AccountViewModel getViewModel2() {
        return (AccountViewModel) viewModel2.getValue();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LoadingDialog loadingDialog = this.loadingDialog;
        if (loadingDialog != null) {
            // Dismissing here keeps the dialog from outliving the view. The field keeps the
            // instance, so a later show reuses it.
            loadingDialog.dismissImmediately();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        ChooseAccountTypeFragmentBinding viewBinding =
                (ChooseAccountTypeFragmentBinding) viewBindingDelegate.a(this, propertyDelegates[0]);
        viewBinding.basicWrapper.setOnClickListener(new MultiClickListener(this, 0));
        viewBinding.premiumWrapper.setOnClickListener(new ScreenClickListener(this, 0));
        viewBinding.continueButton.setOnClickListener(new ActionClickListener(this, 0));
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        // Each collector runs in the view lifecycle scope. It is suspended while the view is below
        // STARTED and cancelled when the view is destroyed.
        LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner).launchWhenStarted(new AccountTypeStateObserver(this, null));
        LifecycleOwner viewLifecycleOwner1 = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner1, "viewLifecycleOwner");
        LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner1).launchWhenStarted(new UpgradeToBasicStateObserver(this, null));
        LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner2, "viewLifecycleOwner");
        LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner2).launchWhenStarted(new ContinueActionObserver(this, null));
    }
}
