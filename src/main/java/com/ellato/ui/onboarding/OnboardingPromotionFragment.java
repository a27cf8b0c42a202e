/*
 * Runs an onboarding promotion screen where the user can buy the "basic_monthly" plan, continue as
 * a guest, or retry. The constructor only sets up lazy delegates: two Koin view models scoped to
 * this fragment, a BillingManager and a view binding. The real wiring happens in onViewCreated,
 * which builds a BillingIntegrator from those objects plus four callbacks, attaches the three
 * button listeners and starts two coroutines on the view lifecycle. The billing callbacks share
 * one reused LoadingDialog, and a successful payment ends in a non-cancelable dialog whose button
 * runs PremiumAccountAction.
 */
package com.ellato.ui.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import app.home.observers.ClickActionListener;
import app.home.observers.PopupActionListener;
import app.onboarding.GuestResultCoroutine;
import app.onboarding.OnboardingPromotionViewModel;
import app.onboarding.PaymentPlanStateCoroutine;
import app.repository.AddTransactionUseCase;
import app.billing2.BillingIntegrator;
import app.billing2.BillingViewModel;
import app.billing2.DialogClickListener;
import kotlin.jvm.functions.Function0;
import billing.BillingManager;
import app.ui.LoadingDialog;
import app.ui.accounttype.ActionClickListener;
import app.ui.accounttype.DialogDismissListener;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.PropertyReference1Impl;
import app.ui.base.BaseNavFragment;

import by.kirich1409.viewbindingdelegate.FragmentViewBindings;

import kotlin.reflect.KProperty;

import com.ellato.R;
import com.ellato.databinding.OnboardingPromotionFragmentBinding;

import java.util.Objects;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

import unnamed.UnitCallbacks;


public final class OnboardingPromotionFragment extends BaseNavFragment {
  /**
   * Resolved from requireView(), so it can only be read while the view exists, from onViewCreated
   * until the view is destroyed.
   */
  public final by.kirich1409.viewbindingdelegate.ViewBindingProperty viewBinding$delegate;

  /**
   * Built with LazyThreadSafetyMode.NONE, so the first read must come from one thread, normally
   * the main thread.
   */
  public final kotlin.Lazy viewModel$delegate;

  public final kotlin.Lazy purchaseManager$delegate;

  /**
   * Built with SYNCHRONIZED, unlike the two view model delegates, so concurrent first reads still
   * produce a single BillingManager.
   */
  public final kotlin.Lazy settings$delegate;

  /**
   * Null until onViewCreated runs, then replaced by a new instance each time the view is
   * recreated.
   */
  public BillingIntegrator purchaseController;

  /**
   * Created on the first showLoadingDialog call and kept for reuse, so the dismiss listener is
   * attached only once.
   */
  public LoadingDialog loadingDialog;

  /**
   * Entry 0 is the viewBinding property reference that getViewBinding passes to the binding
   * delegate.
   */
  public static final KProperty<Object>[] $$delegatedProperties;

  public OnboardingPromotionFragment() {
    super(R.layout.onboarding_promotion_fragment);
    // ViewModelStoreProvider returns this fragment as the owner, so the view model lives as long
    // as this fragment rather than its activity.
    viewModel$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE,
        new PromotionViewModelInjector(this, null, new ViewModelStoreProvider(this),
        null));
    purchaseManager$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE,
        new PurchaseManagerInjector(this, null, new ViewModelStoreProvider2(this),
        null));
    // Binds to the root view the base class has already inflated from
    // R.layout.onboarding_promotion_fragment; it does not inflate the layout again.
    viewBinding$delegate = FragmentViewBindings.viewBindingFragment(this, (OnboardingPromotionFragment f) -> OnboardingPromotionFragmentBinding.bind(f.requireView()));
    settings$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ServiceInjector(this, null,
        null));
  }

  public final OnboardingPromotionViewModel getPromotionViewModel() {
    return (OnboardingPromotionViewModel) viewModel$delegate.getValue();
  }

  public final OnboardingPromotionFragmentBinding getViewBinding() {
    return (OnboardingPromotionFragmentBinding) viewBinding$delegate.getValue(this,
        $$delegatedProperties[0]);
  }

  /**
   * Shows the existing dialog if there is one; otherwise it creates the dialog with the current
   * context, shows it and stores it for later calls.
   */
  public final void showLoadingDialog() {
    if (loadingDialog!=null) {
      LoadingDialog loadingDialog4 = loadingDialog;
      if (loadingDialog4 != null) {
        LoadingDialog loadingDialog = loadingDialog4;
        loadingDialog.show();
      }
    }
    else {
      Context context = (Context) requireContext();
      LoadingDialog ld = (LoadingDialog) new LoadingDialog(context);
      ld.setOnDismissListener(new DialogDismissListener(this, 2));
      ld.show();
      loadingDialog = ld;
    }
  }

  /**
   * Calls hide() rather than dismiss, so the next showLoadingDialog can show the same instance
   * again. Returns null when no dialog has been created yet, and Unit otherwise.
   */
  public static final Unit hideLoadingDialog(OnboardingPromotionFragment onboardingPromotionFragment) {
    Unit result;
    LoadingDialog dialog = onboardingPromotionFragment.loadingDialog;
    if (dialog != null) {
      LoadingDialog loadingDialog = dialog;
      loadingDialog.hide();
      result = Unit.INSTANCE;
    }
    else {
      result = null;
    }

    return result;
  }

  @Override// androidx.fragment.app.Fragment
  public void onDestroyView() {
    super.onDestroyView();
    // The field is not cleared here, so a dialog created for an earlier view stays referenced
    // after the view goes away.
    LoadingDialog loadingDialog = this.loadingDialog;
    if (loadingDialog!=null) {
      loadingDialog.dismissImmediately();
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    BillingManager settings = (BillingManager) settings$delegate.getValue();
    BillingViewModel purchaseManager = (BillingViewModel) purchaseManager$delegate.getValue();
    LifecycleOwner lifecycleOwner = (LifecycleOwner) getViewLifecycleOwner();
    // This is the view lifecycle scope, so billing work launched through the integrator is
    // cancelled when the view is destroyed, not when the fragment is.
    LifecycleCoroutineScope coroutineScope = LifecycleOwnerKt.getLifecycleScope(lifecycleOwner);
    Function0 showLoadingDialogAction = new Function0() {
      @Override
      public final Object invoke() {
        showLoadingDialog();
        return Unit.INSTANCE;
      }
    };
    Function0 hideLoadingDialogAction = new Function0() {
      @Override
      public final Object invoke() {
        hideLoadingDialog(OnboardingPromotionFragment.this);
        return Unit.INSTANCE;
      }
    };
    // Runs only while the fragment has a context; if it is detached, the result is dropped and no
    // dialog appears. The dialog cannot be cancelled, so only its positive button, through
    // PremiumAccountAction, moves the user on.
    Function1 paymentSuccessHandler = new Function1() {
      @Override
      public final Object invoke(Object p1) {
        AddTransactionUseCase.AddTransactionResult it2 = (AddTransactionUseCase.AddTransactionResult)
            p1;
        Context context = (Context) OnboardingPromotionFragment.this.getContext();
        if (context != null) {
          Function0 action = new PremiumAccountAction(it2, OnboardingPromotionFragment.this);
          Context context2 = (Context) context;
          AlertDialog.Builder builder = new AlertDialog.Builder(context2);
          builder.setMessage(context2.getString(R.string.choose_plan_success_payment_dialog));
          builder.setCancelable(false);
          builder.setPositiveButton(R.string.choose_plan_success_payment_dialog_positive_btn,
              new DialogClickListener(action, 0));
          builder.create().show();
        }

        return Unit.INSTANCE;
      }
    };
    // A throwable whose message is null produces no toast, so that failure reaches the user with
    // no feedback.
    Function1 paymentErrorHandler = new Function1() {
      @Override
      public final Object invoke(Object p1) {
        Throwable it2 = (Throwable) p1;
        String it22 = it2.getMessage();
        if (it22!=null) {
          OnboardingPromotionFragment.this.getViewModel().showToast(it22, 1);
        }

        return Unit.INSTANCE;
      }
    };
    purchaseController = new BillingIntegrator(settings, purchaseManager, coroutineScope, "basic_monthly", showLoadingDialogAction, hideLoadingDialogAction, paymentSuccessHandler, paymentErrorHandler);
    OnboardingPromotionFragmentBinding binding = getViewBinding();
    binding.goPremiumButton.setOnClickListener(new ActionClickListener(this, 5));
    binding.startAsGuestButton.setOnClickListener(new PopupActionListener(binding, this, 1));
    binding.tryAgainButton.setOnClickListener(new ClickActionListener(this, 1));
    LifecycleOwner lifecycleOwner3 = (LifecycleOwner) getViewLifecycleOwner();
    // launchWhenStarted suspends both collectors while the view lifecycle is below STARTED, and
    // they end when the view is destroyed.
    LifecycleOwnerKt.getLifecycleScope(lifecycleOwner3).launchWhenStarted(new PaymentPlanStateCoroutine(this, null));

    LifecycleOwner lifecycleOwner7 = (LifecycleOwner) getViewLifecycleOwner();
    LifecycleOwnerKt.getLifecycleScope(lifecycleOwner7).launchWhenStarted(new GuestResultCoroutine(this, null));

  }

  static {
    KProperty[] reflectFunctionArr = new KProperty[1];
    PropertyReference1Impl viewBindingProperty = new PropertyReference1Impl(OnboardingPromotionFragment.class, "viewBinding", "getViewBinding()Lcom/ellato/databinding/OnboardingPromotionFragmentBinding;", 0);
    reflectFunctionArr[0] = viewBindingProperty;
    $$delegatedProperties = reflectFunctionArr;
  }
}
