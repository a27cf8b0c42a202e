/*
 * Adds a bottom-navigation view model to the navigation base fragment, plus a helper that asks it
 * to switch tabs. viewModel3 lazily resolves a BottomNavViewModel against the host activity, the
 * same way the parent resolves its ToastViewModel. navigateToBottomItem schedules a
 * NavigateToBottomItem coroutine on the view lifecycle, which later reads viewModel3 and hands the
 * item to the view model.
 */
package app.ui.base;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.internal.Intrinsics;
import app.coroutines.BottomNavViewModel;

import kotlinx.coroutines.Job;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import org.koin.androidx.viewmodel.ext.android.ActivityStateVMKt;
import org.koin.androidx.viewmodel.ext.android.FragmentStateVMKt;
import org.koin.androidx.viewmodel.scope.ScopeExtKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Reflection;


public abstract class BaseNavWithBottomNavFragment extends BaseNavFragment
{
  /**
   * Uses NONE thread-safety mode, so the first read must happen on the thread that uses it;
   * NavigateToBottomItem reads this field directly from the host.
   */
  public final Lazy viewModel3;


  public BaseNavWithBottomNavFragment()
  {
    viewModel3 = LazyKt.lazy(LazyThreadSafetyMode.NONE, new Function0()
    {
      @Override
      public Object invoke()
      {
        Fragment fragment = BaseNavWithBottomNavFragment.this;


        Function0 function0 = new Function0()
        {
          @Override
          public Object invoke()
          {
            ViewModelStoreOwner owner = requireActivity();
            Intrinsics.checkNotNullExpressionValue(owner, "requireActivity()");
            FragmentActivity activity = requireActivity();
            ViewModelStore viewModelStore = owner.getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(viewModelStore, "storeOwner.viewModelStore");
            return owner;
          }
        };

        return ActivityStateVMKt.getStateViewModel(fragment.requireActivity(), null, ScopeExtKt.emptyState(), Reflection.getOrCreateKotlinClass(BottomNavViewModel.class), null);
      }
    });

  }

  /**
   * The parent constructor runs first and builds its own lazies before this one is set.
   */
  public BaseNavWithBottomNavFragment(@LayoutRes int layoutId)
  {
    super(layoutId);
    viewModel3 = LazyKt.lazy(LazyThreadSafetyMode.NONE, new Function0()
    {
      @Override
      public Object invoke()
      {
        Fragment fragment = BaseNavWithBottomNavFragment.this;


        Function0 function0 = new Function0()
        {
          @Override
          public Object invoke()
          {
            ViewModelStoreOwner owner = requireActivity();
            Intrinsics.checkNotNullExpressionValue(owner, "requireActivity()");
            FragmentActivity activity = requireActivity();
            ViewModelStore viewModelStore = owner.getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(viewModelStore, "storeOwner.viewModelStore");
            return owner;
          }
        };

        return ActivityStateVMKt.getStateViewModel(fragment.requireActivity(), null, ScopeExtKt.emptyState(), Reflection.getOrCreateKotlinClass(BottomNavViewModel.class), null);
      }
    });
  }


  // Default-argument variant: the sub item is always passed as null.
  public static Job navigateToBottomItem(BaseNavWithBottomNavFragment fragment, int itemId, Integer num, int i, Object obj)
  {
    // getViewLifecycleOwner throws when the fragment has no view, so call this only between
    // onCreateView and onDestroyView.
    LifecycleOwner lifecycleOwner = fragment.getViewLifecycleOwner();
    Intrinsics.checkNotNullExpressionValue(lifecycleOwner, "viewLifecycleOwner");

    // launchWhenStarted holds the work until the view reaches STARTED and cancels it with the view
    // lifecycle, while the returned Job lets callers cancel it sooner. Example: calling this from
    // onViewCreated defers the navigation until onStart.
    return LifecycleOwnerKt.getLifecycleScope(lifecycleOwner).launchWhenStarted(new NavigateToBottomItem(fragment, itemId, null, null));
  }
}
