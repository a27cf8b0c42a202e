package app.ui.base;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import app.common.Intrinsics;
import app.coroutines.BottomNavViewModel;

import g9.ActiveJob;

import stdlib.Lazy;
import stdlib.LazyFactory;

import helpers.CoroutineUtil;

import functions.Callback;

import runtime.Reflection;

import viewmodel.ViewModelOwner;

/**
 * Adds a BottomNavViewModel taken from the activity's ViewModelStore, so every fragment of one
 * activity sees the same instance.
 */
public abstract class BaseNavWithBottomNavFragment extends BaseNavFragment
{
  /**
   * Read by NavigateToBottomItem. The first read needs the fragment attached to an activity.
   */
  public final Lazy viewModel3;


  public BaseNavWithBottomNavFragment()
  {
    viewModel3 = LazyFactory.lazy(3, new Callback()
    {
      @Override
      public Object invoke()
      {
        Fragment fragment = BaseNavWithBottomNavFragment.this;


        Callback function0 = new Callback()
        {
          @Override
          public Object invoke()
          {
            ViewModelStoreOwner owner = requireActivity();
            Intrinsics.checkNotNullExpressionValue(owner, "requireActivity()");
            FragmentActivity activity = requireActivity();
            ViewModelStore viewModelStore = owner.getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(viewModelStore, "storeOwner.viewModelStore");
            return new ViewModelOwner(viewModelStore, activity);
          }
        };

        return CoroutineUtil.getViewModel(fragment, null, Reflection.kotlinClass(BottomNavViewModel.class), function0, null);
      }
    });

  }

  /**
   * Same setup as the no-argument constructor; the layout id is passed to Fragment.
   */
  public BaseNavWithBottomNavFragment(@LayoutRes int layoutId)
  {
    super(layoutId);
    viewModel3 = LazyFactory.lazy(3, new Callback()
    {
      @Override
      public Object invoke()
      {
        Fragment fragment = BaseNavWithBottomNavFragment.this;


        Callback function0 = new Callback()
        {
          @Override
          public Object invoke()
          {
            ViewModelStoreOwner owner = requireActivity();
            Intrinsics.checkNotNullExpressionValue(owner, "requireActivity()");
            FragmentActivity activity = requireActivity();
            ViewModelStore viewModelStore = owner.getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(viewModelStore, "storeOwner.viewModelStore");
            return new ViewModelOwner(viewModelStore, activity);
          }
        };

        return CoroutineUtil.getViewModel(fragment, null, Reflection.kotlinClass(BottomNavViewModel.class), function0, null);
      }
    });
  }


  // Default-argument variant: the sub item is always passed as null.
  public static ActiveJob navigateToBottomItem(BaseNavWithBottomNavFragment fragment, int itemId, Integer num, int i, Object obj)
  {
    // getViewLifecycleOwner throws when the fragment has no view. Call this only between
    // onCreateView and onDestroyView.
    LifecycleOwner lifecycleOwner = fragment.getViewLifecycleOwner();
    Intrinsics.checkNotNullExpressionValue(lifecycleOwner, "viewLifecycleOwner");

    // launchWhenStarted holds the body until the view lifecycle is at least STARTED. The body is
    // cancelled if the view is destroyed first.
    return LifecycleOwnerKt.getLifecycleScope(lifecycleOwner).launchWhenStarted(new NavigateToBottomItem(fragment, itemId, null, null));
  }
}
