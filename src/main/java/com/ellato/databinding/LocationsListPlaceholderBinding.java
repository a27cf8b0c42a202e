/*
 * Binding for the loading row. Inflation always passes attachToParent as false to the inflater, so
 * the root takes layout params from the parent while the call still returns the layout's own root.
 * Attaching, when asked for, is done afterwards with addView, and bind wraps that root without any
 * child lookups.
 */
package com.ellato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ellato.R;

/**
 * Exposes only the LinearLayout root of R.layout.locations_list_placeholder, a loading row.
 */
public final class LocationsListPlaceholderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LocationsListPlaceholderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationsListPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationsListPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.locations_list_placeholder, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationsListPlaceholderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast holds only while the layout's root is a LinearLayout; any other root type throws
    // ClassCastException.
    return new LocationsListPlaceholderBinding((LinearLayout) rootView);
  }
}
