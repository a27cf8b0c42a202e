/*
 * Binds the select_locations_fragment layout, a LinearLayout that holds an app bar and a list of
 * locations. The inflate overloads create the layout and pass it to bind. bind requires both
 * children and throws a NullPointerException naming the first one it cannot find. The fields are
 * final and are set only through the constructor.
 */
package com.ellato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellato.R;
import com.ellato.ui.view.AppBarView;

public final class SelectLocationsFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Resolved from the app_bar ID. A view of another class there fails with ClassCastException at
   * the lookup.
   */
  @NonNull
  public final AppBarView appBar;

  /**
   * The RecyclerView found under the locations ID. The field name differs from the ID.
   */
  @NonNull
  public final RecyclerView locationsList;

  public SelectLocationsFragmentBinding(@NonNull LinearLayout rootView, @NonNull AppBarView appBar,
      @NonNull RecyclerView locationsList) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.locationsList = locationsList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectLocationsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the fragment root unattached, so the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectLocationsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching, when requested, is a separate step, so
    // bind always receives the fragment root.
    View root = inflater.inflate(R.layout.select_locations_fragment, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectLocationsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // If app_bar is missing, locations is never looked up, and app_bar is the ID reported.
    missingId: {
      id = R.id.app_bar;
      AppBarView appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.locations;
      RecyclerView locationsList = ViewBindings.findChildViewById(rootView, id);
      if (locationsList == null) {
        break missingId;
      }

      // Casts the root to LinearLayout. Any other root class fails with ClassCastException.
      return new SelectLocationsFragmentBinding((LinearLayout) rootView, appBar, locationsList);
    }
    // Names the missing view's resource in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
