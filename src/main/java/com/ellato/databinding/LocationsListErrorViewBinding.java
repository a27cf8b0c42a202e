/*
 * Binds the inflated locations_list_error_view layout, a FrameLayout root with one MaterialButton,
 * to typed fields. The inflate overloads build the tree and call bind, which either wraps the root
 * and the try_again_btn button or throws a NullPointerException naming that id when the button is
 * absent.
 */
package com.ellato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ellato.R;

public final class LocationsListErrorViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialButton tryAgainBtn;

  public LocationsListErrorViewBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton tryAgainBtn) {
    this.rootView = rootView;
    this.tryAgainBtn = tryAgainBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationsListErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root without container layout params and unattached, so
    // placing getRoot() is up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationsListErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; the addView below attaches manually and
    // throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.locations_list_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationsListErrorViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.try_again_btn;
      MaterialButton tryAgainBtn = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainBtn == null) {
        break missingId;
      }

      // The root has to be a FrameLayout for this cast; any other type throws ClassCastException.
      return new LocationsListErrorViewBinding((FrameLayout) rootView, tryAgainBtn);
    }
    // Only try_again_btn can be missing at this point, so the message always names that id's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
