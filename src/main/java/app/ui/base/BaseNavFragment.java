/*
 * Base for fragments shown through a navigation graph. It gives every subclass two lazily resolved
 * dependencies: a ToastViewModel obtained through Koin's state view model helper against the host
 * activity, and an AnalyticsTracker fetched from the Koin container. On every resume it logs a
 * screen_view event for the current destination. Both constructors set up the same two lazies, and
 * the int constructor also hands a layout resource to Fragment. The lazies must first be read
 * while the fragment is attached, because requireActivity throws otherwise.
 */
package app.ui.base;

import androidx.annotation.LayoutRes;
import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentKt;

import kotlin.jvm.internal.Intrinsics;
import app.coroutines.ToastViewModel;
import org.koin.android.ext.android.ComponentCallbackExtKt;

import analytics.AnalyticsTracker;

import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;

import org.koin.androidx.viewmodel.ext.android.ActivityStateVMKt;
import org.koin.androidx.viewmodel.ext.android.FragmentStateVMKt;
import org.koin.androidx.viewmodel.scope.ScopeExtKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Reflection;


public abstract class BaseNavFragment extends Fragment
{
  /**
   * Created with LazyThreadSafetyMode.NONE, so reads must stay on one thread, normally the main
   * one; because it is resolved against the activity, fragments in the same activity receive the
   * activity's instance.
   */
  public final Lazy viewModel;


  public BaseNavFragment()
  {
    viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new Function0()
    {
      @Override
      public Object invoke()
      {
        Fragment fragment = BaseNavFragment.this;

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

        return ActivityStateVMKt.getStateViewModel(fragment.requireActivity(), null, ScopeExtKt.emptyState(), Reflection.getOrCreateKotlinClass(ToastViewModel.class), null);
      }
    });

    // SYNCHRONIZED mode guards the first lookup with a lock; the tracker is requested by class,
    // with no qualifier or parameters.
    analytics = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new Function0()
    {
      public final Object invoke()
      {
        return ComponentCallbackExtKt.getKoin(BaseNavFragment.this).get(Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), null, null);
      }
    });


  }

  /**
   * Fragment inflates layoutId as this fragment's view, so subclasses using this constructor need
   * not override onCreateView.
   */
  public BaseNavFragment(@LayoutRes int layoutId)
  {
    super(layoutId);
    viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new Function0()
    {
      @Override
      public Object invoke()
      {
        Fragment fragment = BaseNavFragment.this;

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

        return ActivityStateVMKt.getStateViewModel(fragment.requireActivity(), null, ScopeExtKt.emptyState(), Reflection.getOrCreateKotlinClass(ToastViewModel.class), null);
      }
    });

    analytics = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new Function0()
    {
      public final Object invoke()
      {
        return ComponentCallbackExtKt.getKoin(BaseNavFragment.this).get(Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), null, null);
      }
    });
  }

  public final Lazy analytics;




  // Reports a screen_view event; label and class name are cut to 36 characters.
  @Override
  public void onResume()
  {
    super.onResume();
    AnalyticsTracker value = (AnalyticsTracker) this.analytics.getValue();
    // findNavController throws if this fragment is not inside a navigation host, so every subclass
    // must be reached through a NavController.
    NavController findNavController = FragmentKt.findNavController(this);
    NavDestination currentDestination = findNavController.getCurrentDestination();
    String str = null;

    if (currentDestination != null) {
      CharSequence label = currentDestination.getLabel();
      if (label != null) {
        str = label.toString();
      }
    }

    // Falls back to the class simple name when there is no current destination or it has no label;
    // with the label "Settings", the screen name is "Settings" and the class is still reported
    // separately.
    String simpleName = str;
    if (str == null) {
      simpleName = getClass().getSimpleName();
    }

    String simpleName2 = getClass().getSimpleName();
    Objects.requireNonNull(value);
    int i = 36;
    // Math.min keeps the end index within bounds: a 40-character name keeps its first 36
    // characters, while a 10-character name is unchanged.
    String substring = simpleName.substring(0, Math.min(i, simpleName.length()));
    Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");

    String substring2 = simpleName2.substring(0, Math.min(i, simpleName2.length()));
    Intrinsics.checkNotNullExpressionValue(substring2, "this as java.lang.String…ing(startIndex, endIndex)");

    value.tracker.logEvent("screen_view", BundleKt.bundleOf(new Pair("screen_name", substring), new Pair("screen_class", substring2)));
  }

  /**
   * The first call resolves the view model, so call it only after the fragment is attached.
   */
  public final ToastViewModel getViewModel()
  {
    return (ToastViewModel) this.viewModel.getValue();
  }
}
